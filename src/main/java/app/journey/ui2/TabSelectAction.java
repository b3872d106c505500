/*
 * Moves the JourneyViewModel between the STORY and PLAN tabs and clears the life filter, in
 * combinations chosen by caseIndex.
 */
package app.journey.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabSelectAction implements Function0 {
    public final int caseIndex;
    public final JourneyViewModel viewModel;

    public TabSelectAction(JourneyViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                viewModel.setTab(JourneyTab2.STORY);
                return Unit.INSTANCE;
            case 1:
                viewModel.setTab(JourneyTab2.PLAN);
                return Unit.INSTANCE;
            // Clears the life filter by passing null and leaves the tab as it is.
            case 2:
                viewModel.applyLifeFilter(null);
                return Unit.INSTANCE;
            // Cases 3 and 5 make the same two calls, the tab first and the filter second.
            case 3:
                viewModel.setTab(JourneyTab2.PLAN);
                viewModel.applyLifeFilter(null);
                return Unit.INSTANCE;
            // Case 4 and any value above 5 or below 0 reset the filter to "all" before switching
            // to STORY and clearing the life filter.
            case 4:
                viewModel.setFilter("all");
                viewModel.setTab(JourneyTab2.STORY);
                viewModel.applyLifeFilter(null);
                return Unit.INSTANCE;
            case 5:
                viewModel.setTab(JourneyTab2.PLAN);
                viewModel.applyLifeFilter(null);
                return Unit.INSTANCE;
            default:
                viewModel.setFilter("all");
                viewModel.setTab(JourneyTab2.STORY);
                viewModel.applyLifeFilter(null);
                return Unit.INSTANCE;
        }
    }
}
