/*
 * Builds shared ComposableLambda wrappers around LabelComposable and SectionComposable instances
 * once, at class load, so every access returns the same object rather than a new lambda per
 * composition.
 */
package app.offers;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CompositionKeys {
    /**
     * Each integer is the group key Compose uses to identify that lambda, so each must stay fixed
     * and distinct; false creates the wrapper untracked.
     */
    public static final ComposableLambda companyLabelKey = ComposableLambdaKt.composableLambdaInstance(-834701212, false, LabelComposable.COMPANY);
    public static final ComposableLambda roleLabelKey = ComposableLambdaKt.composableLambdaInstance(1543321293, false, LabelComposable.ROLE);
    public static final ComposableLambda rowKeyA = ComposableLambdaKt.composableLambdaInstance(1882311763, false, SectionComposable.FIRST);
    public static final ComposableLambda rowKeyB = ComposableLambdaKt.composableLambdaInstance(-154523375, false, SectionComposable.SECOND);
    public static final ComposableLambda rowKeyC = ComposableLambdaKt.composableLambdaInstance(566920634, false, SectionComposable.THIRD);
    /**
     * Only five of LabelComposable's ten instances get a wrapper here: company, role, notice
     * period, location and notes.
     */
    public static final ComposableLambda noticePeriodLabelKey = ComposableLambdaKt.composableLambdaInstance(-1462243641, false, LabelComposable.NOTICE_PERIOD);
    public static final ComposableLambda locationLabelKey = ComposableLambdaKt.composableLambdaInstance(-952272272, false, LabelComposable.LOCATION);
    public static final ComposableLambda notesLabelKey = ComposableLambdaKt.composableLambdaInstance(2007321295, false, LabelComposable.NOTES);
}
