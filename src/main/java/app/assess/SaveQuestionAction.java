/*
 * Render callback for a text-input question. It passes ten of its fields to
 * QuestionRenderer.renderTextInput, along with the composer and a changed mask built from flags,
 * then returns Unit. It holds no state beyond the captured fields.
 */
package app.assess;

import app.functional.Function1;
import app.functional.Function2;
import app.ui3.QuestionRenderer;

public final class SaveQuestionAction implements Function2 {
    public final String sessionId;
    public final String answerLabel;
    public final AssessSessionViewModel sink;
    public final boolean flagged;
    public final int index;
    public final int total;
    public final int pageSize;
    public final boolean timed;
    public final Function1 onDone;
    public final int flags;
    public final int extra;

    public SaveQuestionAction(String sessionId, String answerLabel, AssessSessionViewModel sink, boolean flagged, int index, int total, int pageSize, boolean timed, Function1 onDone, int flags, int extra) {
        this.sessionId = sessionId;
        this.answerLabel = answerLabel;
        this.sink = sink;
        this.flagged = flagged;
        this.index = index;
        this.total = total;
        this.pageSize = pageSize;
        this.timed = timed;
        this.onDone = onDone;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        ((Integer) b).getClass();
        // Only flags is OR-ed with 1, so 0 becomes 1. extra is passed as-is in the last position.
        int changed = composer.ComposeUtils.updateChangedFlags(this.flags | 1);
        String str = this.sessionId;
        String str2 = this.answerLabel;
        // Argument order matters here: index, total and pageSize are three adjacent ints, so
        // swapping two of them would still compile.
        QuestionRenderer.renderTextInput(str, str2, this.sink, this.flagged, this.index, this.total, this.pageSize, this.timed, this.onDone, (composer.Composer) a,
                changed, this.extra);
        return core.Unit.INSTANCE;
    }
}
