/*
 * Holds the suspended state of CompletenessRepository.save. On resume it stores the result, sets
 * the sign bit of label and calls save again with this object and a null argument.
 */
package app.assessment;

public final class SaveContinuation extends w8.c_2 {
    public final CompletenessRepository repository;
    /**
     * This class writes none of the three text slots or the three saved object slots.
     */
    public String firstText;
    public String secondText;
    public String thirdText;
    public Object savedValue;
    public int label;
    public Object result;
    public Object savedEntry;
    public Object savedItem;

    public SaveContinuation(CompletenessRepository completenessRepository, w8.c_2 continuation) {
        super(continuation);
        this.repository = completenessRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.save(null, this);
    }
}
