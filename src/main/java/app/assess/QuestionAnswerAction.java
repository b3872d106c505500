/*
 * Render callback for a single assessment question. Mode 0 draws it with the audio renderer and
 * any other mode with the file renderer. Both receive the question, its stored answer payload, the
 * session view model, the flagged state and the label.
 */
package app.assess;

import com.fenlelix.onecareer.feature.assess.AssessQuestion;
import app.functional.Function2;
import kotlinx.serialization.json.JsonObject;
import app.ui3.QuestionRenderer;

public final class QuestionAnswerAction implements Function2 {
    public final AssessQuestion question;
    public final JsonObject answerPayload;
    public final AssessSessionViewModel sink;
    public final boolean flagged;
    public final String label;
    public final int index;
    public final int mode;

    public QuestionAnswerAction(AssessQuestion question, JsonObject answerPayload, AssessSessionViewModel sink, boolean flagged, String label, int index, int mode) {
        this.mode = mode;
        this.question = question;
        this.answerPayload = answerPayload;
        this.sink = sink;
        this.flagged = flagged;
        this.label = label;
        this.index = index;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The mode is fixed at construction, so one instance always renders the same kind of
        // question.
        switch (mode) {
            case 0:
            {
                ((Integer) b).intValue();
                // The index field, not a separate flags field, supplies the mask: index 6 becomes
                // 7 before updateChangedFlags.
                int changed = composer.ComposeUtils.updateChangedFlags(index | 1);
                QuestionRenderer.renderAudioQuestion(question, answerPayload, sink, flagged, label, (composer.Composer) a, changed);
                return core.Unit.INSTANCE;
            }
            // Every non-zero mode, negatives included, selects renderFileQuestion.
            default:
            {
                ((Integer) b).intValue();
                int changed = composer.ComposeUtils.updateChangedFlags(index | 1);
                QuestionRenderer.renderFileQuestion(question, answerPayload, sink, flagged, label, (composer.Composer) a, changed);
                return core.Unit.INSTANCE;
            }
        }
    }
}
