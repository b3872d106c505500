/*
 * Keeps state for JourneyViewModel.reload across a suspension, with plans and store as slots for
 * values. invokeSuspend records the value it is resumed with and then calls reload again with this
 * same object.
 */
package app.journey.ui;

import java.util.List;

public final class PlanLoadContinuation extends H7.c_2 {
    public int label;
    public List plans;
    public Object result;
    public JourneyViewModel store;

    public final JourneyViewModel viewModel;

    public PlanLoadContinuation(JourneyViewModel journeyViewModel, H7.c_2 continuationImpl) {
        super(continuationImpl);
        this.viewModel = journeyViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit and leaves the lower bits unchanged. For example, a label of 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return JourneyViewModel.reload(this.viewModel, this);
    }
}
