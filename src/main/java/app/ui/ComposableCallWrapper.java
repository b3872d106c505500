/*
 * Holds up to three captured arguments plus a change mask and, when called with a composer and an
 * Integer, forwards them to one of thirty functions chosen by kind. The three constructors differ
 * only in which parameter lands in which field, so a caller has to match the constructor, its
 * argument order and the kind to the casts that kind's case performs. All fields are final, so
 * each call reads the same captured values, recomputes the flags from changed and returns
 * B7.D_2.a.
 */
package app.ui;

import com.fenlelix.onecareer.feature.applications.RoundRow;
import com.fenlelix.onecareer.feature.assess.AssessRow;
import com.fenlelix.onecareer.feature.campus.Internship;

import alumni.ui2.AssessComposables;
import alumni.ui2.CampusScreenKt;
import alumni.ui2.CertificatesUi;
import alumni.ui2.JobChipsKt;

import app.action.AccountViewModel;
import app.action.ShellState;

import app.analytics.DetailTextViews;
import app.analytics.GovIdScreensKt;
import app.analytics.LockScreensKt;
import app.analytics.ProfileSections;
import app.analytics.QuestionScreensKt;
import app.analytics.RecordScreens;
import app.analytics.ResumeSheets;
import app.analytics.ShellScreenKt;
import app.analytics.SignInScreens;
import app.analytics.StaffIdCardKt;
import app.analytics.StatusViews;

import app.assess.AssessViewModel3;
import app.assess.ExamUiState;

import app.auth.AuthUi;
import app.auth.AuthViewModel;
import app.auth.PendingStep;

import app.calendar.AgendaViewModel;
import app.calendar.CalendarScreen;
import app.calendar.CalendarUi;

import app.chat.AskScreenKt;

import app.data.LocalRecord;

import app.display.ActionCallback;

import app.feature.AskRequest;
import app.feature.Navigator;

import app.jobs.ui.TransitionDetail;
import app.jobs.ui.TransitionService;

import app.resume.ResumeBasics;

import app.ui3.AddTaskDialogs;
import app.ui3.ApplicationComposables;
import app.ui3.ApplicationsScreenKt;
import app.ui3.AssessScreens;
import app.ui3.JobScreens;
import app.ui3.MainScreenKt;

import app.widgets.LabelViews;

import applications.ui.RoomInfo;

import java.util.ArrayList;
import java.util.List;

/* Re-invokes one of the screen composables with its captured arguments; kind selects which one. */
public final class ComposableCallWrapper implements Q7.n_2 {
    /**
     * Selects the branch in invoke; 0 to 28 each name one call, and any other value, negative
     * included, falls to the JsonQuestion default.
     */
    public final int kind;
    /**
     * subject, handler and detail are untyped so one class can carry the arguments of every
     * branch; each branch casts them, and a mismatch between kind and the stored objects fails
     * with ClassCastException only when invoke runs, not at construction.
     */
    public final Object subject;
    public final Object handler;
    public final Object detail;
    /**
     * The mask captured from the original call; invoke sends it back with bit 0 forced on.
     */
    public final int changed;

    /**
     * Overload whose handler is typed Q7.k_2 and detail Q7.a_2; those static types are lost once
     * stored, so only the casts in invoke decide whether the values fit.
     */
    public ComposableCallWrapper(Object subject, Q7.k_2 handler, Q7.a_2 detail, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.handler = handler;
        this.detail = detail;
        this.changed = changed;
    }

    /**
     * Untyped overload that takes detail before handler; the objects given still have to match the
     * casts of the kind passed last.
     */
    public ComposableCallWrapper(Object subject, Object detail, Object handler, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.detail = detail;
        this.handler = handler;
        this.changed = changed;
    }

    /**
     * Overload with detail typed as String; the cases that cast detail to String are 0, 3, 11, 12,
     * 13, 16, 27 and 28.
     */
    public ComposableCallWrapper(String detail, Object subject, B7.e_2 handler, int changed, int kind) {
        this.kind = kind;
        this.detail = detail;
        this.subject = subject;
        this.handler = handler;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The composer is handed unchanged to whichever function is called; the Integer second
        // argument is only checked, never forwarded.
        A0.s_2 composer = (A0.s_2) obj;
        Integer changedValue = (Integer) obj2;
        switch (kind) {
            case 0:
                {
                    // The intValue result is discarded; the call only makes a null second argument
                    // fail with NullPointerException before the target is called.
                    changedValue.intValue();
                    // Setting bit 0 leaves the other bits alone: changed 6 becomes 7, while 7
                    // stays 7; the value e0 returns for it becomes the last argument.
                    int flags = A0.e_2.e0(changed | 1);
                    LabelViews.ChipGroup((List) subject, (String) detail, (Q7.k_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 1:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    StaffIdCardKt.StaffIdCard((StaffIdInfo) subject, (Q7.a_2) detail, (Q7.k_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 2:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    GovIdScreensKt.GovIdScreen((Navigator) subject, (GovIdViewModel) detail, (GovIdState) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 3:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    // detail goes first and subject second here; both are Strings, so storing them
                    // the other way round would not throw and would pass the two texts in swapped
                    // positions.
                    LockScreensKt.LockScreen((String) detail, (String) subject, (Q7.a_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 4:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    SignInScreens.SignInScreen((AuthUi) subject, (AuthViewModel) detail, (PendingStep) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 5:
                {
                    // getClass gives the same null check on the second argument that intValue
                    // gives in the other cases.
                    changedValue.getClass();
                    int flags = A0.e_2.e0(changed | 1);
                    // subject must be an ArrayList specifically, not just any List, or the cast
                    // fails.
                    ProfileSections.SectionList((ArrayList) subject, (Q7.a_2) detail, (Q7.k_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 6:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    QuestionScreensKt.QuestionScreen((kotlinx.serialization.json.c_2) subject, (Q7.a_2) detail, (Q7.n_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 7:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    StatusViews.StatusList((List) subject, (Q7.a_2) detail, (Q7.r_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 8:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    // handler is passed before detail in this case, the reverse of most branches.
                    ShellScreenKt.ShellScreen((ShellState) subject, (Q7.k_2) handler, (Q7.a_2) detail, composer, flags);
                    return B7.D_2.a;
                }
            case 9:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    ResumeSheets.BasicsSheet((ResumeBasics) subject, (Q7.a_2) detail, (Q7.k_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 10:
                {
                    // Same getClass null check as the SectionList case.
                    changedValue.getClass();
                    int flags = A0.e_2.e0(changed | 1);
                    M0.q_2 modifier = (M0.q_2) detail;
                    Q7.a_2 onClick = (Q7.a_2) handler;
                    RecordScreens.RecordScreen((LocalRecord) subject, modifier, onClick, composer, flags);
                    return B7.D_2.a;
                }
            case 11:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    // As in the LockScreen case, detail is passed before subject and both are
                    // Strings, so a mix-up would not be caught by the casts.
                    DetailTextViews.EditableText((String) detail, (String) subject, (Q7.k_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 12:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    // detail is the leading String and subject, not handler, carries the Q7.a_2
                    // callback; handler is the Q7.k_2.
                    JobScreens.JobHeader((String) detail, (Q7.a_2) subject, (Q7.k_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 13:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    JobScreens.ExamScreen((String) detail, (ExamUiState) subject, (Q7.a_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 14:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    JobScreens.AssessEntry((AssessViewModel3) subject, (ActionCallback) detail, (Navigator) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 15:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    // handler here is an M0.q_2 rather than a callback, and detail holds the
                    // Navigator.
                    MainScreenKt.MainScreen((L2.H_2) subject, (Navigator) detail, (M0.q_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 16:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    MainScreenKt.AccountHeader((AccountViewModel) subject, (String) detail, (Q7.a_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 17:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    // handler comes before detail again, so the Q7.k_2 goes second and the Q7.a_2
                    // third.
                    ApplicationsScreenKt.ApplicationsList((List) subject, (Q7.k_2) handler, (Q7.a_2) detail, composer, flags);
                    return B7.D_2.a;
                }
            case 18:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    ApplicationComposables.RoomScreen((RoomInfo) subject, (ActionCallback) detail, (Navigator) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 19:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    ApplicationComposables.RoundRowItem((RoundRow) subject, (Q7.a_2) detail, (Q7.k_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 20:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    // All three captured values are function objects here: subject and detail as
                    // Q7.a_2, handler as Q7.o_2.
                    AddTaskDialogs.AddTaskDialog((Q7.a_2) subject, (Q7.a_2) detail, (Q7.o_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 21:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    AskScreenKt.AskScreen((AskRequest) subject, (Navigator) detail, (Q7.a_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 22:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    AssessScreens.AssessRowItem((AssessRow) subject, (ActionCallback) detail, (Q7.a_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 23:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    JobChipsKt.TransitionScreen((TransitionDetail) subject, (TransitionService) detail, (Navigator) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 24:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    CalendarScreen.CalendarContent((CalendarUi) subject, (ActionCallback) detail, (AgendaViewModel) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 25:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    CalendarScreen.AgendaList((CalendarUi) subject, (AgendaViewModel) detail, (Q7.k_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 26:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    CampusScreenKt.InternshipItem((Internship) subject, (ActionCallback) detail, (Q7.a_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 27:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    // detail is the leading String and subject is the w0.e5_2 second argument.
                    CertificatesUi.CertificateScreen((String) detail, (w0.e5_2) subject, (Q7.a_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            case 28:
                {
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    // detail is the leading String; subject holds the Q7.a_2 callback and handler
                    // the Q7.q_2.
                    AssessComposables.PromptCard((String) detail, (Q7.a_2) subject, (Q7.q_2) handler, composer, flags);
                    return B7.D_2.a;
                }
            default:
                {
                    // Reached for any kind outside 0 to 28, so an out-of-range kind calls
                    // JsonQuestion and fails with ClassCastException unless the captured values
                    // happen to have this branch's types.
                    changedValue.intValue();
                    int flags = A0.e_2.e0(changed | 1);
                    AssessComposables.JsonQuestion((kotlinx.serialization.json.c_2) subject, (Q7.a_2) detail, (Q7.s_2) handler, composer, flags);
                    return B7.D_2.a;
                }
        }
    }
}
