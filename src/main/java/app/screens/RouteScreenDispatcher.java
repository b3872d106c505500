/*
 * Holds two stored arguments and a changed-flag integer, and when invoked with a composer and an
 * Integer it forwards them to one of thirty static methods, chosen by kind. The fields are final
 * and are set only by the two constructors, so an instance makes the same call, with the same
 * arguments, every time it runs. invoke casts each stored Object to the parameter type its branch
 * expects. A mismatch between kind and the stored objects therefore shows up as a
 * ClassCastException only when invoke runs, not at construction. Each branch returns
 * Unit.INSTANCE, since Function2.invoke must return an Object.
 */
package app.screens;

import app.actions2.ToolsActions;

import app.assess.ui.ApplicationsUiKt;
import app.assess.ui.AssessmentScreens;
import app.assess.ui.CallHistoryComponents;
import app.assess.ui.CertificatesScreenKt;
import app.assess.ui.CertifyScreenKt;
import app.assess.ui.ContactsScreens;
import app.assess.ui.CoverLetterScreensKt;
import app.assess.ui.InterviewSections;
import app.assess.ui.NegotiateScreenKt;
import app.assess.ui.ProfileCardLinksKt;
import app.assess.ui.ProfileScreens;
import app.assess.ui.ReviewScreens;

import app.calendar.CalRowCard;

import app.calls.DocumentModel;

import app.coach.CoachScreens;
import app.coach.Debrief;

import app.dashboard.screens.ProfileModel;

import app.home.ui.JobFilter;
import app.home.ui.JobFilterState;

import app.jobs.ui.MainTabsKt;

import app.journey.ui.ChipGroup;
import app.journey.ui.GrowScreens;
import app.journey.ui.GrowScreensKt;
import app.journey.ui.JobScreens;

import app.menu.AppNavigator;

import app.money.DateFormat;

import app.privacy.ActivitiesScreens;
import app.privacy.VaultScreensKt;

import app.review.DirItem;
import app.review.TermPageData;

import app.tools.ToolsScreens;

import continuation.ResultState;

import feature.applications.ui.AppDetail;

import feature.help.HelpArticle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.fenlelix.onecareer.feature.activities.ActivitiesRoute;
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute;
import com.fenlelix.onecareer.feature.assess.AssessOverview;
import com.fenlelix.onecareer.feature.calendar.CalendarRoute;
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute;
import com.fenlelix.onecareer.feature.coach.CoachChatRoute;
import com.fenlelix.onecareer.feature.coach.CoachMessage;
import com.fenlelix.onecareer.feature.coach.NegotiateRoute;
import com.fenlelix.onecareer.feature.contacts.ContactsRoute;
import com.fenlelix.onecareer.feature.garvenex.GarveNexRoute;
import com.fenlelix.onecareer.feature.grow.NewsRoute;
import com.fenlelix.onecareer.feature.grow.TargetRole;
import com.fenlelix.onecareer.feature.evrevan.JobBoardRoute;
import com.fenlelix.onecareer.feature.jobs.common.Chip;
import com.fenlelix.onecareer.feature.vault.VaultRoute;

import java.util.ArrayList;

/** Restart lambda for two-argument composables; {@code kind} selects which one is recomposed. */
public final class RouteScreenDispatcher implements Function2 {

    /**
     * Branch selector read once per invoke. Values 0 to 28 pick an explicit case, and every other
     * value, including 29 and negatives, runs the default JobContentPanel branch. The chip
     * constructor always sets 26.
     */
    public final int kind;

    /**
     * Despite the names, most branches pass secondArg as the callee's first parameter and firstArg
     * as its second; only case 26 passes firstArg first. Both fields are typed Object, so nothing
     * checks them until invoke casts them.
     */
    public final Object firstArg;
    public final Object secondArg;

    /** Changed flags passed on to the composable. */
    public final int changedBits;

    /**
     * Constructor dedicated to the ChipItem branch. It fixes kind at 26 and puts the chip in
     * firstArg and the modifier in secondArg, which is exactly the order in which case 26 reads
     * them.
     */
    public RouteScreenDispatcher(Chip chip, X0.q_2 modifier, int changed) {
        this.kind = 26;
        this.firstArg = chip;
        this.secondArg = modifier;
        this.changedBits = changed;
    }

    /**
     * The parameter order is second, first, changed, kind, so a caller's first argument lands in
     * secondArg, which most branches hand over as the callee's first parameter. For example, new
     * RouteScreenDispatcher(route, navigator, 0, 7) later calls CalRowCard.CalendarScreen(route,
     * navigator, composer, g0(1)).
     */
    public RouteScreenDispatcher(Object second, Object first, int changed, int kind) {
        this.kind = kind;
        this.secondArg = second;
        this.firstArg = first;
        this.changedBits = changed;
    }

    /**
     * Casts composerArg to L0.p_2 and changedArg to Integer before the switch, so a value of
     * another type throws ClassCastException before any branch runs. A null changedArg passes the
     * cast but fails at the getClass or intValue call in the branch, and that call's result is
     * never used. Every branch sends changedBits with bit 0 forced on through L0.d_2.g0. Stored
     * flags of 6 arrive as g0(7), while flags that already have bit 0 set, such as 7, pass through
     * unchanged.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int selector = this.kind;
        L0.p_2 composer = (L0.p_2) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (selector) {
            // Case 0 casts secondArg to X0.q_2 and firstArg to F8.a_2, so a caller using the
            // general constructor passes the X0.q_2 value first.
            case 0:
                // getClass here and intValue in other branches both just dereference the Integer:
                // either throws NullPointerException on null, and neither value is used.
                changedValue.getClass();
                MainTabsKt.ActionButton((X0.q_2) secondArg, (F8.a_2) this.firstArg, composer, L0.d_2.g0(changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                changedValue.getClass();
                ToolsActions.ToolsScreenContent((ToolsScreens) this.secondArg, (T0.a_2) this.firstArg, composer, L0.d_2.g0(changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                int i = changedBits | 1;
                changedValue.intValue();
                ActivitiesScreens.ActivitiesScreen((ActivitiesRoute) this.secondArg, (AppNavigator) this.firstArg, composer, L0.d_2.g0(i));
                return Unit.INSTANCE;
            // Case 3 reverses the route pattern of cases 2, 5 and 7: secondArg must be the
            // AppNavigator and firstArg the VaultRoute. Case 10 does the same with
            // CertificatesRoute.
            case 3:
                int i2 = changedBits | 1;
                changedValue.intValue();
                VaultScreensKt.VaultScreen((AppNavigator) this.secondArg, (VaultRoute) this.firstArg, composer, L0.d_2.g0(i2));
                return Unit.INSTANCE;
            // Cases 4 and 6 expect a DateFormat in firstArg, where most branches take a navigator
            // or an F8.a_2.
            case 4:
                int i3 = changedBits | 1;
                changedValue.intValue();
                InterviewSections.NextRoundCard((AppDetail) this.secondArg, (DateFormat) this.firstArg, composer, L0.d_2.g0(i3));
                return Unit.INSTANCE;
            case 5:
                int i4 = changedBits | 1;
                changedValue.intValue();
                ApplicationsUiKt.ApplicationsScreen((ApplicationsRoute) this.secondArg, (AppNavigator) this.firstArg, composer, L0.d_2.g0(i4));
                return Unit.INSTANCE;
            case 6:
                int i5 = changedBits | 1;
                changedValue.intValue();
                AssessmentScreens.OverviewDetails((AssessOverview) this.secondArg, (DateFormat) this.firstArg, composer, L0.d_2.g0(i5));
                return Unit.INSTANCE;
            case 7:
                int i6 = changedBits | 1;
                changedValue.intValue();
                CalRowCard.CalendarScreen((CalendarRoute) this.secondArg, (AppNavigator) this.firstArg, composer, L0.d_2.g0(i6));
                return Unit.INSTANCE;
            case 8:
                int i7 = changedBits | 1;
                changedValue.intValue();
                CallHistoryComponents.outgoingCallSheet((DocumentModel) this.secondArg, (F8.a_2) this.firstArg, composer, L0.d_2.g0(i7));
                return Unit.INSTANCE;
            case 9:
                int i8 = changedBits | 1;
                changedValue.intValue();
                ProfileCardLinksKt.EmbedLinkSheet((kotlinx.serialization.json.c_2) this.secondArg, (F8.a_2) this.firstArg, composer, L0.d_2.g0(i8));
                return Unit.INSTANCE;
            case 10:
                int i9 = changedBits | 1;
                changedValue.intValue();
                CertificatesScreenKt.certificatesScreen((AppNavigator) this.secondArg, (CertificatesRoute) this.firstArg, composer, L0.d_2.g0(i9));
                return Unit.INSTANCE;
            // Case 11 needs a String in secondArg and a T0.a_2 in firstArg; T0.a_2 is the type the
            // holder classes in this package build.
            case 11:
                int i10 = changedBits | 1;
                changedValue.getClass();
                CertifyScreenKt.showSectionCard((String) this.secondArg, (T0.a_2) this.firstArg, composer, L0.d_2.g0(i10));
                return Unit.INSTANCE;
            // Case 12 is the only branch that expects a String in firstArg.
            case 12:
                int i11 = changedBits | 1;
                changedValue.intValue();
                CoachScreens.MessageBubble((CoachMessage) this.secondArg, (String) this.firstArg, composer, L0.d_2.g0(i11));
                return Unit.INSTANCE;
            case 13:
                int i12 = changedBits | 1;
                changedValue.intValue();
                CoachScreens.CoachChatScreen((CoachChatRoute) this.secondArg, (AppNavigator) this.firstArg, composer, L0.d_2.g0(i12));
                return Unit.INSTANCE;
            case 14:
                int i13 = changedBits | 1;
                changedValue.intValue();
                NegotiateScreenKt.NegotiateContent((Debrief) this.secondArg, (F8.a_2) this.firstArg, composer, L0.d_2.g0(i13));
                return Unit.INSTANCE;
            case 15:
                int i14 = changedBits | 1;
                changedValue.intValue();
                NegotiateScreenKt.NegotiateScreen((NegotiateRoute) this.secondArg, (AppNavigator) this.firstArg, composer, L0.d_2.g0(i14));
                return Unit.INSTANCE;
            case 16:
                int i15 = changedBits | 1;
                changedValue.intValue();
                ContactsScreens.ContactsScreen((ContactsRoute) this.secondArg, (AppNavigator) this.firstArg, composer, L0.d_2.g0(i15));
                return Unit.INSTANCE;
            case 17:
                int i16 = changedBits | 1;
                changedValue.intValue();
                CoverLetterScreensKt.GarveNexScreen((GarveNexRoute) this.secondArg, (AppNavigator) this.firstArg, composer, L0.d_2.g0(i16));
                return Unit.INSTANCE;
            case 18:
                int i17 = changedBits | 1;
                changedValue.intValue();
                ProfileScreens.ProfileScreen((ProfileModel) this.secondArg, (F8.a_2) this.firstArg, composer, L0.d_2.g0(i17));
                return Unit.INSTANCE;
            case 19:
                int i18 = changedBits | 1;
                changedValue.intValue();
                ReviewScreens.ListingCard((DirItem) this.secondArg, (F8.a_2) this.firstArg, composer, L0.d_2.g0(i18));
                return Unit.INSTANCE;
            // firstArg is cast to kotlin's Function2, the same interface this class implements.
            case 20:
                int i19 = changedBits | 1;
                changedValue.intValue();
                ReviewScreens.TaxonomyTermCard((ResultState) this.secondArg, (Function2) this.firstArg, composer, L0.d_2.g0(i19));
                return Unit.INSTANCE;
            // firstArg is cast to raw ArrayList, not List, so a List of another implementation
            // throws ClassCastException here; element types are not checked at this point.
            case 21:
                int i20 = changedBits | 1;
                changedValue.getClass();
                ArrayList list = (ArrayList) this.firstArg;
                ReviewScreens.CategoryList((AppNavigator) this.secondArg, list, composer, L0.d_2.g0(i20));
                return Unit.INSTANCE;
            case 22:
                int i21 = changedBits | 1;
                changedValue.intValue();
                ReviewScreens.RatingBadge((TermPageData) this.secondArg, (F8.a_2) this.firstArg, composer, L0.d_2.g0(i21));
                return Unit.INSTANCE;
            case 23:
                int i22 = changedBits | 1;
                changedValue.intValue();
                GrowScreensKt.NewsScreen((NewsRoute) this.secondArg, (AppNavigator) this.firstArg, composer, L0.d_2.g0(i22));
                return Unit.INSTANCE;
            case 24:
                int i23 = changedBits | 1;
                changedValue.intValue();
                GrowScreensKt.showTargetRole((TargetRole) this.secondArg, (AppNavigator) this.firstArg, composer, L0.d_2.g0(i23));
                return Unit.INSTANCE;
            case 25:
                int i24 = changedBits | 1;
                changedValue.intValue();
                GrowScreens.GrowScreen((HelpArticle) this.secondArg, (F8.a_2) this.firstArg, composer, L0.d_2.g0(i24));
                return Unit.INSTANCE;
            // The only branch that passes firstArg first, matching the dedicated constructor. If
            // the general constructor is used with kind 26, its first parameter lands in secondArg
            // and must therefore be the X0.q_2 modifier.
            case 26:
                int i25 = changedBits | 1;
                changedValue.getClass();
                ChipGroup.ChipItem((Chip) this.firstArg, (X0.q_2) this.secondArg, composer, L0.d_2.g0(i25));
                return Unit.INSTANCE;
            case 27:
                int i26 = changedBits | 1;
                changedValue.intValue();
                JobScreens.JobBoardScreen((JobBoardRoute) this.secondArg, (AppNavigator) this.firstArg, composer, L0.d_2.g0(i26));
                return Unit.INSTANCE;
            case 28:
                int i27 = changedBits | 1;
                changedValue.intValue();
                JobScreens.ShowJobActions((JobFilter) this.secondArg, (F8.a_2) this.firstArg, composer, L0.d_2.g0(i27));
                return Unit.INSTANCE;
            // Also reached for 29 and any kind outside 0 to 28, so a mistyped kind is not rejected
            // by the switch. It fails on the casts unless secondArg is a JobFilterState and
            // firstArg an F8.k_2, or either is null.
            default:
                int i28 = changedBits | 1;
                changedValue.intValue();
                JobScreens.JobContentPanel((JobFilterState) this.secondArg, (F8.k_2) this.firstArg, composer, L0.d_2.g0(i28));
                return Unit.INSTANCE;
        }
    }
}
