/*
 * Returns the stored int as a Float fraction of 100 for kinds 0, 1 and 2, so 45 gives 0.45, and as
 * the unchanged Integer for any other kind.
 */
package app.ui;

public final class PercentValue implements Q7.a_2 {
    public final int kind;
    public final int value;

    public PercentValue(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object e() {
        switch (kind) {
            case 0:
                return value / 100.0F;
            case 1:
                return value / 100.0F;
            case 2:
                return value / 100.0F;
            default:
                return value;
        }
    }
}
