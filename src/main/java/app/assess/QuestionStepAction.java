/*
 * Moves the captured AssessViewModel to the question before (classId 0) or after (1 and any other
 * id) the index held in the captured CertRunUi.
 */
package app.assess;

public final class QuestionStepAction implements Q7.a_2 {
    public final int classId;
    public final AssessViewModel navigator;
    public final CertRunUi position;

    public QuestionStepAction(AssessViewModel assessViewModel, CertRunUi certRunUi, int i) {
        this.classId = i;
        this.navigator = assessViewModel;
        this.position = certRunUi;
    }

    @Override
    public final Object e() {
        switch (this.classId) {
            case 0:
                this.navigator.goToQuestion(this.position.index - 1);
                return B7.D_2.a;
            // Case 1 and default both step forward. No bound is checked here, so the last index
            // requests one past the end.
            case 1:
                this.navigator.goToQuestion(this.position.index + 1);
                return B7.D_2.a;
            default:
                this.navigator.goToQuestion(this.position.index + 1);
                return B7.D_2.a;
        }
    }
}
