/*
 * Calls AssessSession.refresh on the stored session; both branches of the switch are identical, so
 * every variant value gives the same call.
 */
package app.assess;

public final class ExamRefreshAction implements F8.a_2 {
    public final int variant;
    public final AssessSession session;

    public ExamRefreshAction(AssessSession session, int variant) {
        this.variant = variant;
        this.session = session;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0 -> {
                this.session.refresh();
                return app.util.coroutine.B_2.a;
            }
            default -> {
                this.session.refresh();
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
