/*
 * Content lambdas for three fixed text slots, selected by kind. Kind 0 draws "Ask AI about these
 * paths" with the value of D4_2.a() through t2_2.a, kind 1 draws "Name", and every other kind
 * draws "Path name" through T5_2.b. The three public instances are the only ones built here, and
 * ScenarioComposables wraps them.
 */
package app.tortevan;

import A0.s_2;

import Q7.n_2;

import app.image.D4_2;

import w0.T5_2;
import w0.t2_2;

import B7.D_2;

public final class ScenarioTextFieldContent implements n_2 {
    /**
     * One shared instance per kind; a new instance with any kind above 2 falls into the "Path
     * name" branch.
     */
    public static final ScenarioTextFieldContent askAi = new ScenarioTextFieldContent(0);
    public static final ScenarioTextFieldContent nameField = new ScenarioTextFieldContent(1);
    public static final ScenarioTextFieldContent pathNameField = new ScenarioTextFieldContent(2);
    public final int kind;

    public ScenarioTextFieldContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        s_2 composer = (s_2) first;
        int bitmask = ((Number) second).intValue();
        switch (this.kind) {
            case 0: {
                // When the low two bits of the second argument are 2 and composer.C() is true,
                // only composer.P() runs and no text call is made; the same guard opens every
                // branch.
                if ((bitmask & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    t2_2.a(D4_2.a(), "Ask AI about these paths", null, 0L, composer, 48, 12);
                }
                return D_2.a;
            }
            case 1: {
                if ((bitmask & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // The two T5_2.b calls differ only in their label string.
                    T5_2.b("Name", null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return D_2.a;
            }
            default: {
                if ((bitmask & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    T5_2.b("Path name", null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return D_2.a;
            }
        }
    }
}
