/*
 * Opens the href of a captured LifeMapPrompt through JourneyComposablesKt.navigateToLink with the
 * captured sheet.
 */
package app.journey.ui2;

import app.journey.ui.JourneyComposablesKt;

import com.fenlelix.onecareer.feature.journey.LifeMapPrompt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LifeMapPromptLinkAction implements Function0 {
    public final int caseIndex;
    public final u6.c_2 sheet;
    public final LifeMapPrompt prompt;

    public LifeMapPromptLinkAction(u6.c_2 sheet, LifeMapPrompt prompt, int caseIndex) {
        this.caseIndex = caseIndex;
        this.sheet = sheet;
        this.prompt = prompt;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so caseIndex does not change the result; the href is
        // read when invoke runs.
        switch (caseIndex) {
            case 0:
                JourneyComposablesKt.navigateToLink(prompt.getHref(), sheet);
                return Unit.INSTANCE;
            default:
                JourneyComposablesKt.navigateToLink(prompt.getHref(), sheet);
                return Unit.INSTANCE;
        }
    }
}
