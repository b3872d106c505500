/*
 * Renders one fixed text label through AppText.render, choosing the text by the index given at
 * construction. The ten shared instances cover indices 0 to 9, and BadgeStyles, ButtonStyles and
 * ChipStyles wrap them in T0.a_2 values. Each call receives a Composer and a changed-flags
 * integer, and when skipping applies the earlier output is kept instead of rendering again.
 * Instances hold only the index, so one instance can be reused across calls.
 */
package app.interview;

import androidx.compose.runtime.Composer;
import app.ui.lists.AppText;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {
    /**
     * Each constant's index selects its case in invoke, so changing an index or a case label
     * changes which text that constant shows. ANSWER_LABEL and FALLBACK_LABEL both end up showing
     * "Your answer".
     */
    public static final LabelComposable JOB_LABEL = new LabelComposable(0);
    public static final LabelComposable COMPANY_LABEL = new LabelComposable(1);
    public static final LabelComposable ANSWER_LABEL = new LabelComposable(2);
    public static final LabelComposable STAR_HINT = new LabelComposable(3);
    public static final LabelComposable NOTE_LABEL = new LabelComposable(4);
    public static final LabelComposable ANSWER_GUIDE_HINT = new LabelComposable(5);
    public static final LabelComposable SKILL_LABEL = new LabelComposable(6);
    public static final LabelComposable SKILL_EXAMPLE_LABEL = new LabelComposable(7);
    public static final LabelComposable COMPETENCY_LABEL = new LabelComposable(8);
    public static final LabelComposable FALLBACK_LABEL = new LabelComposable(9);
    /**
     * Selects the branch in invoke, and any value outside 0 to 8, including 9, takes the default
     * branch.
     */
    public final int index;

    public LabelComposable(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch casts its first argument to Composer and its second to Number, so passing
        // other types throws ClassCastException before anything is rendered.
        switch (this.index) {
            case 0:
                Composer composer = (Composer) composerArg;
                // Only the lowest two bits of the changed flags are tested. A value of 2 there,
                // together with composer.getSkipping() returning true, calls skipToGroupEnd and
                // leaves the label as previously composed. For example, flags 6 (binary 110) give
                // 2 and may skip, while flags 5 give 1 and always render.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Apart from the text and the composer, every argument here is the same in all
                    // ten branches, so a styling change to one call has to be copied to the others
                    // to keep the labels consistent.
                    AppText.render("Job you're interviewing for", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    AppText.render("Company (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    AppText.render("Your answer", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    AppText.render("Use a real example: the situation, what you did, and the result.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer4, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    AppText.render("Your note", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                } else {
                    // Longer variant of the index 3 hint, shown for ANSWER_GUIDE_HINT.
                    AppText.render("Answer as you would in the interview. Use a real example: situation, action, result.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    AppText.render("Skill (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer8.getSkipping()) {
                    composer8.skipToGroupEnd();
                } else {
                    AppText.render("Skill (e.g. SQL)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer9.getSkipping()) {
                    composer9.skipToGroupEnd();
                } else {
                   AppText.render("Competency (e.g. Teamwork)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            // Reached by FALLBACK_LABEL's index 9 and by any other unmatched index, and renders
            // the same "Your answer" text as case 2.
            default:
                Composer composer10 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer10.getSkipping()) {
                    composer10.skipToGroupEnd();
                } else {
                    AppText.render("Your answer", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
                }
                return Unit.INSTANCE;
        }
    }
}
