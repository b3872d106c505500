/*
 * Draws one of two fixed text labels inside a composition. The shared instance with $id 0 shows
 * "Username", and any other $id shows the URL prefix text; TextStyles wraps both instances.
 */
package app.portfolio;

import app.compose.runtime.Composer;

import app.ui.lists.AppText;

import app.util.coroutine.Unit;

import app.util.functions.Function2;

public final class FieldLabelLambda implements Function2 {
    public static final FieldLabelLambda usernameInstance = new FieldLabelLambda(0);
    public static final FieldLabelLambda urlInstance = new FieldLabelLambda(1);
    public final int $id;

    public FieldLabelLambda(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.$id) {
            case 0:
                Composer it = (Composer) p0;
                // p1 carries change flags: when its low two bits are exactly 2 and the composer
                // reports skipping, the text group is skipped. For example, p1 = 6 gives 6 & 3 = 2
                // and may skip, while p1 = 3 always draws.
                if ((((Number) p1).intValue() & 3) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    AppText.text("Username", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            // Every $id other than 0 lands here, including urlInstance's 1.
            default:
                Composer it2 = (Composer) p0;
                if ((((Number) p1).intValue() & 3) == 2 && it2.getSkipping()) {
                    it2.skipToGroupEnd();
                } else {
                    AppText.text("portfolio.example/p/", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, it2, 6, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
