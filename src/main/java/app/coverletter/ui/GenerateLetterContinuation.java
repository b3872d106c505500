/*
 * Suspension state for CoverLetterRepository.fetchJobSummary. invokeSuspend stores the resumed
 * value in result, sets the sign bit of label, and calls fetchJobSummary(null, this).
 */
package app.coverletter.ui;

import H7.c_2;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository;

public final class GenerateLetterContinuation extends c_2 {
    /**
     * savedText and savedRepository are public and mutable, and this class neither reads nor
     * writes them.
     */
    public String savedText;
    public int label;
    public Object result;
    public final CoverLetterRepository repository;
    public CoverLetterRepository savedRepository;

    public GenerateLetterContinuation(CoverLetterRepository coverLetterRepository, c_2 contImpl) {
        super(contImpl);
        this.repository = coverLetterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchJobSummary(null, this);
    }
}
