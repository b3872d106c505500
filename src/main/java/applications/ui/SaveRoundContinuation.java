/*
 * Holds state for calls to FactorScore.saveRound. invokeSuspend stores the incoming value in
 * rawResult, sets the top bit of label and calls saveRound again with this same object.
 */
package applications.ui;

import H7.c_2;
import com.fenlelix.onecareer.feature.applications.RoundRow;

import java.util.Iterator;
import java.util.List;

public final class SaveRoundContinuation extends c_2 {
    public Object input;
    public List rounds;
    public List sortedRounds;
    public Object current;
    public Iterator iterator;
    public RoundRow round;
    public Object rawResult;
    public int label;
    public Object pending;
    public final FactorScore presenter;

    public SaveRoundContinuation(FactorScore presenter, c_2 continuation) {
        super(continuation);
        this.presenter = presenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.rawResult = obj;
        // OR-ing with Integer.MIN_VALUE sets only bit 31 and keeps the low bits, so a label of 1
        // becomes 0x80000001, which is -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.presenter.saveRound(this);
    }
}
