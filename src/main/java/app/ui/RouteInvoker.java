/*
 * Holds the captured arguments of one of twelve composable calls and replays that call when
 * invoked with a Composer and an Integer. The constructors fill four untyped slots, first to
 * fourth, plus a flag and a changed mask, and each either fixes the kind or takes it from the
 * caller. invoke switches on kind, casts the slots to the types the target composable expects, and
 * forwards them with a recomputed changed value. Slot contents and kind must agree, or the casts
 * in invoke throw ClassCastException.
 */
package app.ui;

import com.fenlelix.onecareer.core.model.ChatMessage;
import com.fenlelix.onecareer.feature.applications.RoundRow;
import com.fenlelix.onecareer.feature.assess.ExamQuestion;
import com.fenlelix.onecareer.feature.calls.CallHistory;
import com.fenlelix.onecareer.feature.practice.PracticeItem;

import java.util.Map;
import java.util.Set;

import app.functional.Function1;
import app.functional.Function2;
import app.functional.ValueProvider;
import app.account.PrivacyViewModel;
import app.account.PrivacyPage;
import app.feature.Navigator;
import app.campaign.ui.CampaignScreensKt;
import app.data.remote.AppContainer;
import app.ui3.AddTaskDialogs;
import app.ui3.ApplicationComposables;
import app.ai.setup.AiSetupScreen;
import app.ai.setup.Proposal2;
import app.chat.AskScreenKt;
import app.assess.CertExamScreensKt;
import app.meet.MeetScreens;
import alumni.ui2.CallHistoryContent;
import alumni.ui2.OptionSelector;
import app.analytics.PracticeScreenKt;
import app.interview.PracticeService;
import app.display.ActionCallback;
import app.calls.IncomingCallViewModel;
import common.ResumeFilter;
import common.Unit;
import graphics.ImageVector;
import runtime.Composer;
import runtime.ComposeUtils;

public final class RouteInvoker implements Function2 {
    /**
     * Slot names do not follow parameter positions: each kind reads the slots in its own order,
     * for example kind 9 passes second, flag, third, fourth and then first.
     */
    public final int kind; public final Object second; public final Object first; public final boolean flag; public final Object third; public final Object fourth; public final int changed;
    /**
     * Always kind 3; the navigator goes into first and the view model into second, matching the
     * casts in the kind 3 branch.
     */
    public RouteInvoker(PrivacyViewModel privacyViewModel, Navigator navigator, boolean flag, ValueProvider valueProvider, Function1 function, int changed) {
        this.kind = 3; this.second = privacyViewModel; this.first = navigator; this.flag = flag; this.third = valueProvider; this.fourth = function; this.changed = changed;
    }
    /**
     * Takes its kind from the caller, who must choose a kind whose branch casts first to Navigator
     * and the other slots to types these arguments have.
     */
    public RouteInvoker(Navigator navigator, Object second, Object third, androidx.lifecycle.f0_2 fourth, boolean flag, int changed, int kind) {
        this.kind = kind; this.first = navigator; this.second = second; this.third = third; this.fourth = fourth; this.flag = flag; this.changed = changed;
    }
    /**
     * Always kind 9; the navigator, the fifth parameter, is stored in first and is passed last to
     * CallHistoryRow.
     */
    public RouteInvoker(CallHistory history, boolean flag, ActionCallback actionCallback, IncomingCallViewModel incomingCallViewModel, Navigator navigator, int changed) {
        this.kind = 9; this.second = history; this.flag = flag; this.third = actionCallback; this.fourth = incomingCallViewModel; this.first = navigator; this.changed = changed;
    }
    /**
     * Always kind 2; the service goes into third and the string into second, which is where the
     * kind 2 branch reads them.
     */
    public RouteInvoker(PracticeItem item, PracticeService practiceService, String second, boolean flag, Function1 function, int changed) {
        this.kind = 2; this.first = item; this.third = practiceService; this.second = second; this.flag = flag; this.fourth = function; this.changed = changed;
    }
    /**
     * Two ResumeFilter values fill third and fourth; the kind passed in decides which branch, and
     * so which casts, they meet in invoke.
     */
    public RouteInvoker(Object first, Object second, boolean flag, ResumeFilter third, ResumeFilter fourth, int changed, int kind) {
        this.kind = kind; this.first = first; this.second = second; this.flag = flag; this.third = third; this.fourth = fourth; this.changed = changed;
    }
    /**
     * Differs from the previous constructor in parameter order and slot types: third takes a
     * Function1 and fourth a ResumeFilter.
     */
    public RouteInvoker(Object first, boolean flag, Object second, Function1 third, ResumeFilter fourth, int changed, int kind) {
        this.kind = kind; this.first = first; this.flag = flag; this.second = second; this.third = third; this.fourth = fourth; this.changed = changed;
    }
    /**
     * Always kind 10; the parameter named second goes into second and the one named first into
     * first, and invoke passes second before first to showOption.
     */
    public RouteInvoker(String second, boolean flag, String first, Function1 third, ValueProvider fourth, int changed) {
        this.kind = 10; this.second = second; this.flag = flag; this.first = first; this.third = third; this.fourth = fourth; this.changed = changed;
    }
    /**
     * Kind 11 has no case of its own: the default branch of invoke serves it, along with any kind
     * below 0 or above 10.
     */
    public RouteInvoker(boolean flag, ImageVector first, ImageVector third, String second, ValueProvider fourth, int changed) {
        this.kind = 11; this.flag = flag; this.first = first; this.third = third; this.second = second; this.fourth = fourth; this.changed = changed;
    }
    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                // OR-ing in 1 sets the lowest bit of the captured mask before
                // ComposeUtils.updateChangedFlags sees it: a captured 6 becomes 7, and 7 stays 7.
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                CampaignScreensKt.showReloadDialog((Navigator) first, (String) second, (CampaignUi) third, (CampaignViewModel) fourth, flag, composer, changed1);

                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                HiringScreensKt.PipelineScreen((Navigator) first, (Pipeline) second, (PipelineUi) third, (PipelineViewModel) fourth, flag, composer, changed1);

                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                boolean flagValue = flag;
                Function1 function = (Function1) fourth;
                PracticeScreenKt.QuestionCard((PracticeItem) first, (PracticeService) third, (String) second, flagValue, function, composer, changed1);

                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                // Passes second before first, which undoes the swapped storage in the kind 3
                // constructor.
                PrivacyPage.privacySection((PrivacyViewModel) second, (Navigator) first, flag, (ValueProvider) third, (Function1) fourth, composer, changed1);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) o;
                ((Integer) o1).getClass();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                AppContainer container = (AppContainer) first;
                Function1 function = (Function1) third;
                ValueProvider valueProvider = (ValueProvider) fourth;
                AddTaskDialogs.SaveVoiceNoteDialog(container, (String) second, flag, function, valueProvider, composer, changed1);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                AiSetupScreen.ItemDialog((Proposal2) first, flag, (Map) second, (Function1) third, (ValueProvider) fourth, composer, changed1);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                ApplicationComposables.showRoundActions((RoundRow) first, (ActionCallback) second, flag, (ValueProvider) third, (Function2) fourth, composer, changed1);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                AskScreenKt.ChatBubble((ChatMessage) first, flag, (Set) second, (Function1) third, (Function2) fourth, composer, changed1);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                CertExamScreensKt.QuestionOptions((ExamQuestion) first, (kotlinx.serialization.json.b_2) second, flag, (Function2) third, (ValueProvider) fourth, composer, changed1);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                CallHistoryContent.CallHistoryRow((CallHistory) second, flag, (ActionCallback) third, (IncomingCallViewModel) fourth, (Navigator) first, composer, changed1);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                OptionSelector.showOption((String) second, flag, (String) first, (Function1) third, (ValueProvider) fourth, composer, changed1);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int changed1 = ComposeUtils.updateChangedFlags(changed | 1);
                // Reached for kind 11 and for any kind without its own case, so a wrong kind is
                // only detected if the slots fail these casts.
                MeetScreens.renderToggleButton(flag, (ImageVector) first, (ImageVector) third, (String) second, (ValueProvider) fourth, composer, changed1);
                return Unit.INSTANCE;
            }
        }
    }

}
