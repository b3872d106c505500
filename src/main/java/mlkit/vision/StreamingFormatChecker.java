/*
 * Watches how often bitmap frames reach the detector and logs a rate-limited warning when they
 * arrive too quickly. Each bitmap call appends the current elapsed-realtime stamp to a queue
 * capped at five entries. Once five are held, a span under 5000 ms from oldest to newest triggers
 * a warning, at most once every five seconds. Frames in other formats are ignored and leave the
 * queue untouched.
 */
package mlkit.vision;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import checks.AssessPhase;

import common.ResetPasswordContinuation;

import input.EmailKind;

public final class StreamingFormatChecker {
    private static final int INTERVAL_THRESHOLD = 5000;
    private static final int NUM_FRAMES = 5;
    public static final ResetPasswordContinuation logger = new ResetPasswordContinuation("StreamingFormatChecker", 18);
    /**
     * A value of -1 means no warning has been issued yet, so the first fast burst always warns.
     */
    public long lastWarningTime = -1;
    /**
     * Holds the stamps of the most recent bitmap frames, oldest first; it never exceeds five
     * entries after a call.
     */
    public final LinkedList timestamps = new LinkedList();

    public final void checkFrameFormat(EmailKind inputImage) {
        if (inputImage.format != -1) return; //image format is not bitmap, return
        long elapsedRealtime = SystemClock.elapsedRealtime();
        LinkedList linkedList = this.timestamps;
        linkedList.add(elapsedRealtime);
        if (linkedList.size() > NUM_FRAMES) linkedList.removeFirst(); //removing the first element if it size is more than 5
        if (linkedList.size() == NUM_FRAMES) {
            Long l = (Long) linkedList.peekFirst();
            AssessPhase.checkNotNull(l);
            // With stamps 0, 1000, 2000, 3000 and 4000, the span is 4000, which is under 5000, so
            // a warning is due. If the fifth frame came at 6000 instead, the span would be 6000
            // and nothing would be logged.
            if (elapsedRealtime - l < INTERVAL_THRESHOLD) { // last five frames were fed at high frequence
                long lastWarningTime = this.lastWarningTime;
                // Rate limit: a new warning needs at least 5000 ms since the last one. For
                // example, a warning at 4000 blocks others until 9000.
                if (lastWarningTime == -1 || elapsedRealtime - lastWarningTime >= TimeUnit.SECONDS.toMillis(5L)) {
                    this.lastWarningTime = elapsedRealtime;
                    ResetPasswordContinuation matchResultIterator = logger;
                    String str2 = (String) matchResultIterator.tag;
                    // The message is built only when the logger's tag is loggable, and the
                    // logger's prefix is prepended when it is not null.
                    if (Log.isLoggable(str2, 5)) {
                        String format = (String) matchResultIterator.prefix;
                        Log.w("StreamingFormatChecker",
                                format != null
                                ? format.concat("ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.")
                                : "ML Kit has detected that you seem to pass camera frames to the detector as a Bitmap object. This is inefficient. Please use YUV_420_888 format for camera2 API or NV21 format for (legacy) camera API and directly pass down the byte array to ML Kit.");
                    }
                }
            }
        }

    }
}
