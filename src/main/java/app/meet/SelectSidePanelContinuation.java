/*
 * Holds the resume state for a suspended MeetViewModel.leave call. When resumed, it stores the
 * result, sets the sign bit of labelFlags and calls leave again with itself as the continuation.
 */
package app.meet;

import app.coroutine.ContinuationImpl;

public final class SelectSidePanelContinuation extends ContinuationImpl {

    public MeetViewModel owner;
    public int labelFlags;
    public Object result;
    public final MeetViewModel viewModel;

    public SelectSidePanelContinuation(MeetViewModel meetViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = meetViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.labelFlags |= 0x80000000;
        return viewModel.leave(this);
    }
}
