/*
 * A coroutine body that keeps the view model's chat-open flag in step with the selected tab.
 * create copies the captured view model and tab state into a fresh instance for each run, and
 * invoke runs that instance straight through with the unit value.
 */
package app.meet;

import H4.F6_2;

public final class ChatStateCollector extends w8.i_2 implements F8.n_2 {
    public final MeetViewModel2 viewModel;
    public final L0.b0_2 tabState$delegate;

    public ChatStateCollector(MeetViewModel2 meetViewModel2, L0.b0_2 mutableState, u8.c_2 continuation) {
        super(2, continuation);
        this.viewModel = meetViewModel2;
        this.tabState$delegate = mutableState;
    }

    @Override
    public final u8.c_2 create(Object obj, u8.c_2 continuation) {
        return new ChatStateCollector(this.viewModel, this.tabState$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChatStateCollector chatStateCollector = (ChatStateCollector) create((Z9.B_2) obj, (u8.c_2) obj2);
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        chatStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        v8.a_2 coroutineSingletons = v8.a_2.COROUTINE_SUSPENDED;
        F6_2.b(obj);
        // The flag is true only when the tab equals IntegrityPrompt.CHAT; any other tab, including
        // null, sets it to false.
        this.viewModel.setChatOpen((IntegrityPrompt) this.tabState$delegate.getValue() == IntegrityPrompt.CHAT);
        return app.util.coroutine.B_2.a;
    }
}
