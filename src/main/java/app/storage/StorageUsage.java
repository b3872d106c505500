/*
 * Holds one snapshot of storage use: used and quota bytes, percent used, the category, extra,
 * group, recording, pack and addon lists, and the trash count and size. The constructor stores the
 * given lists as they are. `equals` and `hashCode` cover the same eleven fields, so equal
 * snapshots hash alike. `statusLabel` maps the percent to a level, and `sumNonLargeGroupBytes`
 * totals item bytes in every group except the one keyed "large".
 */
package app.storage;

import java.util.Objects;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class StorageUsage {

    public StorageUsage(long usedBytes, long quotaBytes, int percentUsed, List categories, List extras, ArrayList groups, int trashItemCount, long trashTotalBytes, ArrayList recordings, ArrayList packs, ArrayList addons) {
        this.usedBytes = usedBytes;
        this.quotaBytes = quotaBytes;
        this.percentUsed = percentUsed;
        this.categories = categories;
        this.extras = extras;
        this.groups = groups;
        this.trashItemCount = trashItemCount;
        this.trashTotalBytes = trashTotalBytes;
        this.recordings = recordings;
        this.packs = packs;
        this.addons = addons;
    }
    public final int percentUsed;
    public final List extras;
    public final ArrayList groups;
    public final ArrayList addons;
    public final int trashItemCount;
    public final long trashTotalBytes;
    public final ArrayList packs;
    public final long quotaBytes;
    public final long usedBytes;
    public final ArrayList recordings;
    public final List categories;

    /**
     * Compares primitives first, then each list through its own `equals`, and returns false at the
     * first field that differs.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StorageUsage)) {
            return false;
        }
        StorageUsage other2 = (StorageUsage) other;
        if (this.usedBytes != other2.usedBytes) {
            return false;
        }
        if (this.quotaBytes != other2.quotaBytes) {
            return false;
        }
        if (this.percentUsed != other2.percentUsed) {
            return false;
        }
        if (!this.categories.equals(other2.categories)) {
            return false;
        }
        if (!this.extras.equals(other2.extras)) {
            return false;
        }
        if (!this.groups.equals(other2.groups)) {
            return false;
        }
        if (this.trashItemCount != other2.trashItemCount) {
            return false;
        }
        if (this.trashTotalBytes != other2.trashTotalBytes) {
            return false;
        }
        if (!this.recordings.equals(other2.recordings)) {
            return false;
        }
        if (!this.packs.equals(other2.packs)) {
            return false;
        }
        if (!this.addons.equals(other2.addons)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fields match those in `equals`, which keeps equal objects equal in hash; the
        // primitives are boxed for `Objects.hash`.
        return Objects.hash(this.usedBytes, this.quotaBytes, this.percentUsed, this.categories, this.extras, this.groups, this.trashItemCount, this.trashTotalBytes, this.recordings, this.packs, this.addons);
    }

    @Override
    public final String toString() {
        // The text begins with "Manager(" and shows `trashItemCount` and `trashTotalBytes` under
        // the labels `identityDueCount` and `identityDueBytes`.
        StringBuilder builder = new StringBuilder().append("Manager(used=").append(this.usedBytes).append(", quota=").append(this.quotaBytes).append(", pct=").append(this.percentUsed).append(", categories=").append(this.categories).append(", extras=").append(this.extras).append(", groups=").append(this.groups).append(", identityDueCount=").append(this.trashItemCount).append(", identityDueBytes=").append(this.trashTotalBytes).append(", recordings=").append(this.recordings).append(", packs=").append(this.packs).append(", addons=");
        return builder.append(this.addons).append(")").toString();
    }

    public final String statusLabel() {
        StorageCategories categories = StorageCategories.INSTANCE;
        int percent = this.percentUsed;
        // The thresholds are checked from highest down. For example, 100 or more gives "full", 96
        // gives "critical", 80 gives "warn" and 79 gives "ok".
        return percent >= 100 ? "full" : percent >= 95 ? "critical" : percent >= 80 ? "warn" : "ok";
    }

    /**
     * Works in two passes: it first keeps groups whose key is not "large", then adds the bytes of
     * every item in them. With no groups, or only a "large" one, it returns 0. For example, "docs"
     * with 100 and 200 and "large" with 5000 gives 300.
     */
    public final long sumNonLargeGroupBytes() {
        StorageCategories categories = StorageCategories.INSTANCE;
        Iterable groups = this.groups;
        Collection nonLargeGroups = new ArrayList<>();
        Iterator iterator = groups.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (!((GroupItems) item).group.getKey().equals("large")) {
                nonLargeGroups.add(item);
            }
        }
        Iterator groupIterator = nonLargeGroups.iterator();
        long total = 0;
        while (groupIterator.hasNext()) {
            Object groupElement = groupIterator.next();
            GroupItems group = (GroupItems) groupElement;
            ArrayList items = group.items;
            Iterator iterator2 = items.iterator();
            long groupBytes = 0;
            while (iterator2.hasNext()) {
                Object itemElement = iterator2.next();
                // The sum is kept in a `long`, so large byte counts do not wrap as an `int` would.
                groupBytes += ((StorageItem) itemElement).getBytes();
            }
            total += groupBytes;
        }
        return total;
    }
}
