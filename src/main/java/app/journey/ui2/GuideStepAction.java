/*
 * Runs one of three actions for a guide step on a JourneyViewModel: add the step, or call openLink
 * with the step's key, its title and the literal "done" or "dismissed".
 */
package app.journey.ui2;

import com.fenlelix.onecareer.feature.journey.GuideStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuideStepAction implements Function0<Object> {
    public final int caseIndex;
    public final JourneyViewModel viewModel;
    public final GuideStep step;

    public GuideStepAction(JourneyViewModel viewModel, GuideStep step, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.step = step;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                // Nothing happens without a session or while a guide action is busy; the busy
                // marker "plan:" + key is stored before the add is launched (JourneyViewModel.addGuideStep).
                viewModel.addGuideStep(step);
                return Unit.INSTANCE;
            }
            case 1: {
                JourneyViewModel model2 = viewModel;
                GuideStep step2 = step;
                // Key and title are read from the step when invoke runs, not when the action is
                // built.
                String key = step2.getKey();
                String label = step2.getTitle();
                model2.openLink(key, label, "done");
                return Unit.INSTANCE;
            }
            // Any caseIndex other than 0 or 1 ends up here, so an unexpected value sends
            // "dismissed" instead of failing.
            default:
                JourneyViewModel model3 = viewModel;
                GuideStep step3 = step;
                String key2 = step3.getKey();
                String label2 = step3.getTitle();
                model3.openLink(key2, label2, "dismissed");
                return Unit.INSTANCE;
        }
    }
}
