/*
 * Resumption object for CopySession.awaitContent. It stores the resumed result, sets the top bit
 * of label, and re-enters awaitContent with 0 and itself. The threshold and source fields are not
 * touched here.
 */
package app.stream;

public final class CopyStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int threshold;
    public final CopySession reader;
    public Object result;
    public int label;
    public CopySession source;

    public CopyStepContinuation(CopySession reader, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.reader = reader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.reader.awaitContent(0, this);
    }
}
