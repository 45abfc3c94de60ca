// Stand-in for javabuilder and the MATLAB Runtime: a deployed function's name and limits; the limits
// are checked by Octave when the function is called.
package com.mathworks.toolbox.javabuilder.internal;

public class MWFunctionSignature {
    public final String name;

    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs,
                               boolean takesVarargin) {
        this.name = name;
    }
}
