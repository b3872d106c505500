/*
 * Callback that forwards a trash item's id to a stored function only when the dialog is both
 * visible and confirmed; the kind value picks which callback type that function is cast to.
 */
package app.storage;

import app.screens.ScreenCallbacks;
import app.screens.StateSetter;

public final class ConfirmAction implements F8.a_2 {
    public final int kind;
    public final boolean visible;
    public final boolean confirmed;
    public final F8.k_2 onConfirm;
    public final TrashItem trashItem;

    public ConfirmAction(boolean z, boolean z2, F8.k_2 function1, TrashItem trashItem, int i) {
        this.kind = i;
        this.visible = z;
        this.confirmed = z2;
        this.onConfirm = function1;
        this.trashItem = trashItem;
    }

    @Override
    public final Object e() {
        // Kind 0 casts to StateSetter and any other kind to ScreenCallbacks, so the function
        // passed in must match the kind or the cast fails.
        switch (this.kind) {
            case 0:
                if (this.visible && this.confirmed) {
                    ((StateSetter) this.onConfirm).invoke(this.trashItem.id);
                }
                return app.util.coroutine.B_2.a;
            default:
                if (this.visible && this.confirmed) {
                    ((ScreenCallbacks) this.onConfirm).invoke(this.trashItem.id);
                }
                return app.util.coroutine.B_2.a;
        }
    }
}
