/*
 * Extracts the "today" array from each cached JSON object and stores the decoded TodayItem list in
 * the view model's TodayUi state. Decoding is done once per emission, before the state update
 * loop.
 */
package app.home;

import H4.F6_2;

import api.RestClient;

import ca.n0_2;

import continuation.CachedValue;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

import com.fenlelix.onecareer.core.model.TodayItem;

import java.util.ArrayList;
import java.util.List;

public final class TodayItemsCollector implements ca.i_2 {
   public final DashboardViewModel viewModel;

   public TodayItemsCollector(Z9.B_2 scope, DashboardViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(Object item, u8.c_2 completion) {
      JsonElement value = ((CachedValue)item).value;
      List items = null;
      JsonObject obj;
      if (value instanceof JsonObject) {
         obj = (JsonObject)value;
      } else {
         obj = null;
      }

      JsonElement today;
      if (obj != null) {
         today = (JsonElement)obj.get("today");
      } else {
         today = null;
      }

      JsonArray array;
      if (today instanceof JsonArray) {
         array = (JsonArray)today;
      } else {
         array = null;
      }

      // A value that is not an object, has no "today" key, or holds a non-array there leaves items
      // null, so it ends up as r8.u_2.s.
      if (array != null) {
         ArrayList decoded = new ArrayList<>();
         // Each element is decoded on its own, so an element whose decode yields a q8.n_2 is
         // dropped without losing the others. For example, three elements with the second failing
         // give a two-item list.
         for (JsonElement element : (List<JsonElement>)array.s) {
            Object result;
            try {
               result = (TodayItem)RestClient.codec.a(TodayItem.Companion.serializer(), element);
            } catch (Throwable e) {
               result = F6_2.a(e);
            }

            if (result instanceof q8.n_2) {
               result = null;
            }

            TodayItem todayItem = (TodayItem)result;
            if (todayItem != null) {
               decoded.add(todayItem);
            }
         }

         items = decoded;
      }

      if (items == null) {
         items = r8.u_2.s;
      }

      n0_2 state = this.viewModel.mutableState;
      Object current;
      // All work is in the condition: each pass re-reads the state and copies it with items, and
      // the loop ends once state.g returns true.
      while(!state.g(current = state.getValue(), TodayUi.copy((TodayUi)current, null, items, null, null, false, null, false, null, null, 1021))) {
      }

      return app.util.coroutine.B_2.a;
   }
}
