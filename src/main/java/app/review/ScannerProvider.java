/*
 * Creates a single shared c_2 client lazily while holding a lock on INSTANCE, then returns that
 * same client on every later call, whatever context is passed.
 */
package app.review;

import L3.c_2;

import android.content.Context;

public final class ScannerProvider {
    public static final ScannerProvider INSTANCE = new ScannerProvider();
    public c_2 client;

    public static c_2 getClient(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.client == null) {
                Context context2 = context;
                // Prefers the application context and falls back to the given context when it is
                // null.
                Context sContext = context.getApplicationContext();
                if (sContext == null) {
                    sContext = context2;
                }

                INSTANCE.client = new c_2(sContext, '\0');
            }

            return INSTANCE.client;
        }
    }
}
