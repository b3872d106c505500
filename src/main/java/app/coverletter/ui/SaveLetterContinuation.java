/*
 * Suspension state for CoverLetterRepository.duplicateLetter. invokeSuspend records the resumed
 * value in result, sets the sign bit of label, and calls duplicateLetter(null, this). A label of 0
 * becomes -2147483648.
 */
package app.coverletter.ui;

import H7.c_2;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository;

public final class SaveLetterContinuation extends c_2 {
    public Object result;
    public int label;
    /**
     * Public and mutable, and not used inside this class.
     */
    public String savedText;
    public final CoverLetterRepository repository;

    public SaveLetterContinuation(CoverLetterRepository coverLetterRepository, c_2 contImpl) {
        super(contImpl);
        this.repository = coverLetterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.duplicateLetter(null, this);
    }
}
