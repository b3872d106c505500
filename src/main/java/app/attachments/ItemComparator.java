/*
 * Orders three kinds of items chosen by sortKey through Compare.compareValues, ascending for
 * notifications and JSON entries and with swapped arguments for plan items.
 */
package app.attachments;

import com.fenlelix.onecareer.core.model.AppNotification;
import com.fenlelix.onecareer.core.model.PlanItem;
import com.fenlelix.onecareer.core.platform.WidgetRefresh;

import java.util.Comparator;

import app.analytics.Compare;
import kotlinx.serialization.json.c_2;

// 0: notifications by creation time, 1: entries by start time or date, else: plan items by descending priority.
public final class ItemComparator implements Comparator {
   public final int sortKey;

   public ItemComparator(int sortKey) {
      this.sortKey = sortKey;
   }

   public final int compare(Object first, Object second) {
      switch(this.sortKey) {
      case 0:
         return Compare.compareValues(((AppNotification)first).getCreatedAt(), ((AppNotification)second).getCreatedAt());
      // Each JSON entry is keyed by its starts_at string, or by on_date when starts_at is absent,
      // so an entry with only a date is ranked by that string against another entry's start time.
      case 1:
         String start = WidgetRefresh.getString("starts_at", (c_2)first);
         String firstKey = start;
         if(start == null) {
            firstKey = WidgetRefresh.getString("on_date", (c_2)first);
         }

         start = WidgetRefresh.getString("starts_at", (c_2)second);
         String secondKey = start;
         if(start == null) {
            secondKey = WidgetRefresh.getString("on_date", (c_2)second);
         }

         return Compare.compareValues(firstKey, secondKey);
      // Swapping the arguments reverses the order: priorities 3 and 1 give compareValues(1, 3), a
      // negative result, so the priority-3 item comes first. An element of the wrong type for the
      // chosen key fails its cast.
      default:
         return Compare.compareValues(((PlanItem)second).getPriority(), ((PlanItem)first).getPriority());
      }
   }
}
