/*
 * Composable text for a warning, chosen by caseIndex. Case 0 draws a heading picked from the
 * warning's level, and every other index draws the warning's message. Both cases skip drawing when
 * the low two bits of the change flags equal 2 and the composer may skip.
 */
package app.meet;

import app.base.Unit;
import app.functional.Function2;
import app.runtime.Composer;
import app.ui.material.AppText;

public final class WarningTextContent implements Function2 {
    public final int caseIndex;
    public final Warning warning;

    public WarningTextContent(Warning warning, int i) {
        this.caseIndex = i;
        this.warning = warning;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str;
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    int level = this.warning.level;
                    // Levels of 3 or higher get the interviewer-alerted heading, exactly 2 gets
                    // the final warning, and everything else, such as 1, 0 or negative values,
                    // gets the friendly reminder; for example, level 5 shows the first.
                    if (level >= 3) {
                        str = "Interviewer alerted";
                    } else if (level == 2) {
                        str = "Final warning";
                    } else {
                        str = "Friendly reminder";
                    }
                    AppText.text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // The message is passed through unchanged, so this branch shows the same text
                    // at every level.
                    String message = this.warning.message;
                    AppText.text(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
