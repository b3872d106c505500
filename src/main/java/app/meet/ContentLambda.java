/*
 * Composable callback that redraws MeetComponents.ActionButton from arguments captured when it was
 * built, taking only the composer from its caller.
 */
package app.meet;

public final class ContentLambda implements Q7.n_2 {

    public final M0.q_2 modifier;
    public final String tag;
    public final Z0.f_2 textStyle;
    public final boolean enabled;
    public final int count;
    public final Q7.a_2 onClick;
    public final int flags;
    public final int changed;

    public ContentLambda(M0.q_2 modifier, String tag, Z0.f_2 textStyle, boolean enabled, int count, Q7.a_2 maxTitleLines, int flags, int changed) {
        this.modifier = modifier;
        this.tag = tag;
        this.textStyle = textStyle;
        this.enabled = enabled;
        this.count = count;
        this.onClick = maxTitleLines;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        A0.s_2 composer = (A0.s_2) param1;
        ((Integer) param2).getClass();
        // Sets the low bit of flags before it passes through A0.e_2.e0; for example flags 4
        // becomes 5, while 5 stays 5.
        int changedValue = A0.e_2.e0(this.flags | 1);
        M0.q_2 modifier = this.modifier;
        String str = this.tag;
        Z0.f_2 imageVector = this.textStyle;
        Q7.a_2 valueProvider = this.onClick;
        int i = this.changed;
        // The field named textStyle fills the third slot and onClick the sixth; changed is
        // forwarded as is, without the low-bit step.
        MeetComponents.ActionButton(modifier, str, imageVector, this.enabled, this.count, valueProvider, composer, changedValue, i);
        return B7.D_2.a;
    }
}
