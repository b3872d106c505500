package app.assess;

public final class IntValueConsumer implements Q7.k_2 {
    public final int kind;
    public final A0.n0_2 target;

    public IntValueConsumer(A0.n0_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Every kind writes the unboxed value to target; a null value throws on unboxing.
        int intValue = (Integer) value;
        switch (kind) {
            case 0:
                target.f(intValue);
                return B7.D_2.a;
            case 1:
                target.f(intValue);
                return B7.D_2.a;
            case 2:
                target.f(intValue);
                return B7.D_2.a;
            default:
                target.f(intValue);
                return B7.D_2.a;
        }
    }
}
