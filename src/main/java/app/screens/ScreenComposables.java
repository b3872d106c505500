/*
 * Deferred composable call covering thirty branches. Each instance captures a kind, three Object
 * slots and an int of changed flags. invoke casts the slots to the types that kind's function
 * expects and calls it with the composer and those flags. Kinds 0 to 28 each have a branch, and
 * every other kind falls to StageCard. Each branch ORs 1 into the stored flags and passes the
 * result through L0.d_2.g0 before the call. The two constructors fill the same fields but take the
 * object slots in different orders, so the constructor used decides what second and third hold.
 */
package app.screens;

import app.calendar.CalRowCard;
import app.calendar.CalendarActions;
import app.calendar.CalendarViewModel;

import certificates.CertResult;

import app.chat.ui.ChatScreens;

import com.fenlelix.onecareer.feature.applications.RoundRow;
import com.fenlelix.onecareer.feature.assess.AssessRow;
import com.fenlelix.onecareer.feature.campus.Internship;
import com.fenlelix.onecareer.feature.garvenex.LetterRow;
import com.fenlelix.onecareer.feature.journey.JourneyNext;
import com.fenlelix.onecareer.feature.journey.LifeItem;
import com.fenlelix.onecareer.feature.journey.LifeMapStage;

import design.ChipGroupState;

import app.assess.ui.ApplicationsUiKt;
import features.AssessmentRows;
import app.assess.ui.CertResultViews;
import app.assess.ui.CertifyScreenKt;
import app.assess.ui.CoverLetterScreensKt;
import features.InternshipScreens;
import app.assess.ui.InterviewSections;
import app.assess.ui.ReviewScreens;
import features.ToneLabels;

import format.DateFormatter;

import H0.k6_2;

import app.jobs.ui.JobScreens;
import app.jobs.ui.MainTabsKt;
import app.jobs.ui.OneCareerDialogs;

import app.idcard.IdentityViewModel;
import app.idcard.WizardUi;

import feature.applications.ui.RoomInfo;

import java.util.List;

import jobs.JobDetails;
import jobs.ZipImportState;

import app.journey.ui2.LifeItemCardKt;

import navigation.AppNavigator;
import navigation.AskCareerState;

import app.review.ReviewFilter;
import app.review.TermPageData;

import app.journey.ui.ActionButton;
import app.journey.ui.ChipGroup;
import app.journey.ui.ContactSaver;
import app.journey.ui.IdentityScreens;
import app.journey.ui.JourneyComposablesKt;

import app.home.TaskItem;

import tone.Tone;

// Re-invokes the composable selected by kind with its captured arguments.
public final class ScreenComposables implements F8.n_2 {
    /**
     * Selects the branch in invoke; 29 and any value outside 0 to 28 run the default StageCard
     * branch.
     */
    public final int kind;
    /**
     * Holds the data item or state for most kinds, cast per kind in invoke.
     */
    public final Object first;
    /**
     * Slot order does not always match argument order: kinds 5, 6, 18, 25 and 29 pass third before
     * second to their function.
     */
    public final Object second;
    public final Object third;
    /**
     * Changed flags fixed at construction; bit 0 is set again on every invoke.
     */
    public final int flags;

    /**
     * The arguments come in the order flags, kind, then first, second, third.
     */
    public ScreenComposables(int flags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * Takes the objects in the order first, third, second, then a boolean, then flags and kind, so
     * callers must put the third slot's value in the second position.
     */
    public ScreenComposables(Object first, Object third, Object second, boolean unusedFlag, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        int kind = this.kind;
        L0.p_2 composer = (L0.p_2) composerObject;
        // The cast throws ClassCastException for a non-Integer argument, and every branch then
        // dereferences the value, so a null argument throws NullPointerException.
        Integer integer = (Integer) flagsObject;
        switch (kind) {
            case 0:
                {
                    integer.intValue();
                    // Example: stored flags 6 become 7 before L0.d_2.g0.
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    MainTabsKt.HomeContent((W2.C_2) this.first, (AppNavigator) this.second, (X0.q_2) this.third,
                            composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // Casting null to String succeeds, so a null second slot reaches MainScreen as null.
            case 1:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    MainTabsKt.MainScreen((ActivityType) this.first, (String) this.second, (F8.a_2) this.third,
                            composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // first is a raw List, so its element types are not checked here; this branch also
            // reverses the callback layout of kinds 3, 7 and 19.
            case 2:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    OneCareerDialogs.SaveToOneCareerDialog((List) this.first, (F8.k_2) this.second,
                            (F8.a_2) this.third, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // second holds an F8.a_2 and third an F8.k_2, the same callback layout as kinds 7 and
            // 19.
            case 3:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    JobScreens.showActionButton((String) this.first, (F8.a_2) this.second, (F8.k_2) this.third,
                            composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // ZipImportState sits in second and the F8.a_2 in third.
            case 4:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    JobScreens.showZipImport((String) this.first, (ZipImportState) this.second, (F8.a_2) this.third,
                            composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // The formatter is stored in third and the navigator in second, and third is passed
            // first, as in kinds 6, 18 and 29.
            case 5:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    JobScreens.showJobDetails((JobDetails) this.first, (DateFormatter) this.third,
                            (AppNavigator) this.second, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // Same layout as kind 5, with a RoomInfo as first.
            case 6:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    InterviewSections.JoinRoundButton((RoomInfo) this.first, (DateFormatter) this.third,
                            (AppNavigator) this.second, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // Same callback layout as kind 3.
            case 7:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    InterviewSections.RoundCard((RoundRow) this.first, (F8.a_2) this.second, (F8.k_2) this.third,
                            composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // All three slots are functions: two F8.a_2 and one F8.o_2.
            case 8:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    ApplicationsUiKt.AddJobButton((F8.a_2) this.first, (F8.a_2) this.second, (F8.o_2) this.third,
                            composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // The navigator is in second, as in every branch that takes one.
            case 9:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    ChatScreens.AskCareerSheet((AskCareerState) this.first, (AppNavigator) this.second,
                            (F8.a_2) this.third, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // Here the formatter is in second, as in kinds 11 and 13, unlike kinds 5, 6, 18 and
            // 29, where it is in third.
            case 10:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    AssessmentRows.showRow((AssessRow) this.first, (DateFormatter) this.second, (F8.a_2) this.third,
                            composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // CalendarViewModel is in third here but in second for kind 12, so each kind needs its
            // own slot layout when constructed.
            case 11:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    CalRowCard.RowCard((CalendarActions) this.first, (DateFormatter) this.second,
                            (CalendarViewModel) this.third, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // RowMenu's F8.k_2 goes in third, where kind 11 keeps the view model.
            case 12:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    CalRowCard.RowMenu((CalendarActions) this.first, (CalendarViewModel) this.second,
                            (F8.k_2) this.third, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // The formatter is in second, as in kinds 10 and 11.
            case 13:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    InternshipScreens.InternshipCard((Internship) this.first, (DateFormatter) this.second,
                            (F8.a_2) this.third, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // third is an F8.q_2 here, while kind 15 expects an F8.s_2 in the same slot.
            case 14:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    CertifyScreenKt.SectionCard((String) this.first, (F8.a_2) this.second, (F8.q_2) this.third,
                            composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            case 15:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    CertifyScreenKt.JsonSection((kotlinx.serialization.json.c_2) this.first, (F8.a_2) this.second,
                            (F8.s_2) this.third, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // Uses getClass() instead of intValue(); both throw on a null argument, but this one
            // does not unbox. Kinds 27 and 28 do the same.
            case 16:
                {
                    integer.getClass();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    Tone tone = (Tone) this.second;
                    X0.q_2 modifier = (X0.q_2) this.third;
                    ToneLabels.ToneChip((String) this.first, tone, modifier, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // Same item, callback, function layout as kind 14.
            case 17:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    CoverLetterScreensKt.LetterCard((LetterRow) this.first, (F8.a_2) this.second,
                            (F8.p_2) this.third, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // The formatter is in third and the navigator in second, as in kind 5.
            case 18:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    CertResultViews.ResultCard((CertResult) this.first, (DateFormatter) this.third,
                            (AppNavigator) this.second, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // Both this filter bar and kind 20's term page take an F8.k_2 in third.
            case 19:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    ReviewScreens.FilterBar((ReviewFilter) this.first, (F8.a_2) this.second, (F8.k_2) this.third,
                            composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // second is a q8.l_2 rather than a callback.
            case 20:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    ReviewScreens.TermPage((TermPageData) this.first, (q8.l_2) this.second, (F8.k_2) this.third,
                            composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // A String label first, a k6_2 second and the click F8.a_2 third.
            case 21:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    ChipGroup.Chip((String) this.first, (k6_2) this.second, (F8.a_2) this.third, composer,
                            changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // Both callbacks are F8.a_2, so swapping second and third still passes the casts but
            // hands each callback to the wrong parameter.
            case 22:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    ContactSaver.TaskCard((TaskItem) this.first, (F8.a_2) this.second, (F8.a_2) this.third,
                            composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // WizardStep and WizardFooter share the types of first and second; only third differs,
            // an F8.k_2 here and an F8.a_2 for kind 24.
            case 23:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    IdentityScreens.WizardStep((WizardUi) this.first, (IdentityViewModel) this.second,
                            (F8.k_2) this.third, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            case 24:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    IdentityScreens.WizardFooter((WizardUi) this.first, (IdentityViewModel) this.second,
                            (F8.a_2) this.third, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // Passes third, the modifier, before second, the F8.a_2.
            case 25:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    ActionButton.Content((String) this.first, (X0.q_2) this.third, (F8.a_2) this.second, composer,
                            changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // The navigator is in second and the callback in third.
            case 26:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    LifeItemCardKt.LifeItemCard((LifeItem) this.first, (AppNavigator) this.second,
                            (F8.a_2) this.third, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // content is a T0.a_2, passed as the last argument before the composer.
            case 27:
                {
                    integer.getClass();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    T0.a_2 content = (T0.a_2) this.third;
                    JourneyComposablesKt.Section((ChipGroupState) this.first, (F8.a_2) this.second, content,
                            composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // The navigator and modifier come from second and third in slot order.
            case 28:
                {
                    integer.getClass();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    AppNavigator navigator = (AppNavigator) this.second;
                    X0.q_2 modifier = (X0.q_2) this.third;
                    JourneyComposablesKt.NextCard((JourneyNext) this.first, navigator, modifier, composer,
                            changedFlags);
                    return app.util.coroutine.B_2.a;
                }
            // Default branch for kind 29 and any kind outside 0 to 28; the formatter is in third
            // and the navigator in second.
            default:
                {
                    integer.intValue();
                    int changedFlags = L0.d_2.g0(this.flags | 1);
                    JourneyComposablesKt.StageCard((LifeMapStage) this.first, (DateFormatter) this.third,
                            (AppNavigator) this.second, composer, changedFlags);
                    return app.util.coroutine.B_2.a;
                }
        }
    }
}
