/*
 * Immutable pair of packed long lengths for the first line and the following lines. c builds both
 * from e4_2.b(0), equality goes through G1.m_2.a, and text goes through G1.m_2.d.
 */
package app.ui.text2;

import app.analytics.e4_2;

public final class TextIndent {
    public static final TextIndent c = new TextIndent(e4_2.b(0), e4_2.b(0));
    public final long firstLine;
    public final long restLine;

    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) other;
        return G1.m_2.a(this.firstLine, textIndent.firstLine) && G1.m_2.a(this.restLine, textIndent.restLine);
    }

    public final int hashCode() {
        G1.n_2[] types = G1.m_2.b;
        // firstLine is weighted by 31, so swapping the two values generally changes the hash; the
        // hash uses the raw longs, while equals uses G1.m_2.a.
        return Long.hashCode(this.restLine) + (Long.hashCode(this.firstLine) * 31);
    }

    public final String toString() {
        return "TextIndent(firstLine=" + G1.m_2.d(this.firstLine) + ", restLine=" + G1.m_2.d(this.restLine) + ")";
    }
}
