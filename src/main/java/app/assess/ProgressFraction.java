/*
 * Computes a float ratio of numerator to a size or limit taken from items. The type of items
 * depends on classId: an ExamQuestion for 0, a List for 1 and an ArrayList otherwise.
 */
package app.assess;

import com.fenlelix.onecareer.feature.assess.ExamQuestion;

import java.util.ArrayList;
import java.util.List;

import app.ui3.T3_2;

public final class ProgressFraction implements Q7.a_2 {
    public final int classId;
    public final Object items;
    public final int numerator;

    /**
     * i is the numerator, obj the items and i2 the classId.
     */
    public ProgressFraction(int i, Object obj, int i2) {
        this.classId = i2;
        this.numerator = i;
        this.items = obj;
    }

    @Override
    public final Object e() {
        switch (this.classId) {
            case 0:
                // Elapsed share of the question's time limit, kept within 0..1
                return Float.valueOf(T3_2.f((float) this.numerator / ((ExamQuestion) this.items).getLimitSec(), 0.0f, 1.0f));
            case 1:
                float f = this.numerator;
                List list = (List) this.items;
                int size = list.size();
                // An empty list counts as size 1. Example: numerator 3 over 4 items gives 0.75,
                // and over an empty list gives 3.0.
                if (size < 1) {
                    size = 1;
                }
                return Float.valueOf(f / size);
            default:
                return Float.valueOf((float) this.numerator / ((ArrayList) this.items).size());
        }
    }
}
