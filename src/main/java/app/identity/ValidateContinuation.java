package app.identity;

/*
  Continuation frame for IdentityRepository.uploadImage
 */
public final class ValidateContinuation extends H7.c_2 {
    public Object result;
    public final IdentityRepository service;
    public int stateBits;

    public ValidateContinuation(IdentityRepository service, H7.c_2 completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored first, since uploadImage receives this frame.
        this.result = result;
        stateBits |= Integer.MIN_VALUE;
        // The two nulls stand for ownerId and bytes; the frame comes last, as the continuation.
        return service.uploadImage(null, null, this);
    }
}
