/*
 * Keeps state for JourneyViewModel.getDocumentUrl across a suspension. invokeSuspend stores the
 * value it is resumed with, sets the top bit of label, and calls getDocumentUrl again with null
 * and this object.
 */
package app.journey.ui;

public final class ViewModelContinuation extends H7.c_2 {
    public int label;
    public Object result;
    public JourneyViewModel store;

    public final JourneyViewModel viewModel;

    public ViewModelContinuation(JourneyViewModel journeyViewModel, H7.c_2 continuationImpl) {
        super(continuationImpl);
        this.viewModel = journeyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.getDocumentUrl(null, this);
    }
}
