/*
 * Draws one of four fixed text prompts, picked by the kind given at construction; the four shared
 * instances are wrapped in I0.d_2 lambdas by PromptLambdas and FieldLambdas. Each call reads the
 * composer from its first argument and a number from its second, then either draws the text or
 * calls composer.P().
 */
package app.identity;

import app.learn.L5_2;
import w0.T5_2;
import w0.t2_2;

// composable content: an ID icon and prompt labels
public final class IdPromptContent implements Q7.n_2 {
    /**
     * Set once by the constructor; kinds 0 to 2 each have their own text, and every other value,
     * not just 3, shows the nationality label.
     */
    public final int kind;

    public static final IdPromptContent CHECK_ID = new IdPromptContent(0);
    public static final IdPromptContent REPORT_LOST = new IdPromptContent(1);
    public static final IdPromptContent LEGAL_NAME = new IdPromptContent(2);
    public static final IdPromptContent NATIONALITY = new IdPromptContent(3);

    public IdPromptContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        A0.s_2 composer = (A0.s_2) first;
        switch (this.kind) {
            case 0:
                // Drawing is skipped only when the low two bits of the second argument equal 2 and
                // composer.C() returns true; for example 6 gives 2 and defers to C(), while 1 or 3
                // always draws.
                if ((((Number) second).intValue() & 3) != 2 || !composer.C()) {
                    // Only this case draws with t2_2.a and passes L5_2.a() ahead of the text; the
                    // other three use T5_2.b.
                    t2_2.a(L5_2.a(), "Check someone's ID", null, 0L, composer, 48, 12);
                } else {
                    composer.P();
                }
                return B7.D_2.a;
            case 1:
                if ((((Number) second).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b("Report your ID lost?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return B7.D_2.a;
            case 2:
                if ((((Number) second).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b("Legal name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return B7.D_2.a;
            default:
                if ((((Number) second).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b("Nationality (2 letters, e.g. IN)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return B7.D_2.a;
        }
    }
}
