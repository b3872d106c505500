/*
 * Stores the resume value for IdentityRepository.uploadIdCard and re-enters that method with a
 * null first argument and itself as the second.
 */
package app.identity;

/*
  Continuation frame for IdentityRepository.uploadIdCard
 */
public final class SaveDraftContinuation extends H7.c_2 {
    public Object result;
    public final IdentityRepository service;
    public int stateBits;

    // frame construction
    public SaveDraftContinuation(IdentityRepository service, H7.c_2 parent) {
        super(parent);
        this.service = service;
    }

    //  resume with the awaited result
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the highest bit, so repeated resumes leave the
        // rest of stateBits unchanged.
        stateBits |= Integer.MIN_VALUE;
        return this.service.uploadIdCard(null, this);
    }
}
