/*
 * Resume frame for HiringApi.getAssessmentResults. invokeSuspend records the resumed value in
 * result, sets the sign bit of label and re-enters getAssessmentResults with three null arguments
 * and this frame, whose public fields include two lists-related slots, an iterator and three
 * strings.
 */
package app.ui;

import app.coroutine.base.ContinuationImpl;
import java.util.Iterator;
import java.util.List;

public final class AssessmentResultsContinuation extends ContinuationImpl {
    public String first;
    public String second;
    public String current;
    public Iterator iterator;
    public List items;
    public Object result;
    public int label;
    public HiringApi stage;
    public final HiringApi api;

    public AssessmentResultsContinuation(HiringApi hiringApi, ContinuationImpl continuation) {
        super(continuation);
        this.api = hiringApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry, so the call can read the resumed value from this frame.
        this.result = obj;
        // Marks the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.api.getAssessmentResults(null, null, null, this);
    }
}
