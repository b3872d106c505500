/*
 * Render callback that draws a question-screen button through QuestionRenderer.renderButton. It
 * passes the session id, the onDone callback, the flagged and timed states, the composer it is
 * handed and a changed mask from flags, with extra appended last.
 */
package app.assess;

import app.functional.Function2;
import app.functional.ValueProvider;
import app.ui3.QuestionRenderer;

public final class ResultAction implements Function2 {
    public final String sessionId;
    public final ValueProvider onDone;
    public final boolean flagged;
    public final boolean timed;
    public final int flags;
    public final int extra;

    public ResultAction(String sessionId, ValueProvider onDone, boolean flagged, boolean timed, int flags, int extra) {
        this.sessionId = sessionId;
        this.onDone = onDone;
        this.flagged = flagged;
        this.timed = timed;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        ((Integer) b).getClass();
        // For example, flags 8 becomes 9 here. extra is passed untouched and is never OR-ed with
        // 1.
        int changed = composer.ComposeUtils.updateChangedFlags(this.flags | 1);
        String str = this.sessionId;
        boolean z = this.timed;
        QuestionRenderer.renderButton(str, this.onDone, this.flagged, z, (composer.Composer) a, changed, this.extra);
        return core.Unit.INSTANCE;
    }
}
