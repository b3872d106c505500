/*
 * Composable content lambdas driven by one boolean, with the variant choosing what to draw.
 * Variant 0 and any value other than 1, 2 or 3 draw a Toggle whose state is the flag; 1 and 3 each
 * show one of two fixed texts; 2 shows a positive status chip only when the flag is set. Every
 * branch first checks whether the composer can skip the body.
 */
package app.ui;

import app.core.Unit;
import app.functional.Function2;
import app.material.TextComposables;
import app.material.ToggleControls;
import app.runtime.Composer;
import app.ui.theme.Accent;
import app.ui3.AppCard;

public final class LabelLambda implements Function2 {
    public final int variant;
    public final boolean flag;

    public LabelLambda(int i, boolean z) {
        this.variant = i;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when the low two bits of the second argument equal 2 and the composer
                // reports skipping: 6 gives 2 and may skip, 7 gives 3 and always draws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ToggleControls.Toggle(this.flag, null, null, false, null, null, composer, 48, 60);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // Flag true shows the name, course or skill hint; false shows the role, skill
                    // or keyword hint.
                    TextComposables.Text(this.flag ? "Search by name, course or skill" : "Role, skill or keyword", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd();
                } else if (this.flag) {
                    // With the flag false this branch emits nothing at all.
                    AppCard.StatusChip("Verified by SMS", Accent.POSITIVE, null, composer3, 54, 4);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer4.isSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // Flag true says the skill is matched when saved; false says it is kept as
                    // typed and matched later on the web.
                    TextComposables.Text(this.flag ? "Matched to the shared skill list when you save."
                            : "Saved as typed; matched to the skill list later on the web.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            // Same Toggle call as variant 0, reached by 4 and every other unlisted variant.
            default:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer5.isSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    ToggleControls.Toggle(this.flag, null, null, false, null, null, composer5, 48, 60);
                }
                return Unit.INSTANCE;
        }
    }
}
