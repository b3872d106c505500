/*
 * Shares static state: a flow created by a0_2.c(null), a V_2 wrapping it, and two volatile cached
 * objects.
 */
package app.hiring;

import ca.V_2;
import ca.a0_2;
import ca.n0_2;

public abstract class AuthSession {
    public static final n0_2 authState = a0_2.c(null);
    public static volatile v3.d_2 cachedClient;
    public static volatile ea.c_2 cachedSource;
    public static final V_2 authStateFlow = new V_2(authState);
}
