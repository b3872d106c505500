/*
 * Two shared composable text lambdas chosen by id: id 0 shows the Username label, and any other id
 * shows a fixed prefix text. ContentTextStyles wraps both instances.
 */
package app.profile;

import app.functional.Function2;
import base.Unit;
import material.AppText;
import runtime.Composer;

public final class TitleFooterLambda implements Function2 {
    /**
     * INSTANCE uses id 0 and INSTANCE$1 uses id 1; a new instance is needed only for another id,
     * which would behave like id 1.
     */
    public static final TitleFooterLambda INSTANCE = new TitleFooterLambda(0);
    public static final TitleFooterLambda INSTANCE$1 = new TitleFooterLambda(1);
    public final int $id;

    public TitleFooterLambda(int i) {
        this.$id = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$id) {
            case 0:
                Composer composer = (Composer) obj;
                // Each branch skips its text when the low two bits of the flags equal 2 and the
                // composer can skip.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skip();
                } else {
                    AppText.text("Username", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skip();
                } else {
                    AppText.text("portfolio.example/p/", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
