/*
 * Forwards a trash item's id to a handler, but only when both `confirmed` and `isAscending` are
 * true; otherwise it does nothing. Variant 0 casts the stored `Lambda1` to `StateSetter`, and any
 * other variant casts it to `LazyContentBlock`. The callback given to the constructor must
 * therefore match the variant, or the cast throws `ClassCastException`. Both paths return
 * `UnitResult`.
 */
package app.storage;

import app.functional.Lambda1;
import app.functional.ValueProvider;
import app.shield.StateSetter;
import app.ui.LazyContentBlock;

import core.UnitResult;

public final class ConfirmActionHandler implements ValueProvider {

    public ConfirmActionHandler(boolean p0, boolean p1, Lambda1 p2, TrashItem p3, int p4) {
        this.variant = p4;
        this.confirmed = p0;
        this.isAscending = p1;
        this.SafeIterator = p2;
        this.extra = p3;
    }
    public final boolean confirmed;
    public final int variant;
    public final boolean isAscending;
    public final Lambda1 SafeIterator;
    public final TrashItem extra;

    @Override
    public final Object provide() {
        switch (this.variant) {
            case 0: {
                // Both flags must be true. For example, a confirmed action with `isAscending`
                // false sends nothing.
                if (this.confirmed && this.isAscending) {
                    String formatter = this.extra.id;
                    ((StateSetter) this.SafeIterator).invoke(formatter);
                }
                return UnitResult.INSTANCE;
            }
            default: {
                if (this.confirmed && this.isAscending) {
                    String file = this.extra.id;
                    ((LazyContentBlock) this.SafeIterator).invoke(file);
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
