/*
 * Wraps the listener's onClose call as a two-argument lambda that takes a continuation. invoke
 * builds a fresh copy with the same listener through create, then runs invokeSuspend. That passes
 * its argument to app.analytics.D_2.b before calling onClose and returning D_2.a.
 */
package app.navigation;

import B7.D_2;

import app.action.EventListener;

public final class ProofSuspendAction extends H7.j implements Q7.n_2 {

    public final EventListener viewModel;

    public ProofSuspendAction(EventListener ViewModel, F7.c_2 continuation) {
        super(2, continuation);
        this.viewModel = ViewModel;
    }

    @Override
    public final F7.c_2 create(Object obj, F7.c_2 continuation) {
        return new ProofSuspendAction(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ProofSuspendAction) create(obj, (F7.c_2) continuation)).invokeSuspend(D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.analytics.D_2.b(obj);
        this.viewModel.onClose();
        return D_2.a;
    }
}
