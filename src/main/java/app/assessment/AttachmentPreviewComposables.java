/*
 * Holds three composable bodies in one class and picks one by kind. Kind 0 calls h3_2.a with the
 * value from N4_2.a(). Kind 1 shows the text "Attach a document" through b7_2.b. Any other kind
 * calls h3_2.a with the value from A4_2.a(). The three shared instances below are the ones that
 * CompletenessLiterals wraps.
 */
package app.assessment;

import C4.A4_2;
import C4.N4_2;

import H0.b7_2;
import H0.h3_2;

public final class AttachmentPreviewComposables implements F8.n_2 {
    public static final AttachmentPreviewComposables DEFAULT = new AttachmentPreviewComposables(0);
    public static final AttachmentPreviewComposables ATTACH = new AttachmentPreviewComposables(1);
    public static final AttachmentPreviewComposables DOCUMENT = new AttachmentPreviewComposables(2);
    /**
     * Chooses the branch in invoke. The shared instances use 0, 1 and 2, and any value other than
     * 0 or 1 falls to the default branch.
     */
    public final int kind;

    public AttachmentPreviewComposables(int base) {
        this.kind = base;
    }

    @Override
    public final Object invoke(Object composer, Object base) {
        L0.p_2 composer2 = (L0.p_2) composer;
        // Every branch runs the same skip test on the second argument before it emits anything,
        // and every branch returns the shared B_2.a value.
        switch (this.kind) {
            case 0:
                // Skip when nothing changed and the composer may skip
                if ((((Number) base).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    h3_2.a(N4_2.a(), null, null, 0L, composer2, 48, 12);
                }
                return app.util.coroutine.B_2.a;
            case 1:
                if ((((Number) base).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    b7_2.b("Attach a document", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            // Kind 2 and any unlisted kind arrive here.
            default:
                if ((((Number) base).intValue() & 3) == 2 && composer2.C()) {
                    composer2.P();
                } else {
                    h3_2.a(A4_2.a(), null, null, 0L, composer2, 48, 12);
                }
                return app.util.coroutine.B_2.a;
        }
    }
}
