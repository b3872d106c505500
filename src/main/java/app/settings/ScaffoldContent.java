/*
 * Passes the stored e5_2 parameters to D2_2.l, along with two nulls, the composer and two int
 * flags. The nine kind branches are identical except for the first of those flags. Each branch
 * first tests the low two bits of changed: when they equal 2 and the composer's C() returns true,
 * it calls P() and emits nothing; otherwise it makes the D2_2.l call.
 */
package app.settings;

import w0.D2_2;
import w0.e5_2;

// Composable slot lambda rendering the captured host state
public final class ScaffoldContent implements Q7.n_2 {
    public final int kind;
    /**
     * The same instance is passed on every call, whatever kind is.
     */
    public final e5_2 parameters;

    public ScaffoldContent(e5_2 parameters, int kind) {
        this.kind = kind;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0, 1 and 3 to 7, plus the default for any other value, pass 6 as the fifth
        // argument. Only kind 2 passes 0.
        switch (kind) {
            case 0: {
                A0.s_2 composer2 = (A0.s_2) composer;
                // changed values 2 and 6 satisfy the test, since 2 & 3 = 2 and 6 & 3 = 2. Values
                // 0, 1 and 3 always go to the draw call.
                if ((((Number) changed).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    D2_2.l(parameters, null, null, composer2, 6, 6);
                }
                return B7.D_2.a;
            }
            case 1: {
                A0.s_2 composer3 = (A0.s_2) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer3.C()) {
                    composer3.P();
                } else {
                    D2_2.l(parameters, null, null, composer3, 6, 6);
                }
                return B7.D_2.a;
            }
            case 2: {
                A0.s_2 composer4 = (A0.s_2) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.C()) {
                    composer4.P();
                } else {
                    // This is the single place where the fifth argument is 0 rather than 6; the
                    // last argument stays 6 as in every other branch.
                    D2_2.l(parameters, null, null, composer4, 0, 6);
                }
                return B7.D_2.a;
            }
            case 3: {
                A0.s_2 composer4 = (A0.s_2) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.C()) {
                    composer4.P();
                } else {
                    D2_2.l(parameters, null, null, composer4, 6, 6);
                }
                return B7.D_2.a;
            }
            case 4: {
                A0.s_2 composer4 = (A0.s_2) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.C()) {
                    composer4.P();
                } else {
                    D2_2.l(parameters, null, null, composer4, 6, 6);
                }
                return B7.D_2.a;
            }
            case 5: {
                A0.s_2 composer4 = (A0.s_2) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.C()) {
                    composer4.P();
                } else {
                    D2_2.l(parameters, null, null, composer4, 6, 6);
                }
                return B7.D_2.a;
            }
            case 6: {
                A0.s_2 composer4 = (A0.s_2) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.C()) {
                    composer4.P();
                } else {
                    D2_2.l(parameters, null, null, composer4, 6, 6);
                }
                return B7.D_2.a;
            }
            case 7: {
                A0.s_2 composer4 = (A0.s_2) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer4.C()) {
                    composer4.P();
                } else {
                    D2_2.l(parameters, null, null, composer4, 6, 6);
                }
                return B7.D_2.a;
            }
            // Kinds 8 and above and all negative kinds end here, making the same call as kinds 0,
            // 1 and 3 to 7.
            default:
                A0.s_2 composer5 = (A0.s_2) composer;
                if ((((Number) changed).intValue() & 3) == 2 && composer5.C()) {
                    composer5.P();
                } else {
                    D2_2.l(parameters, null, null, composer5, 6, 6);
                }
                return B7.D_2.a;
        }
    }
}
