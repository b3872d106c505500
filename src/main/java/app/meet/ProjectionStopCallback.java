/*
 * Media projection callback that runs the given ResetAction once the platform reports the
 * projection has stopped.
 */
package app.meet;

import android.media.projection.MediaProjection;

public final class ProjectionStopCallback extends MediaProjection.Callback {

    public final ResetAction onStopAction;

    public ProjectionStopCallback(ResetAction resetAction) {
        this.onStopAction = resetAction;
    }

    @Override
    public final void onStop() {
        this.onStopAction.invoke();
    }
}
