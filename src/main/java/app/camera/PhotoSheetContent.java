/*
 * Draws one of four button rows for the photo source sheet, each with an icon and a fixed label,
 * picked by the id set at construction. The shared constants cover ids 0 to 3. invoke receives the
 * Composer and a changed-flags integer.
 */
package app.camera;

import app.core.Unit;

import app.functional.Function2;

import app.image.TakePhotoIcon;

import app.learn.CancelIcon;

import app.learn.ChooseIcon;

import app.modifier.ModifierCompanion;

import app.runtime.Composer;

import app.widget.ButtonIconRow;

public final class PhotoSheetContent implements Function2 {
    public static final PhotoSheetContent CANCEL_LIGHT = new PhotoSheetContent(0);
    public static final PhotoSheetContent CANCEL_DARK = new PhotoSheetContent(1);
    public static final PhotoSheetContent UPLOAD_GALLERY = new PhotoSheetContent(2);
    public static final PhotoSheetContent TAKE_PHOTO = new PhotoSheetContent(3);
    public final int id;

    public PhotoSheetContent(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            switch (this.id) {
                case 0:
                    ButtonIconRow.render(CancelIcon.get(), "Cancel", null, 0L, composer, 48, 12);
                    break;
                // The dark cancel variant draws exactly what id 0 draws.
                case 1:
                    ButtonIconRow.render(CancelIcon.get(), "Cancel", null, 0L, composer, 48, 12);
                    break;
                case 2:
                    ButtonIconRow.render(ChooseIcon.get(), "Upload from gallery instead", null, 0L, composer, 48, 12);
                    break;
                default:
                    // Any id other than 0, 1 and 2 draws the take-photo row. It is the only row
                    // given a modifier, built from ModifierCompanion.INSTANCE and 32, and it has
                    // its own trailing integer arguments.
                    ButtonIconRow.render(TakePhotoIcon.get(), "Take photo now", androidx.compose.foundation.layout.c_2.n(ModifierCompanion.INSTANCE, 32), 0L, composer, 432, 8);
                    break;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
