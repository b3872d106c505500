/*
 * Static holders, one per field, each pairing a MeetingActions or InterviewRoomComposables
 * instance with false and a fixed int key. The field name does not decide what appears; the
 * wrapped instance does. For MeetingActions, that means the case matching its actionIndex.
 * Changing which instance a field wraps changes what that field shows wherever it is used. The
 * fields that wrap InterviewRoomComposables entries get their content from that class.
 */
package app.meet;

public abstract class ChatComposables {
    public static final I0.d_2 callBar = new I0.d_2(InterviewRoomComposables.ContentColumn, false, -1334975155);
    public static final I0.d_2 shareBar = new I0.d_2(InterviewRoomComposables.IntegrityModePanel, false, -79677270);
    public static final I0.d_2 micToggle = new I0.d_2(InterviewRoomComposables.TestAgainButton, false, -1868624175);
    public static final I0.d_2 cameraToggle = new I0.d_2(InterviewRoomComposables.LeaveButton, false, -128798348);
    /**
     * raiseHandToggle wraps recordingIndicator, case 10 of MeetingActions: the orange "● REC" text
     * with its remembered MeetLambdas block.
     */
    public static final I0.d_2 raiseHandToggle = new I0.d_2(MeetingActions.recordingIndicator, false, -1823471023);
    /**
     * reactionsButton wraps case 11, the "Integrity on" text in the T0.u_2.b color.
     */
    public static final I0.d_2 reactionsButton = new I0.d_2(MeetingActions.integrityOnLabel, false, 791589306);
    public static final I0.d_2 recordingButton = new I0.d_2(InterviewRoomComposables.UnpinButton, false, -1963371546);
    /**
     * chatButton wraps case 12: the orange I4_2.a() icon described as "End call", with the
     * modifier built from c_2.n(companion, 34).
     */
    public static final I0.d_2 chatButton = new I0.d_2(MeetingActions.endCallButton, false, -828938099);
    /**
     * participantsButton wraps case 13, which the default branch handles: the orange I4_2.a() icon
     * described as "Leave".
     */
    public static final I0.d_2 participantsButton = new I0.d_2(MeetingActions.leaveButton, false, -557474627);
    public static final I0.d_2 captionsButton = new I0.d_2(InterviewRoomComposables.OkButton, false, -2115047861);
    public static final I0.d_2 moreButton = new I0.d_2(InterviewRoomComposables.EndForEveryoneButton, false, -1069275817);
    public static final I0.d_2 layoutButton = new I0.d_2(InterviewRoomComposables.StayButton, false, 1469152594);
    public static final I0.d_2 pinButton = new I0.d_2(InterviewRoomComposables.WebPlanButton, false, -701709462);
    public static final I0.d_2 muteAllButton = new I0.d_2(InterviewRoomComposables.EmptyTranscriptPlaceholder, false, -1071931095);
    public static final I0.d_2 endButton = new I0.d_2(InterviewRoomComposables.EmptyMessagesPlaceholder, false, 1790576354);
    /**
     * speakerLabel wraps case 2, the text "Message everyone"; muteLabel on the next line wraps
     * case 3, the A3_2.a() icon described as "Send".
     */
    public static final I0.d_2 speakerLabel = new I0.d_2(MeetingActions.messageEveryone, false, -1216733488);
    public static final I0.d_2 muteLabel = new I0.d_2(MeetingActions.sendButton, false, -325986828);
    public static final I0.d_2 chatBadge = new I0.d_2(InterviewRoomComposables.DenyButton, false, 1990802689);
    public static final I0.d_2 chatPanel = new I0.d_2(InterviewRoomComposables.AdmitButton, false, -769073908);
    public static final I0.d_2 inviteButton = new I0.d_2(InterviewRoomComposables.RemoveButton, false, 1309136165);
    /**
     * lockButton wraps case 4, the "What happened? (optional)" hint; infoButton wraps case 5,
     * "Only interviewers can see these.".
     */
    public static final I0.d_2 lockButton = new I0.d_2(MeetingActions.optionalNoteHint, false, -1156670691);
    public static final I0.d_2 infoButton = new I0.d_2(MeetingActions.visibilityNote, false, 146639942);
    public static final I0.d_2 settingsButton = new I0.d_2(InterviewRoomComposables.UnderstoodButton, false, 1670062426);
    /**
     * hostControls wraps case 6, the A6_2.a() icon; raiseHandLabel and reactionsLabel wrap cases 7
     * and 8, which make the identical c6_2.a() icon call.
     */
    public static final I0.d_2 hostControls = new I0.d_2(MeetingActions.visibilityIconA, false, -1538150508);
    public static final I0.d_2 feedbackPrompt = new I0.d_2(InterviewRoomComposables.AcknowledgeButton, false, -2139843119);
    public static final I0.d_2 raiseHandLabel = new I0.d_2(MeetingActions.visibilityIconB, false, 2123357143);
    public static final I0.d_2 leaveLabel = new I0.d_2(InterviewRoomComposables.TurnOnButton, false, 2117254975);
    public static final I0.d_2 captionsLabel = new I0.d_2(InterviewRoomComposables.DeclineButton, false, -1888892931);
    public static final I0.d_2 reactionsLabel = new I0.d_2(MeetingActions.visibilityIconC, false, -893707015);
    /**
     * reactionsPanel wraps case 9, the text "Turn on integrity mode?".
     */
    public static final I0.d_2 reactionsPanel = new I0.d_2(MeetingActions.integrityPrompt, false, -749297320);
    public static final I0.d_2 roomCodeLabel = new I0.d_2(InterviewRoomComposables.InterviewOverviewButton, false, -693378717);
    public static final I0.d_2 roomLinkLabel = new I0.d_2(InterviewRoomComposables.DoneButton, false, 1292832796);
}
