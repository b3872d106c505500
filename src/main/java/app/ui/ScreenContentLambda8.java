/*
 * Stores five Object slots, a boolean and an int, and on invoke casts the slots back and forwards
 * them with the first argument (cast to A0.s_2) to the one screen function kind selects. Each
 * typed constructor fixes kind and its own mapping of arguments to slots, so the type held in a
 * slot depends on kind; the last constructor takes kind from the caller, and kinds 2 and 5 are
 * only reachable through it. A slot filled with the wrong type throws ClassCastException when
 * invoke runs, not at construction.
 */
package app.ui;

import com.fenlelix.onecareer.feature.assess.AssessQuestion;
import com.fenlelix.onecareer.feature.learn.LearnRepository;
import com.fenlelix.onecareer.feature.learn.Lesson;

import java.time.LocalDate;
import java.util.LinkedHashSet;
import java.util.List;

import app.display.ActionCallback;
import app.assess.AssessViewModel3;
import app.calendar.CalendarScreen;
import app.calendar.GridDay;
import components.MembershipSections;
import app.analytics.ResumeSheets;
import app.jobs.ui.KitItem;
import app.learn.LearnScreensKt;
import app.feature.Navigator;
import alumni.ui2.DatePickerFields;
import app.request.ui.RequestScreensKt;
import app.resume.ResumeItem;
import app.resume.SectionKind;
import app.ui3.JobScreens;
import app.ui3.QuestionRenderer;

// Recomposes one of several screen composables, chosen by kind.
public final class ScreenContentLambda8 implements Q7.n_2 {

    /**
     * Selects the target: 0 request screen, 1 membership panel, 2 resume item sheet, 3 job status
     * screen, 4 question renderer, 5 calendar day cell, 6 date field, and 7 or any value outside 0
     * to 6 lesson content.
     */
    public final int kind;

    /**
     * Navigator for kinds 0, 1 and 7; KitItem for 3, AssessQuestion for 4, LocalDate for 6,
     * SectionKind for 2 and GridDay for 5.
     */
    public final Object subject;

    /**
     * Candidate (0), OrgMembership (1), ResumeItem (2), ActionCallback (3 and 6), the
     * kotlinx.serialization.json.c_2 value (4), List (5) or Lesson (7).
     */
    public final Object related;

    /**
     * CandidateUi (0), Q7.k_2 (1 and 6), Q7.a_2 (2 and 3), AssessViewModel3 (4), LinkedHashSet (5)
     * or LearnRepository (7).
     */
    public final Object handler;

    /**
     * PlacementViewModel (0), Q7.a_2 (1, 2 and 7), Q7.k_2 (3 and 4) or M0.q_2 (5 and 6).
     */
    public final Object extra;

    public final boolean enabled;

    /**
     * String for kinds 0, 1, 3, 4 and 6; M0.q_2 for 7; for 2 and 5 the generic constructor's
     * B7.e_2 argument, cast to Q7.k_2 or Q7.a_2 respectively.
     */
    public final Object trailing;

    /**
     * Passed on with its lowest bit forced on (changed | 1) through A0.e_2.e0 in every branch, so
     * 0 becomes 1 and 6 becomes 7.
     */
    public final int changed;

    public ScreenContentLambda8(Navigator navigator, Candidate candidate, CandidateUi candidateUi, PlacementViewModel placementViewModel, boolean z, String str, int i) {
        this.kind = 0;
        this.subject = navigator;
        this.related = candidate;
        this.handler = candidateUi;
        this.extra = placementViewModel;
        this.enabled = z;
        this.trailing = str;
        this.changed = i;
    }

    public ScreenContentLambda8(Navigator navigator, OrgMembership orgMembership, String str, Q7.k_2 function1, boolean z, Q7.a_2 valueProvider, int i) {
        this.kind = 1;
        this.subject = navigator;
        this.related = orgMembership;
        this.trailing = str;
        this.handler = function1;
        this.enabled = z;
        this.extra = valueProvider;
        this.changed = i;
    }

    /**
     * Kind 7 has no case of its own; the default branch reads subject as the navigator and
     * trailing as the modifier, matching this constructor.
     */
    public ScreenContentLambda8(Lesson lesson, boolean z, LearnRepository learnRepository, Navigator navigator, Q7.a_2 valueProvider, M0.q_2 modifier, int i) {
        this.kind = 7;
        this.related = lesson;
        this.enabled = z;
        this.handler = learnRepository;
        this.subject = navigator;
        this.extra = valueProvider;
        this.trailing = modifier;
        this.changed = i;
    }

    public ScreenContentLambda8(KitItem kitItem, boolean z, String str, ActionCallback actionCallback, Q7.a_2 valueProvider, Q7.k_2 function1, int i) {
        this.kind = 3;
        this.subject = kitItem;
        this.enabled = z;
        this.trailing = str;
        this.related = actionCallback;
        this.handler = valueProvider;
        this.extra = function1;
        this.changed = i;
    }

    public ScreenContentLambda8(AssessQuestion assessQuestion, kotlinx.serialization.json.c_2 element, AssessViewModel3 assessViewModel3, boolean z, String str, Q7.k_2 function1, int i) {
        this.kind = 4;
        this.subject = assessQuestion;
        this.related = element;
        this.handler = assessViewModel3;
        this.enabled = z;
        this.trailing = str;
        this.extra = function1;
        this.changed = i;
    }

    public ScreenContentLambda8(String str, LocalDate localDate, ActionCallback actionCallback, Q7.k_2 function1, M0.q_2 modifier, boolean z, int i) {
        this.kind = 6;
        this.trailing = str;
        this.subject = localDate;
        this.related = actionCallback;
        this.handler = function1;
        this.extra = modifier;
        this.enabled = z;
        this.changed = i;
    }

    /**
     * Fills subject, related, enabled, handler, extra and trailing in parameter order; kind 2
     * expects SectionKind, ResumeItem, then two Q7.a_2 values, and kind 5 expects GridDay, List,
     * then LinkedHashSet and M0.q_2.
     */
    public ScreenContentLambda8(Object obj, Object obj2, boolean z, Object obj3, Object obj4, B7.e_2 function, int i, int kind) {
        this.kind = kind;
        this.subject = obj;
        this.related = obj2;
        this.enabled = z;
        this.handler = obj3;
        this.extra = obj4;
        this.trailing = function;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                A0.s_2 composer = (A0.s_2) obj;
                ((Integer) obj2).intValue();
                int flags = A0.e_2.e0(this.changed | 1);
                RequestScreensKt.RequestScreen((Navigator) this.subject, (Candidate) this.related, (CandidateUi) this.handler, (PlacementViewModel) this.extra, this.enabled, (String) this.trailing, composer, flags);
                return B7.D_2.a;
            }
            case 1: {
                A0.s_2 composer = (A0.s_2) obj;
                ((Integer) obj2).intValue();
                int flags = A0.e_2.e0(this.changed | 1);
                MembershipSections.MembershipPanel((Navigator) this.subject, (OrgMembership) this.related, (String) this.trailing, (Q7.k_2) this.handler, this.enabled, (Q7.a_2) this.extra, composer, flags);
                return B7.D_2.a;
            }
            case 2: {
                A0.s_2 composer = (A0.s_2) obj;
                ((Integer) obj2).intValue();
                int flags = A0.e_2.e0(this.changed | 1);
                ResumeSheets.ResumeItemSheet((SectionKind) this.subject, (ResumeItem) this.related, this.enabled, (Q7.a_2) this.handler, (Q7.a_2) this.extra, (Q7.k_2) this.trailing, composer, flags);
                return B7.D_2.a;
            }
            case 3: {
                A0.s_2 composer = (A0.s_2) obj;
                ((Integer) obj2).intValue();
                int flags = A0.e_2.e0(this.changed | 1);
                // JobStatusScreen receives enabled and trailing ahead of related, following the
                // kind 3 constructor's parameter order rather than slot order.
                JobScreens.JobStatusScreen((KitItem) this.subject, this.enabled, (String) this.trailing, (ActionCallback) this.related, (Q7.a_2) this.handler, (Q7.k_2) this.extra, composer, flags);
                return B7.D_2.a;
            }
            case 4: {
                A0.s_2 composer = (A0.s_2) obj;
                ((Integer) obj2).intValue();
                int flags = A0.e_2.e0(this.changed | 1);
                QuestionRenderer.renderQuestion((AssessQuestion) this.subject, (kotlinx.serialization.json.c_2) this.related, (AssessViewModel3) this.handler, this.enabled, (String) this.trailing, (Q7.k_2) this.extra, composer, flags);
                return B7.D_2.a;
            }
            case 5: {
                A0.s_2 composer = (A0.s_2) obj;
                ((Integer) obj2).getClass();
                int flags = A0.e_2.e0(this.changed | 1);
                GridDay gridDay = (GridDay) this.subject;
                List list = (List) this.related;
                LinkedHashSet linkedHashSet = (LinkedHashSet) this.handler;
                boolean z = this.enabled;
                M0.q_2 modifier = (M0.q_2) this.extra;
                Q7.a_2 valueProvider = (Q7.a_2) this.trailing;
                CalendarScreen.DayCell(gridDay, list, z, linkedHashSet, modifier, valueProvider, composer, flags);
                return B7.D_2.a;
            }
            case 6: {
                A0.s_2 composer = (A0.s_2) obj;
                ((Integer) obj2).getClass();
                int flags = A0.e_2.e0(this.changed | 1);
                String str = (String) this.trailing;
                LocalDate localDate = (LocalDate) this.subject;
                ActionCallback actionCallback = (ActionCallback) this.related;
                Q7.k_2 function1 = (Q7.k_2) this.handler;
                M0.q_2 modifier = (M0.q_2) this.extra;
                boolean z = this.enabled;
                // DateField receives the String first although it sits in trailing, and the
                // boolean last.
                DatePickerFields.DateField(str, localDate, actionCallback, function1, modifier, z, composer, flags);
                return B7.D_2.a;
            }
            default: {
                A0.s_2 composer = (A0.s_2) obj;
                ((Integer) obj2).intValue();
                int flags = A0.e_2.e0(this.changed | 1);
                LearnScreensKt.lessonContent((Lesson) this.related, this.enabled, (LearnRepository) this.handler, (Navigator) this.subject, (Q7.a_2) this.extra, (M0.q_2) this.trailing, composer, flags);
                return B7.D_2.a;
            }
        }
    }
}
