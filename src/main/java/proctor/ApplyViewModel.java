/*
 * Runnable that drives its ProctorSession according to mode. Mode 1 stops capture. Mode 0 and
 * every other mode start recording, but only when the session is not stopped and has no recorder.
 * Mode 0 also resets retryCount to zero first.
 */
package proctor;

public final class ApplyViewModel implements Runnable
{
    public final ProctorSession owner;
    public final int mode;
    
    public ApplyViewModel(final ProctorSession owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        final int mode = this.mode;
        final ProctorSession owner = this.owner;
        switch (mode) {
            default: {
                // The recorder null check means a repeated run does not start a second recording.
                if (!owner.stopped.get() && owner.recorder == null) {
                    owner.startRecording();
                }
                return;
            }
            case 1: {
                owner.stopCapture();
                return;
            }
            case 0: {
                if (!owner.stopped.get() && owner.recorder == null) {
                    owner.retryCount = 0;
                    owner.startRecording();
                }
                return;
            }
        }
    }
}
