/*
 * Builds a list through z6_2.a whose item content is a GrowScreenContent. That content object is
 * kept in the composer through L() and g0, and is rebuilt only when one of nine captured values
 * differs: every field except layoutState, with progress included. layoutState only feeds the list
 * modifier, together with the ItemListStyle padding and spacing.
 */
package app.career;

import H4.z6_2;
import app.actions2.ItemListStyle;
import app.actions2.SwipeActionsKt;
import app.money.DateFormat;
import com.fenlelix.onecareer.feature.grow.GrowViewModel;

public final class ModeItems implements F8.n_2 {
    public final p0.f0_2 layoutState;
    public final L0.b0_2 topicState;
    public final DateFormat hostController;
    public final L0.b0_2 resultState;
    public final L0.b0_2 inputState;
    public final double progress;
    public final L0.b0_2 summaryState;
    public final GrowViewModel viewModel;
    public final u6.c_2 onAction;
    public final GrowScreenArgs theme;

    public ModeItems(p0.f0_2 layoutState, L0.b0_2 topicState, DateFormat hostController, L0.b0_2 resultState, L0.b0_2 inputState, double progress, L0.b0_2 summaryState, GrowViewModel viewModel, u6.c_2 onAction, GrowScreenArgs theme) {
        this.layoutState = layoutState;
        this.topicState = topicState;
        this.hostController = hostController;
        this.resultState = resultState;
        this.inputState = inputState;
        this.progress = progress;
        this.summaryState = summaryState;
        this.viewModel = viewModel;
        this.onAction = onAction;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.p_2 composer = (L0.p_2) obj;
        // With flags 6 the low bits are 6 & 3 = 2, so if composer.C() is also true only P() runs;
        // flags 7 give 3 and the list is built.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.P();
        } else {
            p0.h0_2 boxMeasure = ItemListStyle.contentPadding;
            p0.h0_2 modifier = SwipeActionsKt.unionBounds(this.layoutState, boxMeasure, composer);
            p0.e_2 alignment = p0.m_2.a;
            p0.j vertical = p0.m_2.g(ItemListStyle.itemSpacing);
            // The W call and the later q(false) bracket the lookup and store of the remembered
            // content.
            composer.W(-1082900034);
            // A single | is used so every g, c and i check runs even after an earlier one returns
            // true; progress, a double, goes through c.
            boolean g = composer.g(this.topicState) | composer.g(this.hostController);
            Object value = this.resultState;
            boolean g2 = g | composer.g(value);
            Object value2 = this.inputState;
            boolean c = g2 | composer.g(value2) | composer.c(this.progress);
            Object value3 = this.summaryState;
            boolean g3 = c | composer.g(value3);
            Object scalarChoice2 = this.viewModel;
            boolean i2 = g3 | composer.i(scalarChoice2) | composer.i(this.onAction) | composer.i(this.theme);
            Object result = composer.L();
            // Rebuild the list content only when an input changed or nothing is remembered yet.
            if (i2 || result == L0.l_2.a) {
                // GrowScreenContent takes the captured values in a different order from this
                // class's constructor, so match arguments by meaning when changing either.
                result = new GrowScreenContent(this.progress, this.topicState, this.resultState, this.inputState, this.summaryState, this.theme, this.viewModel, this.hostController, this.onAction);
                composer.g0(result);
            }
            F8.k_2 content = (F8.k_2) result;
            composer.q(false);
            z6_2.a(null, null, modifier, false, vertical, null, null, false, content, composer, 0, 235);
            return app.util.coroutine.B_2.a;
        }
        return app.util.coroutine.B_2.a;
    }
}
