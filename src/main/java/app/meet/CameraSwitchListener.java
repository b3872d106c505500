/*
 * WebRTC camera-switch callback that records which camera is now active in the local media and
 * forwards the same flag to the action handler. Switch errors are ignored.
 */
package app.meet;

import org.webrtc.CameraVideoCapturer;

public final class CameraSwitchListener implements CameraVideoCapturer.CameraSwitchHandler {

    public final LocalMedia media;

    public final MeetActionHandler handler;

    public CameraSwitchListener(LocalMedia localMedia, MeetActionHandler meetActionHandler) {
        this.media = localMedia;
        this.handler = meetActionHandler;
    }

    @Override
    public final void onCameraSwitchDone(boolean z) {
        this.media.frontCamera = z;
        this.handler.invoke(Boolean.valueOf(z));
    }

    @Override
    public final void onCameraSwitchError(String str) {
    }
}
