/*
 * Renders a single button for a sheet. The two variants differ only in their group keys, the
 * ActionThunk kind (3 or 6) and the ButtonContent kind (1 or 8). The negation of visible is passed
 * as the third argument of u3_2.o. The click action is an ActionThunk over the dismiss callback
 * and the sheet state, kept in the composer and rebuilt only under the conditions checked below.
 */
package feature.applications.ui;

import H0.u3_2;

import app.actions2.ActionThunk;
import app.storage.ButtonContent;

public final class SheetComposable implements F8.n_2 {
    public final int variant;
    public final boolean $visible;
    public final L0.b0_2 $sheetState;
    public final F8.k_2 $onDismiss;

    public SheetComposable(boolean visible, F8.k_2 onDismiss, L0.b0_2 sheetState, int variant) {
        this.variant = variant;
        this.$visible = visible;
        this.$onDismiss = onDismiss;
        this.$sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                L0.p_2 composer = (L0.p_2) obj;
                // Skips recomposition when nothing changed and the composer allows skipping.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    boolean visible = this.$visible;
                    boolean enabled = !visible;
                    // W with a fixed key and q(false) bracket the remember step, and both variants
                    // keep the two calls in this order.
                    composer.W(-1635056813);
                    boolean changed = composer.g(this.$onDismiss);
                    Object remembered = composer.L();
                    // A new ActionThunk is built and stored with g0 when g returned true for
                    // $onDismiss or L returned the L0.l_2.a marker; otherwise the value L returned
                    // is reused.
                    if (changed || remembered == L0.l_2.a) {
                        remembered = new ActionThunk(this.$onDismiss, this.$sheetState, 3);
                        composer.g0(remembered);
                    }
                    composer.q(false);
                    // Only the click action, the negated flag and the content built by T0.b_2.c
                    // vary between calls; visible also goes into the ButtonContent. The constants
                    // 805306368 and 506 are passed as given.
                    u3_2.o((F8.a_2) remembered, null, enabled, null, null, null, null, null, null, T0.b_2.c(-118479669, new ButtonContent(1, visible), composer), composer, 805306368, 506);
                } else {
                    // Reached only when the low two bits equal 2 and C returned true; P is called
                    // instead of drawing.
                    composer.P();
                }
                return app.util.coroutine.B_2.a;
            default:
                L0.p_2 composer2 = (L0.p_2) obj;
                // For example, a flags value of 6 has low bits 2, so the body is skipped if C is
                // true, while a value of 7 (low bits 3) always draws.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.C()) {
                    boolean visible2 = this.$visible;
                    boolean enabled2 = !visible2;
                    composer2.W(1645276332);
                    boolean changed2 = composer2.g(this.$onDismiss);
                    Object remembered2 = composer2.L();
                    if (changed2 || remembered2 == L0.l_2.a) {
                        // Kind 6 here against kind 3 in variant 0 is the one behavioral difference
                        // in the click action, since both capture the same callback and sheet
                        // state.
                        remembered2 = new ActionThunk(this.$onDismiss, this.$sheetState, 6);
                        composer2.g0(remembered2);
                    }
                    composer2.q(false);
                    u3_2.o((F8.a_2) remembered2, null, enabled2, null, null, null, null, null, null, T0.b_2.c(-1417345865, new ButtonContent(8, visible2), composer2), composer2, 805306368, 506);
                } else {
                    composer2.P();
                }
                return app.util.coroutine.B_2.a;
        }
    }
}
