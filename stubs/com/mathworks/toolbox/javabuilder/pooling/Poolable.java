// Stand-in for javabuilder and the MATLAB Runtime: the super-interface of a component's RMI form.
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

public interface Poolable extends Remote {
}
