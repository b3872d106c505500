/*
 * Holds the suspended state of RequestBodyDecoder.decodeBody, keeping the channel and target
 * TypeInfo across the suspension. On resumption invokeSuspend stores the resume value, marks
 * label, and calls decodeBody again with null arguments and this object.
 */
package app.net.text;

import coroutines.Continuation;

import continuations.ContinuationImpl;

import alumni.ui2.RequestBodyDecoder;

import app.reflect.TypeInfo;

import io.ktor.utils.io.n_2;

public final class ReadLineContinuation extends ContinuationImpl {
    public n_2 channel;
    public TypeInfo target;
    public Object result;
    public int label;

    public ReadLineContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the label as a resumption of the suspended call.
        this.label |= Integer.MIN_VALUE;
        return RequestBodyDecoder.decodeBody(null, null, null, null, this);
    }
}
