// Stand-in for javabuilder and the MATLAB Runtime: reads the component's archive as a resource beside a class.
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

public class MWCtfClassLoaderSource extends MWCtfSource {
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> beside) {
        fClass = beside;
    }

    @Override
    public InputStream open(String archive) {
        return fClass.getResourceAsStream(archive);
    }

    @Override
    public String toString() {
        return "beside class " + fClass.getName();
    }
}
