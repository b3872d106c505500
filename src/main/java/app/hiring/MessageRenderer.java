/*
 * Renders one line of text about a candidate, with the name taken from the candidate card's
 * displayName. Kind 0 shows "Message <name>" and any other kind shows "Reject <name>?".
 */
package app.hiring;

import app.ui.lists.AppText;
import app.util.coroutine.Unit;
import functions.Function2;
import runtime.Composer;
import text.Format;

public final class MessageRenderer implements Function2 {
    public final int kind;

    public final Candidate orgState;

    public MessageRenderer(Candidate orgState, int kind) {
        this.kind = kind;
        this.orgState = orgState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Rendering is skipped only when the low two bits of the changed argument equal 2
                // and the composer reports skipping. For example, changed 6 (6 & 3 = 2) while
                // skipping jumps to the group end, whereas changed 1 always renders.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    AppText.render("Message ".concat(this.orgState.card.displayName()), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer defaultComposer = (Composer) composerArg;
                // Same skip rule as kind 0, applied to the reject text.
                if ((((Number) changedArg).intValue() & 3) != 2 || !defaultComposer.getSkipping()) {
                    AppText.render(Format.concat("Reject ", this.orgState.card.displayName(), "?"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, defaultComposer, 0, 0, 131070);
                } else {
                    defaultComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
