/*
 * Holds fixed label sets and two helpers. percentOf turns a ratio into a percentage with one
 * decimal place, and parseStat reads n, rating, fairness and clarity from a c_2 into a CxStat.
 */
package app.ui;

import java.util.List;
import app.ipc.aidl.OfferHelpers;
import B7.m_2;
import C7.E_2;
import C7.q_2;
import kotlinx.serialization.json.c_2;

public final class ScorecardOptions {
    public static final ScorecardOptions INSTANCE = new ScorecardOptions();
    public static final Object CALIBRATION_LABELS;
    public static final Object SOURCE_LABELS;
    public static final List PERIOD_OPTIONS;

    static {
        m_2[] calibrationPairs = {new m_2("low_data", "Too few scorecards"), new m_2("aligned", "In line with the team"), new m_2("lenient", "Scores higher than the team"), new m_2("harsh", "Scores lower than the team")};
        CALIBRATION_LABELS = E_2.f(calibrationPairs);
        m_2[] sourcePairs = {new m_2("applied", "Applied directly"), new m_2("sourced", "Sourced by your team"), new m_2("referral", "Employee referral"), new m_2("rediscovered", "Rediscovered (past candidate)")};
        SOURCE_LABELS = E_2.f(sourcePairs);
        // Keys here are strings such as "30", and the list holds m_2 entries rather than Integers,
        // so it does not line up with DurationOptions.DAY_OPTIONS, which also has 60.
        m_2[] periodPairs = {new m_2("30", "30 days"), new m_2("90", "90 days"), new m_2("180", "6 months"), new m_2("365", "1 year")};
        PERIOD_OPTIONS = q_2.h(periodPairs);
    }

    // Percentage of y in z, rounded to one decimal; null when it can't be computed
    public static Double percentOf(double y, double z) {
        // Returns null when z is zero or when either value is infinite or NaN.
        if (z == 0.0d || Double.isInfinite(y) || Double.isNaN(y) || Double.isInfinite(z) || Double.isNaN(z)) {
            return null;
        }
        double d2 = 10.0d;
        // Rounds half up at the first decimal. For y=2 and z=3, 66.67 times 10 is 666.67, plus 0.5
        // is 667.17, floored to 667 and divided by 10, which gives 66.7. For y=-1 and z=8 the
        // steps give -125 plus 0.5, floored to -125, which gives -12.5.
        return Double.valueOf(Math.floor(((y / z) * 100 * d2) + 0.5d) / d2);
    }

    public static final CxStat parseStat(c_2 json) {
        Integer n;
        if (json == null) {
            return null;
        }
        // A missing n falls back to 0, while the three doubles go to CxStat exactly as getDouble
        // returns them.
        int intValue = (n = OfferHelpers.getInt("n", json)) != null ? n.intValue() : 0;
        return new CxStat(intValue, OfferHelpers.getDouble("rating", json), OfferHelpers.getDouble("fairness", json), OfferHelpers.getDouble("clarity", json));
    }
}
