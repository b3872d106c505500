/*
 * Each call to e() hands the stored argument to the stored callback and returns B7.D_2.a. The kind
 * field picks a switch branch, but every branch makes the same call, so kind does not change what
 * happens.
 */
package app.settings;

// Passes a captured String argument to a callback
public final class ArgumentAction implements Q7.a_2 {
    public final int kind;
    public final Q7.k_2 callback;
    public final String argument;

    public ArgumentAction(int kind, String argument, Q7.k_2 callback) {
        this.kind = kind;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0: callback.invoke((String) this.argument); return B7.D_2.a;
            case 1: callback.invoke((String) this.argument); return B7.D_2.a;
            default: callback.invoke((String) this.argument); return B7.D_2.a;
        }
    }
}
