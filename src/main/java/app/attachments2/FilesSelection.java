/*
 * Value type pairing a list of ids with a list of paths under the fixed label "files", with
 * equality, hashing and text built from all three fields.
 */
package app.attachments2;

import java.util.ArrayList;
import java.util.List;

import hashing.HashUtils;
import strings.StringBuilderHelper;

public final class FilesSelection implements Labeled {
    public final List ids;

    public final ArrayList paths;

    public final String label;

    public FilesSelection(List list, ArrayList arrayList) {
        this.ids = list;
        this.paths = arrayList;
        // Every instance gets the same label, so two instances compare equal exactly when their
        // ids and paths are equal.
        this.label = "files";
    }

    @Override
    public final String getLabel() {
        return this.label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilesSelection)) {
            return false;
        }
        FilesSelection filesSelection = (FilesSelection) obj;
        return this.ids.equals(filesSelection.ids) && this.paths.equals(filesSelection.paths) && this.label.equals(filesSelection.label);
    }

    @Override
    public final int hashCode() {
        // Starts from ids.hashCode() times 31, folds in paths through HashUtils.combine, then adds
        // the label's hash.
        return this.label.hashCode() + HashUtils.combine(this.paths, this.ids.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("Files(ids=");
        sb2.append(this.ids);
        sb2.append(", paths=");
        sb2.append(this.paths);
        sb2.append(", label=");
        // The helper receives the label and the closing parenthesis, giving text of the form
        // Files(ids=..., paths=..., label=files).
        return StringBuilderHelper.finish(sb2, this.label, ")");
    }
}
