/*
 * Renders one fixed piece of exam-dialog UI per instance, as a composable lambda that a Composer
 * calls with its change flags. Each of the thirteen shared constants carries an index from 0 to
 * 12, and invoke switches on that index to emit a single text or icon. Every branch first checks
 * whether the composer may skip the group; if it may not, the branch emits its content, and in
 * both cases it returns Unit. Indices 0 to 9 and 11 draw plain text with default styling, index 10
 * draws smaller subtle text with padding, and the default branch draws the search icon.
 */
package app.certify.ui2;

import app.privacy.StaffAlert;
import app.ui.lists.AppText;
import app.ui.lists.AppTypography;
import app.ui.lists.ButtonIcon;
import app.ui.lists.LocalAppTypography;
import app.util.coroutine.Unit;

import composition.Composer;

import functions.Function2;

import text.TextStyle;

import theme.AppPalette;

import ui.ModifierCompanion;

/**
 * Implements Function2 so an instance can be handed over wherever a two-argument callback is
 * expected, with the composer first and the change flags second.
 */
public final class ExamDialogContent implements Function2 {
    /**
     * These are shared instances, one per index. Only the index decides what invoke emits, so a
     * new instance built with an existing index draws the same thing.
     */
    public static final ExamDialogContent CHOOSE_HEADER = new ExamDialogContent(0);
    public static final ExamDialogContent CODE_LABEL = new ExamDialogContent(1);
    public static final ExamDialogContent REPLACE_CODE_PROMPT = new ExamDialogContent(2);
    public static final ExamDialogContent WHOLE_RESULT = new ExamDialogContent(3);
    public static final ExamDialogContent REASON_LABEL = new ExamDialogContent(4);
    public static final ExamDialogContent MARK_PROMPT = new ExamDialogContent(5);
    public static final ExamDialogContent CONFIRM_SUBMISSION = new ExamDialogContent(6);
    public static final ExamDialogContent SUBMIT_WARNING = new ExamDialogContent(7);
    public static final ExamDialogContent LEAVE_PROMPT = new ExamDialogContent(8);
    public static final ExamDialogContent LEAVE_WARNING = new ExamDialogContent(9);
    /**
     * Index 10 is the only branch that reads theme values: it takes the small text style and the
     * subtle colour from the composer.
     */
    public static final ExamDialogContent CAMERA_MONITORING = new ExamDialogContent(10);
    public static final ExamDialogContent SEARCH_SKILL_HINT = new ExamDialogContent(11);
    /**
     * Index 12 has no case label of its own and lands in the default branch, which shows the
     * search icon; any other unlisted index would show that icon too.
     */
    public static final ExamDialogContent SEARCH_BUTTON = new ExamDialogContent(12);
    /**
     * Selector that invoke switches on; set once in the constructor and never changed afterwards.
     */
    public final int index;

    /**
     * The public constructor does not check the range of the index.
     */
    public ExamDialogContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The group is skipped only when the low two bits of the flags equal 2 and the
                // composer reports that it is skipping. With flags 6, 6 & 3 = 2, so the text is
                // not drawn again while skipping is on. With flags 7, 7 & 3 = 3, so the text is
                // drawn.
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    // Hands control back to the composer instead of drawing the text.
                    composer.skipToGroupEnd();
                } else {
                    // Across the plain-text branches only the string changes; every other
                    // argument, including the trailing flag values, is the same in each.
                    AppText.text("\u2014 choose \u2014", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, null, composer, 6, 0, 131070);
                }
                // Returns Unit on both the skip and draw paths, so callers get no usable result.
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Label only; the branch does not read or hold any code.
                    AppText.text("Code", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only draws the question. The branch does not replace the editor content
                    // itself.
                    AppText.text("Replace your code with the starter code?", null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Plain label with default styling, like the other text branches.
                    AppText.text("The whole result", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AppText.text("Reason", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Prompt text for the reason field shown by index 4.
                    AppText.text("What do you believe was marked incorrectly, and why?", null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Title text; the submission itself happens elsewhere.
                    AppText.text("Confirm Final Submission", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The warning that goes with the index 6 title, drawn as a single string.
                    AppText.text("Are you sure you want to submit your examination? This action is final. Your answers will be locked and submitted for evaluation.",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                            0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Title paired with the leave warning drawn by index 9.
                    AppText.text("Leave the examination?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                            0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Only draws the notice; the timer and the recording it describes are not
                    // handled here.
                    AppText.text("The timer keeps running on the server and leaving is recorded. Your answers are saved; you can come back from the catalogue until the deadline.",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6,
                            0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Reads the typography provided through LocalAppTypography in the current
                    // composition and uses its small style.
                    TextStyle style = ((AppTypography) composer.consume(LocalAppTypography.LOCAL)).small;
                    // The subtle palette colour is resolved through the composer rather than taken
                    // from a constant.
                    long color = AppPalette.SUBTLE.resolve(composer);
                    // Unlike the other text branches, this call passes a padded modifier, the
                    // colour and the style, and its trailing flag values differ to match.
                    AppText.text("Strict monitoring: camera presence checks run on this phone. If the camera is unavailable, your attempt will be reviewed by a person.",
                            androidx.compose.foundation.layout.a_2.m(ModifierCompanion.INSTANCE, 16, 6), color, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65528);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Hint text for the skill search field.
                    AppText.text("Search a skill, e.g. Python, SQL, Project management", null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Draws the StaffAlert icon with "Search" as its description string.
                    ButtonIcon.icon(StaffAlert.getIcon(), "Search", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
