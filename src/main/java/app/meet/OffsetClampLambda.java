/*
 * Applies a drag gesture to two float states. After onDrag.a() is called, the x and y parts of the
 * drag amount are each added to their current offset. Each sum is passed through F4.V_2.f with 0
 * and the bound from F4.V_2.a before being stored.
 */
package app.meet;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OffsetClampLambda implements Function2 {
    public final L0.e0_2 offsetX;
    public final L0.e0_2 offsetY;
    /**
     * The bounds are fixed at construction, so new limits need a new instance.
     */
    public final float maxX;
    public final float maxY;

    public OffsetClampLambda(float f, float f2, L0.e0_2 floatState, L0.e0_2 floatState2) {
        this.maxX = f;
        this.maxY = f2;
        this.offsetX = floatState;
        this.offsetY = floatState2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        q1.o_2 onDrag = (q1.o_2) obj;
        long dragAmount = ((d1.c_2) obj2).a;
        onDrag.a();
        // Each offset moves by the drag amount and stays within [0, max].
        L0.e0_2 floatState = this.offsetX;
        floatState.f(F4.V_2.f(d1.c_2.d(dragAmount) + floatState.e(), 0.0f, F4.V_2.a(this.maxX, 0.0f)));
        L0.e0_2 floatState2 = this.offsetY;
        floatState2.f(F4.V_2.f(d1.c_2.e(dragAmount) + floatState2.e(), 0.0f, F4.V_2.a(this.maxY, 0.0f)));
        return Unit.INSTANCE;
    }
}
