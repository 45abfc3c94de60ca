package com.vellavia.calculateyieldtoprice;

import static org.junit.jupiter.api.Assertions.*;

import com.mathworks.toolbox.javabuilder.MWException;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CalculateYieldToPriceTest {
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
        CalculateYieldToPrice.disposeAllInstances();
        assertThrows(MWException.class, () -> component.calculateYieldToPrice(1, 0.05, 0.04, "15-Jan-2025", "15-Jul-2034"));
    }
}
