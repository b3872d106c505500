/*
 * Launches StartExamRunAction in a mode chosen by kind when called as a no-argument action. It
 * first writes the mode string into modeState and clears errorState to null. It then starts the
 * run on the captured coroutine scope, passing the repository, exam card, the same mode string,
 * the haptic helper, the navigator and both state holders. The launch is not awaited, so e returns
 * at once while the run continues in the scope.
 */
package app.assess;

import app.ai.ui.HapticHelper;
import app.feature.Navigator;
import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository;
import com.fenlelix.onecareer.feature.assess.SkillExamCard;

import java.util.List;

public final class StartModeAction implements Q7.a_2 {
    /**
     * 0 selects "practice"; every other value selects "mock".
     */
    public final int kind;
    public final p9.c_2 scope;
    public final A0.j0_2 modeState;
    public final A0.j0_2 errorState;
    public final ExamAttemptRepository examRepository;
    public final SkillExamCard examCard;
    public final HapticHelper haptic;
    public final Navigator examListener;

    public StartModeAction(p9.c_2 coroutineScope, A0.j0_2 mutableState, A0.j0_2 mutableState2, ExamAttemptRepository examAttemptRepository, SkillExamCard skillExamCard, HapticHelper hapticHelper, Navigator navigator, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.modeState = mutableState;
        this.errorState = mutableState2;
        this.examRepository = examAttemptRepository;
        this.examCard = skillExamCard;
        this.haptic = hapticHelper;
        this.examListener = navigator;
    }

    /**
     * Switches to practice mode (kind 0) or mock mode (any other kind), clears the error
     * and starts the exam run.
     */
    @Override
    public final Object e() {
        B7.D_2 unit = B7.D_2.a;
        p9.c_2 coroutineScope = this.scope;
        switch (this.kind) {
            case 0: {
                List list = CertExamScreensKt.OPTION_LETTERS;
                A0.j0_2 mutableState = this.modeState;
                mutableState.setValue("practice");
                A0.j0_2 mutableState2 = this.errorState;
                mutableState2.setValue(null);
                // The mode string passed to the run must match the one just stored in modeState,
                // so change both together. The two nulls and the trailing 3 are passed to k9.C_2.C
                // as they are.
                k9.C_2.C(coroutineScope, null, null, new StartExamRunAction(examRepository, examCard, "practice", haptic, examListener, mutableState2, mutableState, null), 3);
                return unit;
            }
            default: {
                List list = CertExamScreensKt.OPTION_LETTERS;
                A0.j0_2 mutableState = this.modeState;
                mutableState.setValue("mock");
                A0.j0_2 mutableState2 = this.errorState;
                mutableState2.setValue(null);
                k9.C_2.C(coroutineScope, null, null, new StartExamRunAction(examRepository, examCard, "mock", haptic, examListener, mutableState2, mutableState, null), 3);
                return unit;
            }
        }
    }
}
