/*
 * Defers a call to one of twenty-nine screen or widget composables, each taking two arguments plus
 * a composer and flags. The constructor stores the two arguments as untyped Objects together with
 * the changed bits and a branch id. invoke casts the composer and the Integer second parameter,
 * then casts first and second to the types the chosen branch expects and forwards them. Ids 0 to
 * 27 each pick one target and any other id falls to the certificates screen, so each id must be
 * paired with arguments of the matching types and order, or a ClassCastException follows.
 */
package app.ui;

import alumni.ui2.CallHistoryContent;
import alumni.ui2.CertificatesUi;
import alumni.ui2.JobChipsKt;
import alumni.ui2.ProfileCardLinksScreenKt;
import app.account.PrivacyPage;
import app.account.PrivacyViewModel;
import app.ai.chat.LocalSettings;
import app.ai.ui.AppTheme;
import app.ai.ui.ThemeOptions;
import app.analytics.CaptureScreens;
import app.analytics.InterviewModeScreenKt;
import app.analytics.LockScreensKt;
import app.analytics.OfferScreens;
import app.analytics.PracticeScreenKt;
import app.analytics.PreferencesScreenKt;
import app.analytics.QuestionScreensKt;
import app.analytics.RecordScreens;
import app.analytics.ResumeScreens;
import app.analytics.SignatureScreens;
import app.analytics.StatusViews;
import app.assess.CertExamScreensKt;
import app.calendar.CalendarScreen;
import app.calls.OutgoingCall;
import app.camera.QualityLevel;
import app.contacts.Diagnostics;
import app.contacts.ProctorConfig;
import app.contacts.SnapshotSink;
import app.feature.Navigator;
import app.functional.ActionCallback;
import app.functional.Callback1;
import app.functional.Callback2;
import app.functional.ValueProvider;
import app.interview.InterviewNotesKt;
import app.interview.PracticeViewModel;
import app.tortevan.PathResult;
import app.tortevan.TorteVanKt;
import app.resume.ResumeTemplate;
import app.ui3.ActivitiesScreen;
import app.ui3.ApplicationComposables;
import app.ui3.ApplicationsScreenKt;
import app.ui3.AssessScreensKt;
import app.ui3.VaultScreens;
import applications.ui.AppDetail;
import base.UnitValue;
import com.fenlelix.onecareer.feature.activities.ActivitiesRoute;
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute;
import com.fenlelix.onecareer.feature.assess.AssessOverview;
import com.fenlelix.onecareer.feature.assess.ExamQuestion;
import com.fenlelix.onecareer.feature.calendar.CalendarRoute;
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute;
import com.fenlelix.onecareer.feature.jobs.common.Chip;
import com.fenlelix.onecareer.feature.practice.InterviewModeRoute;
import com.fenlelix.onecareer.feature.practice.InterviewNoteRoute;
import com.fenlelix.onecareer.feature.records.RecordsRoute;
import com.fenlelix.onecareer.feature.resumes.ResumesRoute;
import com.fenlelix.onecareer.feature.vault.VaultRoute;
import composable.ComposableBlock;
import composition.ComposeUtils;
import composition.UiComposer;
import events.EventSink;
import layout.UiModifier;
import java.util.List;

public final class RouteLambda implements Callback2 {
    /**
     * Selects the branch in invoke; values outside 0 to 27 all reach the default branch.
     */
    public final int lambdaId;
    /**
     * Untyped first argument whose required type depends on lambdaId, for example OrgMembership
     * for 0 and Navigator for 1.
     */
    public final Object first;
    /**
     * Untyped second argument; branches 1 and 18 expect a ComposableBlock here, which they forward
     * as nested content.
     */
    public final Object second;
    /**
     * Composition bit mask captured at creation; every branch ORs 1 into it before
     * ComposeUtils.updateFlags, so 0 becomes 1 and 6 becomes 7.
     */
    public final int changed;

    /**
     * Parameters run first, second, changed bits, id, so the id comes last even though invoke
     * reads it first.
     */
    public RouteLambda(Object obj, Object obj2, int i, int i2) {
        this.lambdaId = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }

    /**
     * The composer and Integer casts run before the switch, so a wrong type there fails for every
     * id, while a null Integer fails only at the intValue call inside the chosen branch; the
     * unboxed value itself is discarded.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.lambdaId;
        UiComposer o = (UiComposer) obj;
        Integer changedArg = (Integer) obj2;
        switch (i) {
            // Branches 0 and 1 target OrgScreenKt: a switcher given an OrgMembership and a List,
            // and a gate given a Navigator and a ComposableBlock.
            case 0: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                OrgScreenKt.showOrgSwitcher((OrgMembership) this.first, (List) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 1: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                ComposableBlock content = (ComposableBlock) this.second;
                OrgScreenKt.showOrgGate((Navigator) this.first, content, o, flags);
                return UnitValue.INSTANCE;
            }
            case 2: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                // As in branches 4 and 15, the second argument here must be a Callback1.
                OfferScreens.labeledField((String) this.first, (Callback1) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 3: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                // Takes the QbUi first and the InterviewViewModel second, the only branch using
                // either type.
                QuestionScreensKt.questionBankContent((QbUi) this.first, (InterviewViewModel) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 4: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                TorteVanKt.showResultCard((PathResult) this.first, (Callback1) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            // Route screens disagree on order: branches 5, 6, 13, 19, 21 and 24 expect the route
            // first and the Navigator second, while 11, 17 and the default expect the Navigator
            // first.
            case 5: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                InterviewModeScreenKt.interviewModeScreen((InterviewModeRoute) this.first, (Navigator) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 6: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                InterviewNotesKt.interviewNoteScreen((InterviewNoteRoute) this.first, (Navigator) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 7: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                // One of three branches with a String argument: branches 2 and 8 take it first,
                // this one second.
                PracticeScreenKt.practiceScreen((PracticeViewModel) this.first, (String) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 8: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                CaptureScreens.qualityRow((String) this.first, (QualityLevel) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 9: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                PrivacyPage.privacyPage((PrivacyViewModel) this.first, (ValueProvider) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 10: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                SignatureScreens.signatureContent((ValueProvider) this.first, (ActionCallback) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 11: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                RecordScreens.recordsScreen((Navigator) this.first, (RecordsRoute) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 12: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                // Both arguments are ValueProviders here, so swapping them would pass every cast
                // but change which provider lockScreen receives in each slot.
                LockScreensKt.lockScreen((ValueProvider) this.first, (ValueProvider) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 13: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                ResumeScreens.resumesScreen((ResumesRoute) this.first, (Navigator) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 14: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                // Branches 14 and 26 take a UiModifier second, after a ResumeTemplate and a Chip
                // respectively.
                StatusViews.statusView((ResumeTemplate) this.first, (UiModifier) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 15: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                PreferencesScreenKt.preferencesContent((ThemeOptions) this.first, (Callback1) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 16: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                // Forwards a ProctorConfig with a SnapshotSink; no other branch uses either type.
                Diagnostics.diagnosticsPanel((ProctorConfig) this.first, (SnapshotSink) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 17: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                VaultScreens.vaultScreen((Navigator) this.first, (VaultRoute) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 18: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                ComposableBlock content = (ComposableBlock) this.second;
                // Hands the ComposableBlock to AppTheme.appTheme along with the LocalSettings
                // passed first.
                AppTheme.appTheme((LocalSettings) this.first, content, o, flags);
                return UnitValue.INSTANCE;
            }
            case 19: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                ActivitiesScreen.activitiesScreen((ActivitiesRoute) this.first, (Navigator) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 20: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                // Branches 20 and 22 pair their model with an EventSink rather than a Navigator.
                ApplicationComposables.applicationDetail((AppDetail) this.first, (EventSink) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 21: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                ApplicationsScreenKt.applicationsScreen((ApplicationsRoute) this.first, (Navigator) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 22: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                AssessScreensKt.assessOverview((AssessOverview) this.first, (EventSink) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 23: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                // The second argument is cast to kotlinx.serialization.json.b_2, and branch 27
                // casts its first argument to c_2 from the same package.
                CertExamScreensKt.examQuestion((ExamQuestion) this.first, (kotlinx.serialization.json.b_2) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 24: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                CalendarScreen.calendarScreen((CalendarRoute) this.first, (Navigator) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 25: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                CallHistoryContent.callHistory((OutgoingCall) this.first, (ValueProvider) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 26: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                JobChipsKt.jobChip((Chip) this.first, (UiModifier) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            case 27: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                ProfileCardLinksScreenKt.profileLinks((kotlinx.serialization.json.c_2) this.first, (ValueProvider) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
            default: {
                changedArg.intValue();
                int flags = ComposeUtils.updateFlags(this.changed | 1);
                // Reached for id 28 and for every other value outside 0 to 27, including negative
                // ids.
                CertificatesUi.certificatesScreen((Navigator) this.first, (CertificatesRoute) this.second, o, flags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
