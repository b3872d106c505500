/*
 * Runs when the effect is disposed: if saving is enabled and both a row and its edited content are
 * present, it launches a coroutine on the AppContainer's scope that receives the store, the row
 * and the content. Mode 0 handles a cover letter row and a LetterBody with a CoverLetterStore, and
 * any other mode handles a ResumeRow and ResumeContent with a ResumeRepository.
 */
package app.garvenex;

import app.di.AppContainer;
import app.resume.editor.ResumeContent;
import app.resume.editor.ResumeStoreContinuation;

import L0.b0_2;

import com.fenlelix.onecareer.feature.garvenex.CoverLetterStore;
import com.fenlelix.onecareer.feature.garvenex.LetterRow;
import com.fenlelix.onecareer.feature.resumes.ResumeRepository;
import com.fenlelix.onecareer.feature.resumes.ResumeRow;

public final class LetterDisposeEffect implements L0.H_2 {
    public final int mode;
    public final AppContainer owner;
    public final b0_2 letterState;
    public final b0_2 draftState;
    public final b0_2 saveEnabled;
    public final Object callback;

    /**
     * The field names fit mode 0 only. In other modes, letterState and draftState hold a ResumeRow
     * and ResumeContent, and callback must be the matching repository, or the casts in dispose
     * throw ClassCastException.
     */
    public LetterDisposeEffect(AppContainer owner, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, Object obj, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.letterState = mutableState;
        this.draftState = mutableState2;
        this.saveEnabled = mutableState3;
        this.callback = obj;
    }

    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                LetterRow letterRow = (LetterRow) this.letterState.getValue();
                LetterBody letterBody = (LetterBody) this.draftState.getValue();
                // saveEnabled must hold a non-null Boolean because unboxing null throws. A false
                // flag, a missing row or a missing body makes dispose do nothing.
                if (((Boolean) this.saveEnabled.getValue()).booleanValue() && letterRow != null && letterBody != null) {
                    Z9.D_2.B(this.owner.scope, null, null, new GenerateLetterCoroutine((CoverLetterStore) this.callback, letterRow, letterBody, null), 3);
                    return;
                }
                return;
            default:
                ResumeRow resumeRow = (ResumeRow) this.letterState.getValue();
                ResumeContent resumeContent = (ResumeContent) this.draftState.getValue();
                if (((Boolean) this.saveEnabled.getValue()).booleanValue() && resumeRow != null && resumeContent != null) {
                    Z9.D_2.B(this.owner.scope, null, null, new ResumeStoreContinuation((ResumeRepository) this.callback, resumeRow, resumeContent, null), 3);
                    return;
                }
                return;
        }
    }
}
