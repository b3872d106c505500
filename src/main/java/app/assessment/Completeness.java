/*
 * Pairs a completion percentage with its list of gaps. Equality, hashing and the text form all
 * depend on both fields.
 */
package app.assessment;

import java.util.ArrayList;

import app.text.StringFormatter;

public final class Completeness {
    public final ArrayList gaps;
    public final int percent;

    public Completeness(int i, ArrayList arrayList) {
        this.percent = i;
        this.gaps = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Completeness)) {
            return false;
        }
        Completeness completeness = (Completeness) obj;
        // Two instances are equal only when the percentages match and the gap lists are equal
        // element by element under ArrayList.equals.
        if (this.percent == completeness.percent && this.gaps.equals(completeness.gaps)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies percent by 31 and adds the gaps hash. For example, percent 2 with an empty
        // list gives 62 + 1 = 63.
        return this.gaps.hashCode() + (Integer.hashCode(this.percent) * 31);
    }

    @Override
    public final String toString() {
        // The builder already holds "Completeness(pct=<percent>, gaps=", and appendClosing
        // receives the gaps list and ")" to finish it.
        return StringFormatter.appendClosing(")", new StringBuilder("Completeness(pct=").append(this.percent).append(", gaps="), this.gaps);
    }
}
