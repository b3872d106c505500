/*
 * Value holder for a selection of files, made of a list of ids, a list of paths and the label
 * "files". Equality covers all three fields, and the class is one implementation of
 * FileSelectable.
 */
package com.fenlelix.onecareer.feature.jobs.common;

import androidx.datastore.preferences.protobuf.P_2;

import java.util.ArrayList;
import java.util.List;

public final class FileList implements FileSelectable {

    public final List ids;
    public final ArrayList paths;
    public final String label;

    public FileList(List list, ArrayList arrayList) {
        // Both lists are stored by reference, so later changes to them also change this object's
        // equality and hash.
        this.ids = list;
        this.paths = arrayList;
        // The label is fixed, so two FileLists can differ only by their ids or their paths.
        this.label = "files";
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FileList)) return false;
        FileList fileList = (FileList) obj;
        return this.ids.equals(fileList.ids) && this.paths.equals(fileList.paths) && this.label.equals(fileList.label);
    }

    public final int hashCode() {
        return this.label.hashCode() + P_2.h(this.paths, this.ids.hashCode() * 31, 31);
    }

    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Files(ids=");
        sb2.append(this.ids);
        sb2.append(", paths=");
        sb2.append(this.paths);
        sb2.append(", label=");
        return P_2.p(sb2, this.label, ")");
    }
}
