/*
 * Stores four arguments and a changed-flag integer, and when invoked with a composer and an
 * Integer it calls one of thirty static methods selected by kind, casting the arguments to that
 * method's parameter types. All fields are final and set only in the two constructors, so an
 * instance repeats the same call each time it is invoked. Because the fields are typed Object, a
 * wrong pairing of kind and arguments is caught only by the casts in invoke, as a
 * ClassCastException. Each branch forwards changedBits with bit 0 set through L0.d_2.g0 and
 * returns Unit.INSTANCE.
 */
package app.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.assess.AssessQueueViewModel;
import app.assess.AssessSession;
import app.assess.AssessUi;
import app.assess.ExamUi;

import app.assess.ui.AlumniScreens;
import app.assess.ui.AssessmentScreens;
import app.assess.ui.AssessmentScreens2;
import app.assess.ui.CampusScreens;
import app.assess.ui.CertResultViews;
import app.assess.ui.CertificatesScreenKt;
import app.assess.ui.ContactsScreens;
import app.assess.ui.ProfileEditScreens;
import app.assess.ui.ReviewDialogsKt;
import app.assess.ui.ReviewScreens;

import app.assessment.AppDefaults;
import app.assessment.PersonRef;

import app.calendar.CalRowCard;
import app.calendar.CalendarActions;
import app.calendar.CalendarFormatter;

import app.capture.CapturedImage;

import app.career.GrowItemModel;

import app.certificates.CertificateInfo;
import app.certificates.CertificateList;
import app.certificates.CertificateRepository;

import app.certify.ui2.QuizViewModel;
import app.certify.ui2.ResultUi;

import app.contacts.ContactsModel;

import app.feedback.CourseState;

import app.idcard.IdentityData;
import app.idcard.IdentityViewModel;
import app.idcard.WizardUi;

import app.jobs.ui.ActionBar;
import app.jobs.ui.AiScreens;
import app.jobs.ui.MainTabsKt;

import app.journey.ui.ChipGroup;
import app.journey.ui.GrowScreensKt;
import app.journey.ui.IdentityScreens;
import app.journey.ui.JobListSection;

import app.journey.ui2.JourneyUi;
import app.journey.ui2.JourneyViewModel;
import app.journey.ui2.JourneyViewsKt;

import app.me.AiChatModel;

import app.menu.AppNavigator;

import app.money.DateFormat;

import app.privacy.ActivitiesScreens;

import app.review.JourneyState;
import app.review.ReviewRepository;
import app.review.TermHead;

import continuation.ResultState;

import proctor.SessionConfig;

import com.fenlelix.onecareer.core.nav.WebRoute;
import com.fenlelix.onecareer.feature.activities.ActivityRow;
import com.fenlelix.onecareer.feature.assess.AssessOverview;
import com.fenlelix.onecareer.feature.calendar.CalRow;
import com.fenlelix.onecareer.feature.campus.AlumniCampusViewModel;
import com.fenlelix.onecareer.feature.campus.AlumniEligible;
import com.fenlelix.onecareer.feature.campus.Campus;
import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel;
import com.fenlelix.onecareer.feature.campus.Drive;
import com.fenlelix.onecareer.feature.campus.Internship;
import com.fenlelix.onecareer.feature.certify.CertResult;
import com.fenlelix.onecareer.feature.grow.GuardFindingsViewModel;
import com.fenlelix.onecareer.feature.journey.Proposal;
import com.fenlelix.onecareer.feature.journey.Suggestion;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Restart lambda for four-argument composables; {@code kind} selects which one is recomposed. */
public final class ScreenDispatcher implements Function2 {

    /**
     * Selector for invoke. Values 0 to 28 name explicit branches, and every other value, including
     * 29 and negatives, runs SuggestionCard in the default branch.
     */
    public final int kind;

    /**
     * Every branch passes firstArg as the callee's first parameter and secondArg as its second.
     * That is unlike RouteScreenDispatcher, where the two are mostly swapped.
     */
    public final Object firstArg;
    public final Object secondArg;

    /**
     * thirdArg and fourthArg swap places in eight branches (2, 3, 4, 5, 14, 17, 19 and 20), which
     * pass fourthArg before thirdArg. Every other branch passes them in field order.
     */
    public final Object thirdArg;

    /**
     * In each of the eight swapped branches fourthArg is cast to F8.a_2, the type the second
     * constructor declares for it.
     */
    public final Object fourthArg;

    /** Changed flags passed on to the composable. */
    public final int changedBits;

    /**
     * Stores its arguments in declaration order. With sel 9, for example, first through fourth
     * must be a CalRow, CalendarActions, DateFormat and F8.a_2 for case 9's casts to succeed.
     */
    public ScreenDispatcher(int changed, int sel, Object first, Object second, Object third, Object fourth) {
        this.kind = sel;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
        this.changedBits = changed;
    }

    /**
     * Takes fourth before third, the same order in which the eight swapped branches pass fourthArg
     * and thirdArg to their callees. fourth is declared F8.a_2, the type each of those branches
     * casts it to, while third is stored as q8.e_2 and recast per branch.
     */
    public ScreenDispatcher(Object first, Object second, F8.a_2 fourth, q8.e_2 third, int changed, int sel) {
        this.kind = sel;
        this.firstArg = first;
        this.secondArg = second;
        this.fourthArg = fourth;
        this.thirdArg = third;
        this.changedBits = changed;
    }

    /**
     * Copies the fields into locals before the switch. Case 0 reads this.changedBits directly
     * instead of the local, which gives the same value because the field is final. Unlike
     * RouteScreenDispatcher, composerArg is cast inside each branch. changedArg is cast and
     * dereferenced but its value is discarded, so its only effect is a ClassCastException or
     * NullPointerException for a non-Integer or null.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int selector = this.kind;
        int changed = this.changedBits;
        Object first = this.firstArg;
        Object second = this.secondArg;
        Object third = this.thirdArg;
        Object fourth = this.fourthArg;
        switch (selector) {
            // Case 0 starts with a p0.o0_2 and a NavItem. NavItem is not imported, so it resolves
            // from this package.
            case 0:
                ((Integer) changedArg).intValue();
                MainTabsKt.TabItem((p0.o0_2) first, (NavItem) second, (W2.v_2) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) changedArg).intValue();
                ActionBar.ActionBarContent((WebRoute) first, (String) second, (F8.k_2) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            // secondArg must be an ArrayList, not just any List. thirdArg must be an F8.p_2, and
            // it is passed after fourthArg.
            case 2:
                ((Integer) changedArg).getClass();
                ArrayList list = (ArrayList) second;
                AiScreens.AiScreenContent((kotlinx.serialization.json.c_2) first, list, (F8.a_2) fourth, (F8.p_2) third, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) changedArg).getClass();
                AiScreens.AiScreen((AiChatModel) first, (p0.f0_2) second, (F8.a_2) fourth, (T0.a_2) third, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) changedArg).intValue();
                ActivitiesScreens.ActivityItem((ActivityRow) first, (String) second, (F8.a_2) fourth, (F8.q_2) third, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) changedArg).intValue();
                AppDefaults.PersonRefSection((PersonRef) first, (Map) second, (F8.a_2) fourth, (Function2) third, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            // Cases 6 and 7 both take an AppNavigator, but in case 6 it is fourthArg and in case 7
            // it is thirdArg.
            case 6:
                ((Integer) changedArg).intValue();
                AssessmentScreens.ResultContent((AssessQueueViewModel) first, (AssessUi) second, (AssessOverview) third, (AppNavigator) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) changedArg).intValue();
                AssessmentScreens2.showAttempt((AssessSession) first, (ExamUi) second, (AppNavigator) third, (SessionConfig) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) changedArg).intValue();
                CalendarFormatter.formatEvent((String) first, (ZoneId) second, (F8.k_2) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) changedArg).intValue();
                CalRowCard.CalRowItem((CalRow) first, (CalendarActions) second, (DateFormat) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) changedArg).intValue();
                AlumniScreens.AlumniCampusScreen((AlumniEligible) first, (AlumniCampusViewModel) second, (String) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) changedArg).intValue();
                CampusScreens.ClaimCredit((Campus) first, (CampusInternshipsViewModel) second, (DateFormat) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            // DriveCard differs from its neighbours: its CampusInternshipsViewModel is thirdArg
            // and its DateFormat fourthArg. ClaimCredit and LogWeek expect those two as secondArg
            // and thirdArg.
            case 12:
                ((Integer) changedArg).intValue();
                CampusScreens.DriveCard((Drive) first, (String) second, (CampusInternshipsViewModel) third, (DateFormat) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) changedArg).intValue();
                CampusScreens.LogWeek((Internship) first, (CampusInternshipsViewModel) second, (DateFormat) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) changedArg).intValue();
                CertificatesScreenKt.renewalDetails((kotlinx.serialization.json.c_2) first, (CertificateList) second, (F8.a_2) fourth, (F8.q_2) third, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) changedArg).intValue();
                CertificatesScreenKt.certificateDetail((CertificateInfo) first, (CertificateRepository) second, (AppNavigator) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 16:
                ((Integer) changedArg).intValue();
                CertResultViews.AppealButton((CertResult) first, (ResultUi) second, (QuizViewModel) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 17:
                ((Integer) changedArg).intValue();
                ContactsScreens.ContactsSection((String) first, (ContactsModel) second, (F8.a_2) fourth, (Function2) third, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            // fourthArg is a String here, and secondArg is cast to the List interface, so any List
            // implementation is accepted.
            case 18:
                ((Integer) changedArg).intValue();
                ReviewScreens.DirectoryScreen((AppNavigator) first, (List) second, (JourneyState) third, (String) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 19:
                ((Integer) changedArg).intValue();
                ReviewDialogsKt.showEditReviewDialog((TermHead) first, (ResultState) second, (F8.a_2) fourth, (F8.k_2) third, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 20:
                ((Integer) changedArg).intValue();
                ReviewDialogsKt.showSuggestFixDialog((TermHead) first, (ReviewRepository) second, (F8.a_2) fourth, (F8.k_2) third, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 21:
                ((Integer) changedArg).intValue();
                ProfileEditScreens.ProfileEditScreen((CourseState) first, (String) second, (String) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 22:
                ((Integer) changedArg).intValue();
                GrowScreensKt.showRoleSection((GrowItemModel) first, (AppNavigator) second, (GuardFindingsViewModel) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            // thirdArg is an X0.q_2 here, whereas case 24 expects its X0.q_2 in fourthArg.
            case 23:
                ((Integer) changedArg).getClass();
                JobListSection.JobListContent((ResultState) first, (String) second, (X0.q_2) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            // secondArg is forwarded uncast, so any object, or null, reaches ChipRow; only
            // firstArg, thirdArg and fourthArg go through casts.
            case 24:
                ((Integer) changedArg).getClass();
                ChipGroup.ChipRow((List) first, second, (F8.k_2) third, (X0.q_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 25:
                ((Integer) changedArg).intValue();
                ChipGroup.ChipGroupHeader((String) first, (String) second, (String) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            case 26:
                ((Integer) changedArg).intValue();
                IdentityScreens.photoPrompt((String) first, (CapturedImage) second, (String) third, (F8.a_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            // The only branch that casts fourthArg to F8.k_2.
            case 27:
                ((Integer) changedArg).intValue();
                IdentityScreens.photosStep((WizardUi) first, (IdentityViewModel) second, (IdentityData) third, (F8.k_2) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            // Cases 28 and default share the JourneyUi, DateFormat and JourneyViewModel parameters
            // and differ only in firstArg: a Proposal here, a Suggestion there. Kind 28 versus any
            // unlisted value is what picks the card.
            case 28:
                ((Integer) changedArg).intValue();
                JourneyViewsKt.ProposalCard((Proposal) first, (JourneyUi) second, (DateFormat) third, (JourneyViewModel) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
            // Also handles 29 and any out-of-range kind; the casts then fail unless firstArg is a
            // Suggestion or null.
            default:
                ((Integer) changedArg).intValue();
                JourneyViewsKt.SuggestionCard((Suggestion) first, (JourneyUi) second, (DateFormat) third, (JourneyViewModel) fourth, (L0.p_2) composerArg, L0.d_2.g0(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
