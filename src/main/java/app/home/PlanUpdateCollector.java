/*
 * Applies cached dashboard data to the view model's TodayUi state, with the kind chosen at
 * construction selecting the format. Kind 0 decodes the value as a DailyPlan and also copies the
 * cache's stale flag and savedAt time. Any other kind reads a JSON array of job match objects into
 * JobMatch records. Both paths end in a loop that re-reads mutableState and retries until state.g
 * accepts the copied TodayUi.
 */
package app.home;

import H4.F6_2;

import ca.n0_2;

import continuation.CachedValue;
import continuation.DataSource;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import com.fenlelix.onecareer.core.model.DailyPlan;

import java.util.ArrayList;
import java.util.List;

public final class PlanUpdateCollector implements ca.i_2 {
   public final DashboardViewModel viewModel;
   public final int kind;

   public PlanUpdateCollector(DashboardViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(Object item, u8.c_2 completion) {
      switch(this.kind) {
      case 0: {
         CachedValue cached = (CachedValue)item;
         DashboardViewModel viewModel = this.viewModel;
         DataSource source = viewModel.container.dataSource();
         JsonElement value = cached.value;
         Object decoded = null;
         // A null value, or a decode that yields a q8.n_2, leaves decoded null; below, that means
         // the plan already in state is kept.
         if (value != null) {
            Object result;
            try {
               za.d_2 codec = source.codec;
               result = codec.a(DailyPlan.Companion.serializer(), value);
            } catch (Throwable e) {
               result = F6_2.a(e);
            }

            if (!(result instanceof q8.n_2)) {
               decoded = result;
            }
         }

         DailyPlan plan = (DailyPlan)decoded;
         n0_2 state;
         Object current;
         TodayUi ui;
         DailyPlan nextPlan;
         Long savedAt;
         do {
            state = viewModel.mutableState;
            current = state.getValue();
            ui = (TodayUi)current;
            // nextPlan is picked from the freshly read ui on each pass, so a plan stored in state
            // between retries is kept when this emission decoded none. stale and savedAt always
            // come from the cache entry.
            nextPlan = plan == null ? ui.plan : plan;
            savedAt = cached.savedAt;
         } while(!state.g(current, TodayUi.copy(ui, nextPlan, null, null, null, false, null, cached.stale, savedAt, null, 574)));

         return app.util.coroutine.B_2.a;
      }
      default: {
         CachedValue cached = (CachedValue)item;
         n0_2 state = this.viewModel.mutableState;
         Object current;
         TodayUi ui;
         ArrayList matches;
         // matches is rebuilt inside the loop, so the array is parsed again on every retry.
         do {
            current = state.getValue();
            ui = (TodayUi)current;
            JsonElement value = cached.value;
            JsonArray array;
            if (value instanceof JsonArray) {
               array = (JsonArray)value;
            } else {
               array = null;
            }

            // A value that is not a JsonArray leaves matches null, and the copy call below
            // replaces null with r8.u_2.s.
            if (array != null) {
               matches = new ArrayList<>();
               for (JsonElement element : (List<JsonElement>)array.s) {
                  JsonObject obj;
                  if (element instanceof JsonObject) {
                     obj = (JsonObject)element;
                  } else {
                     obj = null;
                  }

                  JobMatch match;
                  String id;
                  // Elements that are not objects, or that lack a string opening_id, are skipped.
                  // title defaults to "Job", and the other text fields may stay null.
                  if (obj != null && (id = JsonUtilsKt.getStringField("opening_id", obj)) != null) {
                     String title = JsonUtilsKt.getStringField("title", obj);
                     if (title == null) {
                        title = "Job";
                     }

                     String org = JsonUtilsKt.getStringField("org", obj);
                     String location = JsonUtilsKt.getStringField("location", obj);
                     String tier = JsonUtilsKt.getStringField("tier", obj);
                     Object scoreElement = obj.get("score");
                     JsonPrimitive scorePrimitive;
                     if (scoreElement instanceof JsonPrimitive) {
                        scorePrimitive = (JsonPrimitive)scoreElement;
                     } else {
                        scorePrimitive = null;
                     }

                     String scoreText;
                     Double scoreValue;
                     Integer score;
                     // The score's content text goes to V9.w_2.d, so a numeric 87.9 and a string
                     // "87.9" give the same text. A non-null result is cast to int, which
                     // truncates toward zero: 87.9 becomes 87.
                     if (scorePrimitive != null && (scoreText = scorePrimitive.getContent()) != null && (scoreValue = V9.w_2.d(scoreText)) != null) {
                        score = (int)scoreValue.doubleValue();
                     } else {
                        score = null;
                     }

                     String closesOn = JsonUtilsKt.getStringField("closes_on", obj);
                     match = new JobMatch(id, title, org, location, tier, score, closesOn);
                  } else {
                     match = null;
                  }

                  if (match != null) {
                     matches.add(match);
                  }
               }
            } else {
               matches = null;
            }
         } while(!state.g(current, TodayUi.copy(ui, null, null, null, matches == null ? r8.u_2.s : matches, false, null, false, null, null, 1015)));

         return app.util.coroutine.B_2.a;
      }
      }
   }
}
