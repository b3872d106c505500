/*
 * Turns a Navigator, a route String and an int of flags into a two-argument callback that calls
 * one screen function chosen by caseIndex. Every branch calls its target in the same shape: first
 * the flags with bit 0 set and passed through A0.e_2.e0, then the A0.s_2 from the first argument,
 * then the Navigator and the route. Several indexes share a target, so the mapping from index to
 * screen is many-to-one. Each call returns Unit.INSTANCE.
 */
package app.ui;

import app.account.PrivacyPage;
import app.analytics.ComposeScreensKt;
import app.analytics.DriveScreens;
import app.analytics.PracticeScreenKt;
import app.analytics.ProfileSections;
import app.analytics.ProjectScreens;
import app.analytics.ResumeEditorScreen;
import app.analytics.ResumeScreensKt;
import app.assess.CertExamScreensKt;
import app.campaign.ui.CampaignScreensKt;
import app.feature.Navigator;
import app.ui3.AssessScreens;
import app.ui3.AssessScreensKt;
import app.ui3.ContactRequestsScreen;
import app.ui3.JobFormScreenKt;
import app.ui3.JobScreens;
import app.ui3.SkillScreensKt;
import app.ui3.StorageScreenKt;
import app.ui3.VaultScreens;
import kotlin.Unit;

public final class TextArgsLambda implements Q7.n_2 {
    /**
     * Passed as the third argument of every target.
     */
    public final Navigator $navGraph;
    /**
     * Passed last to every target; neither constructor checks it for null.
     */
    public final String $route;
    /**
     * Caller-supplied flags. Each invoke passes e0(flags | 1), so both 0 and 1 arrive as e0(1),
     * and 6 arrives as e0(7).
     */
    public final int $value$inlined;
    /**
     * Picks the target. Cases 7 and 8 both open profileScreen, and 22 to 24 open showAssessment.
     * Cases 25 to 28, together with any value not matched, negatives included, open ExamRoute.
     */
    public final int caseIndex;

    /**
     * Navigator-first overload. The two constructors differ only in the order of their first two
     * parameters and leave the object in the same state.
     */
    public TextArgsLambda(Navigator navigator, String str, int i, int i2) {
        this.caseIndex = i2;
        this.$navGraph = navigator;
        this.$route = str;
        this.$value$inlined = i;
    }

    /**
     * Route-first overload; as in the other one, the last int is the case index and the one before
     * it the flags.
     */
    public TextArgsLambda(String str, Navigator navigator, int i, int i2) {
        this.caseIndex = i2;
        this.$route = str;
        this.$navGraph = navigator;
        this.$value$inlined = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Read once before the switch. Unlike ParamComposableLambda, every target here takes the
        // flags first and the composer second.
        int changed$1 = this.$value$inlined;
        switch (this.caseIndex) {
            case 0:
                ((Integer) obj2).intValue();
                // The Integer cast on the second argument still runs, so a non-Integer there
                // throws before the screen is called.
                CampaignScreensKt.showCampaignDetail(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                HiringScreensKt.PipelineDetailScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                InterviewScreens.RoundScorecardScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                DriveScreens.driveDetailScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                ComposeScreensKt.OrgCompareScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                PracticeScreenKt.PracticeRoute(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                PrivacyPage.privacyScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                ProfileSections.profileScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                // Identical to case 7, so choosing index 7 or 8 makes no difference to the call
                // made.
                ProfileSections.profileScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                ProjectScreens.projectEditScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).intValue();
                ProjectScreens.projectsScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                ResumeEditorScreen.ResumeEditor(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).intValue();
                ResumeScreensKt.showPreview(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj2).intValue();
                ResumeScreensKt.showDesignPicker(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj2).intValue();
                ResumeScreensKt.showJobCheck(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 15:
                ((Integer) obj2).intValue();
                SkillScreensKt.showSkillsScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 16:
                ((Integer) obj2).intValue();
                StorageScreenKt.StorageScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 17:
                ((Integer) obj2).intValue();
                JobScreens.JobLeaveScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 18:
                ((Integer) obj2).intValue();
                VaultScreens.DocumentDetailScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 19:
                ((Integer) obj2).intValue();
                JobFormScreenKt.JobFormScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 20:
                ((Integer) obj2).intValue();
                ContactRequestsScreen.ContactRequestsRoute(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 21:
                ((Integer) obj2).intValue();
                AssessScreens.AssessmentDetailScreen(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 22:
                ((Integer) obj2).intValue();
                AssessScreensKt.showAssessment(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 23:
                ((Integer) obj2).intValue();
                // Cases 22, 23 and 24 all reach showAssessment with the same arguments.
                AssessScreensKt.showAssessment(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 24:
                ((Integer) obj2).intValue();
                AssessScreensKt.showAssessment(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 25:
                ((Integer) obj2).intValue();
                // Cases 25 to 28 and the default call ExamRoute identically, so any caseIndex
                // above 24 reaches this screen.
                CertExamScreensKt.ExamRoute(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 26:
                ((Integer) obj2).intValue();
                CertExamScreensKt.ExamRoute(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 27:
                ((Integer) obj2).intValue();
                CertExamScreensKt.ExamRoute(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            case 28:
                ((Integer) obj2).intValue();
                CertExamScreensKt.ExamRoute(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                CertExamScreensKt.ExamRoute(A0.e_2.e0(changed$1 | 1), (A0.s_2) obj, this.$navGraph, this.$route);
                return Unit.INSTANCE;
        }
    }
}
