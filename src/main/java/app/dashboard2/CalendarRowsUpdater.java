/*
 * Decodes each cached value as a list of CalRow using the shared JSON instance, and writes the
 * rows, with only the first kept per id, into the view model's uiState. The state write reads the
 * current value, builds a copy and retries while g returns false.
 */
package app.dashboard2;

import app.ai.chat.SupabaseRestClient;
import app.data.Cached;

import com.fenlelix.onecareer.feature.calendar.CalRow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlinx.serialization.json.a_2;
import kotlinx.serialization.json.b_2;

public final class CalendarRowsUpdater implements n9.i_2 {
    public final DashboardViewModel state;

    /**
     * Only the view model is kept; aVar is not stored.
     */
    public CalendarRowsUpdater(k9.A_2 aVar, DashboardViewModel dashboardViewModel) {
        this.state = dashboardViewModel;
    }

    @Override
    public final Object emit(Object obj, F7.c_2 continuation) {
        Cached cached = (Cached) obj;
        C7.x_2 empty = C7.x_2.s;
        Object obj2 = empty;
        Object access;
        try {
            I9.d_2 json = SupabaseRestClient.json;
            H9.d_2 serializer = app.analytics.E3_2.a(CalRow.Companion.serializer());
            b_2 value = cached.value;
            // A null cached value is decoded from an a_2 built on C7.x_2.s rather than passed
            // through as null.
            access = (List) json.a(serializer, value == null ? new a_2(empty) : value);
        } catch (Throwable th) {
            access = app.analytics.D_2.a(th);
        }
        // Any exception is caught above; a result that is a B7.o_2 is replaced by C7.x_2.s.
        List it = (List) (!(access instanceof B7.o_2) ? access : obj2);
        n9.h0_2 flow = this.state.uiState;
        Object obj3;
        TodayUiState todayUiState;
        ArrayList spread$iv;
        // The deduplication runs inside the loop, so it is redone against each fresh read whenever
        // g rejects the update.
        do {
            obj3 = flow.getValue();
            todayUiState = (TodayUiState) obj3;
            Iterable iterable = (Iterable) it;
            // Keep only the first row for each id.
            HashSet seen$iv = new HashSet<>();
            spread$iv = new ArrayList<>();
            for (Object item$iv : iterable) {
                CalRow row = (CalRow) item$iv;
                // HashSet.add returns false for an id already seen, so rows [a1, b, a2], where a1
                // and a2 share an id, become [a1, b].
                boolean added = seen$iv.add(row.getId());
                if (added) {
                    spread$iv.add(item$iv);
                }
            }
        } while (!flow.g(obj3, TodayUiState.copy$default(todayUiState, null, null, spread$iv, null, false, null, false,
                null, null, 1019)));
        return B7.D_2.a;
    }
}
