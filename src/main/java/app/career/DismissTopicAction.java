/*
 * Zero-argument action that hands the route string of its ExamPhase to sink.g whenever e() is
 * called, and returns B_2.a.
 */
package app.career;

public final class DismissTopicAction implements F8.a_2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final u6.c_2 sink;
    public final ExamPhase topic;

    public DismissTopicAction(u6.c_2 sink, ExamPhase examPhase, int variant) {
        this.variant = variant;
        this.sink = sink;
        this.topic = examPhase;
    }

    @Override
    public final Object e() {
        // Both branches run the same steps, so every variant value, 0 or otherwise, sends
        // topic.route as it stands at call time.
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
