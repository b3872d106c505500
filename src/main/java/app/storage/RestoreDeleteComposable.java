/*
 * Icon content for a TrashItem: kind 0 draws the restore icon and any other kind the
 * delete-forever icon, each labelled with the item's title.
 */
package app.storage;

import H0.h3_2;
import app.jobs.ui.DeleteForeverIcon;
import app.privacy.RestoreIcon;

public final class RestoreDeleteComposable implements F8.n_2 {
    public final int kind;
    public final TrashItem trashItem;

    public RestoreDeleteComposable(TrashItem trashItem, int i) {
        this.kind = i;
        this.trashItem = trashItem;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                L0.p_2 composer = (L0.p_2) composerArg;
                // When the low two bits of changed are 2 and composer.C() holds, drawing is
                // skipped via composer.P().
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // For a title Notes the label reads Restore Notes; concat throws if title is
                    // null.
                    h3_2.a(RestoreIcon.get(), "Restore ".concat(this.trashItem.title), null, 0L, composer, 0, 12);
                }
                return app.util.coroutine.B_2.a;
            }
            default: {
                L0.p_2 composer = (L0.p_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    h3_2.a(DeleteForeverIcon.get(), Ja.b_2.g("Delete ", this.trashItem.title, " forever"), null, 0L, composer, 0, 12);
                }
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
