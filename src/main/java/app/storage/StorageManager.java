/*
 * Snapshot of storage usage: totals, a percentage, category and extra lists, grouped items,
 * identity-due figures, and recordings, packs and addons lists. usageLevel turns the stored
 * percentage into one of four level strings, and sumBytesExcludingLarge adds item sizes across
 * every group except those keyed large. equals, hashCode and toString cover all eleven fields.
 */
package app.storage;

import androidx.datastore.preferences.protobuf.P_2;
import io.github.jan.supabase.realtime.a_2;

import java.util.ArrayList;
import java.util.List;

public final class StorageManager {
    public final long used;
    public final long quota;
    /**
     * pct is stored as given and never recomputed from used and quota here; usageLevel reads only
     * this field.
     */
    public final int pct;
    public final List categories;
    public final List extras;
    public final ArrayList groups;
    public final int identityDueCount;
    public final long identityDueBytes;
    public final ArrayList recordings;
    public final ArrayList packs;
    public final ArrayList addons;

    public StorageManager(long used, long quota, int pct, List categories, List extras, ArrayList groups, int identityDueCount, long identityDueBytes, ArrayList recordings, ArrayList packs, ArrayList addons) {
        this.used = used;
        this.quota = quota;
        this.pct = pct;
        this.categories = categories;
        this.extras = extras;
        this.groups = groups;
        this.identityDueCount = identityDueCount;
        this.identityDueBytes = identityDueBytes;
        this.recordings = recordings;
        this.packs = packs;
        this.addons = addons;
    }

    public final String usageLevel() {
        CleanupCatalog catalog = CleanupCatalog.INSTANCE;
        int pct = this.pct;
        // Thresholds are checked from the top: 100 or more gives full, 95 to 99 critical, 80 to 94
        // warn, anything lower, negative included, ok; for example 96 gives critical.
        return pct >= 100 ? "full" : pct >= 95 ? "critical" : pct >= 80 ? "warn" : "ok";
    }

    public final long sumBytesExcludingLarge() {
        CleanupCatalog catalog = CleanupCatalog.INSTANCE;
        ArrayList allGroups = this.groups;
        ArrayList kept = new ArrayList();
        for (Object next : allGroups) {
            Group group = ((GroupItems) next).group;
            // Groups are dropped by exact key match, so a key differing only in case still counts
            // toward the total.
            if (!group.key.equals("large")) {
                kept.add(next);
            }
        }
        long total = 0;
        // Each group's sizes are summed on their own, then added; with no kept groups or no items
        // the result is 0, e.g. sizes 3 and 4 plus 5 give 12.
        for (Object next : kept) {
            ArrayList items = ((GroupItems) next).items;
            long groupTotal = 0;
            for (Object item : items) {
                groupTotal += ((Item) item).size;
            }
            total += groupTotal;
        }
        return total;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StorageManager)) {
            return false;
        }
        StorageManager storageManager = (StorageManager) obj;
        // Lists compare by equals, so two managers with the same contents in different list
        // instances are equal.
        return this.used == storageManager.used && this.quota == storageManager.quota && this.pct == storageManager.pct && this.categories.equals(storageManager.categories) && this.extras.equals(storageManager.extras) && this.groups.equals(storageManager.groups) && this.identityDueCount == storageManager.identityDueCount && this.identityDueBytes == storageManager.identityDueBytes && this.recordings.equals(storageManager.recordings) && this.packs.equals(storageManager.packs) && this.addons.equals(storageManager.addons);
    }

    @Override
    public final int hashCode() {
        // Combines all eleven fields with 31 as the factor, starting from used and with addons
        // added last.
        return this.addons.hashCode() + P_2.h(this.packs, P_2.h(this.recordings, P_2.g(this.identityDueBytes, a_2.a(this.identityDueCount, P_2.h(this.groups, a_2.d(this.extras, a_2.d(this.categories, a_2.a(this.pct, P_2.g(this.quota, Long.hashCode(this.used) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Manager(used=");
        sb.append(this.used);
        sb.append(", quota=");
        sb.append(this.quota);
        sb.append(", pct=");
        sb.append(this.pct);
        sb.append(", categories=");
        sb.append(this.categories);
        sb.append(", extras=");
        sb.append(this.extras);
        sb.append(", groups=");
        sb.append(this.groups);
        sb.append(", identityDueCount=");
        sb.append(this.identityDueCount);
        sb.append(", identityDueBytes=");
        sb.append(this.identityDueBytes);
        sb.append(", recordings=");
        sb.append(this.recordings);
        sb.append(", packs=");
        sb.append(this.packs);
        sb.append(", addons=");
        return u.s_2.h(")", sb, this.addons);
    }
}
