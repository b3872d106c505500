/*
 * Value type implementing FilesSelection that pairs a list of ids with a list of paths under the
 * fixed label "files". equals, hashCode and toString each cover all three fields.
 */
package com.fenlelix.onecareer.feature.jobs.common;

import java.util.ArrayList;

import java.util.List;

public final class FilesKey implements FilesSelection {
    public final List ids;
    public final ArrayList paths;
    public final String label;

    public FilesKey(List ids, ArrayList paths) {
        this.ids = ids;
        this.paths = paths;
        this.label = "files";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilesKey)) {
            return false;
        }
        FilesKey filesKey = (FilesKey) other;
        // Equality compares ids, then paths, then label. Since label is only ever "files", in
        // practice the two lists decide the result.
        if (!this.ids.equals(filesKey.ids)) {
            return false;
        }
        if (this.paths.equals(filesKey.paths)) {
            return this.label.equals(filesKey.label);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash starts from ids.hashCode() * 31, passes it with paths and 31 to O2.d_2.f, and
        // adds label.hashCode() to that result.
        return this.label.hashCode() + O2.d_2.f(this.paths, this.ids.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Files(ids=");
        sb.append(this.ids);
        sb.append(", paths=");
        sb.append(this.paths);
        sb.append(", label=");
        return Z0.J.k(sb, this.label, ")");
    }
}
