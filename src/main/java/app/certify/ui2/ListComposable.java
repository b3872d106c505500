/*
 * Renders a list-based answer control: variant 0 draws an ordering list and any other variant a
 * multi-select. Each gets the options, the current selection, the enabled flag and the onChange
 * callback that receives user edits.
 */
package app.certify.ui2;

import java.util.List;

public final class ListComposable implements F8.n_2 {
    public final List options;
    public final Object selection;
    public final F8.k_2 onChange;
    public final boolean enabled;
    public final int $$changed;
    public final int variant;

    public ListComposable(List list, List list2, boolean z, F8.k_2 function1, int i, int i2) {
        this.variant = i2;
        this.options = list;
        // The selection arrives as a List but is stored as Object, so invoke casts it back to List
        // before each render call.
        this.selection = list2;
        this.enabled = z;
        this.onChange = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        L0.p_2 composer = (L0.p_2) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                QuestionViewsKt.renderOrdering(this.options, (List) this.selection, this.enabled, this.onChange, composer, L0.d_2.g0(this.$$changed | 1));
                return app.util.coroutine.B_2.a;
            default:
                // Both branches forward the change mask with bit 1 set through L0.d_2.g0.
                QuestionViewsKt.renderMultiSelect(this.options, (List) this.selection, this.enabled, this.onChange, composer, L0.d_2.g0(this.$$changed | 1));
                return app.util.coroutine.B_2.a;
        }
    }
}
