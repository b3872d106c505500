/*
 * Builds the main career screen in one invoke call. Unless the flag's low two bits equal 2 and
 * composer.C() is true, it passes three objects built with I0.e_2.c (from ResultCardContent,
 * ScaffoldContent and MentorPanelLambda) to d4_2.a. It then draws up to five dialogs in a fixed
 * order, each driven by one state holder. Dialog callbacks are stored through composer.g0 and
 * reused from composer.L() until one of the composer.g or composer.i checks on their captured
 * values returns true.
 */
package app.action;

import android.content.Context;

import app.account.MentorPanelLambda;
import app.career.CareerState;
import app.chat.AskScreenKt;
import app.common.StateUpdater;
import app.common.TextContent2;
import app.data.remote.AppContainer;
import app.feature.AskRequest;
import app.feature.DismissAction;
import app.feature.Navigator;
import app.settings.ScaffoldContent;
import app.ui.NavigationLambda;
import app.ui.ResultCardContent;
import app.ui3.AddTaskDialogs;
import app.ui3.WebRouteComposables;

import com.fenlelix.onecareer.core.nav.WebRoute;

import java.util.List;

import w0.d4_2;
import w0.e5_2;

public final class CareerScreenContent implements Q7.n_2 {
    public final CareerState $state;
    public final Q7.a_2 $primaryAction;
    public final Q7.a_2 $secondaryAction;
    public final Navigator $navigator;
    public final Context $context;
    /**
     * Must hold a non-null List, because isEmpty is called on it directly; a non-empty list opens
     * TaskListDialog.
     */
    public final A0.j0_2 $taskListState;
    public final p9.c_2 $scope;
    public final AppContainer $container;
    public final boolean $showBottomBar;
    public final boolean $showBarLabels;
    public final List $tabs;
    public final L2.A_2 $navController;
    public final L2.H_2 $currentEntry;
    /**
     * Holds a non-null Boolean; true opens AddTaskDialog, whose dismiss callback is a StateUpdater
     * built on this holder with code 5.
     */
    public final A0.j0_2 $detailState;
    public final e5_2 $onFeedback;
    public final A0.j0_2 $pagesState;
    public final A0.j0_2 $panelState;
    /**
     * Holds a B7.m_2 or null; a non-null value opens NoteDialog.
     */
    public final A0.j0_2 $selectedReason;
    /**
     * Holds a WebRoute or null; a non-null value opens WebRouteDialog against $container.baseUrl.
     */
    public final A0.j0_2 $webRouteState;
    /**
     * Holds an AskRequest or null; a non-null value opens AskDialog.
     */
    public final A0.j0_2 $askRequestState;

    public CareerScreenContent(CareerState state, Q7.a_2 primaryAction, Q7.a_2 secondaryAction, Navigator navigator,
            Context context, A0.j0_2 taskListState, p9.c_2 scope, AppContainer container, boolean showBottomBar,
            boolean showBarLabels, List tabs, L2.A_2 navController, L2.H_2 currentEntry, A0.j0_2 detailState,
            e5_2 onFeedback, A0.j0_2 pagesState, A0.j0_2 panelState, A0.j0_2 selectedReason,
            A0.j0_2 webRouteState, A0.j0_2 askRequestState) {
        this.$state = state;
        this.$primaryAction = primaryAction;
        this.$secondaryAction = secondaryAction;
        this.$navigator = navigator;
        this.$context = context;
        this.$taskListState = taskListState;
        this.$scope = scope;
        this.$container = container;
        this.$showBottomBar = showBottomBar;
        this.$showBarLabels = showBarLabels;
        this.$tabs = tabs;
        this.$navController = navController;
        this.$currentEntry = currentEntry;
        this.$detailState = detailState;
        this.$onFeedback = onFeedback;
        this.$pagesState = pagesState;
        this.$panelState = panelState;
        this.$selectedReason = selectedReason;
        this.$webRouteState = webRouteState;
        this.$askRequestState = askRequestState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A0.s_2 composer = (A0.s_2) obj;
        // With flag 6, 6 & 3 is 2, so if composer.C() is also true only composer.P() runs and
        // nothing below is drawn. Flag 7 gives 3, so it always draws.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.P();
        } else {
            // ResultCardContent gets the same $showBottomBar, $tabs, $navController, $currentEntry
            // and $detailState objects as MentorPanelLambda below, so both work from one set of
            // values.
            I0.d_2 bottomBar = I0.e_2.c(815313242, new ResultCardContent(this.$showBottomBar, this.$showBarLabels,
                    this.$tabs, this.$navController, this.$state, this.$currentEntry, this.$detailState, 1), composer);
            I0.d_2 snackbarHost = I0.e_2.c(1394079387, new ScaffoldContent(this.$onFeedback, 1), composer);
            // The third and fourth arguments take the two objects built above, and the tenth takes
            // the MentorPanelLambda body; the other content slots are null or zero.
            d4_2.a(null, null, bottomBar, snackbarHost, null, 0, 0L, 0L, null,
                    I0.e_2.c(-1789797724, new MentorPanelLambda(this.$showBottomBar, this.$state, this.$detailState,
                            this.$tabs, this.$navController, this.$currentEntry, this.$navigator, this.$pagesState,
                            this.$panelState), composer),
                    composer, 805309824, 499);
            // Each composer.W call before a conditional block is closed by a composer.q(false)
            // after it, whether or not the block ran. Keep these pairs intact when editing a
            // branch.
            composer.W(-846037911);
            boolean showDialog = (Boolean) this.$detailState.getValue();
            // Each callback below is built fresh whenever composer.L() returns this marker.
            A0.d0_2 empty = A0.n_2.a;
            if (showDialog) {
                composer.W(-846036860);
                // The single | makes every composer.g and composer.i call run, even after one has
                // already returned true.
                boolean invalid = composer.g(this.$state) | composer.g(this.$primaryAction)
                        | composer.g(this.$secondaryAction) | composer.i(this.$navigator) | composer.i(this.$context);
                Object onAdd = composer.L();
                // A new CaptureActionHandler is stored when any check is true or nothing was
                // stored; otherwise the stored one is reused. $selectedReason is captured but
                // never checked.
                if (invalid || onAdd == empty) {
                    onAdd = new CaptureActionHandler(this.$state, this.$primaryAction, this.$secondaryAction,
                            this.$navigator, this.$context, this.$selectedReason);
                    composer.g0(onAdd);
                }
                Q7.k_2 onAddTask = (Q7.k_2) onAdd;
                composer.q(false);
                composer.W(-846036021);
                // No checks apply here, so the dismiss callback is built once and keeps the
                // $detailState holder it first captured.
                Object onDismiss = composer.L();
                if (onDismiss == empty) {
                    onDismiss = new StateUpdater(this.$detailState, 5);
                    composer.g0(onDismiss);
                }
                Q7.a_2 dismiss = (Q7.a_2) onDismiss;
                composer.q(false);
                AddTaskDialogs.AddTaskDialog(48, composer, dismiss, onAddTask);
            }
            composer.q(false);
            B7.m_2 note = (B7.m_2) this.$selectedReason.getValue();
            composer.W(-846034680);
            if (note != null) {
                // These casts throw unless field s holds a String and field M holds a non-null
                // Boolean.
                String text = (String) note.s;
                boolean flag = (Boolean) note.M;
                composer.W(682393220);
                // Only $scope is checked. TextContent2 also captures $onFeedback, so a new
                // $onFeedback alone does not rebuild the confirm callback.
                boolean scopeChanged = composer.i(this.$scope);
                Object onConfirm = composer.L();
                if (scopeChanged || onConfirm == empty) {
                    onConfirm = new TextContent2(this.$scope, this.$onFeedback, 1);
                    composer.g0(onConfirm);
                }
                Q7.k_2 confirm = (Q7.k_2) onConfirm;
                // The dismiss callback is read through s0.a_2.k and built from StateUpdater code 6
                // only when that call returns the marker.
                Object onDismissNote = s0.a_2.k(682394090, composer, false);
                if (onDismissNote == empty) {
                    onDismissNote = new StateUpdater(this.$selectedReason, 6);
                    composer.g0(onDismissNote);
                }
                Q7.a_2 dismissNote = (Q7.a_2) onDismissNote;
                composer.q(false);
                AddTaskDialogs.NoteDialog(this.$container, text, flag, confirm, dismissNote, composer, 24576);
            }
            composer.q(false);
            WebRoute route = (WebRoute) this.$webRouteState.getValue();
            composer.W(-846030528);
            if (route != null) {
                composer.W(682396970);
                // The open callback is rebuilt only when the $navigator check is true; the close
                // callback below, StateUpdater code 7, is built once.
                boolean navigatorChanged = composer.i(this.$navigator);
                Object onOpen = composer.L();
                if (navigatorChanged || onOpen == empty) {
                    onOpen = new NavigationLambda(this.$navigator, 6);
                    composer.g0(onOpen);
                }
                Q7.k_2 open = (Q7.k_2) onOpen;
                Object onCloseRoute = s0.a_2.k(682398025, composer, false);
                if (onCloseRoute == empty) {
                    onCloseRoute = new StateUpdater(this.$webRouteState, 7);
                    composer.g0(onCloseRoute);
                }
                Q7.a_2 closeRoute = (Q7.a_2) onCloseRoute;
                composer.q(false);
                WebRouteComposables.WebRouteDialog(route, this.$container.baseUrl, open, closeRoute, composer, 3072);
            }
            composer.q(false);
            AskRequest request = (AskRequest) this.$askRequestState.getValue();
            composer.W(-846026793);
            if (request != null) {
                composer.W(682400613);
                // AskDialog's close callback, StateUpdater code 8, has no checks and is built
                // once; $navigator is passed straight through.
                Object onCloseAsk = composer.L();
                if (onCloseAsk == empty) {
                    onCloseAsk = new StateUpdater(this.$askRequestState, 8);
                    composer.g0(onCloseAsk);
                }
                Q7.a_2 closeAsk = (Q7.a_2) onCloseAsk;
                composer.q(false);
                AskScreenKt.AskDialog(request, this.$navigator, closeAsk, composer, 384);
            }
            composer.q(false);
            if (!((List) this.$taskListState.getValue()).isEmpty()) {
                // The list is read a second time from the same holder and passed to the dialog.
                List tasks = (List) this.$taskListState.getValue();
                composer.W(-846021386);
                // Any of the six checks rebuilds the EventDispatcher; $onFeedback is captured but
                // not checked.
                boolean invalid = composer.g(this.$taskListState) | composer.i(this.$scope)
                        | composer.i(this.$container) | composer.i(this.$context) | composer.g(this.$state)
                        | composer.i(this.$navigator);
                Object onTaskAction = composer.L();
                if (invalid || onTaskAction == empty) {
                    onTaskAction = new EventDispatcher(this.$scope, this.$taskListState, this.$state, this.$navigator,
                            this.$container, this.$context, this.$onFeedback);
                    composer.g0(onTaskAction);
                }
                Q7.k_2 taskAction = (Q7.k_2) onTaskAction;
                Object onDismissList = s0.a_2.k(-846022598, composer, false);
                if (onDismissList == empty) {
                    // DismissAction with code 5 is built only when nothing is stored, and is never
                    // rebuilt.
                    onDismissList = new DismissAction(5);
                    composer.g0(onDismissList);
                }
                Q7.a_2 dismissList = (Q7.a_2) onDismissList;
                composer.q(false);
                AddTaskDialogs.TaskListDialog(tasks, taskAction, dismissList, composer, 384);
            }
        }
        // The skip path and the draw path both return B7.D_2.a.
        return B7.D_2.a;
    }
}
