/*
 * Pairs a list of eligible items with a list of skipped items and gives the pair value equality:
 * two plans are equal when both lists are equal, compared element by element and in order.
 */
package app.ui;

import java.util.ArrayList;
import format.KeyFormat;

public final class BulkPlan {
    public final ArrayList eligible;
    public final ArrayList skipped;
    /**
     * Stores both lists by reference with no checks; a null list makes equals, hashCode and
     * toString throw NullPointerException.
     */
    public BulkPlan(ArrayList eligible, ArrayList skipped) {
        this.eligible = eligible;
        this.skipped = skipped;
    }
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BulkPlan)) {
            return false;
        }
        BulkPlan other = (BulkPlan) o;
        ArrayList otherEligible = other.eligible;
        if (!eligible.equals(otherEligible)) {
            return false;
        }
        if (!skipped.equals(other.skipped)) {
            return false;
        }
        return true;
    }
    @Override
    public final int hashCode() {
        // Combines the two list hashes as 31 × eligible + skipped, which agrees with equals; list
        // hashes of 2 and 5 give 62 + 5 = 67.
        int hash = eligible.hashCode() * 31;
        return skipped.hashCode() + hash;
    }
    @Override
    public final String toString() {
        return KeyFormat.join(")", new StringBuilder("BulkPlan(eligible=").append(eligible).append(", skipped="), skipped);
    }
}
