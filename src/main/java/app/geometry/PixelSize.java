/*
 * Size given as a whole number of pixels. Two instances are equal when px matches, the hash is
 * px's hash, and the text form begins with "Pixels(px=".
 */
package app.geometry;

import app.strings.StringBuilderHelper;

public final class PixelSize implements SizeSpec {
    public final int px;

    public PixelSize(int px) {
        this.px = px;
    }

    @Override
    public boolean equals(Object obj) {
        // No identity shortcut is needed: the instanceof test already rejects null, and px
        // equality covers the same-object case.
        if ((obj instanceof PixelSize) && this.px == ((PixelSize) obj).px) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.px);
    }

    @Override
    public String toString() {
        return StringBuilderHelper.appendClosing(new StringBuilder("Pixels(px="), this.px, ')');
    }
}
