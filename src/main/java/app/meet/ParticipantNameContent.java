/*
 * Draws a participant's display name in a card for the composer it is invoked with. Every
 * caseIndex draws the same card with the same arguments. The only branching is that drawing is
 * skipped when the low two bits of the change flags equal 2 and the composer may skip.
 */
package app.meet;

import com.fenlelix.onecareer.feature.meet.MeetParticipant;

import app.base.Unit;
import app.functional.Function2;
import app.runtime.Composer;
import app.ui3.AppCard;

public final class ParticipantNameContent implements Function2 {
    public final int caseIndex;
    public final MeetParticipant participant;

    public ParticipantNameContent(MeetParticipant meetParticipant, int i) {
        this.caseIndex = i;
        this.participant = meetParticipant;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                // Flags 2 or 6 skip while the composer is skipping; flags 0, 1 or 3 always draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    AppCard.draw(this.participant.getDisplayName(), null, 40, null, composer, 384, 10);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    AppCard.draw(this.participant.getDisplayName(), null, 40, null, composer2, 384, 10);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
