package app.display;

/**
 * A total count [n] and how many of those are [due].
 */
public final class DueCount {
    public final int n;
    public final int due;

    public DueCount(int n, int due) {
        this.n = n;
        this.due = due;
    }

    /**
     * Two counts are equal only when both n and due match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DueCount)) {
            return false;
        } else {
            DueCount that = (DueCount) other;
            if (this.n != that.n) {
                return false;
            } else {
                return this.due == that.due;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines both fields, so counts that are equal under equals also hash equally.
        return Integer.hashCode(this.n) * 31 + Integer.hashCode(this.due);
    }

    @Override
    public final String toString() {
        return "Count(n=" + this.n + ", due=" + this.due + ")";
    }

    /** How many are due, as the Today screen's hub tiles read it. */
    public final int getCount() {
        return this.due;
    }
}
