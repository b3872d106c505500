/*
 * Immutable session command asking to start, carrying a credit count and a renewal flag. Equality
 * covers both fields, so two requests with the same pair compare equal and hash alike.
 */
package app.assess;

public final class StartRequest implements SessionCommand {
    public final boolean renewal;
    public final int credits;

    /**
     * Parameters come credits first, renewal second, which is the reverse of the field and
     * toString order; check call sites.
     */
    public StartRequest(int credits, boolean renewal) {
        this.renewal = renewal;
        this.credits = credits;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartRequest)) {
            return false;
        }
        StartRequest that = (StartRequest) other;
        if (this.renewal != that.renewal) {
            return false;
        }
        return this.credits == that.credits;
    }

    @Override
    public final int hashCode() {
        // For example, credits 10 with renewal true gives 10 + 1231 * 31 = 38171, since
        // Boolean.hashCode(true) is 1231.
        return Integer.hashCode(this.credits)
                + (Boolean.hashCode(this.renewal) * 31);
    }

    @Override
    public final String toString() {
        return "Start(renewal=" + this.renewal + ", credits=" + this.credits + ")";
    }
}
