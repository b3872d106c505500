/*
 * Captures the arguments of one of three screen-drawing calls and replays them when invoke runs.
 * Each constructor sets kind and stores its arguments in shared Object fields, so a field holds a
 * different type for each kind. For kind 0, detail is a ChatException and extra is a M0.q_2. For
 * kind 1, detail and extra are lists, and for kind 2 they are a MentorSearch and a String. invoke
 * casts each field back to the type that the matching constructor stored.
 */
package app.ai.ui;

import java.util.List;

import app.ai.chat.ChatException;
import app.display.ActionCallback;
import app.feature.Navigator;
import app.evrevan.JobDetail;
import app.image.JobBoardComposables;
import app.camerax.usecase.MentorsScreens;
import app.ui3.ButtonComponents;
import com.fenlelix.onecareer.feature.mentors.Mentor;
import com.fenlelix.onecareer.feature.mentors.MentorSearch;
import com.fenlelix.onecareer.feature.mentors.MentorsViewModel;

public final class MentorLambda implements Q7.n_2 {
    public final int kind;
    public final Object subject;
    public final Object detail;
    public final boolean selected;
    public final Object extra;
    public final Object handler;
    public final Object holder;
    public final Q7.a_2 action;
    public final int changed;

    /**
     * Kind 2, for MentorsScreens.showRequestSession: handler takes the MentorsViewModel and holder
     * takes the ActionCallback.
     */
    public MentorLambda(Mentor mentor, MentorSearch mentorSearch, boolean z, String str, MentorsViewModel mentorsViewModel, ActionCallback actionCallback, Q7.a_2 valueProvider, int i) {
        this.kind = 2;
        this.subject = mentor;
        this.detail = mentorSearch;
        this.selected = z;
        this.extra = str;
        this.handler = mentorsViewModel;
        this.holder = actionCallback;
        this.action = valueProvider;
        this.changed = i;
    }

    /**
     * Kind 0, for chatSection: modifier lands in extra, function2 in handler and the I0.d_2 in
     * holder, matching the casts in that branch.
     */
    public MentorLambda(Object obj, boolean z, ChatException chatException, Q7.a_2 valueProvider, M0.q_2 modifier, Q7.n_2 function2, I0.d_2 composableLambda, int i) {
        this.kind = 0;
        this.subject = obj;
        this.selected = z;
        this.detail = chatException;
        this.action = valueProvider;
        this.extra = modifier;
        this.handler = function2;
        this.holder = composableLambda;
        this.changed = i;
    }

    /**
     * Kind 1, for JobBoardScreen: list goes to detail and list2 to extra, and the screen receives
     * them in that same order.
     */
    public MentorLambda(JobDetail jobDetail, List list, List list2, boolean z, Navigator navigator, Q7.a_2 valueProvider, Q7.p_2 composeFunction4, int i) {
        this.kind = 1;
        this.subject = jobDetail;
        this.detail = list;
        this.extra = list2;
        this.selected = z;
        this.handler = navigator;
        this.action = valueProvider;
        this.holder = composeFunction4;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                A0.s_2 $composer = (A0.s_2) p1;
                ((Number) p2).intValue();
                // As in every branch, the second argument is read and discarded. changed is passed
                // through A0.e_2.e0 with bit 0 forced on, so 8 becomes 9.
                int $dirty = A0.e_2.e0(this.changed | 1);
                I0.d_2 composableLambdaHolder = (I0.d_2) this.holder;
                // If subject and the other fields came from a different constructor, these casts
                // throw ClassCastException.
                ButtonComponents.chatSection(this.subject, this.selected, (ChatException) this.detail, this.action, (M0.q_2) this.extra, (Q7.n_2) this.handler, composableLambdaHolder, $composer, $dirty);
                return B7.D_2.a;
            case 1:
                A0.s_2 $composer2 = (A0.s_2) p1;
                ((Number) p2).intValue();
                int $dirty2 = A0.e_2.e0(this.changed | 1);
                JobBoardComposables.JobBoardScreen((JobDetail) this.subject, (List) this.detail, (List) this.extra, this.selected, (Navigator) this.handler, this.action, (Q7.p_2) this.holder, $composer2, $dirty2);
                return B7.D_2.a;
            // Any kind other than 0 or 1 reaches this branch. The Mentor constructor is the one
            // that sets such a value (2).
            default:
                A0.s_2 $composer3 = (A0.s_2) p1;
                ((Number) p2).intValue();
                int $dirty3 = A0.e_2.e0(this.changed | 1);
                MentorsScreens.showRequestSession((Mentor) this.subject, (MentorSearch) this.detail, this.selected, (String) this.extra, (MentorsViewModel) this.handler, (ActionCallback) this.holder, this.action, $composer3, $dirty3);
                return B7.D_2.a;
        }
    }
}
