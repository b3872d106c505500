/*
 * Composable callback for the planner body. It holds every input the list needs, and on each
 * invoke it does one of three things: skips, shows a loading indicator, or lays out the list. It
 * reads the plan and the loading flag from the TodayUiState held in uiState. Otherwise it builds a
 * PlannerListContent from all captured inputs, keeps it in the composer's slot so later passes can
 * reuse it, and hands it as content to T4_2.a.
 */
package app.dashboard2;

import A0.j0_2;

import android.content.Context;

import app.ai.ui.BorderSpec;
import app.ai.ui.FeedComposables;
import app.ai.ui.MeetDialog;
import app.feature.Navigator;

import com.fenlelix.onecareer.core.model.DailyPlan;

import e0.m0_2;
import e0.o0_2;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import alumni.ui2.T4_2;

import w0.e5_2;

/** Body of the planner screen: a loading indicator while the first plan loads, then the content list. */
public final class PlannerScreenContent implements Q7.n_2 {
    public final m0_2 innerPadding;
    public final j0_2 data;
    /**
     * uiState is the only holder read here; data, sheetState and listState are only passed on to
     * PlannerListContent.
     */
    public final j0_2 uiState;
    public final DashboardViewModel viewModel;
    public final ArrayList items;
    public final List tasks;
    public final Navigator navigator;
    public final List dates;
    public final DatedItem upcoming;
    public final ZoneId zone;
    public final List slots;
    public final p9.c_2 scope;
    public final Context context;
    public final QuickActions quickActions;
    public final Q7.a_2 onAdd;
    public final Q7.a_2 onPlanWithAi;
    public final j0_2 sheetState;
    public final j0_2 listState;
    public final e5_2 snackbarHostState;

    public PlannerScreenContent(m0_2 innerPadding, j0_2 data, j0_2 uiState, DashboardViewModel viewModel,
            ArrayList items, List tasks, Navigator navigator, List dates, DatedItem upcoming, ZoneId zone,
            List slots, p9.c_2 scope, Context context, QuickActions quickActions, Q7.a_2 onAdd,
            Q7.a_2 onPlanWithAi, j0_2 sheetState, j0_2 listState, e5_2 snackbarHostState) {
        this.innerPadding = innerPadding;
        this.data = data;
        this.uiState = uiState;
        this.viewModel = viewModel;
        this.items = items;
        this.tasks = tasks;
        this.navigator = navigator;
        this.dates = dates;
        this.upcoming = upcoming;
        this.zone = zone;
        this.slots = slots;
        this.scope = scope;
        this.context = context;
        this.quickActions = quickActions;
        this.onAdd = onAdd;
        this.onPlanWithAi = onPlanWithAi;
        this.sheetState = sheetState;
        this.listState = listState;
        this.snackbarHostState = snackbarHostState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A0.s_2 $composer = (A0.s_2) obj;
        // The body is skipped through P() only when the low two bits of the second argument are 2
        // and C() returns true. For example, 6 & 3 = 2 qualifies, while 7 & 3 = 3 always composes.
        if ((((Number) obj2).intValue() & 3) == 2 && $composer.C()) {
            $composer.P();
        } else {
            // This group is closed by q(false) in both branches, so it stays balanced whichever
            // branch runs.
            $composer.W(1931836343);
            j0_2 state = this.uiState;
            DailyPlan plan = ((TodayUiState) state.getValue()).plan;
            m0_2 padding = this.innerPadding;
            // The indicator needs both conditions. If a plan is already present, a refresh that
            // sets loading keeps the list on screen. If there is no plan and loading is false, the
            // list branch still runs.
            if (plan == null && ((TodayUiState) state.getValue()).loading) {
                MeetDialog.loading(androidx.compose.foundation.layout.a_2.j(M0.n_2.b, padding), 0, false, $composer, 0, 6);
                $composer.q(false);
            } else {
                $composer.q(false);
                o0_2 contentPadding = FeedComposables.addInsets(padding, BorderSpec.contentPadding, $composer);
                e0.e_2 arrangement = e0.m_2.a;
                e0.j spacing = e0.m_2.g(BorderSpec.itemSpacing);
                $composer.W(1931849930);
                // Rebuild the list content when any of its inputs changed.
                boolean changed = $composer.g(this.data) | $composer.g(state) | $composer.i(this.viewModel)
                        | $composer.i(this.items) | $composer.i(this.tasks) | $composer.i(this.navigator)
                        | $composer.i(this.dates) | $composer.g(this.upcoming) | $composer.i(this.zone)
                        | $composer.i(this.slots) | $composer.i(this.scope) | $composer.i(this.context)
                        | $composer.g(this.quickActions) | $composer.g(this.onAdd) | $composer.g(this.onPlanWithAi);
                Object listContent = $composer.L();
                // A new PlannerListContent is built and stored with g0 only on a change, or when L
                // returns A0.n_2.a; otherwise the instance from the previous pass is reused.
                if (changed || listContent == A0.n_2.a) {
                    listContent = new PlannerListContent(this.data, state, this.sheetState, this.listState,
                            this.navigator, this.onAdd, this.onPlanWithAi, this.context, this.zone, this.items,
                            this.slots, this.dates, this.tasks, this.scope, this.upcoming, this.quickActions,
                            this.viewModel, this.snackbarHostState);
                    $composer.g0(listContent);
                }
                Q7.k_2 content = (Q7.k_2) listContent;
                $composer.q(false);
                // contentPadding combines innerPadding with BorderSpec.contentPadding, and spacing
                // comes from BorderSpec.itemSpacing.
                T4_2.a(null, null, contentPadding, false, spacing, null, null, false, content, $composer, 24576, 235);
            }
        }
        return B7.D_2.a;
    }
}
