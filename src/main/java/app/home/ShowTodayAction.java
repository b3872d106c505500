/*
 * A zero-argument action that builds a prompt from the two held lists with
 * PlanFormatter.buildPlanPrompt. It opens a chat through the navigator with a ChatMode that
 * carries "Today" as its second argument. Kind 0 and default run the same code.
 */
package app.home;

import app.auth.ChatMode;
import app.menu.AppNavigator;

import java.time.format.DateTimeFormatter;
import java.util.List;

public final class ShowTodayAction implements F8.a_2 {
    public final int kind;
    public final AppNavigator navigator;
    public final List items;
    public final List secondItems;

    /**
     * Takes the navigator and both lists before kind. The list references are stored as given, so
     * changes made to those lists before e() runs show up in the prompt.
     */
    public ShowTodayAction(AppNavigator navigator, List list, List list2, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.items = list;
        this.secondItems = list2;
    }

    @Override
    public final Object e() {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        AppNavigator navigator = this.navigator;
        List list = this.items;
        List list2 = this.secondItems;
        switch (this.kind) {
            case 0: {
                DateTimeFormatter formatter = PlanFormatter.dateFormatter;
                // items is passed as the first list and secondItems as the second, and the
                // ChatMode is given 61 as its last argument.
                navigator.openChat(PlanFormatter.buildPlanPrompt(list, list2), new ChatMode(null, "Today", null, null, null, 61));
                return unit;
            }
            default: {
                DateTimeFormatter formatter = PlanFormatter.dateFormatter;
                navigator.openChat(PlanFormatter.buildPlanPrompt(list, list2), new ChatMode(null, "Today", null, null, null, 61));
                return unit;
            }
        }
    }
}
