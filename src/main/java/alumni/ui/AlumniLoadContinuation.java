/*
 * Resumes a call to CampusApi.searchAlumniDirectory by passing itself back as the last argument,
 * with null and zero for the other arguments.
 */
package alumni.ui;

public final class AlumniLoadContinuation extends H7.c_2 {
    public Object result;
    public int label;
    public I9.d_2 stubs;
    public final CampusApi api;

    public AlumniLoadContinuation(CampusApi api, H7.c_2 continuation) {
        super(continuation);
        this.api = api;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, so a label of 0 becomes 0x80000000.
        int n = this.label | 0x80000000;
        this.label = n;
        return this.api.searchAlumniDirectory(null, null, null, 0, 0, this);
    }
}
