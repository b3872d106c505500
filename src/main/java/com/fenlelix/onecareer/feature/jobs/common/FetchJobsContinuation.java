/*
 * Continuation for CareerEntityRepository.findDocumentId: invokeSuspend stores the result, sets
 * the top bit of labelFlags, and re-enters findDocumentId with a null first argument and this
 * object.
 */
package com.fenlelix.onecareer.feature.jobs.common;

public final class FetchJobsContinuation extends H7.c_2 {
    public int labelFlags;
    public Object result;
    public final CareerEntityRepository owner;

    public FetchJobsContinuation(CareerEntityRepository careerEntityRepository, H7.c_2 completion) {
        super(completion);
        this.owner = careerEntityRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelFlags |= 0x80000000;
        return this.owner.findDocumentId(null, this);
    }
}
