/*
 * Keeps the suspended state of StudentListViewModel.fetchPage: result receives the resume value,
 * label holds the progress, and current and mapper keep values across the pause.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HelperContinuation extends ContinuationImpl {

    public final StudentListViewModel viewModel;

    public StudentListViewModel current;

    public Object result;

    public int label;

    public ProfileMapper mapper;

    public HelperContinuation(final StudentListViewModel viewModel, final ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public Object invokeSuspend(final Object obj) {
        result = obj;
        // Sets the sign bit while leaving the lower bits of label intact, then re-enters fetchPage
        // with this object.
        label |= Integer.MIN_VALUE;
        return StudentListViewModel.fetchPage(this.viewModel, null, 0, this);
    }
}
