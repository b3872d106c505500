/*
 * Stores the arguments of one CaptureScreens.cameraCapture call in fields, so the call can be
 * replayed later as a two-argument function that takes a Composer and an Integer. Each invoke
 * passes the stored values on unchanged, adds the composer and a flag value built from width, and
 * returns Unit.
 */
package app.camera;

import app.runtime.Composer;
import app.runtime.ComposeUtils;

import app.analytics.CaptureScreens;

import app.functional.Function1;
import app.functional.Function2;
import app.functional.ValueProvider;

import app.lang.Unit;

public final class CameraCaptureAction implements Function2 {
    public final CaptureMode scope;
    public final String label;
    public final Function1 onSuccess;
    public final ValueProvider onFailure;
    public final CameraController state;
    public final String tag;
    public final boolean withAudio;
    public final boolean isFlashOn;
    public final int width;
    public final int height;

    public CameraCaptureAction(CaptureMode captureMode, String label, Function1 onSuccess, ValueProvider onFailure, CameraController cameraController, String tag, boolean withAudio, boolean isFlashOn, int width, int height) {
        this.scope = captureMode;
        this.label = label;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.state = cameraController;
        this.tag = tag;
        this.withAudio = withAudio;
        this.isFlashOn = isFlashOn;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The flag value is the stored width with its lowest bit forced on (6 becomes 7, 7 stays
        // 7), passed through ComposeUtils.updateFlags. The height field goes to cameraCapture as
        // its final argument.
        int changed = ComposeUtils.updateFlags(this.width | 1);
        CaptureScreens.cameraCapture(this.scope, this.label, this.onSuccess, this.onFailure, this.state, this.tag, this.withAudio, this.isFlashOn, composer, changed, this.height);
        return Unit.INSTANCE;
    }
}
