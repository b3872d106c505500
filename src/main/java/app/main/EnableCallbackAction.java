/*
 * Callback that, when invoked with no arguments, asks the AccountViewModel to reload with
 * load(true) and then returns Unit.
 */
package app.main;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.action.AccountViewModel;

public final class EnableCallbackAction implements Function0 {
    public final int kind;
    public final AccountViewModel holder;

    public EnableCallbackAction(AccountViewModel holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same load(true) call, so the result does not depend on kind.
        if (this.kind != 0) {
            this.holder.load(true);
            return Unit.INSTANCE;
        }
        this.holder.load(true);
        return Unit.INSTANCE;
    }
}
