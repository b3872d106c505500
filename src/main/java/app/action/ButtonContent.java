/*
 * Adapts AddTaskDialogs.AddTaskButton to a two-argument invoke: it casts the first argument to
 * A0.s_2, passes it with the stored modifier and changed value, and returns B7.D_2.a. Both classId
 * branches do exactly the same thing.
 */
package app.action;

import app.ui3.AddTaskDialogs;

public final class ButtonContent implements Q7.n_2 {
    public final int $$changed;
    public final M0.q_2 $modifier;
    public final int classId;

    public ButtonContent(M0.q_2 modifier, int changed, int classId) {
        this.classId = classId;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                ((Integer) obj2).intValue();
                // The low bit is forced on, so changed 4 is passed as 5 and 5 stays 5. The Integer
                // argument must be non-null even though its value is unused.
                AddTaskDialogs.AddTaskButton(this.$modifier, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            default:
                ((Integer) obj2).intValue();
                AddTaskDialogs.AddTaskButton(this.$modifier, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
        }
    }
}
