/*
 * Keeps process-wide statics: two volatile caches that start null, and an n9 value with its
 * wrapper.
 */
package app.ui;

import app.state.AppContextHolder;

public abstract class ServiceHolder {
    public static volatile AppContextHolder cachedClient;
    public static volatile p9.c_2 cachedConnection;
    public static final n9.h0_2 scope = n9.U_2.c(null);
    public static final n9.O_2 scopeWrapper = new n9.O_2(scope);
}
