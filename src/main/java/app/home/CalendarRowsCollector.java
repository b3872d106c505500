/*
 * Turns each cached calendar JSON value into a list of CalRow objects and stores a de-duplicated
 * copy in the view model's TodayUi state. emit decodes with RestClient.codec and falls back to
 * r8.u_2.s when decoding yields a q8.n_2 result. It then rewrites viewModel.mutableState in a
 * read, copy and retry loop.
 */
package app.home;

import H4.F6_2;

import api.RestClient;

import ca.n0_2;

import continuation.CachedValue;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

import com.fenlelix.onecareer.feature.calendar.CalRow;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class CalendarRowsCollector implements ca.i_2 {
   public final DashboardViewModel viewModel;

   public CalendarRowsCollector(Z9.B_2 scope, DashboardViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(Object item, u8.c_2 completion) {
      CachedValue cached = (CachedValue)item;
      r8.u_2 empty = r8.u_2.s;
      Object fallback = empty;
      Object result;
      try {
         za.d_2 codec = RestClient.codec;
         ya.d_2 serializer = n3.t_2.a(CalRow.Companion.serializer());
         JsonElement value = cached.value;
         // A null cached value is decoded as a JsonArray built from r8.u_2.s instead of being
         // passed on as null.
         result = (List)codec.a(serializer, value == null ? new JsonArray(empty) : value);
      } catch (Throwable e) {
         result = F6_2.a(e);
      }

      List calRows = (List)(!(result instanceof q8.n_2) ? result : fallback);
      n0_2 state = this.viewModel.mutableState;
      Object current;
      TodayUi ui;
      ArrayList distinctRows;
      do {
         current = state.getValue();
         ui = (TodayUi)current;
         // Keep only the first row for each id
         HashSet seen = new HashSet<>();
         distinctRows = new ArrayList<>();
         // Example: rows with ids a, b, a give the first a followed by b; later duplicates are
         // dropped and the order of first appearance is kept.
         for (Object row : (Iterable)calRows) {
            if (seen.add(((CalRow)row).getId())) {
               distinctRows.add(row);
            }
         }
      } while(!state.g(current, TodayUi.copy(ui, null, null, distinctRows, null, false, null, false, null, null, 1019)));

      return app.util.coroutine.B_2.a;
   }
}
