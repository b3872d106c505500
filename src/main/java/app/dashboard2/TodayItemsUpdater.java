/*
 * On each cached value, takes the array under "today" from the root JSON object, decodes each
 * element as a TodayItem, and stores the list in the view model's uiState. If the root is not a
 * c_2 object, "today" is absent, or "today" is not an a_2 array, C7.x_2.s is stored instead, so
 * the previous list is replaced rather than kept.
 */
package app.dashboard2;

import app.ai.chat.SupabaseRestClient;
import app.data.Cached;

import com.fenlelix.onecareer.core.model.TodayItem;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.a_2;
import kotlinx.serialization.json.b_2;
import kotlinx.serialization.json.c_2;

public final class TodayItemsUpdater implements n9.i_2 {
    public final DashboardViewModel state;

    /**
     * Only the view model is stored; aVar is not kept.
     */
    public TodayItemsUpdater(k9.A_2 aVar, DashboardViewModel dashboardViewModel) {
        this.state = dashboardViewModel;
    }

    @Override
    public final Object emit(Object obj, F7.c_2 continuation) {
        List list;
        b_2 root = ((Cached) obj).value;
        c_2 obj2 = root instanceof c_2 ? (c_2) root : null;
        b_2 bVar = obj2 == null ? null : (b_2) obj2.get("today");
        a_2 arr = bVar instanceof a_2 ? (a_2) bVar : null;
        if (arr != null) {
            // Items that fail to decode are skipped.
            ArrayList<TodayItem> mapNotNull$iv = new ArrayList<>();
            for (b_2 el : (List<b_2>) arr.s) {
                Object access;
                // Each element is decoded on its own, so a malformed entry drops only itself; for
                // example, three elements with one bad entry yield two items.
                try {
                    access = (TodayItem) SupabaseRestClient.json.a(TodayItem.Companion.serializer(), el);
                } catch (Throwable th) {
                    access = app.analytics.D_2.a(th);
                }
                // A B7.o_2 result from the catch above counts as a failed element and is skipped.
                if (access instanceof B7.o_2) {
                    access = null;
                }
                TodayItem element$iv$iv = (TodayItem) access;
                if (element$iv$iv != null) {
                    mapNotNull$iv.add(element$iv$iv);
                }
            }
            list = mapNotNull$iv;
        } else {
            list = null;
        }
        List list2 = list == null ? C7.x_2.s : list;
        n9.h0_2 flow = this.state.uiState;
        Object obj3;
        // The list is built once, before the loop; each retry only re-reads the state and passes
        // the same list until g accepts the copy.
        do {
            obj3 = flow.getValue();
        } while (!flow.g(obj3, TodayUiState.copy$default((TodayUiState) obj3, null, list2, null, null, false, null, false,
                null, null, 1021)));
        return B7.D_2.a;
    }
}
