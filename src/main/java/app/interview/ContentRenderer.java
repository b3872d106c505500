/*
 * Adapts PracticeScreens.ResultContent to a two-argument function, so it can be passed wherever a
 * Composer and a changed-flags integer are supplied. The owner view model and the UI state are
 * captured at construction and are forwarded unchanged on every call.
 */
package app.interview;

import androidx.compose.runtime.Composer;
import app.campaigns.PracticeScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ComposerUpdater;

public final class ContentRenderer implements Function2 {
    public final int changed;
    public final int kind;
    public final PracticeViewModel owner;
    public final PracticeUiState state;

    public ContentRenderer(PracticeViewModel practiceViewModel, PracticeUiState practiceUiState, int i, int i2) {
        this.kind = i2;
        this.owner = practiceViewModel;
        this.state = practiceUiState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        PracticeUiState practiceUiState = this.state;
        int i;
        // The kind 0 branch and the default branch make the same call, so the kind value does not
        // change what is rendered.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // The stored changed flags get their lowest bit set before they go to
                // ComposerUpdater.updateChangedFlags, and the second argument is only unboxed.
                i = ComposerUpdater.updateChangedFlags(this.changed | 1);
                PracticeScreens.ResultContent(this.owner, practiceUiState, composer, i);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                i = ComposerUpdater.updateChangedFlags(this.changed | 1);
                PracticeScreens.ResultContent(this.owner, practiceUiState, composer2, i);
                return Unit.INSTANCE;
        }
    }
}
