/*
 * Exercises the deployed yield-to-price component end to end: loading its archive from the jar, a
 * directory or a chosen extract location, calling it in variadic, array and list forms, running
 * its main, reporting errors as MWException, and serving it over an RMI registry on the loopback
 * address. Numeric results are compared within 1e-6, and most tests dispose the component they
 * create.
 */
package com.vellavia.calculateyieldtoprice;

import static org.junit.jupiter.api.Assertions.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.MWNumericArray;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CalculateYieldToPriceTest {
    /**
     * JUnit injects a new empty directory for each test and deletes it afterwards, so no archive
     * is present in it unless a test copies one in.
     */
    @TempDir
    Path dir;

    @Test
    void directoryWithoutArchiveIsRefused() {
        MWException e = assertThrows(MWException.class, () -> new CalculateYieldToPrice(dir.toString()));
        assertTrue(e.getMessage().contains("calculateyieldtoprice.ctf"), e.getMessage());
    }

    @Test
    void disposeAllInstancesDisposesEveryInstance() throws Exception {
        CalculateYieldToPrice component = new CalculateYieldToPrice();
        // The static call must reach instances made earlier, so the next call on component is
        // expected to fail instead of running.
        CalculateYieldToPrice.disposeAllInstances();
        assertThrows(MWException.class, () -> component.calculateYieldToPrice(1, 0.05, 0.04, "15-Jan-2025", "15-Jul-2034"));
    }

    static double value(Object output, int index) {
        return ((MWNumericArray) output).getDouble(index);
    }

    @Test
    void pricesFromTheArchiveInTheJar() throws Exception {
        CalculateYieldToPrice component = new CalculateYieldToPrice();
        // Settle on a coupon date: at Yield = CouponRate the price is par and nothing has accrued.
        Object[] out = component.calculateYieldToPrice(2, new double[] {0.04, 0.05}, 0.04, "15-Jan-2025", "15-Jul-2034", 2);
        assertEquals(100, value(out[0], 1), 1e-6);
        assertEquals(0, value(out[1], 1), 1e-6);
        // Between coupon dates: PCD 15-Jan-2025, NCD 15-Jul-2025, E = 181, A = 90, DSC = 91, N = 3,
        // C = 3, y = 0.02; AccruedInt = 3*90/181 = 1.4917127,
        // Price = 3/1.02^(91/181) + 3/1.02^(1+91/181) + 103/1.02^(2+91/181) - AccruedInt = 102.4102321.
        out = component.calculateYieldToPrice(2, 0.04, 0.06, "15-Apr-2025", "15-Jul-2026", 2);
        // The inputs are Yield 0.04 then CouponRate 0.06, so C = 100*0.06/2 = 3 and y = 0.04/2 =
        // 0.02, which puts the price above par.
        assertEquals(102.41023206771084, value(out[0], 1), 1e-6);
        assertEquals(1.4917127071823204, value(out[1], 1), 1e-6);
        // Without a chosen location the archive is extracted under the user's home, in a cache
        // folder for runtime 9.1 named after the component, and its MATLAB source must be found
        // there.
        assertTrue(Files.exists(Path.of(System.getProperty("user.home"), ".mcrCache9.1",
                "calculateyieldtoprice_calculateyie_8F5FC995469541BF1FE1A616076E6CB3", "calculateYieldToPrice.m")));
        component.dispose();
    }

    @Test
    void listAndArrayFormsWriteTheSameOutputs() throws Exception {
        CalculateYieldToPrice component = new CalculateYieldToPrice();
        // No output count here: lhs carries two empty slots, and the call writes the outputs into
        // them.
        Object[] rhs = {0.05, 0.04, "15-Jan-2025", "15-Jul-2034"};
        Object[] lhs = new Object[2];
        component.calculateYieldToPrice(lhs, rhs);
        // Arrays.asList gives a fixed-size list backed by a new two-slot array, so set works on it
        // but add would throw.
        List<Object> lhsList = Arrays.asList(new Object[2]);
        component.calculateYieldToPrice(lhsList, Arrays.asList(rhs));
        assertEquals(Arrays.toString(lhs), lhsList.toString());
        component.dispose();
    }

    @Test
    void directoryAndOptionsConstructorsExtractIntoTheirDirectory() throws Exception {
        Path archiveDir = Files.createDirectory(dir.resolve("archive"));
        // The archive ships as a resource beside the component class; copying it in lets the
        // directory constructor find it under its own name.
        Files.copy(CalculateYieldToPrice.class.getResourceAsStream("calculateyieldtoprice.ctf"),
                archiveDir.resolve("calculateyieldtoprice.ctf"));
        Path extractDir = dir.resolve("extract");
        // The first instance reads and extracts in archiveDir; the second gets only an extract
        // location and no archive source, and extracts into extractDir.
        for (CalculateYieldToPrice component : new CalculateYieldToPrice[] {
                new CalculateYieldToPrice(archiveDir.toString()),
                new CalculateYieldToPrice(new MWComponentOptions(new MWCtfExtractLocation(extractDir.toString()), null))}) {
            Object[] out = component.calculateYieldToPrice(1, 0.04, 0.04, "15-Jan-2025", "15-Jul-2034");
            assertEquals(100, value(out[0], 1), 1e-6);
            component.dispose();
        }
        assertTrue(Files.exists(archiveDir.resolve("calculateYieldToPrice.m")));
        assertTrue(Files.exists(extractDir.resolve("calculateYieldToPrice.m")));
    }

    @Test
    void mainPrintsPriceAndAccruedInterest() {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            CalculateYieldToPrice.main(new String[] {"0.05", "0.04", "15-Jan-2025", "15-Jul-2034", "2"});
        } finally {
            System.setOut(stdout);
        }
        // Yield 0.05 above the 0.04 coupon prices below par, and settling on a coupon date leaves
        // nothing accrued.
        assertTrue(printed.toString().contains("Price: 92.5106\nAccruedInt: 0.0000"), printed.toString());
    }

    @Test
    void errorsOfTheFunctionAndOfOctaveBecomeMWException() throws Exception {
        CalculateYieldToPrice component = new CalculateYieldToPrice();
        MWException e = assertThrows(MWException.class,
                () -> component.calculateYieldToPrice(1, 0.05, 0.04, "15-Jan-2025", "15-Jul-2034", 2, 3));
        assertTrue(e.getMessage().contains("too many inputs"), e.getMessage());
        e = assertThrows(MWException.class,
                () -> component.calculateYieldToPrice(3, 0.05, 0.04, "15-Jan-2025", "15-Jul-2034"));
        assertTrue(e.getMessage().contains("too many outputs"), e.getMessage());
        e = assertThrows(MWException.class,
                () -> component.calculateYieldToPrice(2, 0.05, 0.04, "15-Jul-2034", "15-Jan-2025"));
        // A message raised by the function itself must come through exactly, with nothing added to
        // it.
        assertEquals("Settle must be before Maturity.", e.getMessage());
        component.dispose();
    }

    @Test
    void callsTheComponentThroughAnRmiRegistry() throws Exception {
        int port;
        // Port 0 lets the system pick a free loopback port; the socket is closed at once so the
        // registry can bind that port.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        Registry registry = LocateRegistry.createRegistry(port, null,
                p -> new ServerSocket(p, 0, InetAddress.getLoopbackAddress()));
        CalculateYieldToPriceRemote proxy =
                RemoteProxy.newProxyFor(new CalculateYieldToPrice(), CalculateYieldToPriceRemote.class, true);
        try {
            Registry client = LocateRegistry.getRegistry("127.0.0.1", port);
            client.bind("CalculateYieldToPrice", proxy);
            CalculateYieldToPriceRemote remote = (CalculateYieldToPriceRemote) client.lookup("CalculateYieldToPrice");
            Object[] out = remote.calculateYieldToPrice(2, 0.04, 0.06, "15-Apr-2025", "15-Jul-2026", 2);
            assertEquals(102.41023206771084, ((double[][]) out[0])[0][0], 1e-6);
            assertEquals(1.4917127071823204, ((double[][]) out[1])[0][0], 1e-6);
            // A failure inside the component reaches the client as RemoteException with the
            // original message kept.
            RemoteException e = assertThrows(RemoteException.class, () -> remote.calculateYieldToPrice(1, 1, 2, 3, 4, 5, 6));
            assertTrue(e.getMessage().contains("too many inputs"), e.getMessage());
            // Disposing through the proxy disposes the served component, so the next remote call
            // must fail.
            remote.dispose();
            assertThrows(RemoteException.class, () -> remote.calculateYieldToPrice(1, 0.04, 0.06, "15-Apr-2025", "15-Jul-2026"));
        } finally {
            UnicastRemoteObject.unexportObject(proxy, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
