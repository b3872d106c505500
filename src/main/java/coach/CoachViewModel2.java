/*
 * Starts with a CoachHomeUi holding two empty lists and false, kept in a state flow and wrapped in
 * O_2 as uiStateFlow. Construction immediately launches RefreshHomeLauncher in the scope from
 * Z_2.j(this).
 */
package coach;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.Z_2;

import app.coach.CoachBridge;

import n9.O_2;
import n9.U_2;
import n9.h0_2;

public final class CoachViewModel2 extends ViewModel {

    public final CoachBridge repository;

    public final h0_2 uiState;

    public final O_2 uiStateFlow;

    public CoachViewModel2(CoachBridge bridge) {
        C7.x_2 emptyList;
        this.repository = bridge;
        emptyList = C7.x_2.s;
        this.uiState = U_2.c(new CoachHomeUi(emptyList, emptyList, false));
        this.uiStateFlow = new O_2(this.uiState);
        k9.C_2.C(Z_2.j(this), null, null, new RefreshHomeLauncher(this, null), 3);
    }
}
