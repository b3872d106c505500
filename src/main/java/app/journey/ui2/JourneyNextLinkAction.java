/*
 * Navigates with JourneyComposablesKt.navigateToLink, using the captured sheet and one of two
 * links read from a JourneyNext.
 */
package app.journey.ui2;

import app.journey.ui.JourneyComposablesKt;

import com.fenlelix.onecareer.feature.journey.JourneyNext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class JourneyNextLinkAction implements Function0 {
    public final int caseIndex;
    public final u6.c_2 sheet;
    public final JourneyNext next;

    public JourneyNextLinkAction(u6.c_2 sheet, JourneyNext next, int caseIndex) {
        this.caseIndex = caseIndex;
        this.sheet = sheet;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            // Cases 0 and 1 both open getHref; any other caseIndex opens getSourceHref, so only
            // the default branch differs.
            case 0:
                JourneyComposablesKt.navigateToLink(next.getHref(), sheet);
                return Unit.INSTANCE;
            case 1:
                JourneyComposablesKt.navigateToLink(next.getHref(), sheet);
                return Unit.INSTANCE;
            default:
                JourneyComposablesKt.navigateToLink(next.getSourceHref(), sheet);
                return Unit.INSTANCE;
        }
    }
}
