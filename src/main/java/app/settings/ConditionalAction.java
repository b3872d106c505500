/*
 * e() calls the stored action's e() only when skip is false, and returns B7.D_2.a either way. Both
 * kind branches behave identically. The constructor's different argument is what becomes skip.
 */
package app.settings;

// Runs the captured action unless the captured flag is set
public final class ConditionalAction implements Q7.a_2 {
    public final int kind;
    public final boolean skip;
    public final Q7.a_2 action;

    public ConditionalAction(int kind, Q7.a_2 action, boolean different) {
        this.kind = kind;
        this.skip = different;
        this.action = action;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0: if (!skip) { action.e(); } return B7.D_2.a;
            default: if (!skip) { action.e(); } return B7.D_2.a;
        }
    }
}
