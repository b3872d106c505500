/*
 * Immutable trio of long values named p10, p50 and p90, with value equality, hashing and a
 * readable string form.
 */
package app.tortevan;

public final class SalaryBand {
    public final long p10;
    public final long p50;
    public final long p90;

    public SalaryBand(long p10, long p50, long p90) {
        this.p10 = p10;
        this.p50 = p50;
        this.p90 = p90;
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (this == other) {
            return true;
        }
        if (!(other instanceof SalaryBand)) {
            return false;
        }
        SalaryBand that = (SalaryBand) other;
        // Two bands are equal only when all three fields match; a mismatch in p10 or p50 decides
        // the result before p90 is compared.
        if (this.p10 != that.p10 || this.p50 != that.p50) {
            equal = false;
        } else {
            equal = this.p90 == that.p90;
        }
        return equal;
    }

    public final int hashCode() {
        // Folds the fields with multiplier 31 in the order p10, p50, p90; the band (1, 2, 3) gives
        // (1×31 + 2)×31 + 3 = 1026.
        return Long.hashCode(this.p90)
                + (Long.hashCode(this.p50) + Long.hashCode(this.p10) * 31) * 31;
    }

    public final String toString() {
        // The text starts with "Band(" rather than the class name, for example Band(p10=1, p50=2,
        // p90=3).
        StringBuilder builder = new StringBuilder("Band(p10=");
        builder.append(this.p10);
        builder.append(", p50=");
        builder.append(this.p50);
        builder.append(", p90=");
        builder.append(this.p90);
        builder.append(")");
        return builder.toString();
    }
}
