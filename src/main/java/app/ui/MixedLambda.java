/*
 * Replays one of four composables with arguments stored at construction, chosen by branch. Each
 * constructor fixes branch: 0 for AppText.showOrgContent, 1 for AppText.showHeading, 2 for
 * RatingComponents.ratingBar and 3 for JourneyScreensKt.MomentFiles. The generic fields first,
 * second and third hold different types per branch and are cast back on invoke, so a branch must
 * only see the values its own constructor stored.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.image.JourneyScreensKt;
import app.functional.Function1;
import app.functional.Function2;
import app.functional.ValueProvider;
import app.journey.ui.JourneyUi;
import app.journey.ui.JourneyViewModel;
import app.rating.RatingComponents;
import kotlin.Unit;

public final class MixedLambda implements Function2 {
    public final int branch;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Passed as a plain int argument in branches 0, 2 and 3; only in branch 1 is it the source of
     * the changed value.
     */
    public final int flags;
    /**
     * Source of the changed value, with bit 0 set through A0.e_2.e0, in branches 0, 2 and 3;
     * branch 1 passes it to showHeading as its last argument instead.
     */
    public final int last;

    /**
     * Stores the modifier in third and the Function2 in second, matching the casts in case 0; i is
     * passed straight to showOrgContent and i2 becomes last.
     */
    public MixedLambda(ActionSet actionSet, Modifier modifier, int i, Function2 function2, int i2) {
        this.branch = 0;
        this.first = actionSet;
        this.third = modifier;
        this.flags = i;
        this.second = function2;
        this.last = i2;
    }

    @Override // app.functional.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.branch) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed = A0.e_2.e0(this.last | 1);
                ActionSet actionSet = (ActionSet) this.first;
                Modifier modifier = (Modifier) this.third;
                AppText.showOrgContent(actionSet, modifier, this.flags, (Function2) this.second, (Composer) composer, changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = A0.e_2.e0(this.flags | 1);
                AppText.showHeading((String) this.first, (String) this.second, (Modifier) this.third, (Composer) composer2, changed2, this.last);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed3 = A0.e_2.e0(this.last | 1);
                RatingComponents.ratingBar(this.flags, (Function1) this.first, (String) this.second, (Modifier) this.third, (Composer) composer3, changed3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int changed4 = A0.e_2.e0(this.last | 1);
                JourneyScreensKt.MomentFiles(this.flags, (JourneyUi) this.first, (JourneyViewModel) this.third, (ValueProvider) this.second, (Composer) composer4, changed4);
                return Unit.INSTANCE;
        }
    }

    /**
     * For MomentFiles the view model goes in third and the ValueProvider in second, the order in
     * which case 3's casts read them back.
     */
    public MixedLambda(int i, JourneyUi journeyUi, JourneyViewModel journeyViewModel, ValueProvider valueProvider, int i2) {
        this.branch = 3;
        this.flags = i;
        this.first = journeyUi;
        this.third = journeyViewModel;
        this.second = valueProvider;
        this.last = i2;
    }

    public MixedLambda(int i, Function1 function1, String str, Modifier modifier, int i2) {
        this.branch = 2;
        this.flags = i;
        this.first = function1;
        this.second = str;
        this.third = modifier;
        this.last = i2;
    }

    public MixedLambda(String str, String str2, Modifier modifier, int i, int i2) {
        this.branch = 1;
        this.first = str;
        this.second = str2;
        this.third = modifier;
        this.flags = i;
        this.last = i2;
    }
}
