/*
 * Suspension state for CoverLetterRepository.deleteLetter. invokeSuspend stores the resumed value
 * in result, sets the sign bit of label, and calls deleteLetter(null, this).
 */
package app.coverletter.ui;

import H7.c_2;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository;

public final class ReviewLetterContinuation extends c_2 {
    public Object result;
    public int label;
    /**
     * savedText and savedRepository are public and are not read or written in this class.
     */
    public String savedText;
    public final CoverLetterRepository repository;
    public CoverLetterRepository savedRepository;

    public ReviewLetterContinuation(CoverLetterRepository coverLetterRepository, c_2 contImpl) {
        super(contImpl);
        this.repository = coverLetterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteLetter(null, this);
    }
}
