// Stand-in for javabuilder and the MATLAB Runtime: a failure to load the component or of a call.
package com.mathworks.toolbox.javabuilder;

public class MWException extends Exception {
    public MWException(String message) {
        super(message);
    }
}
