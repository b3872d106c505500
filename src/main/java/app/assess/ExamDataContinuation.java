/*
 * Holds resume state for AnswerRepository.upload. When resumed, it records the result, sets the
 * sign bit of label and calls upload again with null arguments and itself as the last argument.
 */
package app.assess;

public final class ExamDataContinuation extends w8.c_2 {
    public byte[] bytes;
    public String fileName;
    public String contentType;
    public int attempt;
    public Object result;
    public int label;
    public Object saved;
    public final AnswerRepository repository;

    public ExamDataContinuation(AnswerRepository repository, w8.c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.upload(null, null, null, null, null, this);
    }
}
