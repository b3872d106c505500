/*
 * Holds one deferred call to a screen function and replays it as a Q7.n_2. A constructor stores up
 * to four arguments in the Object fields, together with a changed mask and a variant. invoke casts
 * those fields back to the parameter types of the function the variant names, then calls it with
 * the s_2 taken from its first argument. Variants 0 to 28 each name a function, and any other
 * value calls JobChipsKt.DetailRow. Wrong field types are not detected when an instance is built;
 * the casts throw ClassCastException only when invoke runs that branch.
 */
package app.auth;

import A0.s_2;

import B7.D_2;

import app.action.NavItem;
import app.action.ShellState;

import app.analytics.CaptureScreens;
import app.analytics.LockScreensKt;
import app.analytics.PreferencesScreenKt;
import app.analytics.RecordScreens;
import app.analytics.ResumeEditorScreen;
import app.analytics.ResumeScreens;
import app.analytics.ResumeSheets;
import app.analytics.SignInScreens;

import app.ai.setup.AiSetupScreen;
import app.ai.setup.Proposal2;

import app.assess.AssessUi;
import app.assess.AssessViewModel2;
import app.assess.CertExamScreensKt;

import app.calendar.CalendarDialogs;
import app.calendar.CalendarScreen;
import app.calendar.CalendarUi;

import app.camera.CaptureMode;
import app.camera.ProcessedPhoto;

import app.contacts.Diagnostics;
import app.contacts.ProctorConfig;
import app.contacts.SnapshotSink;

import app.data.LocalRecord;

import app.display.ActionCallback;

import app.feature.Navigator;

import app.records.IdentityRepository;
import app.records.RecordFormScreens;

import app.resume.ResumeSection;

import app.ui3.ActivitiesScreen;
import app.ui3.AssessScreensKt;
import app.ui3.MainScreenKt;
import app.ui3.TrustScreens;
import app.ui3.WebRouteComposables;

import app.account.status.CachedState;

import alumni.ui2.AlumniScreen;
import alumni.ui2.CampusScreenKt;
import alumni.ui2.JobChipsKt;
import alumni.ui2.SyncStatusUi;

import com.fenlelix.onecareer.core.model.Enforcement;
import com.fenlelix.onecareer.core.nav.WebRoute;
import com.fenlelix.onecareer.feature.activities.ActivityRow;
import com.fenlelix.onecareer.feature.assess.AssessOverview;
import com.fenlelix.onecareer.feature.assess.CertExam;
import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository;
import com.fenlelix.onecareer.feature.assess.ExamSubmitResult;
import com.fenlelix.onecareer.feature.assess.SkillExamCard;
import com.fenlelix.onecareer.feature.calendar.CalRow;
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel;
import com.fenlelix.onecareer.feature.campus.AlumniEligible;
import com.fenlelix.onecareer.feature.campus.Campus;
import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel;
import com.fenlelix.onecareer.feature.campus.Drive;
import com.fenlelix.onecareer.feature.campus.Internship;
import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import e0.m0_2;
import e0.v0_2;

import L2.A_2;

import w0.e5_2;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// variant selects the composable; the Object fields hold its arguments
public final class MultiScreenLambda implements Q7.n_2 {
    /**
     * Selects the branch in invoke. The first two constructors take it from their last int, and
     * the CertExam constructor fixes it at 18.
     */
    public final int variant;
    /**
     * Every constructor stores its first argument here, and every branch passes it first.
     */
    public final Object primary;
    /**
     * Comes from the third argument of the first constructor, the fourth of the second and the
     * second of the CertExam one.
     */
    public final Object callback;
    /**
     * Comes from the second argument of the first two constructors but from the third of the
     * CertExam one.
     */
    public final Object secondary;
    /**
     * Comes from the fourth argument of the first constructor, the third of the second and the
     * fourth of the CertExam one.
     */
    public final Object onDone;
    /**
     * Passed on with bit 0 forced on through A0.e_2.e0, so a stored 4 goes in as 5 and a stored 5
     * stays 5.
     */
    public final int changed;

	/**
	 * Note the int order: the fifth argument becomes changed and the sixth becomes variant.
	 */
	public MultiScreenLambda(final Object state, final Object onSubmit, final Object busy, final Object error, final int n, final int n2) {
        this.variant = n2;
        this.primary = state;
        this.secondary = onSubmit;
        this.callback = busy;
        this.onDone = error;
        this.changed = n;
    }

	/**
	 * Compared with the first constructor, the third and fourth arguments are stored crosswise:
	 * the third goes into onDone and the fourth into callback. Branches that pass onDone before
	 * callback therefore hand them on in this constructor's order.
	 */
	public MultiScreenLambda(final Object resume, final Object entryId, final Object onSave, final Object onDone, final int n, final int n2, final boolean b) {
        this.variant = n2;
        this.primary = resume;
        this.secondary = entryId;
        this.onDone = onSave;
        this.callback = onDone;
        this.changed = n;
    }

	/**
	 * Always builds variant 18. busy lands in callback and messages in secondary, and case 18
	 * reads callback before secondary, so IdCheckScreen receives the three Q7.a_2 values in this
	 * constructor's order.
	 */
	public MultiScreenLambda(CertExam state, Q7.a_2 busy, Q7.a_2 messages, Q7.a_2 onMessagesApply, int changed) {
        this.variant = 18;
        this.primary = state;
        this.callback = busy;
        this.secondary = messages;
        this.onDone = onMessagesApply;
        this.changed = changed;
    }

	@Override
    public final Object invoke(final Object o, final Object o2) {
        // Every branch first casts o to s_2 and o2 to Integer, then discards the number. A null o2
        // therefore throws NullPointerException, and a non-Integer throws ClassCastException,
        // before any screen is called. Every branch returns D_2.a, and the order of the cases in
        // the source has no effect on which one runs.
        switch (this.variant) {
            case 17: {
                final s_2 composer = (s_2)o;
                ((Integer)o2).intValue();
                // Passes primary, secondary, callback and onDone in field order, which is the
                // pattern most branches follow.
                AssessScreensKt.showSubmittedState((AssessViewModel2)this.primary, (AssessUi)this.secondary, (AssessOverview)this.callback, (Navigator)this.onDone, composer, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 18: {
                final s_2 composer2 = (s_2)o;
                ((Integer)o2).intValue();
                // Unlike every other branch, this one passes callback second and secondary third.
                CertExamScreensKt.IdCheckScreen((CertExam)this.primary, (Q7.a_2)this.callback, (Q7.a_2)this.secondary, (Q7.a_2)this.onDone, composer2, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 12: {
                final s_2 composer3 = (s_2)o;
                ((Integer)o2).getClass();
                TrustScreens.showAddContextForm((kotlinx.serialization.json.c_2)this.primary, (ArrayList)this.secondary, (Q7.a_2)this.callback, (Q7.p_2)this.onDone, composer3, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 9: {
                final s_2 composer4 = (s_2)o;
                ((Integer)o2).intValue();
                PreferencesScreenKt.SearchableOptionPicker((List)this.primary, (String)this.secondary, (Q7.a_2)this.callback, (Q7.k_2)this.onDone, composer4, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 7: {
                final s_2 composer5 = (s_2)o;
                ((Integer)o2).intValue();
                ResumeSheets.entryEditorSheet((ResumeSection)this.primary, (String)this.secondary, (Q7.a_2)this.callback, (Q7.k_2)this.onDone, composer5, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 13: {
                final s_2 composer6 = (s_2)o;
                ((Integer)o2).getClass();
                TrustScreens.renderLoadState((CachedState)this.primary, (m0_2)this.secondary, (Q7.a_2)this.callback, (I0.d_2)this.onDone, composer6, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 23: {
                final s_2 composer7 = (s_2)o;
                ((Integer)o2).intValue();
                // The flags are computed into a local first. The call still receives primary,
                // secondary, then onDone (as a String), and callback last.
                final int changedFlags = A0.e_2.e0(this.changed | 0x1);
                AlumniScreen.renderEligibleProfileSheet((AlumniEligible)this.primary, (AlumniCampusViewModel)this.secondary, (String)this.onDone, (Q7.a_2)this.callback, composer7, changedFlags);
                return D_2.a;
            }
            case 11: {
                final s_2 composer8 = (s_2)o;
                ((Integer)o2).intValue();
                // onDone, cast to A_2, is passed third and callback fourth.
                MainScreenKt.NavBarItem((v0_2)this.primary, (NavItem)this.secondary, (A_2)this.onDone, (Q7.a_2)this.callback, composer8, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 26: {
                final s_2 composer9 = (s_2)o;
                ((Integer)o2).intValue();
                CampusScreenKt.LogWeek((Internship)this.primary, (CampusInternshipViewModel)this.secondary, (ActionCallback)this.onDone, (Q7.a_2)this.callback, composer9, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 25: {
                final s_2 composer10 = (s_2)o;
                ((Integer)o2).intValue();
                // This differs from the neighbouring campus branches 24 and 26: callback goes
                // third, cast to CampusInternshipViewModel, and onDone goes fourth as the
                // ActionCallback.
                CampusScreenKt.DriveCard((Drive)this.primary, (String)this.secondary, (CampusInternshipViewModel)this.callback, (ActionCallback)this.onDone, composer10, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 24: {
                final s_2 composer11 = (s_2)o;
                ((Integer)o2).intValue();
                CampusScreenKt.ClaimInternshipCredit((Campus)this.primary, (CampusInternshipViewModel)this.secondary, (ActionCallback)this.onDone, (Q7.a_2)this.callback, composer11, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 22: {
                final s_2 composer12 = (s_2)o;
                ((Integer)o2).intValue();
                // Uses the same onDone-then-callback order as branches 24 and 26, with the
                // CalendarUi held in secondary.
                CalendarScreen.EventRow((CalRow)this.primary, (CalendarUi)this.secondary, (ActionCallback)this.onDone, (Q7.a_2)this.callback, composer12, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 15: {
                final s_2 composer13 = (s_2)o;
                ((Integer)o2).intValue();
                // onDone is cast to Q7.q_2 here, unlike the Q7.k_2 casts in branches 7 and 9.
                ActivitiesScreen.TaskEditorSheet((ActivityRow)this.primary, (String)this.secondary, (Q7.a_2)this.callback, (Q7.q_2)this.onDone, composer13, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 14: {
                final s_2 composer14 = (s_2)o;
                ((Integer)o2).intValue();
                WebRouteComposables.WebRouteDialog((WebRoute)this.primary, (String)this.secondary, (Q7.k_2)this.onDone, (Q7.a_2)this.callback, composer14, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 16: {
                final s_2 composer15 = (s_2)o;
                ((Integer)o2).intValue();
                // onDone is cast to Q7.n_2, the same two-argument interface this class implements.
                AiSetupScreen.ItemEditor((Proposal2)this.primary, (Map)this.secondary, (Q7.a_2)this.callback, (Q7.n_2)this.onDone, composer15, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 27: {
                final s_2 composer16 = (s_2)o;
                ((Integer)o2).getClass();
                SyncStatusUi.renderSyncStatus((LocalRecord)this.primary, (String)this.secondary, (M0.q_2)this.onDone, (Q7.a_2)this.callback, composer16, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 28: {
                final s_2 composer17 = (s_2)o;
                ((Integer)o2).getClass();
                // secondary is passed uncast, so optionSelector receives it as an Object, and
                // primary is cast only to the raw List type.
                JobChipsKt.optionSelector((List)this.primary, this.secondary, (Q7.k_2)this.onDone, (M0.q_2)this.callback, composer17, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 6: {
                final s_2 composer18 = (s_2)o;
                ((Integer)o2).intValue();
                // onDone (Q7.k_2) goes third and callback fourth, as in the other branches that
                // list onDone before callback.
                ResumeScreens.NewResumeScreen((ResumeRepository)this.primary, (e5_2)this.secondary, (Q7.k_2)this.onDone, (Q7.a_2)this.callback, composer18, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 5: {
                final s_2 composer19 = (s_2)o;
                ((Integer)o2).intValue();
                ResumeEditorScreen.TextInputDialog((String)this.primary, (String)this.secondary, (Q7.a_2)this.callback, (Q7.k_2)this.onDone, composer19, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 0: {
                final s_2 composer20 = (s_2)o;
                ((Integer)o2).intValue();
                // This is the sign-in form branch: AuthUi and AuthViewModel come from primary and
                // secondary, and callback and onDone are cast to Q7.a_2 and Q7.k_2.
                SignInScreens.AuthForm((AuthUi)this.primary, (AuthViewModel)this.secondary, (Q7.a_2)this.callback, (Q7.k_2)this.onDone, composer20, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 1: {
                final s_2 composer21 = (s_2)o;
                ((Integer)o2).intValue();
                CaptureScreens.CaptureReview((ProcessedPhoto)this.primary, (CaptureMode)this.secondary, (Q7.a_2)this.callback, (Q7.a_2)this.onDone, composer21, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 2: {
                final s_2 composer22 = (s_2)o;
                ((Integer)o2).intValue();
                // Both the first and third arguments are Strings (primary and callback), with the
                // List from secondary between them.
                RecordFormScreens.ChoiceField((String)this.primary, (List)this.secondary, (String)this.callback, (Q7.k_2)this.onDone, composer22, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 3: {
                final s_2 composer23 = (s_2)o;
                ((Integer)o2).intValue();
                RecordScreens.RecordDetail((IdentityRepository)this.primary, (String)this.secondary, (LocalRecord)this.callback, (Q7.k_2)this.onDone, composer23, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 4: {
                final s_2 composer24 = (s_2)o;
                ((Integer)o2).intValue();
                LockScreensKt.EnforcementScreen((Enforcement)this.primary, (ShellState)this.secondary, (Q7.a_2)this.callback, (Q7.a_2)this.onDone, composer24, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 8: {
                final s_2 composer25 = (s_2)o;
                ((Integer)o2).intValue();
                // onDone is read as a String here rather than a callback, and it goes third, ahead
                // of callback.
                PreferencesScreenKt.PreferenceRow((Z0.f_2)this.primary, (String)this.secondary, (String)this.onDone, (Q7.a_2)this.callback, composer25, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 10: {
                final s_2 composer26 = (s_2)o;
                ((Integer)o2).getClass();
                // This is another branch that checks o2 with getClass(); callback is cast to
                // M0.q_2 and onDone to I0.d_2.
                Diagnostics.ProctorFrame((ProctorConfig)this.primary, (SnapshotSink)this.secondary, (M0.q_2)this.callback, (I0.d_2)this.onDone, composer26, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 19: {
                final s_2 composer27 = (s_2)o;
                ((Integer)o2).intValue();
                CertExamScreensKt.SkillExamItem((SkillExamCard)this.primary, (ExamAttemptRepository)this.secondary, (Q7.a_2)this.callback, (Q7.k_2)this.onDone, composer27, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 20: {
                final s_2 composer28 = (s_2)o;
                ((Integer)o2).intValue();
                // callback holds a List here, and onDone holds a Navigator.
                CertExamScreensKt.ExamResultScreen((CertExam)this.primary, (ExamSubmitResult)this.secondary, (List)this.callback, (Navigator)this.onDone, composer28, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            case 21: {
                final s_2 composer29 = (s_2)o;
                ((Integer)o2).intValue();
                // onDone, cast to Q7.k_2, goes third and callback fourth.
                CalendarDialogs.TimeZoneDialog((String)this.primary, (ZoneId)this.secondary, (Q7.k_2)this.onDone, (Q7.a_2)this.callback, composer29, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
            // Reached by any variant outside 0 to 28, including negative values. The three Strings
            // come from primary, secondary and onDone.
            default: {
                final s_2 composer30 = (s_2)o;
                ((Integer)o2).intValue();
                JobChipsKt.DetailRow((String)this.primary, (String)this.secondary, (String)this.onDone, (Q7.a_2)this.callback, composer30, A0.e_2.e0(this.changed | 0x1));
                return D_2.a;
            }
        }
    }
}
