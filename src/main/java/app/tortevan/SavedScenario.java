/*
 * Value holder for a saved scenario (id, name, a base amount, a list of paths and an int sync
 * state), with field-by-field equality, a matching hash and a debug string.
 */
package app.tortevan;

import java.util.ArrayList;

public final class SavedScenario {
    public final String id;
    public final String name;
    public final double base;
    /**
     * The reference is final, but the list it points to can still be changed.
     */
    public final ArrayList paths;
    public final int syncState;

    public SavedScenario(String id, String name, double base, ArrayList paths, int syncState) {
        this.id = id;
        this.name = name;
        this.base = base;
        this.paths = paths;
        this.syncState = syncState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SavedScenario)) {
            return false;
        }
        SavedScenario that = (SavedScenario) other;
        // id and name are dereferenced directly, so a null in either field on this object throws
        // NullPointerException here and in hashCode.
        if (!this.id.equals(that.id) || !this.name.equals(that.name)) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0; paths are
        // compared element by element, in order.
        if (Double.compare(this.base, that.base) != 0 || !this.paths.equals(that.paths)) {
            return false;
        }
        return this.syncState == that.syncState;
    }

    public final int hashCode() {
        // Folds id, name, base, paths and syncState with factor 31 in that order; the list hash is
        // computed on each call, so changing the list after storing the object in a hash set
        // changes its hash.
        return Integer.hashCode(this.syncState)
                + (this.paths.hashCode() + (Double.hashCode(this.base) + (this.name.hashCode() + this.id.hashCode() * 31) * 31) * 31) * 31;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("SavedScenario(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", base=");
        builder.append(this.base);
        builder.append(", paths=");
        builder.append(this.paths);
        builder.append(", syncState=");
        builder.append(this.syncState);
        builder.append(")");
        return builder.toString();
    }
}
