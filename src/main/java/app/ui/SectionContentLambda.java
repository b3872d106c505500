/*
 * Renders one DisplayItem through DisplayItems.render inside a composition. The three branches
 * chosen by kind make the same call with the same arguments, so every kind draws the item the same
 * way.
 */
package app.ui;

import app.functional.Function2;
import app.lang.Unit;
import app.material.DisplayItem;
import app.material.DisplayItems;
import app.runtime.Composer;

public final class SectionContentLambda implements Function2 {

    public final int kind;
    public final DisplayItem item;

    public SectionContentLambda(DisplayItem item, int i) {
        this.kind = i;
        this.item = item;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the second argument equal 2 (for example 2, 6 or 10)
                // and the composer is skipping, rendering is skipped and the earlier output
                // remains.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only the item and the composer vary; the other arguments are null or 0 in
                    // every branch.
                    DisplayItems.render(this.item, null, null, 0, composer, 0);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    DisplayItems.render(this.item, null, null, 0, composer2, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    DisplayItems.render(this.item, null, null, 0, composer3, 0);
                }
                return Unit.INSTANCE;
        }
    }
}
