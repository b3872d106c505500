/*
 * Returns its fixed float, boxed as a Float, from every e() call.
 */
package app.jobs.ui;

public final class FloatSupplier implements Q7.a_2 {
    public final float value;

    public FloatSupplier(float value) {
        this.value = value;
    }

    @Override
    public final Object e() {
        return Float.valueOf(this.value);
    }
}
