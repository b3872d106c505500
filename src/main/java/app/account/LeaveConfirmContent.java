/*
 * Renders one of two fixed text labels for the leave and delete-confirmation dialog through
 * AppText, picked by the id given at construction. The two shared constants cover ids 0 and 1.
 * invoke takes the Composer and a changed-flags integer as its two arguments.
 */
package app.account;

import app.core.Unit;

import app.functional.Function2;

import app.runtime.Composer;

import app.widget.AppText;

public final class LeaveConfirmContent implements Function2 {
    public static final LeaveConfirmContent WHY_LEAVING = new LeaveConfirmContent(0);
    public static final LeaveConfirmContent TYPE_DELETE = new LeaveConfirmContent(1);
    public final int id;

    public LeaveConfirmContent(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            switch (this.id) {
                case 0:
                    AppText.render("Why are you leaving? (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                // Every id other than 0 lands here, not only 1.
                default:
                    AppText.render("Type DELETE to confirm", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
