/*
 * Holds the suspended state of CardRepository.block. On resume it stores the result, sets the sign
 * bit of label and calls block again with this object and a null argument.
 */
package app.share2;

public final class BlockContinuation extends w8.c_2 {
    public final CardRepository repository;
    public int label;
    public Object result;

    public BlockContinuation(CardRepository cardRepository, w8.c_2 continuation) {
        super(continuation);
        this.repository = cardRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.block(null, this);
    }
}
