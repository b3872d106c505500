/*
 * Composable callback that redraws MeetComponents.ControlButton from captured values, using only
 * the composer passed in.
 */
package app.meet;

public final class InterviewContentLambda implements Q7.n_2 {

    public final String roomId;
    public final Z0.f_2 modifier;
    public final boolean enabled;
    public final int count;
    public final Q7.a_2 onDismiss;
    public final int flags;
    public final int changed;

    public InterviewContentLambda(String roomId, Z0.f_2 modifier, boolean enabled, int count, Q7.a_2 onDismiss, int flags, int changed) {
        this.roomId = roomId;
        this.modifier = modifier;
        this.enabled = enabled;
        this.count = count;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        A0.s_2 composer = (A0.s_2) param1;
        ((Integer) param2).getClass();
        // flags gets its low bit set before A0.e_2.e0, so 2 becomes 3 and an odd value is
        // unchanged.
        int changedValue = A0.e_2.e0(this.flags | 1);
        Q7.a_2 valueProvider = this.onDismiss;
        String str = this.roomId;
        Z0.f_2 imageVector = this.modifier;
        int i = this.changed;
        // Argument order is roomId, the field named modifier, enabled, count, onDismiss, then the
        // two ints; changed passes through untouched.
        MeetComponents.ControlButton(str, imageVector, this.enabled, this.count, valueProvider, composer, changedValue, i);
        return B7.D_2.a;
    }
}
