/*
 * Composable content lambda that draws the tab label for one NavItem and its active state. $$dirty
 * only selects a switch case, and both cases run the same code, so any value behaves alike.
 */
package app.action;

import A0.Composer;
import B7.Unit;
import Q7.Function2;
import app.ui3.MainScreenKt;

public final class ComposableWrapper implements Function2 {
    public final NavItem $content;
    public final boolean $active;
    public final int $$dirty;

    public ComposableWrapper(NavItem content, boolean active, int dirty) {
        this.$$dirty = dirty;
        this.$content = content;
        this.$active = active;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$dirty) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // A value of 2 in the lowest two change bits means no change is reported. For
                // example, changed 6 gives 6 & 3 = 2, and if the composer is also skipping, the
                // previous output is kept instead of calling TabLabel.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MainScreenKt.TabLabel($content, $active, composer, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    MainScreenKt.TabLabel($content, $active, composer2, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
