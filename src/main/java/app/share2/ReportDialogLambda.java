/*
 * A stateless composable lambda, shared through INSTANCE, that shows the text "Report" through
 * b7_2.b unless the second argument and the composer allow it to skip. AccessLiterals wraps it as
 * literal6.
 */
package app.share2;

import H0.b7_2;

public final class ReportDialogLambda implements F8.n_2 {
    public static final ReportDialogLambda INSTANCE = new ReportDialogLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.p_2 composer = (L0.p_2) obj;
        // Skip when nothing changed and the composer may skip
        if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.P();
        } else {
            b7_2.b("Report", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
        return app.util.coroutine.B_2.a;
    }
}
