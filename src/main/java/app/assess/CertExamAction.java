/*
 * Render callback that redraws the certification QuestionScreen with the view model, run UI state,
 * exam and navigator it captured. It passes on the composer it receives and a changed mask built
 * from its stored flags.
 */
package app.assess;

import com.fenlelix.onecareer.feature.assess.CertExam;
import app.feature.Navigator;
import app.functional.Function2;

public final class CertExamAction implements Function2 {
    public final AssessViewModel host;
    public final CertRunUi session;
    public final CertExam exam;
    public final Navigator request;
    public final int flags;
    public final int mode;

    public CertExamAction(AssessViewModel host, CertRunUi session, CertExam exam, Navigator request, int flags, int mode) {
        this.mode = mode;
        this.host = host;
        this.session = session;
        this.exam = exam;
        this.request = request;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // Both mode values reach the same QuestionScreen call with the same arguments, so the mode
        // does not change what is rendered.
        switch (mode) {
            case 0:
            {
                ((Integer) b).intValue();
                // Bit 0 is set before updateChangedFlags; for example, flags 2 becomes 3.
                int changed = composer.ComposeUtils.updateChangedFlags(flags | 1);
                CertExamScreensKt.QuestionScreen(host, session, exam, request, (composer.Composer) a, changed);
                return core.Unit.INSTANCE;
            }
            default:
            {
                ((Integer) b).intValue();
                int changed = composer.ComposeUtils.updateChangedFlags(flags | 1);
                CertExamScreensKt.QuestionScreen(host, session, exam, request, (composer.Composer) a, changed);
                return core.Unit.INSTANCE;
            }
        }
    }
}
