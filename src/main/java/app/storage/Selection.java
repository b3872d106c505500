/*
 * Value holder for a count, a byte total and a linked count, equal only when all three match.
 */
package app.storage;

import java.util.Objects;

public final class Selection {
    public final int count;
    public final long bytes;
    public final int linked;

    /**
     * The constructor takes bytes first, then count and linked, unlike the field order, so
     * positional calls must follow this order.
     */
    public Selection(long bytes, int count, int linked) {
        this.count = count;
        this.bytes = bytes;
        this.linked = linked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Selection)) {
            return false;
        }
        Selection selection = (Selection) obj;
        return this.count == selection.count && this.bytes == selection.bytes && this.linked == selection.linked;
    }

    @Override
    public final int hashCode() {
        // Hash boxes the three values and mixes them in count, bytes, linked order, over the same
        // fields equals uses.
        return Objects.hash(this.count, this.bytes, this.linked);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Selection(count=");
        sb.append(this.count);
        sb.append(", bytes=");
        sb.append(this.bytes);
        sb.append(", linked=");
        sb.append(this.linked);
        sb.append(")");
        return sb.toString();
    }
}
