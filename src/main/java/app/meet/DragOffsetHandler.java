/*
 * Drag callback that moves a point by the packed offset and keeps it inside the container. Each
 * axis gets its part of the offset added to the stored value, and the sum is clamped to the range
 * from zero to that container dimension.
 */
package app.meet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class DragOffsetHandler implements Function2 {
    public final float containerWidth;
    public final float containerHeight;
    public final A0.m0_2 offsetX;
    public final A0.m0_2 offsetY;

    public DragOffsetHandler(float containerWidth, float containerHeight, A0.m0_2 offsetX, A0.m0_2 offsetY) {
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        f1.p_2 draggable = (f1.p_2) obj;
        long offset = ((S0.c_2) obj2).a;
        draggable.a();
        A0.m0_2 mutableFloatState = this.offsetX;
        // coerceAtLeast keeps the upper bound at zero or more, because coerceIn throws when max is
        // below min; with containerWidth -10 the value is pinned to 0. Example: 290 plus 25 with
        // width 300 gives 300, and a sum of -5 gives 0.
        mutableFloatState.f(RangesKt.coerceIn(mutableFloatState.e() + S0.c_2.d(offset), 0.0f, RangesKt.coerceAtLeast(this.containerWidth, 0.0f)));
        A0.m0_2 mutableFloatState2 = this.offsetY;
        // The second axis follows the same clamping against containerHeight.
        mutableFloatState2.f(RangesKt.coerceIn(mutableFloatState2.e() + S0.c_2.e(offset), 0.0f, RangesKt.coerceAtLeast(this.containerHeight, 0.0f)));
        return Unit.INSTANCE;
    }
}
