/*
 * Composable content lambda whose kind picks one of five small UI pieces, each shaped by the
 * searchMode flag: kinds 0 and 1 make the same call, kind 2 and the default show one of two hint
 * texts, and kind 3 shows a verified badge only in search mode.
 */
package app.storage;

import H0.b7_2;
import app.jobs.ui.AppFloatingAction;
import app.ui.theme.AppPalette;

public final class HintTextComposable implements F8.n_2 {
    public final int kind;
    public final boolean searchMode;

    public HintTextComposable(int i, boolean z) {
        this.kind = i;
        this.searchMode = z;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                L0.p_2 composer = (L0.p_2) composerArg;
                // Each branch skips drawing via composer.P() when the low two bits of changed
                // equal 2 and composer.C() is true; otherwise it emits its content.
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Kinds 0 and 1 run exactly the same call, so either kind gives the same
                    // result.
                    H0.x0_2.a(this.searchMode, null, null, false, null, null, composer, 48, 60);
                }
                return app.util.coroutine.B_2.a;
            }
            case 1: {
                L0.p_2 composer = (L0.p_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    H0.x0_2.a(this.searchMode, null, null, false, null, null, composer, 48, 60);
                }
                return app.util.coroutine.B_2.a;
            }
            case 2: {
                L0.p_2 composer = (L0.p_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // searchMode true shows the name, course or skill prompt; false shows the
                    // role, skill or keyword prompt.
                    b7_2.b(this.searchMode ? "Search by name, course or skill" : "Role, skill or keyword", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
            case 3: {
                L0.p_2 composer = (L0.p_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    // When searchMode is false nothing is emitted in this kind, yet the skip check
                    // still runs first.
                    composer.P();
                } else if (this.searchMode) {
                    AppFloatingAction.statusBadge("Verified by SMS", AppPalette.VERIFIED, null, composer, 54, 4);
                }
                return app.util.coroutine.B_2.a;
            }
            default: {
                L0.p_2 composer = (L0.p_2) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Default covers every kind above 3 and any negative kind, choosing between
                    // the two save-time skill matching notes.
                    b7_2.b(this.searchMode ? "Matched to the shared skill list when you save." : "Saved as typed; matched to the skill list later on the web.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
