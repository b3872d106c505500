/*
 * Renders the title of an OpenJob as text inside a composition; the two kinds differ only in the
 * integer arguments passed to AppText.text.
 */
package app.ui;

import app.functional.Function2;
import app.lang.Unit;
import app.material.AppText;
import app.runtime.Composer;

public final class ListContentLambda implements Function2 {

    public final int kind;
    public final OpenJob job;

    public ListContentLambda(OpenJob openJob, int i) {
        this.kind = i;
        this.job = openJob;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the second argument equal 2 and the composer is
                // skipping, the earlier text is kept and nothing is drawn again.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kind 0 passes 1 where the default branch passes 0, together with different
                    // trailing masks; both branches show the same title.
                    AppText.text(this.job.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 0, 3072, 122878);
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    AppText.text(this.job.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
