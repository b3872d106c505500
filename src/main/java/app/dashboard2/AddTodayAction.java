/*
 * A parameterless callback that captures a navigator, two lists and a kind, and sends one ask
 * request each time e() is called.
 */
package app.dashboard2;

import app.account2.AskContext;
import app.feature.Navigator;

import java.time.format.DateTimeFormatter;
import java.util.List;

/** Opens the agent with a plan prompt built from the given lists, in the "Today" context. */
public final class AddTodayAction implements Q7.a_2 {
    public final int kind;
    public final Navigator navigator;
    public final List days;
    public final List times;

    public AddTodayAction(Navigator navigator, List days, List times, int i4) {
        this.kind = i4;
        this.navigator = navigator;
        this.days = days;
        this.times = times;
    }

    @Override
    public final Object e() {
        B7.D_2 unit = B7.D_2.a;
        Navigator navigator = this.navigator;
        List days = this.days;
        List times = this.times;
        // Kind 0 and every other kind run identical code, so the value passed as i4 does not
        // change the request.
        switch (this.kind) {
            case 0:
                {
                    DateTimeFormatter formatter = PlannerText.dateFormatter;
                    // The prompt is rebuilt on every call, and the AskContext carries the label
                    // "Today".
                    navigator.ask(PlannerText.buildPlanPrompt(days, times), new AskContext(null, "Today", null, null, null, 61));
                    // The result of the request is not returned; the call yields B7.D_2.a.
                    return unit;
                }
            default:
                {
                    DateTimeFormatter formatter = PlannerText.dateFormatter;
                    navigator.ask(PlannerText.buildPlanPrompt(days, times), new AskContext(null, "Today", null, null, null, 61));
                    return unit;
                }
        }
    }
}
