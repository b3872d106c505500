/*
 * Draws one of three controls chosen by classId, each given a NavigationActions built from the
 * captured state and navigator. Every branch reads the low two bits of the flags argument. When
 * they equal 2 and composer.C() is true, it calls composer.P() instead of drawing. Otherwise the
 * branch takes the value from composer.L() between composer.W and composer.q(false), and builds a
 * new action only when a change is reported or the slot holds A0.n_2.a.
 */
package app.assess;

import app.data.load.Icons;
import app.feature.Navigator;
import app.interview.NavigationActions;
import app.ui3.ButtonBar;

import w0.D2_2;

public final class ExamAskAiLambda implements Q7.n_2 {
    public final int classId;
    public final A0.j0_2 state;
    public final Navigator onAction;

    /**
     * This form fixes classId at 2, which falls to the default branch and draws the Ask AI button.
     */
    public ExamAskAiLambda(A0.j0_2 state, Navigator onAction) {
        this.classId = 2;
        this.onAction = onAction;
        this.state = state;
    }

    /**
     * Values 0 and 1 select the two D2_2.m controls; any other value selects the Ask AI button.
     */
    public ExamAskAiLambda(int i, A0.j0_2 state, Navigator onAction) {
        this.classId = i;
        this.state = state;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composerObj, Object flags) {
        switch (this.classId) {
            case 0: {
                A0.s_2 composer = (A0.s_2) composerObj;
                // Example: flags 6 gives 6 & 3 = 2, so drawing is skipped only if composer.C() is
                // also true; flags 5 gives 1, so the branch always draws.
                if ((((Number) flags).intValue() & 3) != 2 || !composer.C()) {
                    composer.W(-1293145592);
                    // The non-short-circuit OR runs both the g and i checks every time, so neither
                    // input is left unrecorded.
                    boolean changed = composer.g(this.state) | composer.i(this.onAction);
                    Object rememberedValue = composer.L();
                    // Recreate the click action only when its inputs changed
                    if (changed || rememberedValue == A0.n_2.a) {
                        rememberedValue = new NavigationActions(3, this.state, this.onAction);
                        // The newly built action is stored with g0 so later passes read it back
                        // from composer.L().
                        composer.g0(rememberedValue);
                    }
                    composer.q(false);
                    // Branch 1 differs only in passing NavigationActions kind 4 and
                    // SessionRuleSet.sessionRuleB in place of kind 3 and ExamRuleSet.resumeGrace.
                    D2_2.m((Q7.a_2) rememberedValue, null, false, null, null, null, null, null, null, ExamRuleSet.resumeGrace, composer, 805306368, 510);
                } else {
                    composer.P();
                }
                return B7.D_2.a;
            }
            case 1: {
                A0.s_2 composer = (A0.s_2) composerObj;
                if ((((Number) flags).intValue() & 3) != 2 || !composer.C()) {
                    composer.W(-421801707);
                    boolean changed = composer.g(this.state) | composer.i(this.onAction);
                    Object rememberedValue = composer.L();
                    if (changed || rememberedValue == A0.n_2.a) {
                        rememberedValue = new NavigationActions(4, this.state, this.onAction);
                        composer.g0(rememberedValue);
                    }
                    composer.q(false);
                    D2_2.m((Q7.a_2) rememberedValue, null, false, null, null, null, null, null, null, SessionRuleSet.sessionRuleB, composer, 805306368, 510);
                } else {
                    composer.P();
                }
                return B7.D_2.a;
            }
            default: {
                A0.s_2 composer = (A0.s_2) composerObj;
                if ((((Number) flags).intValue() & 3) != 2 || !composer.C()) {
                    Z0.f_2 icon = Icons.askAi;
                    composer.W(2064346004);
                    // Checks the navigator before the state, the reverse order of the other
                    // branches; the default branch uses kind 7.
                    boolean changed = composer.i(this.onAction) | composer.g(this.state);
                    Object rememberedValue = composer.L();
                    if (changed || rememberedValue == A0.n_2.a) {
                        rememberedValue = new NavigationActions(7, this.state, this.onAction);
                        composer.g0(rememberedValue);
                    }
                    composer.q(false);
                    ButtonBar.button("Ask AI", icon, false, (Q7.a_2) rememberedValue, composer, 54);
                } else {
                    composer.P();
                }
                return B7.D_2.a;
            }
        }
    }
}
