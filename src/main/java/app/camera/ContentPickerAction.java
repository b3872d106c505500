/*
 * Stores the arguments of one CaptureScreens.contentPicker call: titles, message, subtitle, two
 * dismissal switches and three callbacks. Each invoke replays that call with the supplied Composer
 * and a flag value derived from the stored flags. Apart from the composer, each call receives the
 * same stored values and returns Unit, so the object can be handed around as a plain two-argument
 * function.
 */
package app.camera;

import app.runtime.Composer;
import app.runtime.ComposeUtils;

import app.analytics.CaptureScreens;

import app.functional.Function1;
import app.functional.Function2;
import app.functional.ValueProvider;

import app.lang.Unit;

public final class ContentPickerAction implements Function2 {
    public final CaptureMode scope;
    public final CameraController state;
    public final String title;
    public final String message;
    public final boolean cancelable;
    public final boolean dismissOnTap;
    public final String subtitle;
    public final Function1 onSelect;
    public final ValueProvider onConfirm;
    public final ValueProvider onCancel;
    public final int flags;

    public ContentPickerAction(CaptureMode captureMode, CameraController cameraController, String title, String message, boolean cancelable, boolean dismissOnTap, String subtitle, Function1 onSelect, ValueProvider onConfirm, ValueProvider onCancel, int flags) {
        this.scope = captureMode;
        this.state = cameraController;
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.dismissOnTap = dismissOnTap;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The lowest bit of the stored flags is forced on before ComposeUtils.updateFlags. For
        // example, 4 becomes 5, and 5 is passed as is.
        int changed = ComposeUtils.updateFlags(this.flags | 1);
        CaptureScreens.contentPicker(this.scope, this.state, this.title, this.message, this.cancelable, this.dismissOnTap, this.subtitle, this.onSelect, this.onConfirm, this.onCancel, composer, changed);
        return Unit.INSTANCE;
    }
}
