/*
 * Suspension state for CoverLetterRepository.saveNewLetter. invokeSuspend stores the resumed value
 * in result, sets the sign bit of label, and calls saveNewLetter with four nulls and this object.
 */
package app.coverletter.ui;

import H7.c_2;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository;

public final class GenerateLetterStepContinuation extends c_2 {
    public final CoverLetterRepository repository;
    /**
     * savedBody, savedText, savedValue, savedBrief and savedSecondText are five public slots of
     * mixed types that this class never touches.
     */
    public LetterBody savedBody;
    public Object result;
    public int label;
    public String savedText;
    public Object savedValue;
    public LetterBrief savedBrief;
    public String savedSecondText;

    public GenerateLetterStepContinuation(CoverLetterRepository coverLetterRepository, c_2 contImpl) {
        super(contImpl);
        this.repository = coverLetterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveNewLetter(null, null, null, null, this);
    }
}
