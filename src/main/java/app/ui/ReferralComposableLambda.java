/*
 * Wraps a text, an enabled flag, an action and a content callback so that a two-argument invoke
 * can pass them, with the composer and adjusted flags, to one of two screen functions. The
 * constructor used fixes the id: id 0 goes to IntegrityScreens.DecisionDialog, and id 1 takes the
 * default branch to PreferencesScreenKt.PauseNotificationsRow.
 */
package app.ui;

public final class ReferralComposableLambda implements Q7.n_2
{
    // Selects which composable this instance forwards to.
    public final int id;
    public final Q7.a_2 action;
    public final Q7.n_2 content;
    public final boolean enabled;
    public final int flags;
    public final String text;
    
    /**
     * The String-first parameter order sets id 0 and the boolean-first overload below sets id 1,
     * so swapping the first two arguments changes which screen is called.
     */
    public ReferralComposableLambda(final String text, final boolean enabled, final Q7.a_2 action, final Q7.n_2 content, final int flags) {
        this.id = 0;
        this.text = text;
        this.enabled = enabled;
        this.action = action;
        this.content = content;
        this.flags = flags;
    }
    
    public ReferralComposableLambda(final boolean enabled, final String text, final Q7.a_2 action, final Q7.n_2 content, final int flags) {
        this.id = 1;
        this.enabled = enabled;
        this.text = text;
        this.action = action;
        this.content = content;
        this.flags = flags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.id) {
            default: {
                final A0.s_2 composer = (A0.s_2)o;
                ((Integer)o2).intValue();
                // Sets bit 0 of the stored flags before A0.e_2.e0, so 4 becomes 5 and 5 stays 5.
                // The unboxing just above throws first if o2 is null or not an Integer.
                final int updatedFlags = A0.e_2.e0(this.flags | 0x1);
                app.analytics.PreferencesScreenKt.PauseNotificationsRow(updatedFlags, composer, this.action, this.content, this.text, this.enabled);
                return B7.D_2.a;
            }
            case 0: {
                final A0.s_2 composer2 = (A0.s_2)o;
                ((Integer)o2).intValue();
                final int updatedFlags2 = A0.e_2.e0(this.flags | 0x1);
                app.review.IntegrityScreens.DecisionDialog(updatedFlags2, composer2, this.action, this.content, this.text, this.enabled);
                return B7.D_2.a;
            }
        }
    }
}
