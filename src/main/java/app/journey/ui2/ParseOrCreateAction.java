/*
 * Passes JourneyViewModel.applyLifeFilter either a NumberResult parsed from the captured input's
 * digits or an ErrorResult holding its message, chosen by caseIndex.
 */
package app.journey.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParseOrCreateAction implements Function0 {
    public final int caseIndex;
    public final JourneyViewModel viewModel;
    public final InputHolder input;

    public ParseOrCreateAction(JourneyViewModel viewModel, InputHolder input, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                JourneyViewModel model = viewModel;
                // Integer.parseInt throws NumberFormatException if the string from V9.q_2.b0 is
                // not a valid int, and the exception leaves invoke before applyLifeFilter is
                // called.
                NumberResult numberResult = new NumberResult(Integer.parseInt(V9.q_2.b0(4, input.digits)));
                model.applyLifeFilter(numberResult);
                return Unit.INSTANCE;
            }
            // Every caseIndex other than 0 passes input.message through unchanged.
            default:
                JourneyViewModel journeyViewModel = viewModel;
                ErrorResult errorResult = new ErrorResult(input.message);
                journeyViewModel.applyLifeFilter(errorResult);
                return Unit.INSTANCE;
        }
    }
}
