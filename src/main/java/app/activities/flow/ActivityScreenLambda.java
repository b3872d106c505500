/*
 * Draws one of two controls, each with a handler that is cached across calls and rebuilt only when
 * a checked input changes. Variant 0 caches an ActivityRefreshRunnable and passes it, with
 * ActivityComposableCache.markDoneComposable, to u3_2.k. Any other variant caches a FeatureActions
 * and passes it, with ActivityComposableCache.listComposable, to u3_2.o. Both branches build their
 * handler from the same six captured values.
 */
package app.activities.flow;

import com.fenlelix.onecareer.feature.activities.ActivityRepository;

import app.actions.FeatureActions;
import app.actions2.ActionHandler;

import H0.k6_2;
import H0.u3_2;

import L0.b0_2;

import continuation.ActivityEditor;

public final class ActivityScreenLambda implements F8.n_2 {
    public final int variant;
    public final ea.c_2 activity;
    public final ActivityRepository activityService;
    public final ActionHandler activityRepository;
    public final k6_2 repository;
    public final ActivityEditor editor;
    public final b0_2 activityId;

    /**
     * As in ActivityRefreshRunnable, the field names differ from what they hold: activity gets
     * coroutineScope, activityRepository gets the ActionHandler, repository gets
     * snackbarHostState, and activityId gets mutableState.
     */
    public ActivityScreenLambda(int i, ActionHandler actionHandler, k6_2 snackbarHostState, b0_2 mutableState, ActivityRepository activityService, ea.c_2 coroutineScope, ActivityEditor activityEditor) {
        this.variant = i;
        this.activity = coroutineScope;
        this.activityService = activityService;
        this.activityRepository = actionHandler;
        this.repository = snackbarHostState;
        this.editor = activityEditor;
        this.activityId = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        switch (this.variant) {
            case 0:
                L0.p_2 composer = (L0.p_2) obj;
                // With obj2 = 6, 6 & 3 = 2, so the body is skipped whenever composer.C() returns
                // true, and only composer.P() is called.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    composer.W(251230019);
                    ea.c_2 coroutineScope = this.activity;
                    // The scope, the service and the editor are checked through composer.i, and
                    // the ActionHandler and snackbarHostState through composer.g. The checks are
                    // joined with a single | so every one of them runs.
                    boolean changedInstance = composer.i(coroutineScope) | composer.i(this.activityService) | composer.g(this.activityRepository) | composer.g(this.repository);
                    ActivityEditor activityEditor = this.editor;
                    boolean changed = changedInstance | composer.i(activityEditor);
                    Object rememberedValue = composer.L();
                    if (changed || rememberedValue == L0.l_2.a) {
                        ActivityRepository service = this.activityService;
                        ActionHandler actionHandler = this.activityRepository;
                        k6_2 snackbarHostState = this.repository;
                        b0_2 mutableState = this.activityId;
                        // Variant 1 is passed on, which sends ActivityRefreshRunnable.e() to its
                        // default arm. Both arms of that class launch the same ActivityDeleteUndo.
                        rememberedValue = new ActivityRefreshRunnable(1, actionHandler, snackbarHostState, mutableState, service, coroutineScope, activityEditor);
                        composer.g0(rememberedValue);
                    }
                    F8.a_2 function0 = (F8.a_2) rememberedValue;
                    composer.q(false);
                    // The cached runnable goes first and markDoneComposable sixth; 196608 and 30
                    // are passed as they are.
                    u3_2.k(function0, null, false, null, null, ActivityComposableCache.markDoneComposable, composer, 196608, 30);
                } else {
                    composer.P();
                }
                return app.util.coroutine.B_2.a;
            default:
                L0.p_2 composer2 = (L0.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.C()) {
                    composer2.W(1636303462);
                    ea.c_2 coroutineScope2 = this.activity;
                    boolean changedInstance2 = composer2.i(coroutineScope2) | composer2.i(this.activityService) | composer2.g(this.activityRepository) | composer2.g(this.repository);
                    ActivityEditor activityEditor2 = this.editor;
                    boolean changed2 = changedInstance2 | composer2.i(activityEditor2);
                    Object rememberedValue2 = composer2.L();
                    if (changed2 || rememberedValue2 == L0.l_2.a) {
                        b0_2 mutableState2 = this.activityId;
                        ActivityRepository service2 = this.activityService;
                        ActionHandler actionHandler2 = this.activityRepository;
                        k6_2 snackbarHostState2 = this.repository;
                        // FeatureActions takes the editor first and the state second, then the
                        // scope, the service, the ActionHandler and snackbarHostState, with 4
                        // last. This order differs from ActivityRefreshRunnable's constructor, so
                        // check it when editing either call.
                        obj3 = new FeatureActions(activityEditor2, mutableState2, coroutineScope2, service2, actionHandler2, snackbarHostState2, 4);
                        composer2.g0(obj3);
                    } else {
                        obj3 = rememberedValue2;
                    }
                    F8.a_2 function02 = (F8.a_2) obj3;
                    composer2.q(false);
                    // Matches the u3_2.o call in ActivityScreenContent's document branch, except
                    // that the third argument is always false and listComposable is the content.
                    u3_2.o(function02, null, false, null, null, null, null, null, null, ActivityComposableCache.listComposable, composer2, 805306368, 510);
                } else {
                    composer2.P();
                }
                return app.util.coroutine.B_2.a;
        }
    }
}
