/*
 * A single Function0 class that serves several click handlers, chosen by kind. Most kinds first
 * clear a visibility flag held in a MutableState and then run the wrapped action, so the flag is
 * already false before the action's effects begin. Kinds 4 and 5 work differently: they only read
 * the flag and run the action only while it is false.
 */
package app.documents;

import app.ui.compose.MutableState;
import app.util.function.Function0;

public final class DismissThenRunAction implements Function0 {
    public final int kind;
    public final Function0 action;
    public final MutableState visible;

    public DismissThenRunAction(Function0 action, MutableState visible, int kind) {
        this.kind = kind;
        this.action = action;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 write Boolean.FALSE directly, while kinds 3, 6 and 7 clear the flag through
        // helper setters. Any kind above 7 falls to default, which behaves the same as 6 and 7.
        switch (kind) {
            case 0: {
                this.visible.setValue(Boolean.FALSE);
                this.action.invoke();
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 1: {
                this.visible.setValue(Boolean.FALSE);
                this.action.invoke();
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 2: {
                this.visible.setValue(Boolean.FALSE);
                this.action.invoke();
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 3: {
                app.assess.ui.CoverLetterScreensKt.setFlagState(this.visible, false);
                this.action.invoke();
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 4: {
                // When the flag reads true, the action is skipped but the call still returns Unit.
                // Kind 5 applies the same guard by casting the state's value to boolean directly.
                if (!app.campaigns.CampaignStateKt.readFlag(this.visible)) {
                    this.action.invoke();
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 5: {
                if (!(boolean) this.visible.getValue()) {
                    this.action.invoke();
                }
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 6: {
                app.jobs.ui.ResumeScreenKt.setActiveFlag(this.visible, false);
                this.action.invoke();
                return app.util.coroutine.Unit.INSTANCE;
            }
            case 7: {
                app.jobs.ui.ResumeScreenKt.setActiveFlag(this.visible, false);
                this.action.invoke();
                return app.util.coroutine.Unit.INSTANCE;
            }
            default: {
                app.jobs.ui.ResumeScreenKt.setActiveFlag(this.visible, false);
                this.action.invoke();
                return app.util.coroutine.Unit.INSTANCE;
            }
        }
    }
}
