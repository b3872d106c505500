/*
 * Suspended state of PracticeService.fetchDailySet: the resume value, the label and a pages
 * decoder saved across the pause. Resuming re-enters fetchDailySet with this frame.
 */
package app.interview;

import app.continuations.ContinuationImpl;

import app.channels.Decoder2;

public final class LoadPagesContinuation extends ContinuationImpl {
    public Object result;
    public final PracticeService repository;
    public Decoder2 pages;
    public int label;

    public LoadPagesContinuation(PracticeService practiceService, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.repository = practiceService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchDailySet(0, this, null, null);
    }
}
