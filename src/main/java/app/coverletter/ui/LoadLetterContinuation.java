/*
 * Suspension state for CoverLetterRepository.loadLetterRow. invokeSuspend stores its argument in
 * result, ORs Integer.MIN_VALUE into label, and calls loadLetterRow(null, this). The OR sets only
 * the sign bit, so a label of 1 becomes -2147483647.
 */
package app.coverletter.ui;

import H7.c_2;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository;

public final class LoadLetterContinuation extends c_2 {
    public CoverLetterRepository savedRepository;
    public Object result;
    public final CoverLetterRepository repository;
    public int label;

    public LoadLetterContinuation(CoverLetterRepository coverLetterRepository, c_2 contImpl) {
        super(contImpl);
        this.repository = coverLetterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadLetterRow(null, this);
    }
}
