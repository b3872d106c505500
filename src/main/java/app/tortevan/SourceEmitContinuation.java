/*
 * Resume point for JsonScenarioMapper.emit, built the same way as CollectorEmitContinuation: store
 * the result, set the sign bit of stateBits, and call emit(null, this).
 */
package app.tortevan;

public final class SourceEmitContinuation extends H7.c_2 {
    public int stateBits;
    public Object result;
    public final JsonScenarioMapper collector;

    public SourceEmitContinuation(JsonScenarioMapper collector, F7.c_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only Integer.MIN_VALUE is ORed in, so any other bits of stateBits are kept.
        this.stateBits |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
