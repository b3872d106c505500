/*
 * Holds the suspended state of CardRepository.report. On resume it stores the result, sets the
 * sign bit of label and calls report again with this object.
 */
package app.share2;

public final class ReportContinuation extends w8.c_2 {
    public final CardRepository repository;
    /**
     * This class writes none of the three za.v_2 slots, the saved value or the saved text.
     */
    public za.v_2 objectBuilder;
    public za.v_2 parentBuilder;
    public Object savedValue;
    public za.v_2 childBuilder;
    public String savedText;
    public int label;
    public Object result;

    public ReportContinuation(CardRepository cardRepository, w8.c_2 continuation) {
        super(continuation);
        this.repository = cardRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.report(this);
    }
}
