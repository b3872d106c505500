/*
 * Holds sixteen static I0.d_2 objects. Each is built from one shared function instance taken from
 * MentorsListContent or PromptScreen, the flag false and a distinct integer. Reading those static
 * fields while this class loads initializes MentorsListContent and PromptScreen first. Each holder
 * therefore receives the very object those classes expose.
 */
package app.mentors;

/**
 * The class is abstract and has only static fields, so it is used through those fields and cannot
 * be instantiated itself.
 */
public abstract class ScreenComposables {
    public static final I0.d_2 bookingPrompt = new I0.d_2(MentorsListContent.spacerItem, false, -444819092);
    public static final I0.d_2 sessionPrompt = new I0.d_2(MentorsListContent.approvedInstitutionNote, false, 1900436196);
    /**
     * Uses PromptScreen.TOPIC_ROLE_NAME, whose index 6 falls into PromptScreen's default case.
     */
    public static final I0.d_2 topicRoleNamePrompt = new I0.d_2(PromptScreen.TOPIC_ROLE_NAME, false, -581165734);
    public static final I0.d_2 profilePrompt = new I0.d_2(MentorsListContent.progressItem, false, -4767461);
    public static final I0.d_2 reviewPrompt = new I0.d_2(MentorsListContent.loadErrorState, false, 1288483524);
    public static final I0.d_2 schedulePrompt = new I0.d_2(MentorsListContent.detailsItem, false, 738816817);
    public static final I0.d_2 paymentPrompt = new I0.d_2(MentorsListContent.noSessionsState, false, -1943135699);
    public static final I0.d_2 cancelPrompt = new I0.d_2(MentorsListContent.addToCalendarButton, false, 1004179108);
    public static final I0.d_2 rescheduleSessionPrompt = new I0.d_2(MentorsListContent.rateSessionButton, false, -1803648539);
    public static final I0.d_2 mentorPrompt = new I0.d_2(MentorsListContent.reportProblemButton, false, 2096914918);
    public static final I0.d_2 justMePrompt = new I0.d_2(PromptScreen.JUST_ME, false, 212093416);
    public static final I0.d_2 topicPrompt = new I0.d_2(PromptScreen.TOPIC, false, -1702319972);
    public static final I0.d_2 helpPrompt = new I0.d_2(PromptScreen.HELP_PROMPT, false, 660332549);
    public static final I0.d_2 newNotePrompt = new I0.d_2(PromptScreen.NEW_NOTE, false, 432936917);
    public static final I0.d_2 commentPrompt = new I0.d_2(PromptScreen.COMMENT, false, 1186202368);
    public static final I0.d_2 whatHappenedPrompt = new I0.d_2(PromptScreen.WHAT_HAPPENED, false, -1788956692);

}
