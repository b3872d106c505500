/*
 * Single static holder pairing InterviewRoomComposables.LeaveIconStyle with false and a fixed key.
 */
package app.meet;

public abstract class RoomLinkComposables {
    public static final I0.d_2 leaveIconStyle = new I0.d_2(InterviewRoomComposables.LeaveIconStyle, false, 141589737);
}
