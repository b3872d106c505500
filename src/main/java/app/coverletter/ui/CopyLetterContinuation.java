/*
 * Suspension state for CoverLetterRepository.fetchUserFullName. invokeSuspend stores the value it
 * is resumed with in result, sets the sign bit of label, and then calls fetchUserFullName again,
 * passing this object.
 */
package app.coverletter.ui;

import H7.c_2;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository;

public final class CopyLetterContinuation extends c_2 {
    public Object result;
    public final CoverLetterRepository repository;
    public int label;

    public CopyLetterContinuation(CoverLetterRepository coverLetterRepository, c_2 contImpl) {
        super(contImpl);
        this.repository = coverLetterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchUserFullName(this);
    }
}
