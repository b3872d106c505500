package alumni;

/**
 * Continuation for fetchAlumniDirectory; its fields hold that call's state between suspensions.
 */
public final class ResultContinuationA extends w8.c_2 {
    public za.d_2 flow;
    public Object result;
    public int label;
    public final CampusRepository owner;

    public ResultContinuationA(CampusRepository campusRepository, w8.c_2 continuation) {
        super(continuation);
        this.owner = campusRepository;
    }

    // Stores the result, marks the call as resumed and re-enters the suspending method.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Or-ing leaves the lower state bits untouched.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchAlumniDirectory(null, null, null, 0, 0, this);
    }
}
