/*
 * A two-argument callback that forwards to one of thirty screen or row functions, chosen by kind.
 * Each branch unboxes the second argument as an Integer without using it, sets the lowest bit of
 * changed and passes the result through L0.d_2.g0. It then casts first and second to the types its
 * target expects and passes them on with the composer taken from the first argument. The casts are
 * fixed per kind, so a value built with a mismatched kind fails with ClassCastException when
 * invoked.
 */
package app.home;

import app.journey.ui.ActionButton;
import app.journey.ui.ContactSaver;
import app.journey.ui.JourneyComposablesKt;

import app.journey.ui2.JourneyUiState;
import app.journey.ui2.JourneyViewModel;
import app.journey.ui2.JourneyViewsKt;

import app.campaigns.ButtonBinder;
import app.campaigns.InterviewModeScreens;
import app.campaigns.LearnScreens;
import app.campaigns.ListScreens;
import app.campaigns.MentorScreensKt;
import app.campaigns.OfferDeskScreenKt;
import app.campaigns.PracticeScreens;
import app.campaigns.QuestionScreensKt;
import app.campaigns.SectionScaffolds;

import app.meet.CallScreenKt;
import app.meet.MeetUi;
import app.meet.MeetViewModel2;

import app.offers.CampusDateState;
import app.offers.OfferPage;
import app.offers.OfferScreens;

import app.money.MoneyFormat;

import app.hiring.EmptyState;
import app.hiring.MessageUiState;
import app.hiring.MessageViewModel;
import app.hiring.OrgMembership;

import app.capture.CheckStatus;

import app.menu.AppNavigator;

import app.interview.InterviewNoteScreen;
import app.interview.PracticeViewModel;

import app.tortevan.PathInput;
import app.tortevan.PathScreens;

import app.idcard.IdCardScreens;
import app.idcard.IdStatusItem;

import app.feature.ui.FeatureAction;

import app.jobs.ui.AppDialogs;
import app.jobs.ui.RecordsScreens;
import app.jobs.ui.ResumeScreens;

import app.sections.SectionCards;
import app.sections.SectionItem;

import proctor.ProctorConfig;
import proctor.ProctorSession;
import proctor.RecordingUi;
import proctor.UploadClient;

import com.fenlelix.onecareer.core.model.TodayItem;
import com.fenlelix.onecareer.feature.journey.LifeMapPrompt;
import com.fenlelix.onecareer.feature.learn.LearnRoute;
import com.fenlelix.onecareer.feature.learn.LessonRoute;
import com.fenlelix.onecareer.feature.meet.MeetState;
import com.fenlelix.onecareer.feature.mentors.Mentor;
import com.fenlelix.onecareer.feature.practice.InterviewModeRoute;
import com.fenlelix.onecareer.feature.practice.InterviewNoteRoute;
import com.fenlelix.onecareer.feature.records.RecordsRoute;
import com.fenlelix.onecareer.feature.resumes.ResumesRoute;

import java.util.ArrayList;
import java.util.List;

public final class ScreenLambda implements F8.n_2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * This constructor always sets kind 25, so RefreshScaffold receives onRefresh as first and
     * content as second.
     */
    public ScreenLambda(F8.a_2 onRefresh, F8.q_2 content, int changed) {
        this.kind = 25;
        this.first = onRefresh;
        this.second = content;
        this.changed = changed;
    }

    /**
     * The general constructor takes second before first. Callers must order their values to match
     * the casts in invoke, where most kinds pass second as the leading argument and first as the
     * next one.
     */
    public ScreenLambda(Object second, Object first, int changed, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                // For example, changed = 6 gives 6 | 1 = 7 before g0; every branch repeats this
                // step.
                int flags = L0.d_2.g0(this.changed | 1);
                ContactSaver.JobMatchRow((JobMatch) this.second, (F8.a_2) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 1: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                ContactSaver.TodayItemRow((TodayItem) this.second, (F8.a_2) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 2: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // Kinds 2, 4, 7, 8, 21, 22 and default read an AppNavigator from first, while
                // kinds 17 and 28 read it from second.
                IdCardScreens.showStatusRow((IdStatusItem) this.second, (AppNavigator) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 3: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                ActionButton.FeatureActionButton((FeatureAction) this.second, (F8.a_2) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 4: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // second is cast to List and the navigator is forwarded, so the list's contents
                // are handled by FeatureActionList.
                ActionButton.FeatureActionList((List) this.second, (AppNavigator) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 5: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // The UI state comes from second and the JourneyViewModel from first.
                JourneyViewsKt.ValueSelector((JourneyUiState) this.second, (JourneyViewModel) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 6: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                JourneyComposablesKt.lifeMapPromptSheet((LifeMapPrompt) this.second, (F8.a_2) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 7: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                LearnScreens.LearnScreen((LearnRoute) this.second, (AppNavigator) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 8: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                LearnScreens.LessonScreen((LessonRoute) this.second, (AppNavigator) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 9: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // The MeetViewModel2 comes from second and the MeetUi from first.
                CallScreenKt.showWaitingRoom((MeetViewModel2) this.second, (MeetUi) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 10: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // first is an F8.k_2 here, as in kinds 18 and 20, while several row kinds use an
                // F8.a_2.
                CallScreenKt.topBar((MeetState) this.second, (F8.k_2) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 11: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                MentorScreensKt.mentorDetail((Mentor) this.second, (F8.a_2) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 12: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // Here second is the String and first the CheckStatus.
                ButtonBinder.CheckRow((String) this.second, (CheckStatus) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 13: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                OfferScreens.OfferSection((OfferPage) this.second, (MoneyFormat) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 14: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // The cast is to ArrayList, not List, so a list of any other class fails at this
                // line.
                OfferDeskScreenKt.ComparisonTable((ArrayList) this.second, (F8.a_2) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 15: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                OfferDeskScreenKt.OfferGroupList((CampusDateState) this.second, (F8.a_2) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 16: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // second is the OrgMembership and first a List.
                EmptyState.OrgBoards((OrgMembership) this.second, (List) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 17: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // Kind 17 reverses the usual roles: the navigator comes from second and the T0.a_2
                // content from first.
                T0.a_2 content = (T0.a_2) this.first;
                EmptyState.HiringScaffold((AppNavigator) this.second, content, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 18: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                ListScreens.SectionTabs((String) this.second, (F8.k_2) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 19: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // The MessageUiState comes from second and the MessageViewModel from first.
                QuestionScreensKt.showSearchBar((MessageUiState) this.second, (MessageViewModel) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 20: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // The PathInput comes from second and an F8.k_2 callback from first.
                PathScreens.PathPicker((PathInput) this.second, (F8.k_2) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 21: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                InterviewModeScreens.InterviewModeScreen((InterviewModeRoute) this.second, (AppNavigator) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 22: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // The InterviewNoteRoute comes from second and the navigator from first, the same
                // layout as kind 21.
                InterviewNoteScreen.Content((InterviewNoteRoute) this.second, (AppNavigator) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 23: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // Kind 23 also reverses the roles: first holds the String and second the
                // PracticeViewModel.
                String str = (String) this.first;
                PracticeScreens.ExamScreen((PracticeViewModel) this.second, str, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 24: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                SectionCards.SectionCard((SectionItem) this.second, (F8.a_2) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 25: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // Only the three-argument constructor sets kind 25, and RefreshScaffold takes
                // first before second.
                SectionScaffolds.RefreshScaffold((F8.a_2) this.first, (F8.q_2) this.second, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 26: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // Kind 26 takes the modifier from first and the ProctorSession from second.
                X0.q_2 modifier = (X0.q_2) this.first;
                AppDialogs.CameraPreview((ProctorSession) this.second, modifier, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 27: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // second is the UploadClient and first the ProctorConfig.
                RecordingUi.observeEffects((UploadClient) this.second, (ProctorConfig) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            case 28: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                // Kind 28 takes the navigator from second and the RecordsRoute from first, the
                // reverse of kind 7's layout.
                RecordsScreens.RecordsScreen((AppNavigator) this.second, (RecordsRoute) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
            // Any kind other than 0 to 28 lands here and expects a ResumesRoute in second and a
            // navigator in first.
            default: {
                L0.p_2 composer = (L0.p_2) obj;
                ((Integer) obj2).intValue();
                int flags = L0.d_2.g0(this.changed | 1);
                ResumeScreens.ResumesScreen((ResumesRoute) this.second, (AppNavigator) this.first, composer, flags);
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
