/*
 * Static wrappers that each make one platform call on the builder, window or context they are
 * given. Every call used here exists only from Android 12 (API 31), so callers must check the SDK
 * level first. Methods returning a builder return it for chaining; the void methods change their
 * argument in place.
 */
package app.meet;

import android.app.PictureInPictureParams;
import android.app.job.JobInfo;
import android.content.ClipData;
import android.content.Context;
import android.media.MediaRecorder;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.Window;

public abstract class ApiHelper {
    public static PictureInPictureParams.Builder disableAutoEnterPip(PictureInPictureParams.Builder builder) {
        return builder.setAutoEnterEnabled(false);
    }

    public static MediaRecorder createMediaRecorder(Context context) {
        return new MediaRecorder(context);
    }

    /**
     * The int is the ContentInfo source value and is passed straight to the builder.
     */
    public static ContentInfo.Builder createContentInfoBuilder(ClipData clipData, int i) {
        return new ContentInfo.Builder(clipData, i);
    }

    public static void setJobExpedited(JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void allowOtherUidNetworks(NetworkRequest.Builder builder) {
        builder.setIncludeOtherUidNetworks(true);
    }

    public static void setContentFlags(ContentInfo.Builder builder, int i) {
        builder.setFlags(i);
    }

    public static void setContentLinkUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setContentExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void hideOverlayWindows(Window window) {
        window.setHideOverlayWindows(true);
    }

    public static void showOverlayWindows(Window window) {
        window.setHideOverlayWindows(false);
    }
}
