/*
 * When e() is called it first writes the source option's key into state, then passes scope, null,
 * null, a new RemoveItemLambda and the int 3 to Z9.D_2.B, returning B_2.a.
 */
package app.hiring;

public final class LaunchLoader implements F8.a_2 {
    public final ea.c_2 scope;
    public final Analytics mapper;
    public final ApplicationDetails client;
    public final L0.b0_2 state;
    public final ApplicationSnapshot snapshot;
    public final OptionKind source;
    public final H0.k6_2 navigator;
    public final F8.a_2 onComplete;

    public LaunchLoader(OptionKind optionKind, ea.c_2 coroutineScope, L0.b0_2 mutableState, ApplicationSnapshot snapshot, ApplicationDetails details, Analytics analytics, F8.a_2 function0, H0.k6_2 snackbarHostState) {
        this.source = optionKind;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.snapshot = snapshot;
        this.client = details;
        this.mapper = analytics;
        this.onComplete = function0;
        this.navigator = snackbarHostState;
    }

    @Override
    public final Object e() {
        String string = this.source.key;
        this.state.setValue(string);
        // RemoveItemLambda receives every held value except scope, in its own order, plus null;
        // the key is already in state by the time it is built.
        Z9.D_2.B(this.scope, null, null, new RemoveItemLambda(this.snapshot, this.client, this.source, this.mapper, this.onComplete, this.navigator, this.state, null), 3);
        return app.util.coroutine.B_2.a;
    }
}
