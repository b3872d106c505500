package app.assess;

public final class IntInvokeAction implements Q7.a_2 {
    public final int kind;
    public final Q7.k_2 callback;
    public final int value;

    public IntInvokeAction(Q7.k_2 callback, int value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object e() {
        int value;
        Q7.k_2 function1;
        // Both branches pass value, boxed, to callback and return unit, so kind does not change
        // what happens.
        switch (this.kind) {
            case 0:
                function1 = this.callback;
                value = this.value;
                function1.invoke(Integer.valueOf(value));
                return B7.D_2.a;
            default:
                function1 = this.callback;
                value = this.value;
                function1.invoke(Integer.valueOf(value));
                return B7.D_2.a;
        }
    }
}
