/*
 * Holds eight shared ComposableLambda wrappers for the photo sheet and its buttons: four wrap
 * PhotoSheetContent rows and four wrap PhotoButtonContent constants. Each is created once at class
 * initialisation with the flag false and its own integer key, so every use of a field returns the
 * same instance.
 */
package app.camera;

import app.composable.ComposableLambda;

public abstract class PhotoSheetSingletons {
    public static final ComposableLambda cancelButton = new ComposableLambda(PhotoButtonContent.CANCEL_BUTTON, false, 1677544516);
    public static final ComposableLambda cancelButtonDark = new ComposableLambda(PhotoButtonContent.CANCEL_BUTTON_DARK, false, -1707712249);
    /**
     * cancelOption and cancelOptionDark wrap content that draws the same Cancel row, yet keep
     * separate keys.
     */
    public static final ComposableLambda cancelOption = new ComposableLambda(PhotoSheetContent.CANCEL_LIGHT, false, 581284215);
    public static final ComposableLambda cancelOptionDark = new ComposableLambda(PhotoSheetContent.CANCEL_DARK, false, -694836610);
    public static final ComposableLambda uploadGalleryOption = new ComposableLambda(PhotoSheetContent.UPLOAD_GALLERY, false, -1838816175);
    public static final ComposableLambda takePhotoOption = new ComposableLambda(PhotoSheetContent.TAKE_PHOTO, false, 1735285835);
    public static final ComposableLambda takePhotoHint = new ComposableLambda(PhotoButtonContent.TAKE_PHOTO_HINT, false, -1844805198);
    public static final ComposableLambda takePhotoHintDark = new ComposableLambda(PhotoButtonContent.TAKE_PHOTO_HINT_DARK, false, 1615344688);
}
