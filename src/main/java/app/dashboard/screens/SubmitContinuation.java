/*
 * Carries a JSON instance, client, code, token, email and request and response bodies between
 * steps of AnswerRepository.submit; only outerRef, result and label are written here.
 */
package app.dashboard.screens;

public final class SubmitContinuation extends w8.c_2 {
    public kotlinx.serialization.json.c_2 json;
    public AnswerRepository outer;
    public final AnswerRepository outerRef;
    public v6.v_2 client;
    public Object result;
    public int label;
    public String code;
    public String token;
    public String email;
    public s8.b_2 responseBody;
    public s8.b_2 requestBody;

    public SubmitContinuation(AnswerRepository answerRepository, w8.c_2 continuation) {
        super(continuation);
        this.outerRef = answerRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws o6.j {
        // Stored before re-entry; submit is then called with six nulls and this object, and may
        // throw o6.j as declared.
        this.result = obj;
        // Flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.outerRef.submit(null, null, null, null, null, null, this);
    }
}
