/*
 * Stores the arguments of one of many screen-level UI calls in five untyped slots plus a kind
 * code, so one class can serve many call sites. invoke(composer, changed) switches on kind, casts
 * each slot back to the type its target expects, and replays the call with the given composer. The
 * dedicated constructors fix kind themselves, while the generic ones take it as a parameter, so a
 * caller must pair kind with a slot layout its branch can cast. changedBits is fixed at
 * construction and forwarded with its low bit set. The changed argument is at most cast to Number,
 * and its value is discarded.
 */
package app.settings;

import alumni.ui2.CampusScreenKt;
import alumni.ui2.ContactScreens;
import alumni.ui2.CoverLetterScreensKt;
import alumni.ui2.DatePickerFields;
import alumni.ui2.EventScreens;
import app.analytics.OfferScreens;
import app.analytics.PreferencesScreenKt;
import app.assess.CertExamScreensKt;
import app.display.ActionCallback;
import app.events.Registration;
import app.feature.Navigator;
import app.image.JourneyScreensKt;
import app.journey.ui.JourneyUi;
import app.journey.ui.JourneyUiKt;
import app.journey.ui.JourneyViewModel;
import app.journey.ui.JourneyViews;
import app.learn.VerificationPhoneKt;
import app.meet.Attendee;
import app.meet.MeetScreens;
import app.meet.MeetUiState;
import app.offers.OfferRow;
import app.ui3.SkillScreensKt;
import android.content.Context;
import com.fenlelix.onecareer.core.platform.PlatformLinks;
import com.fenlelix.onecareer.feature.assess.ExamAttemptRepository;
import com.fenlelix.onecareer.feature.assess.SkillExamCard;
import com.fenlelix.onecareer.feature.campus.CampusInternshipViewModel;
import com.fenlelix.onecareer.feature.campus.Institution;
import com.fenlelix.onecareer.feature.campus.RosterEntry;
import com.fenlelix.onecareer.feature.contacts.ContactRow;
import com.fenlelix.onecareer.feature.contacts.ContactsRepository;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository;
import com.fenlelix.onecareer.feature.events.Event;
import com.fenlelix.onecareer.feature.journey.PlanItem;
import com.fenlelix.onecareer.feature.meet.MeetState;
import w0.e5_2;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

// Composable function params live as plain fields; invoke replays the call with the given composer
public final class ComposableInvoker implements Q7.n_2 {
    /**
     * Cases 0 to 13 each name a target; any other value, negatives included, falls to the default
     * branch, which reads the slots as an offer card.
     */
    public final int kind;
    /**
     * What each slot holds depends on kind: for kind 1, second is the platform String, while for
     * kind 13 it is a MeetUiState.
     */
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object first;
    /**
     * Forwarded through A0.e_2.e0 after OR-ing in 1, so 6 becomes 7 and 7 stays 7.
     */
    public final int changedBits;

    /**
     * Fixes kind 1 and stores context, platform, links, name and email in first to fifth, the same
     * order case 1 reads them back.
     */
    public ComposableInvoker(Context context, String platform, List links, String userName, String userEmail, int changedBits) {
        this.kind = 1;
        this.first = context;
        this.second = platform;
        this.third = links;
        this.fourth = userName;
        this.fifth = userEmail;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 4. Slots are filled out of parameter order (institution in fourth, action in
     * first), and case 4 reads them with the same mapping.
     */
    public ComposableInvoker(Institution institution, RosterEntry entry, CampusInternshipViewModel viewModel, String text, Q7.a_2 action, int changedBits) {
        this.kind = 4;
        this.fourth = institution;
        this.third = entry;
        this.fifth = viewModel;
        this.second = text;
        this.first = action;
        this.changedBits = changedBits;
    }

    /**
     * The caller supplies kind. second is typed String and first is typed Q7.a_2, which suits
     * branches that read them that way, such as 7, 11, 12 and the default; kind 3 would fail
     * because it casts second to SkillExamCard.
     */
    public ComposableInvoker(Object fourth, String second, Object third, Object fifth, Q7.a_2 first, int changedBits, int kind) {
        this.kind = kind;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.first = first;
        this.changedBits = changedBits;
    }

    /**
     * Generic layout: parameters map to second, fourth, third, fifth and first, and the caller
     * chooses kind.
     */
    public ComposableInvoker(Object second, Object fourth, Object third, Object fifth, Object first, int changedBits, int kind) {
        this.kind = kind;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.fifth = fifth;
        this.first = first;
        this.changedBits = changedBits;
    }

    /**
     * Same as the previous constructor, except the fourth and fifth parameters land in first and
     * fifth instead of fifth and first. The trailing boolean distinguishes the two overloads.
     */
    public ComposableInvoker(Object second, Object fourth, Object third, Object first, Object fifth, int changedBits, int kind, boolean different) {
        this.kind = kind;
        this.second = second;
        this.fourth = fourth;
        this.third = third;
        this.first = first;
        this.fifth = fifth;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 0. The clear callback goes to first and the select callback to fifth, matching
     * the argument order case 0 uses.
     */
    public ComposableInvoker(String programId,  List semesters,  String selectedId, Q7.a_2 onClear, Q7.k_2 onSelect, int changedBits) {
        this.kind = 0;
        this.second = programId;
        this.third = semesters;
        this.fourth = selectedId;
        this.first = onClear;
        this.fifth = onSelect;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 2, placing id in first, onCover in third and navigateBack in fourth; case 2 reads
     * them back the same way.
     */
    public ComposableInvoker(kotlinx.serialization.json.c_2 seed, Q7.a_2 id, Q7.k_2 onDone, Q7.a_2 navigateBack, Q7.a_2 onCover, int changedBits) {
        this.kind = 2;
        this.second = seed;
        this.first = id;
        this.fifth = onDone;
        this.fourth = navigateBack;
        this.third = onCover;
        this.changedBits = changedBits;
    }

    /**
     * Fixes kind 10. The view model sits in first and the change callback in fifth.
     */
    public ComposableInvoker(JourneyUi journeyUi, String title, Navigator navigator, JourneyViewModel viewModel, Q7.k_2 onChange, int changedBits) {
        this.kind = 10;
        this.fourth = journeyUi;
        this.second = title;
        this.third = navigator;
        this.first = viewModel;
        this.fifth = onChange;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                // Argument order is second, third, fourth, first, fifth, which restores the kind-0
                // constructor's parameter order.
                PreferencesScreenKt.OptionPicker((String)second, (List)third, (String)fourth, (Q7.a_2)first, (Q7.k_2)fifth, (A0.s_2)composer, A0.e_2.e0(changedBits | 1));
                return B7.D_2.a;
            }
            case 1: {
                PlatformLinks.openLinkSheet((Context)first, (String)second, (List)third, (String)fourth, (String)fifth, (A0.s_2)composer, A0.e_2.e0(changedBits | 1));
                return B7.D_2.a;
            }
            case 2: {
                kotlinx.serialization.json.c_2 seed = (kotlinx.serialization.json.c_2)second;
                ((Number)changed).intValue();
                int changed2 = A0.e_2.e0(changedBits | 1);
                Q7.a_2 id = (Q7.a_2)first;
                Q7.k_2 onDone = (Q7.k_2)fifth;
                Q7.a_2 navigateBack = (Q7.a_2)fourth;
                Q7.a_2 onCover = (Q7.a_2)third;
                SkillScreensKt.showSkillForm(seed, id, onDone, navigateBack, onCover, (A0.s_2) composer, changed2);
                return B7.D_2.a;
            }
            case 3: {
                SkillExamCard eligibility = (SkillExamCard) second;
                ((Number)changed).intValue();
                int changed4 = A0.e_2.e0(changedBits | 1);
                // Kind 3 reads fourth as ActionCallback, third as Navigator and fifth as
                // ExamAttemptRepository, and passes the raw first as a Q7.a_2.
                ActionCallback onBook = (ActionCallback)fourth;
                Navigator navigator = (Navigator)third;
                ExamAttemptRepository repo = (ExamAttemptRepository) fifth;
                CertExamScreensKt.EligibilityCard(eligibility, onBook, navigator, repo, (Q7.a_2) first, (A0.s_2) composer, changed4);
                return B7.D_2.a;
            }
            case 4: {
                Institution institution = (Institution)fourth;
                ((Number)changed).intValue();
                int changed3 = A0.e_2.e0(changedBits | 1);
                // Order matches the kind-4 constructor: institution, entry, view model, text, then
                // the action from first.
                RosterEntry third2 = (RosterEntry)third;
                CampusInternshipViewModel onAction = (CampusInternshipViewModel)fifth;
                String it = (String)second;
                CampusScreenKt.JoinPlacementCell(institution, third2, onAction, it, (Q7.a_2)first, (A0.s_2)composer, changed3);
                return B7.D_2.a;
            }
            case 5: {
                String label = (String)second;
                A0.s_2 composer3 = (A0.s_2) composer;
                ((Number)changed).getClass();
                int dirty1 = A0.e_2.e0(changedBits | 1);
                M0.q_2 modifier = (M0.q_2)first;
                ActionCallback state = (ActionCallback)third;
                Q7.k_2 onInteraction = (Q7.k_2)fifth;
                Instant then = (Instant)fourth;
                // fourth must hold an Instant and first a M0.q_2, which is passed last before the
                // composer.
                DatePickerFields.DateTimeField(label, then, state, onInteraction, modifier, composer3, dirty1);
                return B7.D_2.a;
            }
            case 6:
                ContactScreens.ContactDetailSheet((ContactRow)second, (ContactsRepository)fourth, (Context)third, (Q7.a_2)first, (Q7.a_2)fifth, (A0.s_2)composer, A0.e_2.e0(changedBits | 1));
                return B7.D_2.a;
            case 7:
                CoverLetterScreensKt.NewLetterDialog((CoverLetterRepository)fourth, (String)second, (e5_2)third, (Q7.k_2)fifth, (Q7.a_2)first, (A0.s_2)composer, A0.e_2.e0(changedBits | 1));
                return B7.D_2.a;
            case 8: {
                // third is cast to ArrayList rather than List, so any other List implementation
                // stored there throws ClassCastException.
                Event second4 = (Event) second;
                ((Number)changed).getClass();
                int changed5 = A0.e_2.e0(changedBits | 1);
                EventScreens.EventScreen(second4, (Registration)fourth, (ArrayList)third, (ActionCallback)fifth, (Q7.a_2)first, (A0.s_2)composer, changed5);
                return B7.D_2.a;
            }
            case 9:
                PlanItem note = (PlanItem)second;
                ((Number)changed).intValue();
                int dirty2 = A0.e_2.e0(changedBits | 1);
                JourneyUi j = (JourneyUi)fourth;
                ActionCallback vm = (ActionCallback)third;
                JourneyViewModel nav = (JourneyViewModel)first;
                Navigator callback = (Navigator)fifth;
                JourneyViews.planItemRow(note, j, vm, nav, callback, (A0.s_2)composer, dirty2);
                return B7.D_2.a;
            case 10:
                // Reads the slots exactly as the kind-10 constructor filled them.
                JourneyUiKt.journeyCard((JourneyUi)fourth, (String)second, (Navigator)third, (JourneyViewModel)first, (Q7.k_2)fifth, (A0.s_2)composer, A0.e_2.e0(changedBits | 1));
                return B7.D_2.a;
            case 11:
                JourneyUi journeyUi;
                // This branch never touches changed, so a null changed does not throw here.
                int changed6 = A0.e_2.e0(changedBits | 1);
                List days = (List)third;
                JourneyViewModel vm2 = (JourneyViewModel)fifth;
                Q7.a_2 onTimeChange = (Q7.a_2)first;
                journeyUi = (JourneyUi)fourth;
                JourneyScreensKt.MonthSection((String)second, journeyUi, days, vm2, onTimeChange, (A0.s_2)composer, changed6);
                return B7.D_2.a;
            case 12:
                // Three String slots are passed in the order second, fourth, third, so their
                // placement at construction decides which String lands in which parameter.
                VerificationPhoneKt.VerificationDialog((String)second, (String)fourth, (String)third, (Q7.a_2)first, (Q7.k_2)fifth, (A0.s_2)composer, A0.e_2.e0(changedBits | 1));
                return B7.D_2.a;
            case 13: {
                MeetUiState state = (MeetUiState)second;
                Q7.k_2 onNavigateBack = (Q7.k_2)fifth;
                ((Number)changed).intValue();
                int changed8 = A0.e_2.e0(changedBits | 1);
                MeetState ms = (MeetState)fourth;
                // Both first and fifth are cast to Q7.k_2 here, while most other branches cast
                // first to Q7.a_2.
                Q7.k_2 onEndTap = (Q7.k_2)first;
                Attendee self = (Attendee) third;
                MeetScreens.renderContentBox(state, ms, self, onNavigateBack, onEndTap, (A0.s_2) composer, changed8);
                return B7.D_2.a;
            }
            default:
                // Reached for kind 14 and for any other value not listed above.
                String type = (String)second;
                ((Number)changed).intValue();
                int changed7 = A0.e_2.e0(changedBits | 1);
                OfferRow row = (OfferRow)fourth;
                LocalDate today = (LocalDate)third;
                ActionCallback onDetails = (ActionCallback)fifth;
                Q7.a_2 onOpenApp = (Q7.a_2)first;
                OfferScreens.showOfferCard(row, type, today, onDetails, onOpenApp, (A0.s_2) composer, changed7);
                return B7.D_2.a;
        }
    }
}
