/*
 * Keeps the resume value for IdentityRepository.kickIdVerify and, on resume, sets a bit in
 * stateBits and calls kickIdVerify again with itself as the only argument.
 */
package app.identity;

/*
  Continuation frame for IdentityRepository.kickIdVerify
 */
public final class RefreshContinuation extends H7.c_2 {
    public Object result;
    public final IdentityRepository service;
    public int stateBits;

    // frame construction
    public RefreshContinuation(IdentityRepository service, H7.c_2 parent) {
        super(parent);
        this.service = service;
    }

    //  resume with the awaited result
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE is the sign bit alone, so the lower bits stay as they were.
        stateBits |= Integer.MIN_VALUE;
        return service.kickIdVerify(this);
    }
}
