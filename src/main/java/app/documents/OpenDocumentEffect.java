/*
 * One-shot coroutine body that navigates to a document screen when the vault route carries a focus
 * value. create copies the captured route and NavController into a new instance, invoke runs that
 * instance at once, and invokeSuspend finishes without suspending.
 */
package app.documents;

import app.util.coroutine.internal.Continuation;

public final class OpenDocumentEffect extends app.util.coroutine.internal.SuspendLambda implements app.util.function.Function2 {
    public final app.menu.NavController navigator;
    public final com.fenlelix.onecareer.feature.vault.VaultRoute route;

    public OpenDocumentEffect(com.fenlelix.onecareer.feature.vault.VaultRoute arg0, app.menu.NavController arg1, Continuation continuation) {
        super(2, continuation);
        this.route = arg0;
        this.navigator = arg1;
    }

    @Override
    public Continuation create(Object scope, Continuation continuation) {
        return new OpenDocumentEffect(this.route, this.navigator, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((OpenDocumentEffect) this.create(((app.util.coroutine.CoroutineScope) scope), ((app.util.coroutine.internal.Continuation) continuation))).invokeSuspend(app.util.coroutine.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object input) {
        app.util.coroutine.internal.CoroutineSingletons coroutineSingletons = app.util.coroutine.internal.CoroutineSingletons.COROUTINE_SUSPENDED;
        app.campaigns.CoroutineResults.throwOnFailure(input);
        // A null focus returns Unit without any navigation. Any other value is wrapped in a
        // DocumentRoute and passed to navigate.
        String transitionAfter = this.route.getFocus();
        if (transitionAfter != null) {
            app.menu.NavController navigator = this.navigator;
            com.fenlelix.onecareer.feature.vault.DocumentRoute route = new com.fenlelix.onecareer.feature.vault.DocumentRoute(transitionAfter);
            navigator.navigate(route);
        }
        return app.util.coroutine.Unit.INSTANCE;
    }
}
