/*
 * Builds a fixed table of d_2 objects when the class is initialized. Each d_2 is made from one
 * shared JobActionLambdas or ApplicationLabelContent instance, the value false and a fixed int.
 * Other code only reads the public static fields. Because they are final, they are set once, in
 * the static block, and can never be reassigned. The block reads static fields of JobActionLambdas
 * and ApplicationLabelContent, so Java starts initializing those two classes the first time the
 * block touches them.
 */
package applications.ui;

import I0.d_2;

/**
 * Being abstract, the class cannot be instantiated with new; it exists only to hold the static
 * fields below.
 */
public abstract class ApplicationFormSlots {
    /**
     * The block below assigns all 39 fields, though not in the order they are declared. A static
     * final field must be assigned exactly once before initialization ends, so a new field here
     * needs a matching assignment there or the class will not compile.
     */
    public static final d_2 editButtonSlot;
    public static final d_2 rescheduleButtonSlot;
    public static final d_2 cancelledButtonSlot;
    public static final d_2 debriefButtonSlot;
    public static final d_2 deleteButtonSlot;
    public static final d_2 cancelRoundButtonSlot;
    public static final d_2 joinInterviewButtonSlot;
    public static final d_2 interviewRoomButtonSlot;
    public static final d_2 draftFollowUpButtonSlot;
    public static final d_2 sentItButtonSlot;
    public static final d_2 neverRepliedButtonSlot;
    public static final d_2 interviewListItemSlot;
    public static final d_2 repliedButtonSlot;
    public static final d_2 offerCardSlot;
    public static final d_2 cancelTextButtonSlot;
    /**
     * The ten fields whose names end in LabelSlot wrap ApplicationLabelContent instances; the
     * other 29 wrap JobActionLambdas instances.
     */
    public static final d_2 addRoundLabelSlot;
    public static final d_2 titleLabelSlot;
    public static final d_2 linkLabelSlot;
    public static final d_2 notesLabelSlot;
    public static final d_2 saveButtonSlot;
    public static final d_2 cancelOutlinedButtonSlot;
    public static final d_2 outcomeLabelSlot;
    public static final d_2 addRoundButtonSlot;
    public static final d_2 saveDebriefFormButtonSlot;
    public static final d_2 backButtonSlot;
    public static final d_2 roundCancelledLabelSlot;
    public static final d_2 reasonLabelSlot;
    public static final d_2 saveDebriefButtonSlot;
    public static final d_2 cancelDialogButtonSlot;
    public static final d_2 howItWentLabelSlot;
    public static final d_2 questionsLabelSlot;
    public static final d_2 learnedLabelSlot;
    public static final d_2 closeButtonSlot;
    public static final d_2 interviewCallItemSlot;
    public static final d_2 prepareInterviewButtonSlot;
    public static final d_2 coverLetterButtonSlot;
    public static final d_2 salaryTalkButtonSlot;
    public static final d_2 openJobPostButtonSlot;
    public static final d_2 filesActivitiesButtonSlot;

    static {
        // Each pair of lines puts a shared static instance in a local and passes that reference to
        // a new d_2. The instance is shared, not duplicated, so every holder of
        // JobActionLambdas.editButton refers to this same object. The second argument is false in
        // every slot of this block, and the third is a fixed int per slot.
        JobActionLambdas jobActionLambdas = JobActionLambdas.editButton;
        editButtonSlot = new d_2(jobActionLambdas, false, -159566884);
        JobActionLambdas jobActionLambdas2 = JobActionLambdas.interviewListItem;
        interviewListItemSlot = new d_2(jobActionLambdas2, false, -1762266101);
        JobActionLambdas jobActionLambdas3 = JobActionLambdas.addRoundButton;
        addRoundButtonSlot = new d_2(jobActionLambdas3, false, 1579775525);
        JobActionLambdas jobActionLambdas4 = JobActionLambdas.interviewCallItem;
        interviewCallItemSlot = new d_2(jobActionLambdas4, false, 1214057972);
        JobActionLambdas jobActionLambdas5 = JobActionLambdas.prepareInterviewButton;
        prepareInterviewButtonSlot = new d_2(jobActionLambdas5, false, 1740569382);
        JobActionLambdas jobActionLambdas6 = JobActionLambdas.coverLetterButton;
        coverLetterButtonSlot = new d_2(jobActionLambdas6, false, 1999576591);
        JobActionLambdas jobActionLambdas7 = JobActionLambdas.salaryTalkButton;
        salaryTalkButtonSlot = new d_2(jobActionLambdas7, false, 1992486894);
        JobActionLambdas jobActionLambdas8 = JobActionLambdas.openJobPostButton;
        openJobPostButtonSlot = new d_2(jobActionLambdas8, false, 151504510);
        JobActionLambdas jobActionLambdas9 = JobActionLambdas.filesActivitiesButton;
        filesActivitiesButtonSlot = new d_2(jobActionLambdas9, false, 1985397197);
        JobActionLambdas jobActionLambdas10 = JobActionLambdas.rescheduleButton;
        rescheduleButtonSlot = new d_2(jobActionLambdas10, false, -531454285);
        JobActionLambdas jobActionLambdas11 = JobActionLambdas.cancelledButton;
        cancelledButtonSlot = new d_2(jobActionLambdas11, false, 2047914420);
        JobActionLambdas jobActionLambdas12 = JobActionLambdas.debriefButton;
        debriefButtonSlot = new d_2(jobActionLambdas12, false, 332315829);
        JobActionLambdas jobActionLambdas13 = JobActionLambdas.deleteButton;
        deleteButtonSlot = new d_2(jobActionLambdas13, false, -1383282762);
        JobActionLambdas jobActionLambdas14 = JobActionLambdas.cancelRoundButton;
        cancelRoundButtonSlot = new d_2(jobActionLambdas14, false, -1971491840);
        JobActionLambdas jobActionLambdas15 = JobActionLambdas.joinInterviewButton;
        joinInterviewButtonSlot = new d_2(jobActionLambdas15, false, 364290181);
        JobActionLambdas jobActionLambdas16 = JobActionLambdas.interviewRoomButton;
        interviewRoomButtonSlot = new d_2(jobActionLambdas16, false, -449345925);
        JobActionLambdas jobActionLambdas17 = JobActionLambdas.draftFollowUpButton;
        draftFollowUpButtonSlot = new d_2(jobActionLambdas17, false, 69927570);
        JobActionLambdas jobActionLambdas18 = JobActionLambdas.sentItButton;
        sentItButtonSlot = new d_2(jobActionLambdas18, false, -1074366953);
        JobActionLambdas jobActionLambdas19 = JobActionLambdas.neverRepliedButton;
        neverRepliedButtonSlot = new d_2(jobActionLambdas19, false, -1317701719);
        JobActionLambdas jobActionLambdas20 = JobActionLambdas.repliedButton;
        repliedButtonSlot = new d_2(jobActionLambdas20, false, 1412619469);
        JobActionLambdas jobActionLambdas21 = JobActionLambdas.offerCard;
        offerCardSlot = new d_2(jobActionLambdas21, false, 1946932482);
        JobActionLambdas jobActionLambdas22 = JobActionLambdas.cancelTextButton;
        cancelTextButtonSlot = new d_2(jobActionLambdas22, false, 380077133);
        // addRoundLabel is the ApplicationLabelContent with kind 0, so the d_2 built here holds an
        // object whose invoke passes "Add a round" to T5_2.b.
        ApplicationLabelContent applicationLabelContent = ApplicationLabelContent.addRoundLabel;
        addRoundLabelSlot = new d_2(applicationLabelContent, false, -1534705774);
        // titleLabel has kind 1 and passes "Title (optional)".
        ApplicationLabelContent applicationLabelContent2 = ApplicationLabelContent.titleLabel;
        titleLabelSlot = new d_2(applicationLabelContent2, false, -1896467997);
        // linkLabel has kind 2 and passes "Link or address (optional)"; notesLabel on the next
        // pair has kind 3 and passes "Notes (optional)".
        ApplicationLabelContent applicationLabelContent3 = ApplicationLabelContent.linkLabel;
        linkLabelSlot = new d_2(applicationLabelContent3, false, 1454685978);
        ApplicationLabelContent applicationLabelContent4 = ApplicationLabelContent.notesLabel;
        notesLabelSlot = new d_2(applicationLabelContent4, false, 617891035);
        // After the four label slots, the block goes back to JobActionLambdas for the save button
        // and the outlined cancel button.
        JobActionLambdas jobActionLambdas23 = JobActionLambdas.saveButton;
        saveButtonSlot = new d_2(jobActionLambdas23, false, -879644595);
        JobActionLambdas jobActionLambdas24 = JobActionLambdas.cancelOutlinedButton;
        cancelOutlinedButtonSlot = new d_2(jobActionLambdas24, false, -1710298229);
        // outcomeLabel has kind 4, whose invoke passes "What happened? (optional)".
        ApplicationLabelContent applicationLabelContent5 = ApplicationLabelContent.outcomeLabel;
        outcomeLabelSlot = new d_2(applicationLabelContent5, false, 332989493);
        JobActionLambdas jobActionLambdas25 = JobActionLambdas.saveDebriefFormButton;
        saveDebriefFormButtonSlot = new d_2(jobActionLambdas25, false, 1453062166);
        JobActionLambdas jobActionLambdas26 = JobActionLambdas.backButton;
        backButtonSlot = new d_2(jobActionLambdas26, false, 529894740);
        // roundCancelledLabel (kind 5) and reasonLabel (kind 6) pass "Round cancelled" and "Reason
        // (optional)".
        ApplicationLabelContent applicationLabelContent6 = ApplicationLabelContent.roundCancelledLabel;
        roundCancelledLabelSlot = new d_2(applicationLabelContent6, false, 1223615983);
        ApplicationLabelContent applicationLabelContent7 = ApplicationLabelContent.reasonLabel;
        reasonLabelSlot = new d_2(applicationLabelContent7, false, 256803838);
        JobActionLambdas jobActionLambdas27 = JobActionLambdas.saveDebriefButton;
        saveDebriefButtonSlot = new d_2(jobActionLambdas27, false, -738184351);
        JobActionLambdas jobActionLambdas28 = JobActionLambdas.cancelDialogButton;
        cancelDialogButtonSlot = new d_2(jobActionLambdas28, false, 1361554079);
        ApplicationLabelContent applicationLabelContent8 = ApplicationLabelContent.howItWentLabel;
        howItWentLabelSlot = new d_2(applicationLabelContent8, false, 1561868346);
        ApplicationLabelContent applicationLabelContent9 = ApplicationLabelContent.questionsLabel;
        questionsLabelSlot = new d_2(applicationLabelContent9, false, 1090279241);
        ApplicationLabelContent applicationLabelContent10 = ApplicationLabelContent.learnedLabel;
        learnedLabelSlot = new d_2(applicationLabelContent10, false, -584440910);
        // closeButtonSlot is the last assignment. Each field receives a freshly constructed d_2,
        // so once this line completes, none of the 39 fields is null.
        JobActionLambdas jobActionLambdas29 = JobActionLambdas.closeButton;
        closeButtonSlot = new d_2(jobActionLambdas29, false, -891325936);
    }
}
