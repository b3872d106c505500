/*
 * Composable content lambda that shows a NavItem's label as text through T5_2.b. $$dirty only
 * selects a switch case, and both cases make the same call.
 */
package app.action;

import A0.Composer;
import B7.Unit;
import Q7.Function2;
import w0.T5_2;

public final class ScaffoldWrapper implements Function2 {
    public final NavItem $content;
    public final int $$dirty;

    public ScaffoldWrapper(NavItem content, int dirty) {
        this.$$dirty = dirty;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$$dirty) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Number) obj2).intValue();
                // For example, changed 6 gives 6 & 3 = 2. If the composer is also skipping, the
                // text is not redrawn and the previous output stays.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The label is read from $content at each composition that is not skipped. A
                    // changed label shows only when this lambda is invoked again, and every other
                    // argument is a fixed constant.
                    T5_2.b($content.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122878);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    T5_2.b($content.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer2, 0, 3072, 122878);
                }
                return Unit.INSTANCE;
        }
    }
}
