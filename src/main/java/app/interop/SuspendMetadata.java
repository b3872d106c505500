/*
 * Holds the D8.c_2 class id for the qualified name kotlin.suspend.
 */
package app.interop;

public abstract class SuspendMetadata {
    public static final D8.c_2 SUSPEND_CLASS_ID = new D8.c_2("kotlin.suspend");
    static {
        new D8.a_2(c8.p_2.k, D8.e_2.e("suspend"));
    }
}
