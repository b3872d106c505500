/*
 * Builds a list through z6_2.a whose item content is a LazyContentBuilder carrying the title,
 * text, flag, toggle, list, loading and error states along with the NewsViewModel, DateFormat host
 * and navigator. That content object is kept in the composer and rebuilt only when one of those
 * ten captured values differs; dataState feeds only the list modifier. When the invoke flags' low
 * two bits are 2 and composer.C() is true, only composer.P() runs.
 */
package app.career;

import H4.z6_2;
import app.actions2.ItemListStyle;
import app.actions2.SwipeActionsKt;
import app.checklist.ui.LazyContentBuilder;
import app.money.DateFormat;
import com.fenlelix.onecareer.feature.grow.NewsViewModel;

public final class ProfileSheet implements F8.n_2 {
    public final p0.f0_2 dataState;
    public final L0.b0_2 titleState;
    public final L0.b0_2 textState;
    public final u6.c_2 navigator;
    public final L0.b0_2 flagState;
    public final L0.b0_2 toggleState;
    public final NewsViewModel presenter;
    public final L0.b0_2 listState;
    public final DateFormat host;
    public final L0.b0_2 loadingState;
    public final L0.b0_2 errorState;

    public ProfileSheet(p0.f0_2 dataState, L0.b0_2 titleState, L0.b0_2 textState, u6.c_2 navigator, L0.b0_2 flagState, L0.b0_2 toggleState, NewsViewModel presenter, L0.b0_2 listState, DateFormat host, L0.b0_2 loadingState, L0.b0_2 errorState) {
        this.dataState = dataState;
        this.titleState = titleState;
        this.textState = textState;
        this.navigator = navigator;
        this.flagState = flagState;
        this.toggleState = toggleState;
        this.presenter = presenter;
        this.listState = listState;
        this.host = host;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.p_2 composer = (L0.p_2) obj;
        // Flags of 2 or 6 qualify for that shortcut; 0, 1, 3 or 7 always build the list.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
            composer.P();
        } else {
            p0.h0_2 boxMeasure = ItemListStyle.contentPadding;
            p0.h0_2 modifier = SwipeActionsKt.unionBounds(this.dataState, boxMeasure, composer);
            p0.e_2 alignment = p0.m_2.a;
            p0.j vertical = p0.m_2.g(ItemListStyle.itemSpacing);
            composer.W(-1316774208);
            // Each check is joined with a single | so all ten calls run every time; navigator and
            // presenter go through i, while the states and host go through g.
            boolean g = composer.g(this.titleState) | composer.g(this.textState) | composer.i(this.navigator) | composer.g(this.flagState) | composer.g(this.toggleState) | composer.i(this.presenter) | composer.g(this.listState) | composer.g(this.host) | composer.g(this.loadingState) | composer.g(this.errorState);
            Object result = composer.L();
            // Rebuild the list content only when an input changed or nothing is remembered yet.
            if (g || result == L0.l_2.a) {
                L0.b0_2 mutableState = this.listState;
                L0.b0_2 mutableState2 = this.titleState;
                L0.b0_2 mutableState3 = this.textState;
                u6.c_2 navController = this.navigator;
                L0.b0_2 mutableState4 = this.flagState;
                L0.b0_2 mutableState5 = this.toggleState;
                L0.b0_2 mutableState6 = this.loadingState;
                L0.b0_2 mutableState7 = this.errorState;
                // The constructor's parameter order differs from the field order here, with
                // listState fifth and navigator last, so match positions by meaning when editing.
                result = new LazyContentBuilder(mutableState2, mutableState3, mutableState4, mutableState5, mutableState, mutableState6, mutableState7, this.presenter, this.host, navController);
                composer.g0(result);
            }
            F8.k_2 content = (F8.k_2) result;
            // q(false) closes the group opened by W before the list is emitted, so the remembered
            // lookup stays inside that group.
            composer.q(false);
            z6_2.a(null, null, modifier, false, vertical, null, null, false, content, composer, 0, 235);
            return app.util.coroutine.B_2.a;
        }
        return app.util.coroutine.B_2.a;
    }
}
