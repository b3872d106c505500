/*
 * Builds a new option order for a question with one neighbouring pair swapped. It reports that
 * order through onReorder as a JsonArray together with Boolean.FALSE. classId 0 swaps position
 * with the entry before it; any other id swaps it with the entry after. When no order is captured,
 * the start order comes from T3_2.m(0, size) over the question's option count.
 */
package app.assess;

import com.fenlelix.onecareer.feature.assess.ExamQuestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlinx.serialization.json.JsonArray;

import app.ui3.T3_2;

public final class OptionMoveAction implements Q7.a_2 {
    public final int classId;
    public final Q7.n_2 onReorder;
    public final ArrayList order;
    public final ExamQuestion question;
    public final int position;

    public OptionMoveAction(Q7.n_2 function2, ArrayList arrayList, ExamQuestion examQuestion, int i, int i2) {
        this.classId = i2;
        this.onReorder = function2;
        this.order = arrayList;
        this.question = examQuestion;
        this.position = i;
    }

    @Override
    public final Object e() {
        switch (this.classId) {
            case 0: {
                // Swaps the option at position with the one before it
                Boolean bool = Boolean.FALSE;
                int size = this.question.getOptions().size();
                List list = this.order;
                // A null order takes its size from the question's options; a captured order keeps
                // its own length.
                if (list == null) {
                    list = C7.p_2.o0(T3_2.m(0, size));
                }
                ArrayList mutableList = C7.p_2.q0((Collection) list);
                int i3 = this.position;
                int i4 = i3 - 1;
                // Both indices must lie inside the list. Example: position 0 gives i4 = -1, so
                // nothing is swapped and the unchanged order is still reported.
                if (i3 >= 0 && i3 < mutableList.size() && i4 >= 0 && i4 < mutableList.size()) {
                    // The value at position is saved first because the next set overwrites it. For
                    // order [0,1,2] and position 2 the result is [0,2,1].
                    int value = ((Number) mutableList.get(i3)).intValue();
                    mutableList.set(i3, mutableList.get(i4));
                    mutableList.set(i4, value);
                }
                ArrayList arrayList = new ArrayList(C7.r_2.p(mutableList, 10));
                Iterator it = mutableList.iterator();
                while (it.hasNext()) {
                    // Each index is turned into an element by I9.l_2.b before the list is wrapped
                    // in a JsonArray.
                    arrayList.add(I9.l_2.b((Number) it.next()));
                }
                this.onReorder.invoke(new JsonArray(arrayList), bool);
                return B7.D_2.a;
            }
            default: {
                // Swaps the option at position with the one after it
                Boolean bool2 = Boolean.FALSE;
                int size2 = this.question.getOptions().size();
                List list2 = this.order;
                if (list2 == null) {
                    list2 = C7.p_2.o0(T3_2.m(0, size2));
                }
                ArrayList mutableList2 = C7.p_2.q0((Collection) list2);
                int i5 = this.position;
                int i6 = i5 + 1;
                // Example: with three entries and position 2, i6 is 3, which is out of range, so
                // the order is sent back unchanged.
                if (i5 >= 0 && i5 < mutableList2.size() && i6 >= 0 && i6 < mutableList2.size()) {
                    int value2 = ((Number) mutableList2.get(i5)).intValue();
                    mutableList2.set(i5, mutableList2.get(i6));
                    // For order [0,1,2] and position 0, the swap gives [1,0,2].
                    mutableList2.set(i6, value2);
                }
                ArrayList arrayList2 = new ArrayList(C7.r_2.p(mutableList2, 10));
                Iterator it2 = mutableList2.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(I9.l_2.b((Number) it2.next()));
                }
                this.onReorder.invoke(new JsonArray(arrayList2), bool2);
                return B7.D_2.a;
            }
        }
    }
}
