/*
 * Supplies ten content bodies as shared static instances, each picked by index, that a caller
 * invokes with a composer and an integer flag. Every case but index 7 checks the flag and composer
 * first. It either draws a text through b7_2.b or an icon through h3_2.a, or calls composer.P()
 * when the low two bits of the flag equal 2 and composer.C() returns true. Index 7 draws nothing
 * in either branch. Every case returns B_2.a, whatever content ran.
 */
package app.journey.ui2;

import C4.F3_2;
import C4.G3_2;
import H0.P_2;
import H0.b7_2;
import H0.h3_2;
import L0.p_2;
import icons.AppIcons;
import app.util.coroutine.B_2;

// Composable content lambdas, one per index.
public final class JourneyComposables implements F8.n_2 {
    public static final JourneyComposables titleContent = new JourneyComposables(0);
    public static final JourneyComposables exampleContent = new JourneyComposables(1);
    public static final JourneyComposables previousMonthContent = new JourneyComposables(2);
    public static final JourneyComposables nextMonthContent = new JourneyComposables(3);
    public static final JourneyComposables notesContent = new JourneyComposables(4);
    public static final JourneyComposables addMilestoneContent = new JourneyComposables(5);
    public static final JourneyComposables thisMonthContent = new JourneyComposables(6);
    public static final JourneyComposables emptyContent = new JourneyComposables(7);
    public static final JourneyComposables iconContent = new JourneyComposables(8);
    public static final JourneyComposables askPromptContent = new JourneyComposables(9);

    /**
     * Selects the case in invoke. Values of 9 and above, and negative values, all reach the
     * default ask-prompt text.
     */
    public final int index;

    public JourneyComposables(int index) {
        this.index = index;
    }

    // Each case draws its content unless the composer can skip the group.
    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (index) {
            case 0: {
                p_2 composer = (p_2) arg1;
                // Worked example: a flag of 6 gives 6 & 3 = 2, so if composer.C() is also true the
                // text is skipped and P() is called. A flag of 1 gives 1 & 3 = 1, so the text is
                // drawn. Because of the short-circuit, C() is only called when the bits equal 2.
                if ((((Number) arg2).intValue() & 3) != 2 || !composer.C()) {
                    // Across the text cases only the string changes. The long run of default
                    // arguments and the trailing 6, 0, 131070 are the same every time.
                    b7_2.b("Title", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return B_2.a;
            }
            case 1: {
                p_2 composer = (p_2) arg1;
                if ((((Number) arg2).intValue() & 3) != 2 || !composer.C()) {
                    b7_2.b("e.g. Won the inter-school quiz", null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return B_2.a;
            }
            case 2: {
                p_2 composer = (p_2) arg1;
                if ((((Number) arg2).intValue() & 3) != 2 || !composer.C()) {
                    // Draws through h3_2.a with the value from F3_2.a(), the label Previous month
                    // and the trailing 48, 12. Case 3 has the same shape with G3_2.a() and Next
                    // month.
                    h3_2.a(F3_2.a(), "Previous month", null, 0L, composer, 48, 12);
                } else {
                    composer.P();
                }
                return B_2.a;
            }
            case 3: {
                p_2 composer = (p_2) arg1;
                if ((((Number) arg2).intValue() & 3) != 2 || !composer.C()) {
                    h3_2.a(G3_2.a(), "Next month", null, 0L, composer, 48, 12);
                } else {
                    composer.P();
                }
                return B_2.a;
            }
            case 4: {
                p_2 composer = (p_2) arg1;
                if ((((Number) arg2).intValue() & 3) != 2 || !composer.C()) {
                    b7_2.b("What happened? (optional)", null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return B_2.a;
            }
            case 5: {
                p_2 composer = (p_2) arg1;
                if ((((Number) arg2).intValue() & 3) != 2 || !composer.C()) {
                    b7_2.b("Add your own milestone\u2026", null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return B_2.a;
            }
            case 6: {
                p_2 composer = (p_2) arg1;
                if ((((Number) arg2).intValue() & 3) != 2 || !composer.C()) {
                    b7_2.b("This month", null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return B_2.a;
            }
            case 7: {
                p_2 composer = (p_2) arg1;
                // The test is inverted compared with the other cases, so only the skip path has a
                // body. When the other cases would draw, this one emits nothing.
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                }
                return B_2.a;
            }
            case 8: {
                p_2 composer = (p_2) arg1;
                if ((((Number) arg2).intValue() & 3) != 2 || !composer.C()) {
                    // Unlike cases 2 and 3, this passes a null label and a value built by c_2.n
                    // from X0.n_2.b and P_2.b, and it ends with 8 instead of 12.
                    h3_2.a(AppIcons.icon, null, androidx.compose.foundation.layout.c_2.n(X0.n_2.b,
                            P_2.b), 0L, composer, 48, 8);
                } else {
                    composer.P();
                }
                return B_2.a;
            }
            // Reached for index 9 as well as for any index not listed above.
            default: {
                p_2 composer = (p_2) arg1;
                if ((((Number) arg2).intValue() & 3) != 2 || !composer.C()) {
                    b7_2.b("Ask anything about your path\u2026", null,
                            0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return B_2.a;
            }
        }
    }
}
