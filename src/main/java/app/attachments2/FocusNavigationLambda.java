/*
 * Coroutine body that, when the captured VaultRoute carries a focus value, opens a DocumentRoute
 * for that value on the Navigator. It completes in one step and returns Unit whether or not it
 * navigated.
 */
package app.attachments2;

import com.fenlelix.onecareer.feature.vault.DocumentRoute;
import com.fenlelix.onecareer.feature.vault.VaultRoute;

import app.feature.Navigator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import util.ResultChecks;

public final class FocusNavigationLambda extends SuspendLambda implements Function2 {

    /**
     * Read only for its focus; a route without focus makes the launch a no-op.
     */
    public final VaultRoute route;

    public final Navigator navigator;

    public FocusNavigationLambda(VaultRoute vaultRoute, Navigator navigator, Continuation continuation) {
        super(2, continuation);
        this.route = vaultRoute;
        this.navigator = navigator;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new FocusNavigationLambda(this.route, this.navigator, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FocusNavigationLambda lambda = (FocusNavigationLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // Any value from the body is ignored; invoke always returns Unit.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwIfFailure(obj);
        String focus = this.route.getFocus();
        if (focus != null) {
            // The focus string is passed unchanged, e.g. a focus of "a1" opens
            // DocumentRoute("a1").
            this.navigator.openRoute(new DocumentRoute(focus));
        }
        return Unit.INSTANCE;
    }
}
