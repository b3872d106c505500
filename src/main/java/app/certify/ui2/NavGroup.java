/*
 * Holds a list of cells and a grouped flag, with equality, hashing and text form all built from
 * both fields.
 */
package app.certify.ui2;

import java.util.List;

public final class NavGroup {
    public final List cells;
    public final boolean grouped;

    public NavGroup(List list, boolean grouped) {
        this.cells = list;
        this.grouped = grouped;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavGroup)) {
            return false;
        }
        NavGroup navGroup = (NavGroup) other;
        // Defers to the list's own equals, so lists with equal elements in the same order match.
        if (!this.cells.equals(navGroup.cells)) {
            return false;
        }
        return this.grouped == navGroup.grouped;
    }

    @Override
    public final int hashCode() {
        // Multiplies the list hash by 31 and adds the flag hash. For example, list hash 1 with
        // false gives 31 + 1237 = 1268.
        int result = this.cells.hashCode() * 31;
        return Boolean.hashCode(this.grouped) + result;
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.P_2.q(new StringBuilder("NavGroup(cells=").append(this.cells)
                .append(", grouped="), this.grouped, ")");
    }
}
