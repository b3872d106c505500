/*
 * Suspension state for CoverLetterRepository.generateLetter. invokeSuspend saves the resumed value
 * in result, sets the sign bit of label, and calls generateLetter(null, this).
 */
package app.coverletter.ui;

import H7.c_2;
import app.ai.chat.CodedChatException;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository;

public final class DeleteLetterContinuation extends c_2 {
    public Object result;
    public final CoverLetterRepository repository;
    public int label;

    public DeleteLetterContinuation(CoverLetterRepository coverLetterRepository, c_2 contImpl) {
        super(contImpl);
        this.repository = coverLetterRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws CodedChatException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.generateLetter(null, this);
    }
}
