/*
 * Pairs an int in a with a boolean in b; Static is (2, false), Animated is (1, true), and equality
 * compares both fields.
 */
package app.ui.text2;

public final class TextMotion {
    public final int a;
    public final boolean b;
    public static final TextMotion Static = new TextMotion(2, false);
    public static final TextMotion Animated = new TextMotion(1, true);

    public TextMotion(int linearity, boolean subpixel) {
        this.a = linearity;
        this.b = subpixel;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof TextMotion) && this.a == ((TextMotion) other).a && this.b == ((TextMotion) other).b;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.b) + (Integer.hashCode(this.a) * 31);
    }

    public final String toString() {
        // Any other pair, such as (1, false), prints "Invalid"; a separately built (2, false)
        // still prints "TextMotion.Static" because equals compares values.
        return equals(Static) ? "TextMotion.Static" : equals(Animated) ? "TextMotion.Animated" : "Invalid";
    }
}
