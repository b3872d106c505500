/*
 * Zero-argument action that passes the route of its ExamPhase to sink.g each time e() runs, then
 * returns B_2.a.
 */
package app.career;

public final class ClearTopicAction implements F8.a_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final u6.c_2 sink;
    public final ExamPhase topic;

    public ClearTopicAction(u6.c_2 sink, ExamPhase examPhase, int variant) {
        this.variant = variant;
        this.sink = sink;
        this.topic = examPhase;
    }

    @Override
    public final Object e() {
        // Any variant value, not just 0, ends up on this same path; the route is read when e()
        // runs rather than when the action is built.
        switch (this.variant) {
            case 0:
                String route = this.topic.route;
                this.sink.g(route);
                return app.util.coroutine.B_2.a;
            default:
                String route2 = this.topic.route;
                this.sink.g(route2);
                return app.util.coroutine.B_2.a;
        }
    }
}
