/*
 * Continuation for CareerEntityRepository.listModuleGaps. invokeSuspend records the result, sets
 * the top bit of labelFlags, and calls listModuleGaps again with two null arguments and this
 * object.
 */
package com.fenlelix.onecareer.feature.jobs.common;

public final class ResolveJobContinuation extends H7.c_2 {
    public Object result;
    public CareerEntityRepository state;
    public final CareerEntityRepository owner;
    public int labelFlags;

    public ResolveJobContinuation(CareerEntityRepository careerEntityRepository, H7.c_2 completion) {
        super(completion);
        this.owner = careerEntityRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelFlags |= 0x80000000;
        return this.owner.listModuleGaps(null, null, this);
    }
}
