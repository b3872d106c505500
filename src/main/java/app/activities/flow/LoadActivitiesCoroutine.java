/*
 * Serves as a two-argument coroutine body that launches an ActivityLoader through Z9.D_2.B in the
 * value captured as this_CoroutineScope. The loader receives the repository, the four b0_2 states
 * and the AppContainer, taken from the fields. invoke first calls create to get a fresh instance
 * with the same captured values. It then runs invokeSuspend on that instance with
 * app.util.coroutine.B_2.a.
 */
package app.activities.flow;

import com.fenlelix.onecareer.feature.activities.ActivityRepository;

import H4.F6_2;

import L0.b0_2;

import app.di.AppContainer;

public final class LoadActivitiesCoroutine extends w8.i_2 implements F8.n_2 {
    public final ActivityRepository activityService;
    public final b0_2 dateFilter;
    public final b0_2 dateRange;
    public final AppContainer navigator;
    public final b0_2 refreshState;
    public final b0_2 selectedState;
    public final ea.c_2 this_CoroutineScope;

    /**
     * The third and fourth arguments go to dateRange and dateFilter, in that order. create passes
     * them back in the same positions, so a copy keeps each state in its own field.
     */
    public LoadActivitiesCoroutine(ea.c_2 coroutineScope, ActivityRepository activityRepository, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, b0_2 mutableState4, AppContainer appContainer, u8.c_2 continuation) {
        super(2, continuation);
        this.this_CoroutineScope = coroutineScope;
        this.activityService = activityRepository;
        this.dateRange = mutableState;
        this.dateFilter = mutableState2;
        this.selectedState = mutableState3;
        this.refreshState = mutableState4;
        this.navigator = appContainer;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 continuation) {
        ea.c_2 coroutineScope = this.this_CoroutineScope;
        b0_2 mutableState = this.dateFilter;
        b0_2 mutableState2 = this.selectedState;
        return new LoadActivitiesCoroutine(coroutineScope, this.activityService, this.dateRange, mutableState, mutableState2, this.refreshState, this.navigator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadActivitiesCoroutine coroutine = (LoadActivitiesCoroutine) create((Z9.B_2) obj, (u8.c_2) obj2);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        // The result of invokeSuspend is dropped, and B_2.a is always returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a_2 coroutineSuspended = v8.a_2.COROUTINE_SUSPENDED;
        F6_2.b(obj);
        // Starts the loader in the captured scope.
        Z9.D_2.B(this.this_CoroutineScope, null, null, new ActivityLoader(this.activityService, this.dateRange, this.dateFilter, this.selectedState, this.refreshState, this.navigator, null), 3);
        return app.util.coroutine.B_2.a;
    }
}
