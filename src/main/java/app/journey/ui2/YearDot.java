/*
 * Wraps a single year number as a value whose equality and hash depend only on that int. Two
 * YearDot objects for the same year therefore act as the same key in hash-based collections.
 */
package app.journey.ui2;

public final class YearDot {
    public final int year;

    public YearDot(int year) {
        this.year = year;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YearDot)) {
            return false;
        }
        YearDot other = (YearDot) obj;
        return this.year == other.year;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.year);
    }

    @Override
    public String toString() {
        // The builder is seeded with YearDot(year= and handed to A0.q_2.m together with the year
        // and a closing parenthesis.
        return A0.q_2.m(new StringBuilder("YearDot(year="), this.year, ")");
    }
}
