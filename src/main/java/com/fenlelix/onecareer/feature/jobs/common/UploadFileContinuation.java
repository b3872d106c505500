/*
 * Continuation for CareerEntityRepository.uploadAttachment. Its fields hold bytes, file name,
 * folder, content type, user and document ids, extension, MIME type, path and bucket.
 * invokeSuspend saves the result, sets the top bit of labelFlags, and re-enters uploadAttachment
 * with eight nulls and this object.
 */
package com.fenlelix.onecareer.feature.jobs.common;

import io.github.jan.supabase.storage.BucketApi;

public final class UploadFileContinuation extends H7.c_2 {
    public byte[] bytes;
    public String fileName;
    public String folder;
    public String contentType;
    public Object data;
    public String userId;
    public String documentId;
    public String extension;
    public String mimeType;
    public String path;
    public BucketApi bucket;
    public Object result;
    public int labelFlags;
    public Object state;
    public final CareerEntityRepository owner;

    public UploadFileContinuation(CareerEntityRepository careerEntityRepository, H7.c_2 completion) {
        super(completion);
        this.owner = careerEntityRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelFlags |= 0x80000000;
        return this.owner.uploadAttachment(null, null, null, null, null, null, null, null, this);
    }
}
