/*
 * Composable lambda that draws one ProgramCard with the stored DateFormat and navigator. Kinds 0
 * to 2 call CertifyScreenKt.showEligibilityStatus, every other kind calls showProgramCard, and
 * each branch returns Unit.
 */
package app.certify.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.assess.ui.CertifyScreenKt;
import app.money.DateFormat;
import com.fenlelix.onecareer.feature.certify.ProgramCard;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LifeStageOption implements Function2 {
    // Selects which composable renders the card.
    public final int kind;
    public final ProgramCard card;
    public final DateFormat dateFormat;
    public final u6.c_2 navigator;
    public final int changed;

    public LifeStageOption(ProgramCard programCard, DateFormat dateFormat, u6.c_2 navController, int i, int kind) {
        this.kind = kind;
        this.card = programCard;
        this.dateFormat = dateFormat;
        this.navigator = navController;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ProgramCard programCard = this.card;
        DateFormat dateFormat = this.dateFormat;
        u6.c_2 navController = this.navigator;
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                // Both branches pass the changed value captured at construction with bit 0 set, so
                // a changed value of 4 goes in as 5 before updateChangedFlags.
                CertifyScreenKt.showEligibilityStatus(programCard, dateFormat, navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                CertifyScreenKt.showProgramCard(programCard, dateFormat, navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
