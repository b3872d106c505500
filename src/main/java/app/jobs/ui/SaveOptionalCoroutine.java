/*
 * Coroutine body that, when text is non-null, passes it to JobSwitchViewModel.requestSwitchPlan
 * together with a NavigationLambda built from the Navigator and code 2. With null text it does
 * nothing. It completes with Unit in one step without suspending.
 */
package app.jobs.ui;

import app.feature.Navigator;
import app.ui.NavigationLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SaveOptionalCoroutine extends SuspendLambda implements Q7.n_2 {
    public final Navigator callback;
    public final JobSwitchViewModel owner;
    public final String text;

    public SaveOptionalCoroutine(String str, JobSwitchViewModel jobSwitchViewModel, Navigator navigator, Continuation continuation) {
        super(2, continuation);
        this.text = str;
        this.owner = jobSwitchViewModel;
        this.callback = navigator;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        JobSwitchViewModel jobSwitchViewModel = this.owner;
        // Copies text, view model and navigator into the new instance; the scope argument is not
        // kept.
        return new SaveOptionalCoroutine(this.text, jobSwitchViewModel, this.callback, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveOptionalCoroutine) create((k9.A_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(obj);
        String str = this.text;
        // A null text skips the request, so the callback is never wrapped or reached.
        if (str != null) {
            this.owner.requestSwitchPlan(str, new NavigationLambda(this.callback, 2));
        }
        return Unit.INSTANCE;
    }
}
