/*
 * Groups the values one capture session needs: a coroutine scope, the Checks options, whether
 * recording is allowed, a completion callback, the capture mode, and the camera controller. It
 * also holds four separate MutableState holders for flash, zoom, focus and exposure. It has no
 * behaviour of its own, and every field is final and set once in the constructor.
 */
package app.camera;

import app.runtime.MutableState;

import app.coroutine.CoroutineScope;

import app.functional.Function1;

public final class CaptureSession {
    public final CoroutineScope scope;
    public final Checks options;
    public final boolean canRecord;
    public final Function1 onComplete;
    public final CaptureMode context;
    public final CameraController stateHost;
    public final MutableState flashState;
    public final MutableState zoomState;
    public final MutableState focusState;
    public final MutableState exposureState;

    public CaptureSession(CoroutineScope coroutineScope, Checks checks, boolean canRecord, Function1 onComplete, CaptureMode captureMode, CameraController cameraController, MutableState flashState, MutableState zoomState, MutableState focusState, MutableState exposureState) {
        this.scope = coroutineScope;
        this.options = checks;
        this.canRecord = canRecord;
        this.onComplete = onComplete;
        this.context = captureMode;
        this.stateHost = cameraController;
        this.flashState = flashState;
        this.zoomState = zoomState;
        this.focusState = focusState;
        this.exposureState = exposureState;
    }
}
