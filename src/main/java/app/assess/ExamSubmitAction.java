/*
 * Calls loadAttempt on the captured controller and returns B7.D_2.a. Both classId branches do the
 * same, so the id does not change what happens.
 */
package app.assess;

public final class ExamSubmitAction implements Q7.a_2 {
    public final int classId;
    public final AssessViewModel3 controller;

    public ExamSubmitAction(AssessViewModel3 assessViewModel3, int i) {
        this.classId = i;
        this.controller = assessViewModel3;
    }

    @Override
    public final Object e() {
        switch (this.classId) {
            case 0:
                this.controller.loadAttempt();
                return B7.D_2.a;
            default:
                this.controller.loadAttempt();
                return B7.D_2.a;
        }
    }
}
