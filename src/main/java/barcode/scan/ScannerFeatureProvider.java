/*
 * Shared single instance that reports h_2.b as the only k4.c_2 entry from b(), where
 * CodeScannerClient reports h_2.j.
 */
package barcode.scan;

import K5.h_2;

import java.util.concurrent.atomic.AtomicReference;

import l4.j;

public final class ScannerFeatureProvider implements j {
    public static final ScannerFeatureProvider INSTANCE = new ScannerFeatureProvider();

    @Override
    public final k4.c_2[] b() {
        AtomicReference atomicReference = CodeScannerClient.pendingTask;
        return new k4.c_2[]{h_2.b};
    }
}
