/*
 * Shows one string through one of seven cases chosen by branch, passing the Composer and flags
 * with bit 0 set through A0.e_2.e0. Branches 0 and 1 both use AppText.showOptionalCaption.
 * Branches 2 to 5 use UiComponentsKt.OptionalCaption, QuestionRenderer.renderMessage,
 * CertExamScreensKt.PlainMessage and JobBoardComposables.MarkdownText, and any other value uses
 * MeetScreens.TextHeader.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.assess.CertExamScreensKt;
import app.image.JobBoardComposables;
import app.functional.Function2;
import app.meet.MeetScreens;
import app.ui3.QuestionRenderer;
import app.ui3.UiComponentsKt;
import kotlin.Unit;

public final class SectionLambda implements Function2 {
    public final int branch;
    public final String label;
    public final int flags;

    /**
     * The third argument is the branch, so callers must pass flags second and the case selector
     * last.
     */
    public SectionLambda(String label, int flags, int i) {
        this.branch = i;
        this.label = label;
        this.flags = flags;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        int branch = this.branch;
        // The second argument is unboxed afterwards, which throws if it is null or not an Integer;
        // the number itself is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (branch) {
            case 0:
                int changed = A0.e_2.e0(this.flags | 1);
                AppText.showOptionalCaption(this.label, (Composer) composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = A0.e_2.e0(this.flags | 1);
                AppText.showOptionalCaption(this.label, (Composer) composer, changed2);
                return Unit.INSTANCE;
            case 2:
                int changed3 = A0.e_2.e0(this.flags | 1);
                UiComponentsKt.OptionalCaption(this.label, (Composer) composer, changed3);
                return Unit.INSTANCE;
            case 3:
                int changed4 = A0.e_2.e0(this.flags | 1);
                QuestionRenderer.renderMessage(this.label, (Composer) composer, changed4);
                return Unit.INSTANCE;
            case 4:
                int changed5 = A0.e_2.e0(this.flags | 1);
                CertExamScreensKt.PlainMessage(this.label, (Composer) composer, changed5);
                return Unit.INSTANCE;
            case 5:
                int changed6 = A0.e_2.e0(this.flags | 1);
                JobBoardComposables.MarkdownText(this.label, (Composer) composer, changed6);
                return Unit.INSTANCE;
            // Any branch value other than 0 to 5, including negatives, reaches TextHeader.
            default:
                int changed7 = A0.e_2.e0(this.flags | 1);
                MeetScreens.TextHeader(this.label, (Composer) composer, changed7);
                return Unit.INSTANCE;
        }
    }
}
