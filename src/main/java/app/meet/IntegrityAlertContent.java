/*
 * Composable text for a staff integrity alert, picked by caseIndex. Case 0 draws a heading built
 * from the alert's kind, and every other index draws the alert's reason followed by a note that
 * the alert is a signal to discuss. Both cases skip drawing when the low two bits of the change
 * flags equal 2 and the composer may skip.
 */
package app.meet;

import app.base.Unit;
import app.functional.Function2;
import app.runtime.Composer;
import app.runtime.StringUtils;
import app.text.KeyFormat;
import app.ui.material.AppText;

public final class IntegrityAlertContent implements Function2 {
    public final int caseIndex;
    public final StaffAlert alert;

    public IntegrityAlertContent(StaffAlert staffAlert, int i) {
        this.caseIndex = i;
        this.alert = staffAlert;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // KeyFormat.format combines the fixed heading prefix with the kind, so the
                    // heading changes with each alert kind.
                    AppText.text(KeyFormat.format("Integrity alert: ", this.alert.kind), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    String reason = this.alert.reason;
                    // The caution text is appended after two line breaks, so it shows as a
                    // separate paragraph below the reason.
                    AppText.text(StringUtils.append(reason, "\n\nA signal to discuss, not proof."), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
