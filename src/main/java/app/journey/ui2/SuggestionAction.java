/*
 * Answers one Suggestion through JourneyViewModel.respondToSuggestion when invoked. The boolean
 * passed is decided by the mode fixed at construction, and kotlin.Unit.INSTANCE is returned either
 * way.
 */
package app.journey.ui2;

import com.fenlelix.onecareer.feature.journey.Suggestion;

public final class SuggestionAction implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final JourneyViewModel planner;
    public final Suggestion suggestion;

    public SuggestionAction(JourneyViewModel planner, Suggestion suggestion, int mode) {
        this.mode = mode;
        this.planner = planner;
        this.suggestion = suggestion;
    }

    // Mode 0 passes true to the view model, any other mode false.
    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                this.planner.respondToSuggestion(this.suggestion, true);
                return kotlin.Unit.INSTANCE;
            }
            // Any nonzero mode, such as 1 or -1, passes false.
            default: {
                this.planner.respondToSuggestion(this.suggestion, false);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
