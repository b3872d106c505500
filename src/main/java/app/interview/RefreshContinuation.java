/*
 * Suspended state of PracticeService.fetchPracticePaths: the resume value, the label and an
 * entries decoder saved across the pause. Resuming re-enters fetchPracticePaths with this frame.
 */
package app.interview;

import app.continuations.ContinuationImpl;

import app.channels.Decoder2;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public final PracticeService repository;
    public Decoder2 entries;
    public int label;

    public RefreshContinuation(PracticeService practiceService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = practiceService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchPracticePaths(this);
    }
}
