/*
 * Callable with two arguments that renders one of two fixed hint texts through AppText.Text,
 * chosen by the index given at construction. HIDE_HINT uses index 0 and shows the
 * hide-from-domains label; EXAMPLE_HINT uses index 1 and shows sample domains. MotionSpecs passes
 * both instances into I0.d_2.
 */
package app.shield;

import app.text.AppText;

public final class DomainHintContent implements Q7.n_2 {
    public static final DomainHintContent HIDE_HINT = new DomainHintContent(0);
    public static final DomainHintContent EXAMPLE_HINT = new DomainHintContent(1);
    public final int index;

    public DomainHintContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        // Both branches return this same object whether or not text is drawn.
        Object unit = B7.D_2.a;
        switch (i) {
            case 0:
                A0.s_2 composer = (A0.s_2) obj;
                // When the second argument's low two bits equal 2 and composer.C() is true,
                // composer.P() is called instead of drawing. For example, 6 (binary 110) has low
                // bits 10, which is 2, so it qualifies; 3 (binary 11) does not.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    AppText.Text("Also hide from these company domains", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return unit;
            // Every index other than 0 reaches here, so EXAMPLE_HINT depends on this default
            // branch.
            default:
                A0.s_2 composer2 = (A0.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    AppText.Text("e.g. acme.com, partner.co", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                }
                return unit;
        }
    }
}
