/*
 * A weight fixed at 700. Any FontWeight equals any other, hashes as Integer.hashCode(700) and
 * prints as FontWeight(value=700).
 */
package app.ui.text;

public final class FontWeight {
    public boolean equals(Object obj) {
        if (!(obj instanceof FontWeight)) {
            return false;
        }
        ((FontWeight) obj).getClass();
        return true;
    }

    public int hashCode() {
        return Integer.hashCode(700);
    }

    public String toString() {
        return "FontWeight(value=700)";
    }
}
