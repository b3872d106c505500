/*
 * Carries state for AssessRepository.uploadFile; the bytes, name, type, index and saved fields are
 * declared but not assigned here. On resume it stores the incoming value, sets label's sign bit
 * and calls uploadFile with five nulls and this object last.
 */
package app.assess;

public final class SyncExamContinuation extends H7.c_2 {
    public byte[] bytes;
    public String fileName;
    public String mimeType;
    public int index;
    public Object result;
    public int label;
    public Object saved;
    public final AssessRepository viewModel;

    public SyncExamContinuation(AssessRepository assessRepository, H7.c_2 continuation) {
        super(continuation);
        this.viewModel = assessRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.uploadFile(null, null, null, null, null, this);
    }
}
