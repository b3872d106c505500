/*
 * Pairs one Group with its list of StorageItem entries, compared and hashed by both fields.
 */
package app.storage;

import java.util.ArrayList;

public final class GroupItems {
    public final Group group;
    public final ArrayList<StorageItem> items;

    public GroupItems(Group group, ArrayList<StorageItem> items) {
        this.group = group;
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupItems)) {
            return false;
        }
        GroupItems groupItems = (GroupItems) obj;
        // Both fields must be non-null; equality needs an equal group and an equal list, element
        // by element and in order.
        return this.group.equals(groupItems.group) && this.items.equals(groupItems.items);
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times the group hash plus the list hash, e.g. group hash 2 and list hash 5
        // give 67.
        return this.items.hashCode() + (this.group.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupItems(group=");
        sb.append(this.group);
        sb.append(", items=");
        return sb.append(this.items).append(")").toString();
    }
}
