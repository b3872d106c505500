/*
 * Holds one shared instance whose b() returns a one-element X3.c_2 array containing h_2.b, as this
 * j implementation requires.
 */
package barcode;

import Y3.j;

import app.factory.h_2;

import java.util.concurrent.atomic.AtomicReference;

public final class BarcodeRegistrar implements j {
    public static final BarcodeRegistrar INSTANCE = new BarcodeRegistrar();

    @Override
    public final X3.c_2[] b() {
        AtomicReference atomicReference = GmsBarcodeScanner.pendingResult;
        return new X3.c_2[]{h_2.b};
    }
}
