/*
 * Immutable value row of a label, a list of values and an int best, with equality, hash and text
 * built from all three fields.
 */
package app.offers;

import java.util.List;

public final class CompareRow {
    /**
     * Stored as given; nothing checks it against the size of values.
     */
    public final int best;
    public final String label;
    public final List values;

    public CompareRow(String label, List values, int best) {
        this.label = label;
        this.values = values;
        this.best = best;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompareRow)) {
            return false;
        }
        CompareRow compareRow = (CompareRow) obj;
        return this.label.equals(compareRow.label) && this.values.equals(compareRow.values) && this.best == compareRow.best;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the multiplier 31 in the same order equals compares them, so equal
        // rows hash alike.
        return (((this.label.hashCode() * 31) + this.values.hashCode()) * 31) + Integer.hashCode(this.best);
    }

    @Override
    public final String toString() {
        return "CompareRow(label=" + this.label + ", values=" + this.values + ", best=" + this.best + ")";
    }
}
