/*
 * Steps an assessment session one position backward (variant 0) or forward (any other variant) by
 * calling AssessSession.moveTo.
 */
package app.assess;

public final class ExamCounterAction implements F8.a_2 {
    public final int variant;
    public final AssessSession session;
    public final ExamUi ui;

    public ExamCounterAction(AssessSession session, ExamUi ui, int variant) {
        this.variant = variant;
        this.session = session;
        this.ui = ui;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0 -> {
                // The index comes from the ExamUi captured at construction, so the step is
                // relative to that snapshot; no bounds are applied here.
                int previous = this.ui.index - 1;
                this.session.moveTo(previous);
                return app.util.coroutine.B_2.a;
            }
            default -> {
                int next = this.ui.index + 1;
                this.session.moveTo(next);
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
