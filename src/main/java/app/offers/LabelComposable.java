/*
 * Supplies fixed label texts for Compose. Each shared instance stores an index. When Compose calls
 * invoke with a Composer and a changed-flags int, invoke passes the string for that index and the
 * Composer to b7_2.b, or skips the group when Compose reports nothing to redo. Ten instances exist
 * with indexes 0 to 9, and every branch passes b7_2.b the same arguments except the string.
 */
package app.offers;

import H0.b7_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {
    public static final LabelComposable COMPANY = new LabelComposable(0);
    public static final LabelComposable ROLE = new LabelComposable(1);
    public static final LabelComposable NOTICE_PERIOD = new LabelComposable(2);
    public static final LabelComposable LOCATION = new LabelComposable(3);
    public static final LabelComposable NOTES = new LabelComposable(4);
    public static final LabelComposable NOTE_OPTIONAL = new LabelComposable(5);
    public static final LabelComposable DECISION_NOTE = new LabelComposable(6);
    public static final LabelComposable COMPARE_OFFERS = new LabelComposable(7);
    public static final LabelComposable PLACE = new LabelComposable(8);
    public static final LabelComposable FULL_NAME = new LabelComposable(9);
    /**
     * Set once by the constructor and used to pick the switch branch; any value outside 0 to 8
     * goes to the default branch.
     */
    public final int index;

    public LabelComposable(int i9) {
        this.index = i9;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts the first argument to Composer and the second to Number, so an
        // argument of another type throws ClassCastException.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                // The low two bits of the changed int decide. Only when they equal 2 and the
                // Composer is skipping is the call left out. With changed 6, 6 & 3 is 2, so a
                // skipping Composer jumps to the group end; with changed 1 or 3, the label is
                // emitted again.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    b7_2.b("Company", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                } else {
                    // Skipping to the group end keeps what this group emitted last time, so the
                    // label stays without being emitted again.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    b7_2.b("Role (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    b7_2.b("Notice period (days)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    b7_2.b("Location", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    b7_2.b("Notes", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer6.getSkipping()) {
                    b7_2.b("Note (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer7.getSkipping()) {
                    // This branch carries a full sentence rather than a field label but is emitted
                    // the same way.
                    b7_2.b("This records your decision. Use the draft to tell them yourself.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                // COMPARE_OFFERS carries heading-like text but goes through the same call as the
                // field labels.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer8.getSkipping()) {
                    b7_2.b("Compare offers", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer9.getSkipping()) {
                    b7_2.b("Place (city, optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Index 9, FULL_NAME, lands here, as would any index not listed above, and all of them
            // show the full-name text.
            default:
                Composer composer10 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer10.getSkipping()) {
                    b7_2.b("Your full name", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
