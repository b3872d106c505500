/*
 * Immutable value of easiness factor, repetition count and interval in days, with equality and
 * hashing over all three fields.
 */
package app.interview;

public final class Sm2State {

    /** Easiness factor. */
    public final double ef;

    /** Number of repetitions. */
    public final int reps;

    /** Current interval in days. */
    public final int intervalDays;

    /**
     * Parameter order is reps, intervalDays, ef, unlike the declaration order, and no range is
     * checked.
     */
    public Sm2State(int reps, int intervalDays, double ef) {
        this.ef = ef;
        this.reps = reps;
        this.intervalDays = intervalDays;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Sm2State)) {
            return false;
        }
        Sm2State that = (Sm2State) other;
        // Double.compare counts NaN equal to NaN and 0.0 different from -0.0, consistent with
        // Double.hashCode below.
        if (Double.compare(this.ef, that.ef) != 0) {
            return false;
        }
        if (this.reps != that.reps) {
            return false;
        }
        return this.intervalDays == that.intervalDays;
    }

    @Override
    public final int hashCode() {
        int result = Double.hashCode(this.ef);
        // Works out to (hash(ef) * 31 + reps) * 31 + intervalDays, wrapping on int overflow.
        return Integer.hashCode(this.intervalDays) + (result * 31 + Integer.hashCode(this.reps)) * 31;
    }

    @Override
    public final String toString() {
        return "Sm2State(ef=" + this.ef + ", reps=" + this.reps + ", intervalDays=" + this.intervalDays + ")";
    }
}
