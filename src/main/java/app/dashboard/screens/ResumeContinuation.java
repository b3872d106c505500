/*
 * Resumes SignupTasks.resume after a suspension, passing null as its first argument and itself as
 * the continuation, which carries the stored result.
 */
package app.dashboard.screens;

public final class ResumeContinuation extends w8.c_2 {
    public Object result;
    public int label;

    public ResumeContinuation(u8.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return SignupTasks.resume(null, this);
    }
}
