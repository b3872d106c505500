/*
 * Re-invokes one of sixteen composable functions, chosen by caseIndex, or SectionCardContent for
 * any other value, passing three stored arguments plus the Composer and Integer given to invoke.
 * Either constructor stores the arguments in first, second and third. invoke casts each one back
 * to the parameter type its case needs and passes flags, with the lowest bit set, through
 * L0.d_2.g0. The order in which a caller fills first, second and third must therefore match the
 * casts in the chosen case, or invoke throws ClassCastException.
 */
package app.journey.ui2;

import app.campaigns.AuthScreenKt;
import app.campaigns.BadgeScreenKt;
import app.campaigns.ProfileSectionsKt;
import app.campaigns.QuestionScreensKt;
import app.campaigns.ScreenContentKt;
import app.campaigns.StringListKt;
import app.hiring.DocumentUiState;
import app.hiring.RecruiterBadge;
import app.hiring.StaffCard;
import app.jobs.ui.AppFloatingAction;
import app.jobs.ui.ItemListKt;
import app.jobs.ui.JsonFormKt;
import app.jobs.ui.RecordingScreens;
import app.jobs.ui.SectionCard;
import app.journey.ui.JourneyComposablesKt;
import app.meet.CallScreenKt;
import app.meet.MeetUi;
import app.offers.OfferForm;
import app.offers.OfferLetterSupport;
import app.offers.OfferPage;
import app.offers.OfferScreens;
import app.resume.editor.ResumeBasics;

import androidx.compose.runtime.Composer;

import auth.screen.AuthCallback;
import auth.screen.AuthMode;
import auth.screen.AuthUiState;

import com.fenlelix.onecareer.feature.journey.LifeMapEvent;
import com.fenlelix.onecareer.feature.meet.MeetState;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import proctor.ProctorPolicyInfo;

/**
 * Composable restart lambda shared by several screens: caseIndex selects the
 * composable that is invoked again with the three captured arguments.
 */
public final class ActionDispatcher implements Function2 {
    /**
     * Values 0 to 15 each name one composable; every other value, negative ones included, falls to
     * the SectionCardContent branch.
     */
    public final int caseIndex;
    /**
     * Held as Object; the active case casts first, second and third, so case 10, for example,
     * needs a StaffCard here, a RecruiterBadge in second and a u6.c_2 in third.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Stored as given but never passed on directly: invoke sends flags | 1 through L0.d_2.g0, so
     * flags 6 becomes 7 before that call.
     */
    public final int flags;

    /**
     * General constructor: the caller supplies caseIndex and must place each argument in the slot
     * that case reads.
     */
    public ActionDispatcher(int flags, int caseIndex, Object first, Object second, Object third) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Fixes caseIndex at 10 and stores the arguments out of parameter order, navController into
     * third and staffCard into first, to match the casts case 10 makes; BadgeScreen still receives
     * navController as its first argument.
     */
    public ActionDispatcher(u6.c_2 navController, StaffCard staffCard, RecruiterBadge recruiterBadge, int flags) {
        this.caseIndex = 10;
        this.third = navController;
        this.first = staffCard;
        this.second = recruiterBadge;
        this.flags = flags;
    }

    /**
     * p0 is cast to Composer and p1 to Integer before the switch, so a wrong type in either throws
     * ClassCastException whatever caseIndex is.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) p0;
        Integer changed = (Integer) p1;

        switch (caseIndex) {
            case 0: {
                // The unboxed value is discarded; the call only dereferences changed, so a null p1
                // throws NullPointerException here.
                changed.intValue();
                // Sets bit 0 of the stored flags before handing them to L0.d_2.g0; the composable
                // receives that result, not the value in p1.
                int changedFlags = L0.d_2.g0(flags | 1);
                LifeMapEvent event = (LifeMapEvent) first;
                q6.d_2 target = (q6.d_2) second;
                u6.c_2 sheet = (u6.c_2) third;
                JourneyComposablesKt.lifeMapEventItem(event, target, sheet, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                String title = (String) first;
                String message = (String) second;
                Function0 onTryAgain = (Function0) third;
                ScreenContentKt.ShellContent(title, message, onTryAgain, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                MeetState meetState = (MeetState) first;
                MeetUi meetUi = (MeetUi) second;
                F8.k_2 onAdmit = (F8.k_2) third;
                CallScreenKt.participantsSection(meetState, meetUi, onAdmit, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                AuthMode mode = (AuthMode) first;
                AuthUiState authState = (AuthUiState) second;
                AuthCallback callback = (AuthCallback) third;
                AuthScreenKt.AuthScreen(mode, authState, callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                OfferForm form = (OfferForm) first;
                q6.d_2 target = (q6.d_2) second;
                F8.k_2 onChange = (F8.k_2) third;
                OfferLetterSupport.OfferDraftFields(form, target, onChange, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Cases 5, 6 and 7 all take an OfferPage in first but need different types after it:
            // q6.d_2 and u6.c_2, F8.k_2 and u6.c_2, or a String and F8.o_2.
            case 5: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                OfferPage offerPage = (OfferPage) first;
                q6.d_2 roles = (q6.d_2) second;
                u6.c_2 onFilterStage = (u6.c_2) third;
                OfferScreens.AnalysisDetails(offerPage, roles, onFilterStage, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                OfferPage onAgainst = (OfferPage) first;
                F8.k_2 facts = (F8.k_2) second;
                u6.c_2 onCite = (u6.c_2) third;
                OfferScreens.AnalysisSection(onAgainst, facts, onCite, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                OfferPage offer = (OfferPage) first;
                String focus = (String) second;
                F8.o_2 panel = (F8.o_2) third;
                OfferScreens.OpenItemList(offer, focus, panel, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                List items = (List) first;
                String label = (String) second;
                F8.k_2 onItemsCommit = (F8.k_2) third;
                StringListKt.StringList(items, label, onItemsCommit, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                DocumentUiState documentState = (DocumentUiState) first;
                Function0 onDismiss = (Function0) second;
                F8.k_2 onAdd = (F8.k_2) third;
                QuestionScreensKt.showAddQuestionDialog(documentState, onDismiss, onAdd, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Reads third before first and second because navController sits in third; a caller
            // that uses the general constructor with caseIndex 10 must follow the same layout.
            case 10: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                u6.c_2 navController = (u6.c_2) third;
                StaffCard staffCard = (StaffCard) first;
                RecruiterBadge recruiterBadge = (RecruiterBadge) second;
                BadgeScreenKt.BadgeScreen(navController, staffCard, recruiterBadge, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                // This case and the default call getClass instead of intValue; the effect is the
                // same, since a null p1 throws NullPointerException and the value is not used
                // otherwise.
                changed.getClass();
                int changedFlags = L0.d_2.g0(flags | 1);
                // Casts to ArrayList, not List, so any other List implementation in first throws
                // ClassCastException here, unlike cases 8 and 14, which accept any List.
                ArrayList items = (ArrayList) first;
                Function0 onAddLanguage = (Function0) second;
                F8.k_2 onChange = (F8.k_2) third;
                ProfileSectionsKt.languagesSection(items, onAddLanguage, onChange, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                String title = (String) first;
                ProctorPolicyInfo policy = (ProctorPolicyInfo) second;
                F8.k_2 onToggle = (F8.k_2) third;
                RecordingScreens.RecordingSettingsPanel(title, policy, onToggle, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                kotlinx.serialization.json.c_2 schema = (kotlinx.serialization.json.c_2) first;
                Function0 initialAnswers = (Function0) second;
                Function2 label = (Function2) third;
                JsonFormKt.JsonForm(schema, initialAnswers, label, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                List items = (List) first;
                Function0 actions = (Function0) second;
                F8.r_2 itemContent = (F8.r_2) third;
                ItemListKt.ItemList(items, actions, itemContent, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                changed.intValue();
                int changedFlags = L0.d_2.g0(flags | 1);
                ResumeBasics basics = (ResumeBasics) first;
                Function0 accent = (Function0) second;
                F8.k_2 onChange = (F8.k_2) third;
                AppFloatingAction.ResumeBasicsSection(basics, accent, onChange, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Handles every caseIndex outside 0 to 15; first is cast to r6.e_2 inline, second to
            // X0.q_2 and third to a Function0 that is passed as the content argument.
            default: {
                changed.getClass();
                int changedFlags = L0.d_2.g0(flags | 1);
                X0.q_2 modifier = (X0.q_2) second;
                Function0 content = (Function0) third;
                SectionCard.SectionCardContent((r6.e_2) first, modifier, content, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
