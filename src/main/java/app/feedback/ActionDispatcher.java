/*
 * Routes one Navigator to one of twenty-five screen functions chosen by classId. Each invoke casts
 * the first argument to A0.s_2, passes the navigator, that object and the stored changed value
 * with its low bit set, and returns B7.D_2.a. The second argument is unboxed as an Integer and
 * otherwise ignored, so it must be a non-null Integer. Because classId is final, a given instance
 * always shows the same screen.
 */
package app.feedback;

import app.assess.CertExamScreensKt;
import coach.CoachScreens;
import app.feature.Navigator;
import app.grow.AlumniHubScreens;
import alumni.ui2.DirectoryScreens;
import alumni.ui2.FollowUpsScreenKt;
import alumni.ui2.GrowScreensKt;
import alumni.ui2.ProfileCardLinksScreenKt;
import app.identity.IdCardScreens;
import app.journey.ui.JourneyUiKt;
import app.learn.MeScreenKt;
import app.meet.MeetScreens;
import app.analytics.OfferScreens;
import app.placeholder.PlaceholderScreens;
import app.ai.setup.AiSetupScreen;
import app.image.JobsScreenKt;
import app.image.TodayScreenKt;
import app.ui3.AssessScreens;
import app.ui3.ContactRequestsScreen;
import app.ui3.ProfileVisibilityScreenKt;
import app.ui3.TrustScreens;

public final class ActionDispatcher implements Q7.n_2 {
    /**
     * Passed on with its low bit set: 0 becomes 1, 2 becomes 3, and an odd value stays as it is.
     */
    public final int $$changed;
    /**
     * The Navigator handed to whichever screen classId selects; it is the only input that differs
     * between screens.
     */
    public final Navigator $callbackTarget;
    /**
     * Values 0 to 23 map to named cases. Any other value, such as 24 or -1, reaches the offer desk
     * default.
     */
    public final int classId;

    public ActionDispatcher(Navigator navigator, int changed, int classId) {
        this.classId = classId;
        this.$callbackTarget = navigator;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            // Cases 0 to 4 call the trust, profile visibility, AI setup, contact requests and
            // assessment screens. All but AI setup come from app.ui3.
            case 0:
                ((Integer) obj2).intValue();
                TrustScreens.TrustScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 1:
                ((Integer) obj2).intValue();
                ProfileVisibilityScreenKt.ProfileVisibilityScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 2:
                ((Integer) obj2).intValue();
                AiSetupScreen.AiSetup(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 3:
                ((Integer) obj2).intValue();
                ContactRequestsScreen.ContactRequests(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 4:
                ((Integer) obj2).intValue();
                AssessScreens.AssessScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            // Cases 5 to 10 call the certification exam, profile card links, coach home, my
            // reviews, alumni hub and follow-ups screens, which come from several packages.
            case 5:
                ((Integer) obj2).intValue();
                CertExamScreensKt.CertExamScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 6:
                ((Integer) obj2).intValue();
                ProfileCardLinksScreenKt.ProfileCardLinksScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 7:
                ((Integer) obj2).intValue();
                CoachScreens.CoachHomeScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 8:
                ((Integer) obj2).intValue();
                DirectoryScreens.MyReviewsScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 9:
                ((Integer) obj2).intValue();
                AlumniHubScreens.AlumniHubScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 10:
                ((Integer) obj2).intValue();
                FollowUpsScreenKt.FollowUpsScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            // Cases 11 to 14 all call GrowScreensKt and differ only in the function: role
            // readiness, gap plan, career guard and my growth plan.
            case 11:
                ((Integer) obj2).intValue();
                GrowScreensKt.RoleReadinessScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 12:
                ((Integer) obj2).intValue();
                GrowScreensKt.GapPlanScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 13:
                ((Integer) obj2).intValue();
                GrowScreensKt.CareerGuardScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 14:
                ((Integer) obj2).intValue();
                GrowScreensKt.MyGrowthPlanScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            // Cases 15 and 16 both call TodayScreenKt, one the full screen and one the overview.
            case 15:
                ((Integer) obj2).intValue();
                TodayScreenKt.TodayScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 16:
                ((Integer) obj2).intValue();
                TodayScreenKt.TodayOverviewScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            // Cases 17 and 18 both go through IdCardScreens, first for verification and then for
            // the ID screen.
            case 17:
                ((Integer) obj2).intValue();
                IdCardScreens.showVerificationScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 18:
                ((Integer) obj2).intValue();
                IdCardScreens.showIdScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            // Cases 19 to 23 call the jobs, journey, me, meet and placeholder screens.
            case 19:
                ((Integer) obj2).intValue();
                JobsScreenKt.JobsScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 20:
                ((Integer) obj2).intValue();
                JourneyUiKt.JourneyScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 21:
                ((Integer) obj2).intValue();
                MeScreenKt.MeScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 22:
                ((Integer) obj2).intValue();
                MeetScreens.MeetScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            case 23:
                ((Integer) obj2).intValue();
                PlaceholderScreens.PlaceholderScreen(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
            // Reached by classId 24 and by any value outside 0 to 23, so an out-of-range id shows
            // the offer desk instead of failing.
            default:
                ((Integer) obj2).intValue();
                OfferScreens.showOfferDesk(this.$callbackTarget, (A0.s_2) obj, A0.e_2.e0(this.$$changed | 1));
                return B7.D_2.a;
        }
    }
}
