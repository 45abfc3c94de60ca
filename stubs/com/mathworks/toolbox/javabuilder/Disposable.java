// Stand-in for javabuilder and the MATLAB Runtime: an object whose resources are freed by dispose().
package com.mathworks.toolbox.javabuilder;

public interface Disposable {
    void dispose();
}
