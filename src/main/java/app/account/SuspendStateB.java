/*
 * Keeps the state of a suspended requestAccountDeletion call on PrivacyViewModel. Resuming stores
 * the result, marks the label and re-enters requestAccountDeletion with a null first argument and
 * itself as the continuation.
 */
package app.account;

import app.coroutines.jvm.ContinuationImpl;

import app.data.Entry;

public final class SuspendStateB extends ContinuationImpl {
    public int continuationLabel;
    /**
     * Neither Entry field is set in this class.
     */
    public Entry firstValue;
    public Object result;
    public Entry secondValue;
    public final PrivacyViewModel viewModel;

    public SuspendStateB(PrivacyViewModel privacyViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = privacyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks that the suspend function is being resumed
        this.continuationLabel |= Integer.MIN_VALUE;
        return this.viewModel.requestAccountDeletion(null, this);
    }
}
