/*
 * Replays either PhoneInputComposables.PhoneNumberField, for kind 0, or
 * JourneyComposablesKt.guideStepCard, for kind 1, and the two share loosely typed fields. The
 * constructors fill those fields differently. In particular, the int number holds the step number
 * for kind 1 but the changed flags for kind 0. Likewise, flags is ORed with 1 for kind 1 but
 * passed unchanged as the last argument for kind 0.
 */
package app.actions2;

import app.jobs.ui.PhoneInputComposables;
import app.journey.ui.JourneyComposablesKt;
import app.journey.ui2.JourneyViewModel;
import app.menu.NavController;
import com.fenlelix.onecareer.feature.journey.GuideAiStep;
import com.fenlelix.onecareer.feature.journey.GuideStep;

public final class StepInvoker implements F8.n_2 {
    public final int kind;
    /**
     * For kind 1 this is the step number given to guideStepCard. For kind 0 it is changedFlags,
     * which is ORed with 1 before L0.d_2.g0.
     */
    public final int number;
    public final Object aiStep;
    public final Object step;
    public final String title;
    public final Object contract;
    public final Object state;
    public final int flags;

    public StepInvoker(int number, GuideStep step, GuideAiStep aiStep, String title, JourneyViewModel journeyViewModel, NavController navController, int flags) {
        this.kind = 1;
        this.number = number;
        this.step = step;
        this.aiStep = aiStep;
        this.title = title;
        this.contract = journeyViewModel;
        this.state = navController;
        this.flags = flags;
    }

    /**
     * The String parameter called number is stored in aiStep, code in step and the int
     * changedFlags in number. invoke reads each back from those fields.
     */
    public StepInvoker(String title, F8.k_2 onChange, X0.q_2 modifier, String code, String number, int changedFlags, int flags) {
        this.kind = 0;
        this.title = title;
        this.contract = onChange;
        this.state = modifier;
        this.step = code;
        this.aiStep = number;
        this.number = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                String code = (String) this.step;
                // Here this.number, not this.flags, goes through the OR and g0, so changedFlags 2
                // becomes 3. this.flags is passed last without change.
                PhoneInputComposables.PhoneNumberField(this.title, (F8.k_2) this.contract, (X0.q_2) this.state, code, (String) this.aiStep, (L0.p_2) composer, L0.d_2.g0(this.number | 1), this.flags);
                return app.util.coroutine.B_2.a;
            default:
                int number = this.number;
                GuideStep guideStep = (GuideStep) this.step;
                GuideAiStep guideAiStep = (GuideAiStep) this.aiStep;
                String str = this.title;
                JourneyViewModel journeyViewModel = (JourneyViewModel) this.contract;
                NavController navController = (NavController) this.state;
                // This branch ORs this.flags with 1. For example, flags 4 becomes 5 before g0,
                // while number is passed as the first argument.
                JourneyComposablesKt.guideStepCard(number, guideStep, guideAiStep, str, journeyViewModel, navController, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
        }
    }
}
