/*
 * Builds a path from the captured RoundDetail and passes it to the navigator: caseIndex 0 sends
 * "/meet/" plus meetingSessionId to g, and any other value sends "/org/hiring/rounds/" plus
 * roundId to j.
 */
package app.hiring;

public final class NavigateAction implements F8.a_2 {
    public final u6.c_2 navigator;
    public final RoundDetail route;
    public final int caseIndex;

    public NavigateAction(u6.c_2 navigator, RoundDetail roundDetail, int cursor) {
        this.caseIndex = cursor;
        this.navigator = navigator;
        this.route = roundDetail;
    }

    @Override
    public final Object e() {
        switch (this.caseIndex) {
            case 0: {
                String string = "/meet/" + this.route.meetingSessionId;
                this.navigator.g(string);
                return app.util.coroutine.B_2.a;
            }
        }
        // For example, a roundId of 42 gives the path /org/hiring/rounds/42.
        String string = "/org/hiring/rounds/" + this.route.roundId;
        this.navigator.j(string);
        return app.util.coroutine.B_2.a;
    }
}
