/*
 * Keeps the state of a suspended PrivacyViewModel.exportData call. When resumed, invokeSuspend
 * stores the result, marks the label and calls exportData again with itself, so exportData can
 * continue from where it stopped.
 */
package app.account;

import app.coroutines.jvm.ContinuationImpl;

public final class SuspendStateA extends ContinuationImpl {
    public int continuationLabel;
    public Object result;
    public final PrivacyViewModel viewModel;

    public SuspendStateA(PrivacyViewModel privacyViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = privacyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks that the suspend function is being resumed
        this.continuationLabel |= Integer.MIN_VALUE;
        return this.viewModel.exportData(this);
    }
}
