/*
 * Value object for a single year. equals and hashCode depend only on year, so two YearDots with
 * the same year act as the same key. toString wraps the year between YearDot(year= and ) using
 * A0.o_2.m.
 */
package app.journey.ui;

public final class YearDot {
    public final int year;

    public YearDot(int i) {
        this.year = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YearDot)) {
            return false;
        }
        YearDot yearDot = (YearDot) obj;
        return this.year == yearDot.year;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.year);
    }

    @Override
    public final String toString() {
        return A0.o_2.m(new StringBuilder("YearDot(year="), this.year, ")");
    }
}
