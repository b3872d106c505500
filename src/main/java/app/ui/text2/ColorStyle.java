/*
 * Holds one packed long color value for text. b() returns it raw, a() derives a float from it
 * through u_2.d, and c() gives null; equality goes through u_2.c and text through u_2.i.
 */
package app.ui.text2;

import T0.u_2;

public final class ColorStyle implements TextForegroundStyle {
    public final long value;

    public ColorStyle(long value) {
        this.value = value;
        // Value 16 is rejected, so no instance ever holds it; the field is assigned first, but the
        // exception means no object is returned.
        if (value == 16) {
            throw new IllegalArgumentException("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override // F1.TextForegroundStyle
    public final float a() {
        return u_2.d(this.value);
    }

    @Override // F1.TextForegroundStyle
    public final long b() {
        return this.value;
    }

    @Override // F1.TextForegroundStyle
    public final T0.p_2 c() {
        return null;
    }

    public final boolean equals(Object other) {
        return this == other || ((other instanceof ColorStyle) && u_2.c(this.value, ((ColorStyle) other).value));
    }

    public final int hashCode() {
        int i = u_2.j_2;
        return Long.hashCode(this.value);
    }

    public final String toString() {
        return "ColorStyle(value=" + u_2.i(this.value) + ")";
    }
}
