/*
 * Adapts a FlowTransforms source into an h_2 that can be collected. collect wraps the downstream
 * i_2 in a TransformingCollector, chooses its mode from index, then hands it to the source along
 * with the caller's continuation.
 */
package app.ui2;

import B7.D_2;
import F7.c_2;
import G7.a_2;
import app.tortevan.FlowTransforms;
import app.tortevan.TransformingCollector;
import n9.h_2;
import n9.i_2;

public final class CollectDelegate implements h_2 {
    public final int index;
    public final FlowTransforms source;

    public CollectDelegate(FlowTransforms source, int index) {
        this.index = index;
        this.source = source;
    }

    /**
     * Index 0 picks mode 5, index 1 picks mode 6, and any other index picks mode 7; for example,
     * index 4 falls to default and uses 7. When the source returns COROUTINE_SUSPENDED, that
     * marker is passed up so the caller suspends. Any other result is replaced by D_2.a, so the
     * source's own return value never reaches the caller.
     */
    public final Object collect(i_2 downstream, c_2 continuation) {
        switch (this.index) {
            case 0: {
                TransformingCollector transforming = new TransformingCollector(downstream, 5);
                Object result = this.source.collect(transforming, continuation);
                return result != a_2.COROUTINE_SUSPENDED ? D_2.a : result;
            }
            case 1: {
                TransformingCollector transforming = new TransformingCollector(downstream, 6);
                Object result = this.source.collect(transforming, continuation);
                return result != a_2.COROUTINE_SUSPENDED ? D_2.a : result;
            }
            default: {
                TransformingCollector transforming = new TransformingCollector(downstream, 7);
                Object result = this.source.collect(transforming, continuation);
                return result != a_2.COROUTINE_SUSPENDED ? D_2.a : result;
            }
        }
    }
}
