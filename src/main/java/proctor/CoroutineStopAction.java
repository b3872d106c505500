/*
 * Coroutine block that tears down a ProctorSession's capture in a fixed order. It detaches the
 * lifecycle observer, stops the speech SessionJob, closes the recorder, and finally calls
 * releaseRecorder. Each step is null-checked. The observer and sessionJob fields are cleared, so a
 * second run skips those two steps.
 */
package proctor;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import app.meet.SessionJob;
import app.ui.LifecycleObserverAdapter;

public final class CoroutineStopAction extends w8.i_2 implements F8.n_2
{
    public final ProctorSession owner;
    
    public CoroutineStopAction(final ProctorSession owner, final u8.c_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }
    
    @Override
    public final u8.c_2 create(final Object o, final u8.c_2 continuation) {
        return new CoroutineStopAction(this.owner, continuation);
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final v8.a_2 coroutine_SUSPENDED = v8.a_2.COROUTINE_SUSPENDED;
        H4.F6_2.b(o);
        final ProctorSession owner = this.owner;
        final LifecycleObserverAdapter observer = owner.observer;
        if (observer != null) {
            final LifecycleOwner owner2 = owner.owner;
            if (owner2 != null) {
                final Lifecycle lifecycle = owner2.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.removeObserver(observer);
                }
            }
        }
        owner.observer = null;
        final SessionJob sessionJob = owner.sessionJob;
        if (sessionJob != null) {
            // running is cleared before the mode 1 RecognizerTask is posted. A default-mode task
            // still queued on the job's handler then sees false and does not recreate the
            // recognizer.
            sessionJob.running = false;
            sessionJob.handler.post(new RecognizerTask(sessionJob, 1));
        }
        owner.sessionJob = null;
        final S.E_2 recorder = owner.recorder;
        if (recorder != null) {
            // releaseJob is replaced only when a recorder exists. It is set before close is called
            // on that recorder.
            owner.releaseJob = Z9.D_2.b();
            recorder.close();
        }
        owner.releaseRecorder();
        return app.util.coroutine.B_2.a;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final CoroutineStopAction coroutineStopAction = (CoroutineStopAction)this.create((Z9.B_2)o, (u8.c_2)o2);
        final app.util.coroutine.B_2 instance = app.util.coroutine.B_2.a;
        coroutineStopAction.invokeSuspend(instance);
        return instance;
    }
}
