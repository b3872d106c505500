/*
 * Supplies the fixed label text for six project form fields as composable content. Each static
 * instance carries a kind from 0 to 5. invoke is called with a Composer and changed flags,
 * switches on that kind to pick a label string, and draws it through AppText.text. When Compose
 * reports nothing changed, it skips the group instead.
 */
package app.projects;

import androidx.compose.runtime.Composer;
import app.ui.text.AppText;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProjectFieldContent implements Function2 {

    /**
     * The six shared instances map one-to-one to switch cases 0 through 5; any kind above 5 would
     * fall to the default branch and show the code link label.
     */
    public static final ProjectFieldContent ProjectName = new ProjectFieldContent(0);
    public static final ProjectFieldContent Summary = new ProjectFieldContent(1);
    public static final ProjectFieldContent Role = new ProjectFieldContent(2);
    public static final ProjectFieldContent Skills = new ProjectFieldContent(3);
    public static final ProjectFieldContent LiveLink = new ProjectFieldContent(4);
    public static final ProjectFieldContent CodeLink = new ProjectFieldContent(5);
    public final int kind;

    public ProjectFieldContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = kind;
        Object unit = Unit.INSTANCE;
        // Holds the same value that the first four cases pass inline as the changed-flags
        // argument, so all six labels call AppText.text identically apart from their text.
        int changedFlags = 6;
        switch (i) {
            case 0:
                int intValue = ((Number) changedArg).intValue();
                Composer composer = (Composer) composerArg;
                // When the low two bits of the changed flags equal 2 and the composer is skipping,
                // the earlier output is kept by skipping to the group end; any other combination,
                // such as flags 0 on first composition, draws the label.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    AppText.text("Project name", null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                intValue = ((Number) changedArg).intValue();
                composer = (Composer) composerArg;
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    AppText.text("One-line summary", null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                intValue = ((Number) changedArg).intValue();
                composer = (Composer) composerArg;
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    AppText.text("Your role (optional)", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 3:
                intValue = ((Number) changedArg).intValue();
                composer = (Composer) composerArg;
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    AppText.text("Skills used, comma-separated", null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 4:
                intValue = ((Number) changedArg).intValue();
                composer = (Composer) composerArg;
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    AppText.text("Live link (https://\u2026)", null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            changedFlags, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Reached by kind 5, the CodeLink constant, and by any kind outside 0 to 4.
            default:
                intValue = ((Number) changedArg).intValue();
                composer = (Composer) composerArg;
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    AppText.text("Code link (https://\u2026)", null, 0L, 0L, null, null, null,
                            0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                            changedFlags, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
