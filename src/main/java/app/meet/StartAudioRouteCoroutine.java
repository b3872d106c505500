/*
 * Coroutine body that, when the view model has media tracks, launches a MeetStartAction for them
 * in the view model's scope and returns at once without waiting for it. With no media tracks it
 * does nothing.
 */
package app.meet;

import androidx.lifecycle.ViewModelKt;
import app.analytics.ResultKt;
import app.base.Unit;
import app.concurrent.CoroutineLauncher;
import app.concurrent.CoroutineScope;
import app.continuation.Continuation;
import app.coroutine.SuspendLambda;
import app.coroutine.result.CoroutineSingletons;
import app.functional.Function2;

public final class StartAudioRouteCoroutine extends SuspendLambda implements Function2 {

    public final MeetViewModel viewModel;

    public StartAudioRouteCoroutine(MeetViewModel meetViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = meetViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartAudioRouteCoroutine(this.viewModel, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((StartAudioRouteCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object object2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwIfFailure(object);
        MeetViewModel obj3 = this.viewModel;
        // The field is read once here, so the launched action works with the tracks present at
        // this moment even if the field changes later.
        MeetMediaSession mediaTracks = obj3.mediaTracks;
        if (mediaTracks != null) {
            // Launching in viewModelScope ties the action to the view model's lifetime rather than
            // to this coroutine, so it is cancelled when the view model is cleared.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(obj3), null, null, new MeetStartAction(obj3, mediaTracks, null), 3);
        }
        return Unit.INSTANCE;
    }
}
