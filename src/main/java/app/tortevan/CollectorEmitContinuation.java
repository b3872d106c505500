/*
 * Continuation object for JsonScenarioMapper.emit; when resumed it records the result, sets the
 * sign bit of stateBits and calls emit again with itself.
 */
package app.tortevan;

public final class CollectorEmitContinuation extends H7.c_2 {
    public int stateBits;
    public Object result;
    public final JsonScenarioMapper collector;

    public CollectorEmitContinuation(JsonScenarioMapper collector, F7.c_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // The value argument is null here, so whatever emit needs on re-entry must come from this
        // object's fields.
        return this.collector.emit(null, this);
    }
}
