/*
 * Coroutine body that calls LetterAiClient.generateLetter with the row's current letter, the row
 * itself and the resume basics, and returns the outcome or null.
 */
package app.garvenex;

import app.assess.ui.LetterAiClient;
import app.resume.editor.ResumeBasics;

import H4.F6_2;

import com.fenlelix.onecareer.feature.garvenex.LetterRow;

public final class GenerateLetterCoroutine2 extends w8.i_2 implements F8.n_2 {
    public Object scope;

    public final LetterRow row;
    public final ResumeBasics provider;

    public GenerateLetterCoroutine2(LetterRow row, ResumeBasics provider, u8.c_2 completion) {
        super(2, completion);
        this.row = row;
        this.provider = provider;
    }

    @Override
    public final u8.c_2 create(Object scope, u8.c_2 completion) {
        GenerateLetterCoroutine2 coroutine = new GenerateLetterCoroutine2(row, provider, completion);
        // The scope argument is stored on the new instance because create is the only place this
        // coroutine receives it.
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        GenerateLetterCoroutine2 coroutine = (GenerateLetterCoroutine2) create((Z9.B_2) scope, (u8.c_2) completion);
        // Unlike the other coroutines in this package, invoke returns the body's result, so the
        // caller receives the generated value or null.
        return coroutine.invokeSuspend(app.util.coroutine.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        v8.a_2 suspend = v8.a_2.COROUTINE_SUSPENDED;
        F6_2.b(result);
        Z9.B_2 scope = (Z9.B_2) this.scope;
        LetterRow row = this.row;
        ResumeBasics provider = this.provider;
        Object failure;
        try {
            // Any Throwable, including a NullPointerException from a null row, is caught and
            // wrapped by F6_2.a instead of propagating.
            failure = LetterAiClient.generateLetter(row.getLetter(), row, provider);
        }
        catch (Throwable throwable) {
            failure = F6_2.a(throwable);
        }
        // A failed result yields null
        Object value = (failure instanceof q8.n_2) ? null : failure;
        return value;
    }
}
