/*
 * Callable with two shared instances that each draw one fixed text through T5_2.b: mode 0
 * (TIME_COLUMN) shows "Time" and any other mode shows "Type DELETE". The column definition classes
 * build their actions columns on these instances.
 */
package com.fenlelix.onecareer.feature.jobs.common;

import w0.T5_2;

public final class DeleteChoiceAction implements Q7.n_2 {
    public static final DeleteChoiceAction TIME_COLUMN = new DeleteChoiceAction(0);
    public static final DeleteChoiceAction TYPE_COLUMN = new DeleteChoiceAction(1);
    public final int mode;

    public DeleteChoiceAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.mode) {
            case 0: {
                A0.s_2 composer = (A0.s_2) composerArg;
                // For changed = 2, 6 or 10 the low bits are 2, so the text is drawn only when
                // composer.C() is false; other values always draw it.
                if ((((Number) changed).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b("Time", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return B7.D_2.a;
            }
            // Every mode other than 0 lands here, including TYPE_COLUMN's mode 1.
            default: {
                A0.s_2 composer = (A0.s_2) composerArg;
                if ((((Number) changed).intValue() & 3) != 2 || !composer.C()) {
                    T5_2.b("Type DELETE", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    composer.P();
                }
                return B7.D_2.a;
            }
        }
    }
}
