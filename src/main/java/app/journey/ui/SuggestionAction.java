/*
 * Action bound to one suggestion. e() calls respondToSuggestion on the view model with true when
 * kind is 0 and false for any other kind.
 */
package app.journey.ui;

import com.fenlelix.onecareer.feature.journey.Suggestion;

public final class SuggestionAction implements Q7.a_2 {
    /**
     * Only 0 accepts; 1 or any other value declines.
     */
    public final int kind;
    public final JourneyViewModel viewModel;
    public final Suggestion suggestion;

    public SuggestionAction(JourneyViewModel journeyViewModel, Suggestion suggestion, int i) {
        this.kind = i;
        this.viewModel = journeyViewModel;
        this.suggestion = suggestion;
    }

    // 0 accepts the suggestion, anything else declines it.
    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                this.viewModel.respondToSuggestion(this.suggestion, true);
                return B7.D_2.a;
            default:
                this.viewModel.respondToSuggestion(this.suggestion, false);
                return B7.D_2.a;
        }
    }
}
