/*
 * Replays one of twenty screen composables, chosen by kind, by unpacking five generic Object slots
 * (title, primary, detail, context and items) plus flags. Seven typed constructors fix the kind
 * themselves. Three general ones take kind from the caller, who must then place the arguments in
 * the slots that the chosen branch casts. invoke casts each slot to the type its branch expects
 * and appends the composer and L0.d_2.g0(flags | 1). A wrong slot type raises ClassCastException
 * at invoke time, not at construction.
 */
package app.actions2;

import android.content.Context;
import app.assess.ui.CampusInternshipsScreensKt;
import app.assess.ui.CertifyScreenKt;
import app.assess.ui.ContactsScreens;
import app.assess.ui.CoverLetterScreensKt;
import app.assess.ui.DocumentRequestScreenKt;
import app.assess.ui.EventScreensKt;
import app.assess.ui.ExamScreens;
import app.campaigns.CampaignScreens;
import app.campaigns.OfferDeskScreenKt;
import app.certify.ui2.CertifyViewModel;
import app.certify.ui2.ProgramActions;
import app.certify.ui2.ProgramUiState;
import app.certify.ui2.RunUi;
import app.dashboard.DashboardState;
import app.docrequest.DocRequest;
import app.docrequest.DrItem;
import app.home.ui.ApplicationSummary;
import app.jobs.ui.PhoneInputComposables;
import app.jobs.ui.SettingsComponentsKt;
import app.jobs.ui.TourOverlayKt;
import app.journey.ui.GrowScreensKt;
import app.journey.ui.JobScreens;
import app.journey.ui.JourneyDates;
import app.journey.ui.JourneyScreensKt;
import app.journey.ui2.JourneyScreenKt;
import app.journey.ui2.JourneyUiState;
import app.journey.ui2.JourneyViewModel;
import app.journey.ui2.JourneyViewsKt;
import app.meet.CallScreenKt;
import app.meet.MeetConnection;
import app.meet.MeetUi;
import app.menu.NavController;
import app.money.DateFormat;
import app.offers.OfferRow;
import app.tour.ActiveChapter;
import app.tour.TourController;
import app.tour.TourStep2;
import com.fenlelix.onecareer.core.platform.LinkSectionKt;
import com.fenlelix.onecareer.feature.campus.CampusInternshipsViewModel;
import com.fenlelix.onecareer.feature.campus.Institution;
import com.fenlelix.onecareer.feature.campus.RosterEntry;
import com.fenlelix.onecareer.feature.certify.Attempt;
import com.fenlelix.onecareer.feature.certify.ProgramCard;
import com.fenlelix.onecareer.feature.contacts.ContactRow;
import com.fenlelix.onecareer.feature.contacts.ContactsViewModel;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore;
import com.fenlelix.onecareer.feature.events.Event;
import com.fenlelix.onecareer.feature.grow.NewsItem;
import com.fenlelix.onecareer.feature.grow.NewsViewModel;
import com.fenlelix.onecareer.feature.journey.PlanItem;
import com.fenlelix.onecareer.feature.meet.MeetState;
import H0.k6_2;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import proctor.SessionConfig;

public final class ScreenInvoker implements F8.n_2 {
    /**
     * Values 0 to 18 have explicit cases. Every other value reaches the default SettingsPicker
     * branch, which the options constructor selects by storing 19.
     */
    public final int kind;
    /**
     * The slot names carry no fixed meaning. For example, context holds a Context for kind 17, a
     * JourneyViewModel for kind 11 and a callback for kinds 8 and 12. Each branch's casts are the
     * only record of what a slot holds.
     */
    public final Object context;
    public final Object detail;
    public final Object items;
    public final Object title;
    public final Object primary;
    public final int flags;

    /**
     * Kind 17 stores heading in primary and note in detail. LinkSection reads primary before
     * detail, so it gets heading then note, in constructor order.
     */
    public ScreenInvoker(Context context, String title, List links, String heading, String note, int flags) {
        this.kind = 17;
        this.context = context;
        this.title = title;
        this.items = links;
        this.primary = heading;
        this.detail = note;
        this.flags = flags;
    }

    /**
     * Kind 1 stores institution, entry, viewModel, title and action in primary, detail, context,
     * title and items. JoinInstitutionPrompt reads them back in that order.
     */
    public ScreenInvoker(Institution institution, RosterEntry entry, CampusInternshipsViewModel viewModel, String title, F8.a_2 action, int flags) {
        this.kind = 1;
        this.primary = institution;
        this.detail = entry;
        this.context = viewModel;
        this.title = title;
        this.items = action;
        this.flags = flags;
    }

    /**
     * Kind 8 puts action in context and viewModel in items. Because invoke reads context before
     * items, NewsItemCard receives action then viewModel, as given here.
     */
    public ScreenInvoker(NewsItem item, DateFormat dateFormat, F8.a_2 action, NewsViewModel viewModel, String title, int flags) {
        this.kind = 8;
        this.primary = item;
        this.detail = dateFormat;
        this.context = action;
        this.items = viewModel;
        this.title = title;
        this.flags = flags;
    }

    /**
     * Kind 12 puts navController in detail, viewModel in items and action in context.
     * JourneyRowItem gets them in constructor order because invoke reads detail, items, then
     * context.
     */
    public ScreenInvoker(JourneyUiState uiState, String title, NavController navController, JourneyViewModel viewModel, F8.k_2 action, int flags) {
        this.kind = 12;
        this.primary = uiState;
        this.title = title;
        this.detail = navController;
        this.items = viewModel;
        this.context = action;
        this.flags = flags;
    }

    /**
     * Stores its arguments positionally and takes kind from the caller. Nothing here checks that
     * the values match the casts of the chosen branch, so a mismatch only surfaces when invoke
     * runs.
     */
    public ScreenInvoker(Object title, Object primary, Object detail, Object context, Object items, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.primary = primary;
        this.detail = detail;
        this.context = context;
        this.items = items;
        this.flags = flags;
    }

    /**
     * Same positional storage, but title is typed String and context and items are typed q8.e_2.
     * The kind argument alone still decides how each slot is cast back.
     */
    public ScreenInvoker(Object primary, Object detail, String title, q8.e_2 context, q8.e_2 items, int flags, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.detail = detail;
        this.title = title;
        this.context = context;
        this.items = items;
        this.flags = flags;
    }

    /**
     * Same as the general constructor except that items is typed F8.a_2. That matches the branches
     * that cast items to F8.a_2, but the compiler cannot tie this constructor to any particular
     * kind.
     */
    public ScreenInvoker(Object primary, String title, Object detail, Object context, F8.a_2 items, int flags, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.title = title;
        this.detail = detail;
        this.context = context;
        this.items = items;
        this.flags = flags;
    }

    /**
     * Kind 0 keeps onChange in context and modifier in items. CurrencyDropdown reads context
     * before items, so it receives title, onChange, modifier, heading and note in constructor
     * order.
     */
    public ScreenInvoker(String title, F8.k_2 onChange, X0.q_2 modifier, String heading, String note, int flags) {
        this.kind = 0;
        this.title = title;
        this.context = onChange;
        this.items = modifier;
        this.primary = heading;
        this.detail = note;
        this.flags = flags;
    }

    /**
     * Kind 14 stores onClick in items and onChange in context. showCampaign reads items before
     * context, so it gets onClick then onChange.
     */
    public ScreenInvoker(String title, String heading, String note, F8.a_2 onClick, F8.k_2 onChange, int flags) {
        this.kind = 14;
        this.title = title;
        this.primary = heading;
        this.detail = note;
        this.items = onClick;
        this.context = onChange;
        this.flags = flags;
    }

    /**
     * The stored 19 has no case of its own and relies on the default branch. options goes to
     * detail and selected goes to primary, and SettingsPicker reads detail first.
     */
    public ScreenInvoker(String title, List options, String selected, F8.a_2 onDismiss, F8.k_2 onSelect, int flags) {
        this.kind = 19;
        this.title = title;
        this.detail = options;
        this.primary = selected;
        this.items = onDismiss;
        this.context = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                // The same flags adjustment appears in every branch. For example, flags 0 becomes
                // 1 and flags 8 becomes 9 before L0.d_2.g0.
                PhoneInputComposables.CurrencyDropdown((String) this.title, (F8.k_2) this.context, (X0.q_2) this.items, (String) this.primary, (String) this.detail, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 1:
                CampusInternshipsScreensKt.JoinInstitutionPrompt((Institution) this.primary, (RosterEntry) this.detail, (CampusInternshipsViewModel) this.context, (String) this.title, (F8.a_2) this.items, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 2:
                ExamScreens.ExamContent((CertifyViewModel) this.title, (RunUi) this.primary, (Attempt) this.detail, (NavController) this.context, (SessionConfig) this.items, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 3:
                CertifyScreenKt.showExamOverview((ProgramCard) this.title, (ProgramUiState) this.primary, (ProgramActions) this.detail, (NavController) this.context, (DateFormat) this.items, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 4:
                ContactsScreens.showContact((ContactRow) this.title, (ContactsViewModel) this.primary, (Context) this.detail, (F8.a_2) this.context, (F8.a_2) this.items, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 5:
                CoverLetterScreensKt.NewCoverLetterDialog((CoverLetterStore) this.primary, (String) this.title, (k6_2) this.detail, (F8.k_2) this.context, (F8.a_2) this.items, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 6:
                DocumentRequestScreenKt.DocumentRequestItem((DocRequest) this.primary, (DrItem) this.detail, (String) this.title, (F8.k_2) this.context, (F8.k_2) this.items, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 7:
                // Kind 7 casts detail to ArrayList specifically, so a different List
                // implementation stored there fails the cast. primary is a DashboardState and is
                // passed second, after the event.
                Event event = (Event) this.title;
                ArrayList list = (ArrayList) this.detail;
                DateFormat dateFormat = (DateFormat) this.context;
                F8.a_2 action = (F8.a_2) this.items;
                EventScreensKt.EventRow(event, (DashboardState) this.primary, list, dateFormat, action, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 8:
                GrowScreensKt.NewsItemCard((NewsItem) this.primary, (DateFormat) this.detail, (F8.a_2) this.context, (NewsViewModel) this.items, (String) this.title, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 9:
                JourneyDates.showDateItem((String) this.title, (Instant) this.primary, (DateFormat) this.detail, (F8.k_2) this.context, (X0.q_2) this.items, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 10:
                JobScreens.JobCardContent((ApplicationSummary) this.primary, (DateFormat) this.detail, (String) this.title, (F8.a_2) this.context, (F8.a_2) this.items, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 11:
                // Kind 11 stores the PlanItem in title rather than primary, so callers of the
                // general constructor must put it first.
                JourneyViewsKt.PlanItemRow((PlanItem) this.title, (JourneyUiState) this.primary, (DateFormat) this.detail, (JourneyViewModel) this.context, (NavController) this.items, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 12:
                JourneyScreenKt.JourneyRowItem((JourneyUiState) this.primary, (String) this.title, (NavController) this.detail, (JourneyViewModel) this.items, (F8.k_2) this.context, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 13:
                JourneyScreensKt.MonthSection((String) this.title, (JourneyUiState) this.primary, (List) this.detail, (JourneyViewModel) this.context, (F8.a_2) this.items, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 14:
                CampaignScreens.showCampaign((String) this.title, (String) this.primary, (String) this.detail, (F8.a_2) this.items, (F8.k_2) this.context, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 15:
                // Kind 15 takes both callbacks as F8.k_2, context first and then items.
                CallScreenKt.MeetScaffold((MeetUi) this.title, (MeetState) this.primary, (MeetConnection) this.detail, (F8.k_2) this.context, (F8.k_2) this.items, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 16:
                OfferDeskScreenKt.DeadlineCard((OfferRow) this.primary, (String) this.title, (LocalDate) this.detail, (DateFormat) this.context, (F8.a_2) this.items, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 17:
                LinkSectionKt.LinkSection((Context) this.context, (String) this.title, (List) this.items, (String) this.primary, (String) this.detail, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            case 18:
                // Kind 18 reads title as TourController and primary as a List. The non-string
                // title shows that slot is not limited to text.
                TourOverlayKt.showTourStep((TourController) this.title, (List) this.primary, (ActiveChapter) this.detail, (TourStep2) this.context, (X0.q_2) this.items, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
            default:
                // Reached for kind 19 and for any kind outside 0 to 18. items, cast to F8.a_2, is
                // passed before context, cast to F8.k_2.
                SettingsComponentsKt.SettingsPicker((String) this.title, (List) this.detail, (String) this.primary, (F8.a_2) this.items, (F8.k_2) this.context, (L0.p_2) composer, L0.d_2.g0(this.flags | 1));
                return app.util.coroutine.B_2.a;
        }
    }
}
