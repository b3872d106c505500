/*
 * Failure listener for the brightness check task. If the shared busy flag is clear when the task
 * fails, it passes 1 and the brightness measured before the task to the callback. If busy is set,
 * the failure is silently ignored.
 */
package app.contacts;

import app.ui.PortalAndSensorLambda;
import w4.d_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LuminanceFailureListener implements d_2 {
    public final float brightness;
    public final AtomicBoolean busy;
    public final PortalAndSensorLambda callback;

    public LuminanceFailureListener(AtomicBoolean busy, PortalAndSensorLambda portalAndSensorLambda, float brightness) {
        this.busy = busy;
        this.callback = portalAndSensorLambda;
        this.brightness = brightness;
    }

    @Override
    public final void m(Exception exception) {
        if (!this.busy.get()) {
            this.callback.invoke(Integer.valueOf(1), Float.valueOf(this.brightness));
        }
    }
}
