/*
 * MediaRecorder info listener that reacts only to info code 800 and ignores every other code. On
 * 800 it releases the session's recorder, then calls stopCapture unless the session is already
 * stopped.
 */
package proctor;

import android.media.MediaRecorder;

public final class RecorderInfoListener implements MediaRecorder.OnInfoListener
{
    public final ProctorSession owner;
    
    public RecorderInfoListener(final ProctorSession owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onInfo(final MediaRecorder mediaRecorder, final int n, final int n2) {
        if (n == 800) {
            final ProctorSession owner = this.owner;
            owner.releaseRecorder();
            if (!owner.stopped.get()) {
                owner.stopCapture();
            }
        }
    }
}
