// Stand-in for javabuilder and the MATLAB Runtime: the directory a component's archive is extracted to.
package com.mathworks.toolbox.javabuilder;

public class MWCtfExtractLocation {
    /** Extract to the component's folder in the user's cache. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    /** The directory, or null for the cache. */
    public final String path;

    public MWCtfExtractLocation(String path) {
        this.path = path;
    }
}
