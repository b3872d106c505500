/*
 * Callback that, when invoked, hands a route for its ProgramCard to the stored navigator's f and
 * returns Unit. Kinds 0, 1, 2 and 4 build a CertifyProgramRoute from the card id, and every other
 * kind builds a CertifyCatalogRoute from the card's term id.
 */
package app.certify.ui2;

import com.fenlelix.onecareer.feature.certify.CertifyCatalogRoute;
import com.fenlelix.onecareer.feature.certify.CertifyProgramRoute;
import com.fenlelix.onecareer.feature.certify.ProgramCard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CertifyRouteAction implements Function0 {
    // Selects whether the program or the catalog of the card is opened.
    public final int kind;
    public final u6.c_2 navigator;
    public final ProgramCard card;

    public CertifyRouteAction(u6.c_2 navController, ProgramCard programCard, int kind) {
        this.kind = kind;
        this.navigator = navController;
        this.card = programCard;
    }

    @Override
    public final Object invoke() {
        u6.c_2 navController = this.navigator;
        ProgramCard programCard = this.card;
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 4:
                navController.f(new CertifyProgramRoute(programCard.getId()));
                return Unit.INSTANCE;
            // Kind 3, for example, lands here, as does any negative or larger kind.
            default:
                navController.f(new CertifyCatalogRoute(programCard.getTermId(), null, 2, null));
                return Unit.INSTANCE;
        }
    }
}
