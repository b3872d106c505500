/*
 * Holds the arguments for one of three calls into DocumentItems or ReviewScreens and replays them
 * when invoked with two arguments. kind 0 calls DocumentItemRow, kind 1 calls DocumentItemCard,
 * and any other value calls ReviewSection. The first constructor always sets kind 2 with a Review
 * target. The second constructor takes kind from the caller. Every branch returns B_2.a.
 */
package app.feature.payslips;

import app.assess.ui.ReviewScreens;
import app.jobs.ui.DocumentItems;
import app.review.Review;

public final class ComposableRenderer implements F8.n_2 {

    public final Object target;
    public final int index;

    public final boolean flag;

    public final int flags;
    public final int kind;

    public ComposableRenderer(Review target, boolean flag, int index, int flags) {
        this.kind=2;
        this.target = target;
        this.flag = flag;
        this.index = index;
        this.flags = flags;
    }

    public ComposableRenderer(DocumentRepository target, int index, boolean flag, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.flag = flag;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        L0.p_2 composer  = (L0.p_2) o;
        Integer changed = (Integer) o1;
        switch (kind) {
            case 0:
            {
                // Unboxing throws NullPointerException if the second argument is null; the value
                // is not read after that.
                changed.intValue();
                // Bit 0 is set before the value goes to g0. For example, flags 6 becomes 7, and
                // flags 7 stays 7.
                int updatedFlags = L0.d_2.g0(flags | 1);
                DocumentItems.DocumentItemRow((DocumentRepository) target, index, flag, composer, updatedFlags);
                return app.util.coroutine.B_2.a;
            }
            case 1:
            {
                changed.intValue();
                int updatedFlags = L0.d_2.g0(flags | 1);
                DocumentItems.DocumentItemCard((DocumentRepository) target,  index, flag, composer, updatedFlags);
                return app.util.coroutine.B_2.a;
            }
            default:
            {
                changed.getClass();
                // In this branch the stored index, not flags, is ORed with 1 and passed through
                // g0, and flags goes as the last argument. A caller of the Review constructor must
                // supply the values with those roles in mind.
                int updatedFlags = L0.d_2.g0(index | 1);
                boolean flagValue = flag;
                int flagBits = flags;
                ReviewScreens.ReviewSection((Review) target, flagValue, composer, updatedFlags, flagBits);
                return app.util.coroutine.B_2.a;
            }
        }
    }
}
