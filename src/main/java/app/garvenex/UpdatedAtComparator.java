package app.garvenex;

import H4.t7_2;

import com.fenlelix.onecareer.feature.garvenex.LetterRow;

import java.util.Comparator;

// Orders rows by update time, newest first; a missing time counts as empty
public final class UpdatedAtComparator implements Comparator {
    /**
     * Reads obj2 first, which reverses the order. Both arguments must be r6.e_2 holding a
     * LetterRow.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        String updatedAt = ((LetterRow) ((r6.e_2) obj2).a).getUpdatedAt();
        String first = updatedAt == null ? "" : updatedAt;
        String updatedAt1 = ((LetterRow) ((r6.e_2) obj).a).getUpdatedAt();
        return t7_2.b(first, updatedAt1 != null ? updatedAt1 : "");
    }
}
