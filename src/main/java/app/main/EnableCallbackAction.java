package app.main;

import B7.D_2;

import Q7.a_2;

import app.action.AccountViewModel;

public final class EnableCallbackAction implements a_2 {
    public final int kind;
    public final AccountViewModel holder;

    public EnableCallbackAction(AccountViewModel holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object e() {
        // Both kinds call load(true), so kind never changes the outcome.
        if (this.kind != 0) {
            this.holder.load(true);
            return D_2.a;
        }
        this.holder.load(true);
        return D_2.a;
    }
}
