package app.journey.ui2;

import com.fenlelix.onecareer.feature.journey.Suggestion;

public final class SuggestionAction implements F8.a_2 {
    public final int mode;
    public final JourneyViewModel planner;
    public final Suggestion suggestion;

    /**
     * mode is the last constructor argument. Any value other than 0, negatives included, sends
     * false.
     */
    public SuggestionAction(JourneyViewModel planner, Suggestion suggestion, int mode) {
        this.mode = mode;
        this.planner = planner;
        this.suggestion = suggestion;
    }

    // Mode 0 passes true to the view model, any other mode false.
    @Override
    public Object e() {
        switch (mode) {
            case 0: {
                this.planner.applySuggestion(this.suggestion, true);
                return app.util.coroutine.B_2.a;
            }
            default: {
                this.planner.applySuggestion(this.suggestion, false);
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
