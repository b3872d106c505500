package app.journey.ui2;

import com.fenlelix.onecareer.feature.journey.GuideStep;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Guide step handler. Case 0 starts adding the step, case 1 records it as "done", and any other
 * index records it as "dismissed".
 */
public final class GuideStepAction implements Function0 {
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
                JourneyViewModel model = viewModel;
                GuideStep guideStep = step;
                JourneyRepository repository = model.session;
                // Nothing happens without a session or while guideBusy is already set, so a
                // repeated tap during an add is ignored.
                if (repository != null) {
                    ca.n0_2 stateFlow = model.uiState;
                    if (((JourneyUiState) stateFlow.getValue()).guideBusy == null) {
                        Object value;
                        // Retry until the busy marker is stored without a concurrent update
                        while (!stateFlow.g(value = stateFlow.getValue(),
                                JourneyUiState.copy((JourneyUiState) value, false, false, null, null, null, null, null, false, null, null,
                                null, null, null, null, null, null, null, null, null, null, null,
                                u.s_2.e("plan:", guideStep.getKey()), null, null, 10485759))) {}
                        // The coroutine is launched only after the busy marker has been written
                        // into uiState, so the guard above sees it.
                        Z9.D_2.B(androidx.lifecycle.Z_2.j(model), null, null, new AddGuideStepCoroutine(repository, guideStep, model, null), 3);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                JourneyViewModel model2 = viewModel;
                GuideStep step2 = step;
                String key = step2.getKey();
                String label = step2.getTitle();
                // Passes the step key, the step title and the literal status "done".
                model2.downloadFile(key, label, "done");
                return Unit.INSTANCE;
            }
            default:
                JourneyViewModel model3 = viewModel;
                GuideStep step3 = step;
                String key2 = step3.getKey();
                String label2 = step3.getTitle();
                model3.downloadFile(key2, label2, "dismissed");
                return Unit.INSTANCE;
        }
    }
}
