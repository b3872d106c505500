/*
 * Supplies a Compose state taken from the UI state, chosen by kind. Kind 0 wraps holder.skill and
 * any other kind wraps holder.competency, both through ComposerUpdater.stateOf with
 * EmptyMarker.DEFAULT. The field is read when invoke runs, not at construction.
 */
package app.interview;

import kotlin.jvm.functions.Function0;
import runtime.ComposerUpdater;
import runtime.EmptyMarker;

public final class TextSupplier implements Function0 {
    public final int kind;
    public final PracticeUiState holder;

    public TextSupplier(PracticeUiState practiceUiState, int i) {
        this.kind = i;
        this.holder = practiceUiState;
    }

    @Override
    public final Object invoke() {
        PracticeUiState holder = this.holder;
        switch (this.kind) {
            case 0:
                EmptyMarker ts = EmptyMarker.DEFAULT;
                return ComposerUpdater.stateOf(holder.skill, ts);
            default:
                EmptyMarker ts2 = EmptyMarker.DEFAULT;
                return ComposerUpdater.stateOf(holder.competency, ts2);
        }
    }
}
