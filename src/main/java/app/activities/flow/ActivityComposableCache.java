/*
 * Builds nine T0.a_2 wrappers once, when the class is first loaded. Each one pairs a content
 * lambda with false and a fixed int key. Six wrap ActivityPromptLambda singletons and three wrap
 * content taken from ActivityContentLambdas.INSTANCE. ActivityScreenLambda reads
 * markDoneComposable and listComposable from here, so every call shares those instances instead of
 * creating new ones.
 */
package app.activities.flow;

// Cached composable lambdas used by the activity screens.
public abstract class ActivityComposableCache {
    public static final T0.a_2 confirmDoneComposable;
    public static final T0.a_2 dialogComposable;
    public static final T0.a_2 keepReminderComposable;
    public static final T0.a_2 listComposable;
    public static final T0.a_2 markDoneComposable;
    public static final T0.a_2 notesComposable;
    public static final T0.a_2 sheetComposable;
    public static final T0.a_2 taskNameComposable;
    /**
     * This field is set in its declaration, before the static block runs; the other eight are
     * assigned inside that block.
     */
    public static final T0.a_2 voicePromptComposable = new T0.a_2(ActivityPromptLambda.taskVoicePrompt, false, -171721915);

    static {
        ActivityPromptLambda activityPromptLambda = ActivityPromptLambda.markDonePrompt;
        markDoneComposable = new T0.a_2(activityPromptLambda, false, 533913159);
        sheetComposable = new T0.a_2(ActivityContentLambdas.INSTANCE.getITEM_CONTENT(), false, 437056567);
        // Going by the code, listComposable holds YES_BUTTON_CONTENT and dialogComposable holds
        // NOT_YET_BUTTON_CONTENT, so pick these fields by what they wrap.
        listComposable = new T0.a_2(ActivityContentLambdas.INSTANCE.getYES_BUTTON_CONTENT(), false, 768326675);
        dialogComposable = new T0.a_2(ActivityContentLambdas.INSTANCE.getNOT_YET_BUTTON_CONTENT(), false, -1199478251);
        ActivityPromptLambda activityPromptLambda2 = ActivityPromptLambda.confirmDonePrompt;
        confirmDoneComposable = new T0.a_2(activityPromptLambda2, false, -776042086);
        ActivityPromptLambda activityPromptLambda3 = ActivityPromptLambda.taskNamePrompt;
        taskNameComposable = new T0.a_2(activityPromptLambda3, false, -38206725);
        ActivityPromptLambda activityPromptLambda4 = ActivityPromptLambda.notesPrompt;
        notesComposable = new T0.a_2(activityPromptLambda4, false, -2130820636);
        ActivityPromptLambda activityPromptLambda5 = ActivityPromptLambda.keepReminderPrompt;
        keepReminderComposable = new T0.a_2(activityPromptLambda5, false, -636791476);
    }
}
