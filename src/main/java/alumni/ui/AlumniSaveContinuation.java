/*
 * Resumes CampusApi.registerForDrive by passing itself as the continuation argument, with null as
 * the first argument. Before the call it stores the result and sets the top bit of label.
 */
package alumni.ui;

public final class AlumniSaveContinuation extends H7.c_2 {
    public int label;
    public Object result;
    public final CampusApi api;

    public AlumniSaveContinuation(CampusApi api, H7.c_2 continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int n = this.label | 0x80000000;
        this.label = n;
        return this.api.registerForDrive(null, this);
    }
}
