/*
 * Provides four shared two-argument functions that differ only by index; invoke switches on index
 * to decide what to draw. Every branch makes the same check. When the low two bits of the int
 * second argument equal 2 and C() on the first argument returns true, it calls P() and draws
 * nothing.
 */
package app.ai.ui;

import app.image.BackIcons;
import app.ui3.ButtonComponents;

public final class NavigationLambda implements Q7.n_2 {
    /**
     * Indexes 0 to 3 map to the switch cases. BackIcon uses the default branch, so any index above
     * 2 behaves like it.
     */
    public static final NavigationLambda ToggleButton = new NavigationLambda(0);
    public static final NavigationLambda EmptyLeading = new NavigationLambda(1);
    public static final NavigationLambda EmptyLabel = new NavigationLambda(2);
    public static final NavigationLambda BackIcon = new NavigationLambda(3);
    public final int index;

    public NavigationLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.index) {
            case 0:
                A0.s_2 $composer = (A0.s_2) p1;
                // Only skip when nothing changed and the composer allows skipping.
                if ((((Number) p2).intValue() & 3) != 2 || !$composer.C()) {
                    // Draws toggleButton with null content, color 0 and enabled false, passing 0
                    // and 7 as the two int flags.
                    ButtonComponents.toggleButton(null, 0, false, $composer, 0, 7);
                } else {
                    $composer.P();
                }
                return B7.D_2.a;
            case 1:
                A0.s_2 it = (A0.s_2) p1;
                // EmptyLeading draws nothing either way; the check only decides whether P() runs.
                // For example, a p2 of 2 with C() true calls P(), while a p2 of 3 returns at once
                // because 3 & 3 is 3.
                if ((((Number) p2).intValue() & 3) != 2 || !it.C()) {
                    return B7.D_2.a;
                }
                it.P();
                return B7.D_2.a;
            case 2:
                A0.s_2 it2 = (A0.s_2) p1;
                // Same pattern as case 1, so EmptyLabel likewise draws nothing.
                if ((((Number) p2).intValue() & 3) != 2 || !it2.C()) {
                    return B7.D_2.a;
                }
                it2.P();
                return B7.D_2.a;
            default:
                A0.s_2 $composer2 = (A0.s_2) p1;
                if ((((Number) p2).intValue() & 3) != 2 || !$composer2.C()) {
                    // Draws the BackIcons.back() icon with the text "Back", passing 48 and 12 as
                    // flags.
                    w0.t2_2.a(BackIcons.back(), "Back", null, 0, $composer2, 48, 12);
                } else {
                    $composer2.P();
                }
                return B7.D_2.a;
        }
    }
}
