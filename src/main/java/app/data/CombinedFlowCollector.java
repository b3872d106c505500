/*
 * Collects an upstream flow in one of two ways, chosen by kind. Kinds 0, 1 and 2 wrap the
 * downstream collector in a ResultMapper that carries an OfflineRepository and a KSerializer, and
 * then collect the upstream as a ComposedFlow. Any other kind passes both flows and a FlowBlock to
 * a combining call. What extra1 and extra2 must hold depends on kind, so the objects a caller
 * passes have to match the casts made in collect.
 */
package app.data;

import app.combine.FlowBlock;

import app.tortevan.ComposedFlow;

import app.flows.SuspendTransform;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.serialization.KSerializer;

public final class CombinedFlowCollector
implements Flow {
    /**
     * Picks the branch in collect. Kinds 0 to 2 are also passed on to ResultMapper unchanged, so
     * it sees the same kind.
     */
    public final int kind;
    public final Flow upstream;
    /**
     * Holds the OfflineRepository for kinds 0 to 2, and the second flow of the combination for any
     * other kind.
     */
    public final Object extra1;
    /**
     * Holds the KSerializer for kinds 0 to 2, and the SuspendTransform that FlowBlock wraps for
     * any other kind.
     */
    public final Object extra2;

    public CombinedFlowCollector(Flow flow, Object extra1, Object extra2, int kind) {
        this.kind = kind;
        this.upstream = flow;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        Object obj = this.extra2;
        Object obj2 = this.extra1;
        Flow delegate = this.upstream;
        switch (kind) {
            case 2: {
                ResultMapper flow = new ResultMapper(collector, (OfflineRepository)obj2, (KSerializer)obj, 2);
                Object result = ((ComposedFlow)delegate).collect(flow, continuation);
                // If the upstream collect suspends, the suspension marker is returned unchanged so
                // the caller suspends too; any other result is reported as Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 1: {
                ResultMapper flow = new ResultMapper(collector, (OfflineRepository)obj2, (KSerializer)obj, 1);
                Object result = ((ComposedFlow)delegate).collect(flow, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
            case 0: {
                ResultMapper flow = new ResultMapper(collector, (OfflineRepository)obj2, (KSerializer)obj, 0);
                Object result = ((ComposedFlow)delegate).collect(flow, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
            }
        }

        // Any other kind combines this flow's upstream with the second flow.
        Flow[] arrayOfFlows = new Flow[]{(CombinedFlowCollector)delegate, (n9.f0_2)obj2};
        Object object = o9.c_2.a(continuation, n9.K_2.s, new FlowBlock((Q7.o_2)(SuspendTransform)obj, (Continuation)null), collector, arrayOfFlows);
        // Uses the same suspension check as the kinds above, so a suspended combine is handed up
        // rather than turned into Unit.
        return object == CoroutineSingletons.COROUTINE_SUSPENDED ? object : unit;
    }
}
