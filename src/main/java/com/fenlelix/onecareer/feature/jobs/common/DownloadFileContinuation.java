/*
 * Continuation for CareerEntityRepository.saveSignature, with fields for path, file name, bucket
 * and data. invokeSuspend records the result, sets the top bit of labelFlags, and calls
 * saveSignature again with only this object non-null.
 */
package com.fenlelix.onecareer.feature.jobs.common;

import io.github.jan.supabase.storage.BucketApi;

public final class DownloadFileContinuation extends H7.c_2 {
    public String path;
    public Object data;
    public String fileName;
    public BucketApi bucket;
    public Object result;
    public int labelFlags;
    public Object state;
    public final CareerEntityRepository owner;

    public DownloadFileContinuation(CareerEntityRepository careerEntityRepository, H7.c_2 completion) {
        super(completion);
        this.owner = careerEntityRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) throws F5.k_2 {
        this.result = result;
        this.labelFlags |= 0x80000000;
        return this.owner.saveSignature(null, null, null, this);
    }
}
