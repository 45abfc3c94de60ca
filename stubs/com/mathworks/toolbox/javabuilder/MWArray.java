// Stand-in for javabuilder and the MATLAB Runtime: an output of a MATLAB function, held in Java memory.
package com.mathworks.toolbox.javabuilder;

import java.io.Serializable;

public abstract class MWArray implements Disposable, Serializable {
    /** Returns the values as plain Java values. */
    public abstract Object toArray();

    /** Nothing native is held, so there is nothing to free. */
    public void dispose() {
    }
}
