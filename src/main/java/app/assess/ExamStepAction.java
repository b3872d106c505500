/*
 * Moves the controller one question back for classId 0, or forward for any other id, from the
 * index held in the captured state.
 */
package app.assess;

public final class ExamStepAction implements Q7.a_2 {
    public final int classId;
    public final AssessViewModel3 controller;
    public final ExamUiState state;

    public ExamStepAction(AssessViewModel3 assessViewModel3, ExamUiState examUiState, int i) {
        this.classId = i;
        this.controller = assessViewModel3;
        this.state = examUiState;
    }

    @Override
    public final Object e() {
        switch (this.classId) {
            case 0:
                // No bound is checked here, so index 0 requests -1 and the last index requests one
                // past the end.
                this.controller.goToQuestion(this.state.index - 1);
                return B7.D_2.a;
            default:
                this.controller.goToQuestion(this.state.index + 1);
                return B7.D_2.a;
        }
    }
}
