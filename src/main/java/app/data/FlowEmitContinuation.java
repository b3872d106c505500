/*
 * Resumption frame for ResultMapper.emit: on resume it keeps the delivered result, sets the high
 * bit of label and calls emit again with a null value and this frame.
 */
package app.data;

import continuation.Continuation;
import coroutines.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {

    public int label;

    public Object result;

    public final ResultMapper mapper;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }

    public FlowEmitContinuation(ResultMapper resultMapper, Continuation continuation) {
        super(continuation);
        this.mapper = resultMapper;
    }
}
