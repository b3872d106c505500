/*
 * Holds the resume state for JourneyViewModel.signOut, which is re-entered with this object as its
 * continuation when the suspended call resumes.
 */
package app.journey.ui2;

public final class PlanSuspendContinuation extends w8.c_2 {
    public final JourneyViewModel owner;
    public Object result;
    public int label;
    public JourneyViewModel state;

    public PlanSuspendContinuation(JourneyViewModel journeyViewModel, w8.c_2 continuation) {
        super(continuation);
        this.owner = journeyViewModel;
    }

    // Stores the result, flags the resume and re-enters the suspend function.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower 31 bits of label
        // untouched.
        this.label |= Integer.MIN_VALUE;
        return this.owner.signOut(null, this);
    }
}
