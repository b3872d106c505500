/*
 * Immutable value holding a numeric score, two lists and two strings, with equality, hashing and
 * text form all built from the five fields.
 */
package app.interview;

import java.util.List;

public final class Feedback {
    public final double score;
    public final List wentWell;
    public final List improve;
    public final String better;
    public final String next;

    public Feedback(double score, List wentWell, List improve, String better, String next) {
        this.score = score;
        this.wentWell = wentWell;
        this.improve = improve;
        this.better = better;
        this.next = next;
    }

    public final List getImprove() {
        return (List) this.improve;
    }

    public final List getWentWell() {
        return (List) this.wentWell;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Feedback)) {
            return false;
        }
        Feedback feedback = (Feedback) obj;
        // Scores are compared with Double.compare, so NaN equals NaN while 0.0 and -0.0 are
        // unequal. The other fields are compared with equals and must be non-null, since each one
        // is dereferenced.
        return Double.compare(this.score, feedback.score) == 0 && this.wentWell.equals(feedback.wentWell) && this.improve.equals(feedback.improve) && this.better.equals(feedback.better) && this.next.equals(feedback.next);
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so with score hash s the
        // result is (((s*31 + wentWell)*31 + improve)*31 + better)*31 + next.
        return this.next.hashCode() + (((Double.hashCode(this.score) * 31 + this.wentWell.hashCode()) * 31 + this.improve.hashCode()) * 31 + this.better.hashCode()) * 31;
    }

    public final String toString() {
        return "Feedback(score=" + this.score + ", wentWell=" + this.wentWell + ", improve=" + this.improve + ", better=" + this.better + ", next=" + this.next + ")";
    }
}
