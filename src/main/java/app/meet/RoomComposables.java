/*
 * Static holders for the room screen, each pairing an instance with false and a fixed int key:
 * five InterviewRoomComposables entries, plus MeetingActions cases 0 and 1.
 */
package app.meet;

public abstract class RoomComposables {
    public static final I0.d_2 hangupButton = new I0.d_2(InterviewRoomComposables.JoinNowButton, false, 966346987);
    public static final I0.d_2 micButton = new I0.d_2(InterviewRoomComposables.ComingUpHeader, false, -104932801);
    public static final I0.d_2 cameraButton = new I0.d_2(InterviewRoomComposables.NoInterviewsPlaceholder, false, 951003546);
    public static final I0.d_2 screenShareButton = new I0.d_2(InterviewRoomComposables.PastHeader, false, 399322129);
    public static final I0.d_2 raiseHandButton = new I0.d_2(InterviewRoomComposables.RoomsPrivacyNote, false, 354092407);
    /**
     * Among these fields, only roomLinkTitleLambda and pasteButtonLambda use cases 0 and 1: the
     * "Room link" text and the cached paste icon.
     */
    public static final I0.d_2 roomLinkTitleLambda = new I0.d_2(MeetingActions.roomLinkTitle, false, -317858192);
    public static final I0.d_2 pasteButtonLambda = new I0.d_2(MeetingActions.pasteButton, false, -1393150896);
}
