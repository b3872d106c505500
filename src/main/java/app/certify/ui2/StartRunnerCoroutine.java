/*
 * Runs as a coroutine body: invoke builds a fresh instance through create and runs invokeSuspend
 * synchronously. That step reads the started attempt id from the $state$delegate holder, calls
 * prepare on the ActionHandler, replaces the view model's _uiState value and navigates to
 * CertifyRunnerRoute. The steps must stay in that order.
 */
package app.certify.ui2;

import app.actions2.ActionHandler;
import app.menu.NavController;

import com.fenlelix.onecareer.feature.certify.CertifyRunnerRoute;

// Once an attempt has started, resets the UI state and opens the runner for it.
public final class StartRunnerCoroutine extends w8.i_2 implements F8.n_2 {
    public final L0.b0_2 $state$delegate;
    public final CertifyViewModel $viewModel;
    public final NavController $navigator;
    public final ActionHandler $scope;

    public StartRunnerCoroutine(ActionHandler actionHandler, CertifyViewModel certifyViewModel, NavController navController, L0.b0_2 mutableState, u8.c_2 continuation) {
        super(2, continuation);
        this.$scope = actionHandler;
        this.$viewModel = certifyViewModel;
        this.$navigator = navController;
        this.$state$delegate = mutableState;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 continuation) {
        return new StartRunnerCoroutine(this.$scope, this.$viewModel, this.$navigator, this.$state$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StartRunnerCoroutine startRunnerCoroutine = (StartRunnerCoroutine) create((Z9.B_2) obj, (u8.c_2) obj2);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        startRunnerCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a_2 coroutineSingletons = v8.a_2.COROUTINE_SUSPENDED;
        H4.F6_2.b(obj);
        // The id is copied to a local first, so the route below still gets it after the state
        // value is replaced.
        String str = ((ProgramUiState) this.$state$delegate.getValue()).startedId;
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        // With no started id the coroutine returns at once, without calling prepare, touching the
        // state or navigating.
        if (str == null) {
            return unit;
        }
        this.$scope.prepare();
        CertifyViewModel certifyViewModel = this.$viewModel;
        ca.n0_2 stateFlow;
        Object value;
        // The loop rereads _uiState and repeats until stateFlow.g returns true for the value just
        // read and the copy$default result built from it. Each pass rebuilds the replacement from
        // that fresh read instead of reusing an earlier one.
        do {
            stateFlow = certifyViewModel._uiState;
        } while (!stateFlow.g(value = stateFlow.getValue(),
                ProgramUiState.copy$default((ProgramUiState) value, null, false, false, false, false, false, false, null, null, 255)));
        // Navigation comes last, after prepare and the state replacement, using the id read before
        // them.
        this.$navigator.navigate(new CertifyRunnerRoute(str));
        return unit;
    }
}
