/*
 * Resume record for ExamViewModel.allAnswersSaved: beside result and state it offers fields for
 * items, an Iterator, an index and a view model that must outlive a suspension, and invokeSuspend
 * re-enters allAnswersSaved with the view model stored in label.
 */
package app.certify.ui2;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public ia.a_2 items;
    public Iterator source;
    public int index;
    public ExamViewModel savedViewModel;
    public final ExamViewModel label;

    public IteratorContinuation(ExamViewModel viewModel, ContinuationImpl helper) {
        super(helper);
        this.label = viewModel;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks that the state machine is being resumed.
        this.state |= Integer.MIN_VALUE;
        return ExamViewModel.allAnswersSaved(this.label, this);
    }
}
