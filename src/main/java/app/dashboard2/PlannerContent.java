/*
 * One composable callback type serves two screens, chosen by which constructor ran. Kind 0 renders
 * the quick-action row through TodayScreenKt.quickActions, and kind 1 renders a meeting tab
 * through MeetScreens.renderTabContent. The nine slots are shared, and their meaning depends on
 * kind, so invoke casts each slot back to the type its constructor stored.
 */
package app.dashboard2;

import app.feature.Navigator;
import app.image.TodayScreenKt;
import app.meet.InterviewMode;
import app.meet.MeetScreens;
import app.meet.MeetUiState;
import app.meet.MeetViewModel;

import com.fenlelix.onecareer.feature.meet.MeetState;

public final class PlannerContent implements Q7.n_2 {
    public final int kind;
    /**
     * The slots are typed Object because each constructor stores different types in them.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * sixth holds checkindropdown for kind 0 and sendMessage for kind 1.
     */
    public final B7.e_2 sixth;
    public final Q7.a_2 seventh;
    public final Q7.a_2 eighth;
    public final int flags;

    /**
     * In kind 0, quickActions goes in first, addTask in seventh and planWithAi in eighth, and the
     * next four callbacks fill second to fifth.
     */
    public PlannerContent(QuickActions quickActions, Q7.a_2 addTask, Q7.a_2 planWithAi, Q7.a_2 startInterviewPrep,
            Q7.a_2 buildMustDoPlan, Q7.a_2 sendWeeklyCheckIn, Q7.a_2 refreshJobMatches, Q7.a_2 checkindropdown,
            int changed) {
        this.kind = 0;
        this.first = quickActions;
        this.seventh = addTask;
        this.eighth = planWithAi;
        this.second = startInterviewPrep;
        this.third = buildMustDoPlan;
        this.fourth = sendWeeklyCheckIn;
        this.fifth = refreshJobMatches;
        this.sixth = checkindropdown;
        this.flags = changed;
    }

    /**
     * Kind 1 fills the slots in parameter order: navigator in first through sendMessage in sixth,
     * then endInterview in seventh and onLeave in eighth.
     */
    public PlannerContent(Navigator navigator, MeetViewModel vm, MeetUiState uiState, MeetState live,
            InterviewMode liveMode, Q7.k_2 sendMessage, Q7.a_2 endInterview, Q7.a_2 onLeave, int changed) {
        this.kind = 1;
        this.first = navigator;
        this.second = vm;
        this.third = uiState;
        this.fourth = live;
        this.fifth = liveMode;
        this.sixth = sendMessage;
        this.seventh = endInterview;
        this.eighth = onLeave;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        B7.D_2 unit = B7.D_2.a;
        Q7.a_2 provider = this.eighth;
        Q7.a_2 valueProvider = this.seventh;
        int value$iv = this.flags;
        Object handler$iv = this.second;
        Object content$iv = this.first;
        switch (this.kind) {
            case 0:
                A0.s_2 $composer = (A0.s_2) obj;
                ((Integer) obj2).intValue();
                // The lowest bit of flags is forced on before A0.e_2.e0 is applied; for example,
                // flags 6 becomes 7.
                int signature$iv = A0.e_2.e0(value$iv | 1);
                // seventh and eighth are passed second and third, which matches the addTask and
                // planWithAi order that quickActions expects.
                TodayScreenKt.quickActions((QuickActions) content$iv, valueProvider, provider, (Q7.a_2) handler$iv,
                        (Q7.a_2) this.third, (Q7.a_2) this.fourth, (Q7.a_2) this.fifth, (Q7.a_2) this.sixth, $composer,
                        signature$iv);
                return unit;
            default:
                A0.s_2 $composer2 = (A0.s_2) obj;
                ((Integer) obj2).intValue();
                // The default branch uses the same flag handling, but the slots are cast to the
                // meeting types that the second constructor stored.
                int signature$iv2 = A0.e_2.e0(value$iv | 1);
                MeetScreens.renderTabContent((Navigator) content$iv, (MeetViewModel) handler$iv, (MeetUiState) this.third,
                        (MeetState) this.fourth, (InterviewMode) this.fifth, (Q7.k_2) this.sixth, valueProvider, provider,
                        $composer2, signature$iv2);
                return unit;
        }
    }
}
