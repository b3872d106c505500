/*
 * Runs one of four actions on a ProofSession, picked by the action code given at construction.
 * Code 0 resets the screen state, 1 and 2 both set closeFlag, and any other code submits the
 * current proof answers.
 */
package app.navigation;

import B7.D_2;

import com.fenlelix.onecareer.feature.proof.ProofSession;

import java.util.ArrayList;

import n9.h0_2;

import app.ui2.AsyncViewModel;

public final class ProofSubmitAction implements Q7.a_2 {

    public final int action;
    public final ProofSession viewModel;

    public ProofSubmitAction(ProofSession proofSession, int action) {
        this.action = action;
        viewModel = proofSession;
    }

    @Override
    public final Object e() {
        D_2 unit = D_2.a;
        ProofSession session = viewModel;
        switch (action) {
            case 0:
                {
                    // Reset the screen state atomically.
                    h0_2 state;
                    Object current;
                    // Re-reads the value and retries until g(current, replacement) returns true,
                    // so the reset is tried again against any value written in between.
                    do {
                        state = session.state;
                        current = state.getValue();
                    } while (!state.g(current, new ProofUi(null, null, null, 15)));
                    return unit;
                }
            case 1:
                session.closeFlag.set(true);
                return unit;
            case 2:
                session.closeFlag.set(true);
                return unit;
            default:
                {
                    h0_2 state = session.state;
                    PowStarted started = ((ProofUi) state.getValue()).current;
                    // With no started task, nothing is parsed or sent.
                    if (started != null) {
                        ArrayList answers = AnswerParser.parse(((ProofUi) state.getValue()).answers);
                        // Every answer has to parse as JSON before anything is submitted.
                        for (Object answer : answers) {
                            // A single null from AnswerParser stops the whole submission: for
                            // answers parsed to [42, null], the message is shown and no job is
                            // launched.
                            if (answer == null) {
                                session.showMessage(
                                        "Every test needs an answer in JSON form, e.g. 42, \"text\", true or [1, 2].",
                                        false);
                                return unit;
                            }
                        }
                        // Reached only when every answer parsed; the job is launched under the
                        // name submit.
                        AsyncViewModel.launchJob(session, "submit", new SubmitProof(session, started, answers, null));
                    }
                    return unit;
                }
        }
    }
}
