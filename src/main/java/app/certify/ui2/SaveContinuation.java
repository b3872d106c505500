/*
 * Resume record for ExamViewModel.persistAnswer: result and label mark the resume point, the other
 * mutable fields keep a PendingAnswer, a view model, a SaveResult and a String across a pause, and
 * invokeSuspend re-enters persistAnswer on name with null.
 */
package app.certify.ui2;

import com.fenlelix.onecareer.feature.certify.SaveResult;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public PendingAnswer scope;
    public ExamViewModel savedViewModel;
    public final ExamViewModel name;
    public SaveResult entry;
    public String saveResult;

    public SaveContinuation(ExamViewModel viewModel, ContinuationImpl helper) {
        super(helper);
        this.name = viewModel;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.name.persistAnswer(null, this);
    }
}
