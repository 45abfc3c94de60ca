// Stand-in for javabuilder and the MATLAB Runtime: reads the component's archive from a directory.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MWCtfDirectorySource extends MWCtfSource {
    private final File fDirectory;

    public MWCtfDirectorySource(String path) {
        fDirectory = new File(path);
    }

    @Override
    public InputStream open(String archive) throws IOException {
        File file = new File(fDirectory, archive);
        return file.isFile() ? new FileInputStream(file) : null;
    }

    @Override
    public String toString() {
        return "in directory " + fDirectory;
    }
}
