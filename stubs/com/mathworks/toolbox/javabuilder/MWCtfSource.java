// Stand-in for javabuilder and the MATLAB Runtime: the place a component's archive is read from.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

public abstract class MWCtfSource {
    /** Opens the named archive, or returns null when it is not there. */
    public abstract InputStream open(String archive) throws IOException;
}
