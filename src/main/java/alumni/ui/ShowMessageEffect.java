/*
 * Defines a two-argument suspend block that, when run, picks the org from a membership list if the
 * UI state has none selected. create builds a fresh instance from the same members, view model and
 * state. invoke calls create, then invokeSuspend with B7.D_2.a, and returns B7.D_2.a whatever
 * invokeSuspend returns.
 */
package alumni.ui;

import java.util.List;

public final class ShowMessageEffect extends H7.j implements Q7.n_2 {
    public final A0.j0_2 uiState;
    public final List members;
    public final com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel viewModel;

    public ShowMessageEffect(List list, com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel alumniCampusViewModel, A0.j0_2 mutableState, F7.c_2 continuation) {
        super(2, continuation);
        this.members = list;
        this.viewModel = alumniCampusViewModel;
        this.uiState = mutableState;
    }

    @Override
    public final F7.c_2 create(Object value, F7.c_2 continuation) {
        com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel viewModel = this.viewModel;
        A0.j0_2 uiState = this.uiState;
        return new ShowMessageEffect(this.members, viewModel, uiState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ShowMessageEffect effect = (ShowMessageEffect) create((k9.A_2) p1, (F7.c_2) p2);
        B7.D_2 unit = B7.D_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    // Selects the only membership automatically when nothing is selected yet.
    @Override
    public final Object invokeSuspend(Object result) {
        G7.a_2 coroutineSingletons = G7.a_2.COROUTINE_SUSPENDED;
        app.analytics.D_2.b(result);
        // The element from C7.p_2.K is cast to B7.m_2 and its s field to String. selectOrg runs
        // only when that element is non-null and AlumniUiState.selectedOrg is null, so this block
        // never overwrites an existing choice.
        B7.m_2 soleMembership = (B7.m_2) C7.p_2.K(this.members);
        if (soleMembership != null && ((AlumniUiState) this.uiState.getValue()).selectedOrg == null) {
            String id = (String) soleMembership.s;
            this.viewModel.selectOrg(id);
        }
        return B7.D_2.a;
    }
}
