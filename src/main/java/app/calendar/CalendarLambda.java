/*
 * Packs the arguments of five screen functions into one Function2, so each can later be called
 * with only a composer and an int. Each constructor stores its arguments in the shared slots first
 * to seventh and sets kind. invoke switches on kind, casts the slots back to the types its target
 * expects, and adds the composer and e_2.e0(changed | 1). The slot a constructor writes must match
 * the slot invoke reads for that kind, because slots carry different things per kind.
 */
package app.calendar;

import com.fenlelix.onecareer.feature.calendar.CalRow;
import com.fenlelix.onecareer.feature.meet.MeetState;

import A0.e_2;
import A0.s_2;

import app.dashboard2.DatedItem;
import app.display.ActionCallback;
import app.feature.Navigator;
import app.image.JourneyScreensKt;
import app.image.TodayScreenKt;
import app.journey.ui.Filter;
import app.journey.ui.JourneyUi;
import app.journey.ui.JourneyViewModel;
import app.meet.MeetScreens;
import app.meet.MeetUiState;
import app.meet.MeetViewModel;

import alumni.ui2.CalendarRowSheetKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.io.Serializable;
import java.time.Instant;
import java.time.ZoneId;
import java.util.List;

public final class CalendarLambda implements Function2 {
    public final int kind;
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object seventh;
    public final Function0 fifth;
    public final Object sixth;
    /**
     * Every branch passes this value with its lowest bit set to e_2.e0; for example 4 becomes 5.
     */
    public final int changed;

    /**
     * Builds kind 4, which invoke handles in its default branch. The navigator goes to fourth and
     * the view model to first, so meetScreen gets them back in its own parameter order.
     */
    public CalendarLambda(Navigator navigator, MeetViewModel meetViewModel, MeetUiState meetUiState, MeetState meetState, Function1 function1, Function0 function0, Function0 function02, int i) {
        this.kind = 4;
        this.fourth = navigator;
        this.first = meetViewModel;
        this.second = meetUiState;
        this.third = meetState;
        this.seventh = function1;
        this.fifth = function0;
        this.sixth = function02;
        this.changed = i;
    }

    /**
     * General form for kinds 0 and 1, with kind given by the caller. Kind 0 feeds showCalendarRow
     * (CalRow, CalendarUi, ActionCallback, Navigator); kind 1 feeds nextInterviewCard (DatedItem,
     * Instant, ZoneId, String). A kind outside 0 to 3 reaches the meetScreen branch.
     */
    public CalendarLambda(Object first, Object second, Serializable third, Object fourth, Function0 fifth, Function0 sixth, Function seventh, int i, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.changed = i;
    }

    /**
     * Builds kind 2. The list goes to sixth and the view model to seventh, and invoke reads them
     * back in JourneySheet's order.
     */
    public CalendarLambda(Filter filter, JourneyUi journeyUi, List list, ActionCallback actionCallback, JourneyViewModel journeyViewModel, Navigator navigator, Function0 function0, int i) {
        this.kind = 2;
        this.first = filter;
        this.second = journeyUi;
        this.sixth = list;
        this.third = actionCallback;
        this.seventh = journeyViewModel;
        this.fourth = navigator;
        this.fifth = function0;
        this.changed = i;
    }

    /**
     * Builds kind 3 with five callbacks. The fourth and fifth are kept in third and fourth, which
     * invoke casts back to Function0 for controlBar.
     */
    public CalendarLambda(MeetUiState meetUiState, MeetState meetState, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i) {
        this.kind = 3;
        this.first = meetUiState;
        this.second = meetState;
        this.fifth = function0;
        this.sixth = function02;
        this.seventh = function03;
        this.third = function04;
        this.fourth = function05;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                s_2 composer = (s_2) obj;
                ((Number) obj2).intValue();
                CalendarRowSheetKt.showCalendarRow((CalRow) this.first, (CalendarUi) this.second, (ActionCallback) this.third, (Navigator) this.fourth, this.fifth, (Function0) this.sixth, (Function0) this.seventh, composer, e_2.e0(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                s_2 composer2 = (s_2) obj;
                ((Number) obj2).intValue();
                TodayScreenKt.nextInterviewCard((DatedItem) this.first, (Instant) this.second, (ZoneId) this.third, (String) this.fourth, this.fifth, (Function0) this.sixth, (Function1) this.seventh, composer2, e_2.e0(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                s_2 composer3 = (s_2) obj;
                ((Number) obj2).intValue();
                JourneyScreensKt.JourneySheet((Filter) this.first, (JourneyUi) this.second, (List) this.sixth, (ActionCallback) this.third, (JourneyViewModel) this.seventh, (Navigator) this.fourth, this.fifth, composer3, e_2.e0(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                s_2 composer4 = (s_2) obj;
                ((Integer) obj2).getClass();
                int flags = e_2.e0(this.changed | 1);
                Function0 thirdAction = (Function0) this.third;
                Function0 fourthAction = (Function0) this.fourth;
                MeetScreens.controlBar((MeetUiState) this.first, (MeetState) this.second, this.fifth, (Function0) this.sixth, (Function0) this.seventh, thirdAction, fourthAction, composer4, flags);
                return Unit.INSTANCE;
            default:
                s_2 composer5 = (s_2) obj;
                ((Number) obj2).intValue();
                MeetScreens.meetScreen((Navigator) this.fourth, (MeetViewModel) this.first, (MeetUiState) this.second, (MeetState) this.third, (Function1) this.seventh, this.fifth, (Function0) this.sixth, composer5, e_2.e0(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
