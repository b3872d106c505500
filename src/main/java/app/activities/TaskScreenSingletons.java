/*
 * Nine static d_2 wrappers, each built once when the class loads around one content object with
 * false and a fixed integer, so callers reuse the same instance rather than creating one per call.
 * Six wrap TaskInputContent constants and three wrap ActivityComposables values.
 */
package app.activities;

import I0.d_2;

/**
 * Cached composable lambda singletons for the task screen.
 */
public abstract class TaskScreenSingletons {

    public static final d_2 addByVoiceLambda =
            new d_2(TaskInputContent.addByVoice, false, -171721915);
    public static final d_2 markDoneLambda =
            new d_2(TaskInputContent.markDone, false, 533913159);
    /**
     * activityListItemLambda wraps HINT_CONTENT and activityListHeaderLambda wraps
     * YES_BUTTON_CONTENT; ActivityActionContent passes the latter and markDoneLambda to D2_2.
     */
    public static final d_2 activityListItemLambda =
            new d_2(ActivityComposables.HINT_CONTENT, false, 437056567);
    public static final d_2 activityListHeaderLambda =
            new d_2(ActivityComposables.YES_BUTTON_CONTENT, false, 768326675);
    public static final d_2 activityListFooterLambda =
            new d_2(ActivityComposables.NOT_YET_BUTTON_CONTENT, false, -1199478251);
    public static final d_2 confirmDoneLambda =
            new d_2(TaskInputContent.confirmDone, false, -776042086);
    public static final d_2 taskPromptLambda =
            new d_2(TaskInputContent.taskPrompt, false, -38206725);
    public static final d_2 notesPromptLambda =
            new d_2(TaskInputContent.notesPrompt, false, -2130820636);
    public static final d_2 keepReminderLambda =
            new d_2(TaskInputContent.keepReminder, false, -636791476);
}
