/*
 * Renders the label of a StageDef as text inside a composition. Both kinds make the identical
 * AppText.text call, so the kind passed in does not change what is drawn.
 */
package app.ui;

import app.functional.Function2;
import app.lang.Unit;
import app.material.AppText;
import app.runtime.Composer;

public final class ScreenContentLambda implements Function2 {

    public final int kind;
    public final StageDef stage;

    public ScreenContentLambda(StageDef stage, int kind) {
        this.kind = kind;
        this.stage = stage;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the second argument equal 2 and the composer is
                // skipping, the earlier text is kept.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Every optional text parameter gets a zero or null value, and both branches
                    // pass the same last three integers.
                    AppText.text(this.stage.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    AppText.text(this.stage.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
