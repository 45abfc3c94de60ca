// Stand-in for javabuilder and the MATLAB Runtime: extracts a component's archive of MATLAB files and
// runs its functions in GNU Octave (octave-cli), one process a call.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.MWNumericArray;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MWMCR {
    /** Printed after the call, then the outputs, or "error", the message and the marker again. */
    private static final String MARKER = "#MWMCR#";

    private final File fDirectory;
    private boolean fDisposed;

    private MWMCR(File directory) {
        fDirectory = directory;
    }

    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass, String componentName,
                                    String componentId, int[] runtimeVersion) throws MWException {
        String archive = componentName + ".ctf";
        String path = options.getCtfExtractLocation().path;
        File directory = path != null ? new File(path) : new File(System.getProperty("user.home"),
                ".mcrCache" + runtimeVersion[0] + "." + runtimeVersion[1] + "/" + componentName + "_" + componentId);
        try (InputStream in = options.getCtfSource().open(archive)) {
            if (in == null)
                throw new MWException("Component archive " + archive + " not found " + options.getCtfSource());
            ZipInputStream zip = new ZipInputStream(in);
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(directory, entry.getName());
                file.getParentFile().mkdirs();
                if (!entry.isDirectory())
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new MWException("Cannot extract " + archive + " to " + directory + ": " + e.getMessage());
        }
        return new MWMCR(directory);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
        return Arrays.asList(rhs);
    }

    /** Calls the function with nargout = lhs.size() and writes each output into lhs as an MWNumericArray. */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException {
        StringBuilder outputs = new StringBuilder();
        StringBuilder print = new StringBuilder();
        for (int i = 1; i <= lhs.size(); i++) {
            outputs.append(i > 1 ? ", o" : "o").append(i);
            print.append("printf('%.17g ', ndims(o").append(i).append("), size(o").append(i)
                 .append("), double(o").append(i).append("));");
        }
        // Unlike the in-process MATLAB Runtime, the call goes to Octave as source text, for
        // example [o1, o2] = name(0.05, 0.04, '15-Jan-2025', '15-Jul-2034', 2.0); with lhs.size()
        // alone setting the output count.
        String call = (lhs.isEmpty() ? "" : "[" + outputs + "] = ") + call(signature, rhs.toArray());
        Scanner values = new Scanner(run(call, print.toString()));
        for (int i = 0; i < lhs.size(); i++) {
            int[] dims = new int[Integer.parseInt(values.next())];
            int count = 1;
            for (int d = 0; d < dims.length; d++)
                count *= dims[d] = Integer.parseInt(values.next());
            double[] data = new double[count];
            for (int k = 0; k < count; k++)
                data[k] = Double.parseDouble(values.next());
            lhs.set(i, new MWNumericArray(dims, data));
        }
    }

    /** Calls the function with the command-line arguments as char arrays and no outputs. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        run(call(signature, args), "");
    }

    /**
     * Only sets a flag, which makes run refuse every later call with MWException; unlike the
     * MATLAB Runtime's dispose there is nothing held to release, as each call starts its own
     * octave-cli process.
     */
    public void dispose() {
        fDisposed = true;
    }

    private static String call(MWFunctionSignature signature, Object[] args) throws MWException {
        StringBuilder call = new StringBuilder(signature.name).append('(');
        for (int i = 0; i < args.length; i++)
            call.append(i > 0 ? ", " : "").append(toOctave(args[i]));
        return call.append(");").toString();
    }

    private static String toOctave(Object arg) throws MWException {
        if (arg instanceof Number)
            return Double.toString(((Number) arg).doubleValue());
        if (arg instanceof double[]) {
            StringBuilder row = new StringBuilder("[");
            for (double value : (double[]) arg)
                row.append(' ').append(value);
            return row.append(" ]").toString();
        }
        if (arg instanceof String)
            return "'" + ((String) arg).replace("'", "''") + "'";
        throw new MWException("Unsupported argument type: " + (arg == null ? null : arg.getClass().getName()));
    }

    /** Runs the call in Octave, prints what it printed to System.out, and returns what print wrote. */
    private String run(String call, String print) throws MWException {
        if (fDisposed)
            throw new MWException("This component instance has been disposed");
        String code = "addpath('" + fDirectory.getPath().replace("'", "''") + "'); try, " + call
                + " disp('" + MARKER + "'); " + print + " catch e, disp('" + MARKER + "error'); disp(e.message); disp('" + MARKER + "'); end";
        String out;
        try {
            Process octave = new ProcessBuilder("octave-cli", "-q", "--norc", "--eval", code)
                    .directory(fDirectory).redirectErrorStream(true).start();
            out = new String(octave.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            octave.waitFor();
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run octave-cli: " + e.getMessage());
        }
        int marker = out.indexOf(MARKER);
        if (marker < 0)
            throw new MWException(out.trim());
        System.out.print(out.substring(0, marker));
        String rest = out.substring(marker + MARKER.length());
        if (rest.startsWith("error\n"))
            throw new MWException(rest.substring("error\n".length(), rest.indexOf(MARKER)).trim());
        return rest;
    }
}
