/*
 * Defers a call to one of thirty full-screen composables that each take only a Navigator, a
 * composer and flags. Each instance stores the Navigator, the changed bits and a branch id; when
 * invoked with a composer and an Integer it forwards the same Navigator to the screen the id
 * selects. Ids 0 to 28 pick their own targets and every other id falls through to
 * TrustScreens.showMyGradeScreen, and the Integer argument is only unboxed, never read.
 */
package app.ui;

import app.analytics.CandidateScreens;
import app.analytics.OfferScreens;
import app.analytics.OverviewScreens;
import app.analytics.PortfolioScreens;
import app.analytics.PreferencesScreenKt;
import app.analytics.ProofScreen;
import app.analytics.QuestionScreensKt;
import app.analytics.SettingsScreens;
import app.analytics.SignatureScreens;
import app.analytics.StaffIdCardKt;
import app.campaign.ui.CampaignScreensKt;
import app.feature.Navigator;
import app.functional.Callback2;
import app.tortevan.TorteVanKt;
import app.review.IntegrityScreens;
import app.state.OrganisationScreens;
import app.ui3.SearchScreens;
import app.ui3.TrustScreens;
import base.UnitValue;
import composition.ComposeUtils;
import composition.UiComposer;
import panels.PanelScreens;
import repository.OrgRepositoryCall;

public final class ScreenActionLambda implements Callback2 {
    /**
     * Selects the branch in invoke; only 0 to 28 have their own case.
     */
    public final int lambdaId;
    /**
     * The Navigator handed unchanged to whichever screen the id selects.
     */
    public final Navigator state;
    /**
     * Composition bit mask captured at creation; invoke ORs in 1 before ComposeUtils.updateFlags,
     * so 8 becomes 9.
     */
    public final int changedBits;

    /**
     * Parameters run Navigator, changed bits, id, so the id is the last argument.
     */
    public ScreenActionLambda(Navigator navigator, int i, int i2) {
        this.lambdaId = i2;
        this.state = navigator;
        this.changedBits = i;
    }

    /**
     * Casts and unboxes the second argument before the switch, so a null or non-Integer value
     * fails for every id before any screen is called.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.lambdaId;
        UiComposer o = (UiComposer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            // Ids 0 to 3 cover the members, invites, roles and settings screens from
            // OrgRepositoryCall.
            case 0: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                OrgRepositoryCall.membersScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                OrgRepositoryCall.invitesScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 2: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                OrgRepositoryCall.rolesScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 3: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                OrgRepositoryCall.settingsScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            // Ids 4 to 10 each reach a different screen class: panels, campaigns, hiring inbox,
            // integrity review, interviews, the organisation app bar and the no-organisation
            // state.
            case 4: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                PanelScreens.panelScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 5: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                CampaignScreensKt.showCampaignsScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 6: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                HiringScreensKt.HiringInboxScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 7: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                IntegrityScreens.IntegrityReviewScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 8: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                InterviewScreens.MyInterviewsScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 9: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                OrganisationScreens.OrganisationAppBar(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 10: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                OrgScreenKt.showNoOrganisationState(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            // Ids 11 to 14 all go to OfferScreens, for referrals, introductions, availability and
            // joining check-ins.
            case 11: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                OfferScreens.showReferrals(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 12: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                OfferScreens.showIntroductions(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 13: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                OfferScreens.showMyAvailability(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 14: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                OfferScreens.showJoiningCheckIns(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            // Ids 15 to 17 cover the overview, question bank and staff id screens.
            case 15: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                OverviewScreens.overviewScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 16: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                QuestionScreensKt.QuestionBankScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 17: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                StaffIdCardKt.showStaffIdScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            // Ids 18 to 20 all go to CandidateScreens, for unlocked contacts, students and talent
            // search.
            case 18: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                CandidateScreens.UnlockedContactsScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 19: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                CandidateScreens.MyStudentsScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 20: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                CandidateScreens.FindTalentScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            // Ids 21 to 23 reach the TorteVanKt, portfolio and signature screens.
            case 21: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                TorteVanKt.torteVanScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 22: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                PortfolioScreens.PortfolioScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 23: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                SignatureScreens.MySignatureScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            // Ids 24 and 25 both call ProofScreen.Content with identical arguments, so they render
            // the same output.
            case 24: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                ProofScreen.Content(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 25: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                ProofScreen.Content(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            // Ids 26 to 28 cover preferences, settings and search.
            case 26: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                PreferencesScreenKt.PreferencesScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 27: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                SettingsScreens.settingsScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            case 28: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                SearchScreens.SearchScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
            // Reached for id 29 and any other value outside 0 to 28, including negatives.
            default: {
                int flags = ComposeUtils.updateFlags(this.changedBits | 1);
                TrustScreens.showMyGradeScreen(this.state, o, flags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
