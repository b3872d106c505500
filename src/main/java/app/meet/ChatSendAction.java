/*
 * Files a note on the view model under one of three moment tags, chosen by the selector given at
 * construction, using the current title and body states, then clears the body.
 */
package app.meet;

public final class ChatSendAction implements F8.a_2 {
    public final int $r8$classId;
    public final C6.H_2 $actionHandler;
    public final MeetViewModel2 $viewModel;
    public final L0.b0_2 $titleState;
    public final L0.b0_2 $bodyState;

    public ChatSendAction(C6.H_2 actionHandler, MeetViewModel2 meetViewModel2, L0.b0_2 mutableState, L0.b0_2 mutableState2, int i) {
        this.$r8$classId = i;
        this.$actionHandler = actionHandler;
        this.$viewModel = meetViewModel2;
        this.$titleState = mutableState;
        this.$bodyState = mutableState2;
    }

    @Override
    public final Object e() {
        L0.b0_2 mutableState = this.$bodyState;
        L0.b0_2 mutableState2 = this.$titleState;
        MeetViewModel2 meetViewModel2 = this.$viewModel;
        C6.H_2 actionHandler = this.$actionHandler;
        // Selector 0 calls c() on the handler and tags STRONG, 1 tags CONCERN, and any other value
        // tags FOLLOW_UP; the last two both call b(1) first.
        switch (this.$r8$classId) {
            case 0:
                actionHandler.c();
                meetViewModel2.addNote(MomentTag.STRONG, (String) mutableState2.getValue(), (String) mutableState.getValue());
                break;
            case 1:
                actionHandler.b(1);
                meetViewModel2.addNote(MomentTag.CONCERN, (String) mutableState2.getValue(), (String) mutableState.getValue());
                break;
            default:
                actionHandler.b(1);
                meetViewModel2.addNote(MomentTag.FOLLOW_UP, (String) mutableState2.getValue(), (String) mutableState.getValue());
                break;
        }
        // Only the body state is reset to an empty string, so the title keeps its value for the
        // next note.
        mutableState.setValue("");
        return app.util.coroutine.B_2.a;
    }
}
