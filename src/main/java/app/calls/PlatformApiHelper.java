/*
 * Static one-line wrappers around Android platform calls. They cover picture-in-picture
 * auto-enter, scroll capture targets, expedited jobs, the communication audio device and network
 * requests that include other UIDs.
 */
package app.calls;

import android.app.PictureInPictureParams;
import android.app.job.JobInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.NetworkRequest;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

public abstract class PlatformApiHelper {

    public static PictureInPictureParams.Builder disableAutoEnterPip(PictureInPictureParams.Builder builder) {
        // Returns the same builder that was passed in, so callers can keep chaining.
        return builder.setAutoEnterEnabled(false);
    }

    public static ScrollCaptureTarget createScrollCaptureTarget(View view, Rect bounds, Point hint, ScrollCaptureCallback callback) {
        // Builds the target from the given view, bounds, position hint and callback, passed
        // through unchanged.
        return new ScrollCaptureTarget(view, bounds, hint, callback);
    }

    /** Marks the job as expedited. */
    public static void setExpeditedJob(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    /** Routes communication audio to {@code device}. */
    public static void setCommunicationDevice(AudioManager manager, AudioDeviceInfo device) {
        // setCommunicationDevice reports whether the device was selected, but that boolean is
        // discarded here.
        manager.setCommunicationDevice(device);
    }

    /** Lets the network request include networks of other UIDs. */
    public static void includeOtherUidNetworks(NetworkRequest.Builder builder) {
        builder.setIncludeOtherUidNetworks(true);
    }
}
