/*
 * On dispose, passes one save action to k9.C_2.C, using scope.scope. Kind 0 saves a ResumeRow with
 * ResumeContent through SaveResumeRowAction, and any other kind saves a LetterRow with LetterBody
 * through SafeLetterUpdate. The same three state fields serve both kinds, and the cast applied to
 * each depends on kind.
 */
package app.resume;

import app.coverletter.ui.LetterBody;
import app.coverletter.ui.SafeLetterUpdate;
import app.data.remote.AppContainer;

import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository;
import com.fenlelix.onecareer.feature.garvenex.LetterRow;
import com.fenlelix.onecareer.feature.resumes.ResumeRepository;
import com.fenlelix.onecareer.feature.resumes.ResumeRow;

public final class DraftAutoSaveEffect implements A0.O_2 {

    /**
     * 0 selects the resume path. Any other value selects the cover-letter path.
     */
    public final int kind;

    public final AppContainer scope;

    /**
     * Holds a ResumeRow for kind 0 and a LetterRow otherwise. A mismatch with kind fails the cast
     * in dispose.
     */
    public final A0.j0_2 resumeState;

    /**
     * Holds a ResumeContent for kind 0 and a LetterBody otherwise.
     */
    public final A0.j0_2 selectedState;

    public final A0.j0_2 enabledState;

    /**
     * Cast to ResumeRepository for kind 0 and to CoverLetterRepository otherwise.
     */
    public final Object owner;

    public DraftAutoSaveEffect(AppContainer appcontainer, A0.j0_2 state, A0.j0_2 state1, A0.j0_2 mutablestate, Object obj, int i)
    {
        kind = i;
        scope = appcontainer;
        resumeState = state;
        selectedState = state1;
        enabledState = mutablestate;
        owner = obj;
    }

    @Override
    public final void dispose()
    {
        switch(kind) {
        case 0: // '\0'
            ResumeRow resumerow = (ResumeRow)resumeState.getValue();
            ResumeContent resumecontent = (ResumeContent)selectedState.getValue();
            // All three conditions must hold. A false flag or a null row or content skips the save
            // with no error, while a null in enabledState itself fails the unboxing.
            if(((Boolean)enabledState.getValue()).booleanValue() && resumerow != null && resumecontent != null)
                k9.C_2.C(scope.scope, null, null, new SaveResumeRowAction((ResumeRepository)owner, resumerow, resumecontent, null), 3);
            return;

        default:
            LetterRow letterrow = (LetterRow)resumeState.getValue();
            LetterBody letterbody = (LetterBody)selectedState.getValue();
            // The same rule applies as on the resume path: nothing is saved unless the flag is
            // true and both values are non-null.
            if(((Boolean)enabledState.getValue()).booleanValue() && letterrow != null && letterbody != null)
                k9.C_2.C(scope.scope, null, null, new SafeLetterUpdate((CoverLetterRepository)owner, letterrow, letterbody, null), 3);
            return;
        }
    }
}
