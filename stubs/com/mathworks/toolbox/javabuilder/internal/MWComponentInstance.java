// Stand-in for javabuilder and the MATLAB Runtime: the base of a component class, holding its runtime instance.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWException;

public abstract class MWComponentInstance<T> implements Disposable {
    protected final MWMCR fMCR;

    protected MWComponentInstance(MWMCR mcr) throws MWException {
        fMCR = mcr;
    }

    public void dispose() {
        fMCR.dispose();
    }
}
