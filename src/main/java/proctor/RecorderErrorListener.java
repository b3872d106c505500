/*
 * MediaRecorder error listener that ignores the error codes. On any error it releases the
 * session's recorder first and then calls reportFailure on the session.
 */
package proctor;

import android.media.MediaRecorder;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener
{
    public final ProctorSession owner;
    
    public RecorderErrorListener(final ProctorSession owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onError(final MediaRecorder mediaRecorder, final int n, final int n2) {
        final ProctorSession owner = this.owner;
        owner.releaseRecorder();
        owner.reportFailure();
    }
}
