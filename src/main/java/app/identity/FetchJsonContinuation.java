package app.identity;

/*
  Continuation frame for IdentityRepository.retakeCapture
 */
public final class FetchJsonContinuation extends H7.c_2 {
    public Object result;
    public final IdentityRepository service;
    public int stateBits;
    public IdentityRepository service2;
    public kotlinx.serialization.json.c_2 json;
    public String capture;

    // sets up the coroutine frame
    public FetchJsonContinuation(IdentityRepository service, H7.c_2 completion) {
        super(completion);
        this.service = service;
    }

    // called by the enclosing coroutine when the suspension resumes
    @Override
    public final Object invokeSuspend(Object value) {
        // Stored before the call, since retakeCapture receives this frame.
        this.result = value;
        stateBits |= Integer.MIN_VALUE;
        // All seven arguments before the frame are null. Whatever the call reads comes only
        // through this frame.
        return this.service.retakeCapture(null, null, null, false, null, null, null, this);
    }
}
