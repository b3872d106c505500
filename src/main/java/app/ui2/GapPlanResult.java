/*
 * Value holder for a computed gap plan, with nine fields that are each set once in the
 * constructor. These are the step list, total, weekly, baseline and saved hours, total credits, a
 * week count, and the coverage maps from before and after the plan. equals, hashCode and toString
 * each cover all nine fields. Results with the same content therefore compare equal, hash alike
 * and print the same.
 */
package app.ui2;

import app.util.HashUtils;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class GapPlanResult {
    public final LinkedHashMap coverageAfter;
    public final LinkedHashMap coverageBefore;
    public final double hoursSaved;
    public final double totalHours;
    public final int totalCredits;
    public final int weeks;
    public final double weeklyHours;
    public final double baselineHours;
    public final ArrayList steps;

    public GapPlanResult(ArrayList steps, double totalHours, int totalCredits, int weeks, double weeklyHours, double baselineHours, double hoursSaved, LinkedHashMap coverageBefore, LinkedHashMap coverageAfter) {
        this.steps = steps;
        this.totalHours = totalHours;
        this.totalCredits = totalCredits;
        this.weeks = weeks;
        this.weeklyHours = weeklyHours;
        this.baselineHours = baselineHours;
        this.hoursSaved = hoursSaved;
        this.coverageBefore = coverageBefore;
        this.coverageAfter = coverageAfter;
    }

    /**
     * Doubles are compared with Double.compare rather than ==, so NaN matches NaN but 0.0 does not
     * match -0.0; for example, hoursSaved values of 0.0 and -0.0 make two results unequal. The
     * list and maps compare by content through their own equals.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GapPlanResult)) {
            return false;
        }
        GapPlanResult that = (GapPlanResult) other;
        ArrayList otherSteps = that.steps;
        if (!this.steps.equals(otherSteps)) {
            return false;
        }
        if (Double.compare(this.totalHours, that.totalHours) != 0) {
            return false;
        }
        if (this.totalCredits != that.totalCredits) {
            return false;
        }
        if (this.weeks != that.weeks) {
            return false;
        }
        if (Double.compare(this.weeklyHours, that.weeklyHours) != 0) {
            return false;
        }
        if (Double.compare(this.baselineHours, that.baselineHours) != 0) {
            return false;
        }
        if (Double.compare(this.hoursSaved, that.hoursSaved) != 0) {
            return false;
        }
        if (!this.coverageBefore.equals(that.coverageBefore)) {
            return false;
        }
        if (!this.coverageAfter.equals(that.coverageAfter)) {
            return false;
        }
        return true;
    }

    /**
     * Starts from steps.hashCode() times 31, then chains totalHours, totalCredits, weeks,
     * weeklyHours, baselineHours and hoursSaved through HashUtils.combineDouble and combineInt,
     * passing 31 as the multiplier argument. It finishes by mixing in the two coverage maps'
     * hashes. Because it reads the same fields that equals compares, equal results get equal
     * hashes.
     */
    public final int hashCode() {
        int hours = HashUtils.combineDouble(this.steps.hashCode() * 31, 31, this.totalHours);
        int credits = HashUtils.combineInt(this.totalCredits, hours, 31);
        int combined = HashUtils.combineDouble(HashUtils.combineDouble(HashUtils.combineDouble(HashUtils.combineInt(this.weeks, credits, 31), 31, this.weeklyHours), 31, this.baselineHours), 31, this.hoursSaved);
        int coverage = (this.coverageBefore.hashCode() + combined) * 31;
        return this.coverageAfter.hashCode() + coverage;
    }

    /**
     * Prints each field by name in constructor order; the list and maps use their own toString.
     */
    public final String toString() {
        return "GapPlanResult(steps=" + this.steps + ", totalHours=" + this.totalHours + ", totalCredits=" + this.totalCredits + ", weeks=" + this.weeks
                + ", weeklyHours=" + this.weeklyHours + ", baselineHours=" + this.baselineHours + ", hoursSaved=" + this.hoursSaved + ", coverageBefore=" + this.coverageBefore
                + ", coverageAfter=" + this.coverageAfter + ")";
    }
}
