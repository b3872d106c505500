/*
 * Starts letter generation through the a_2 callback e(). It sets the generating flag to true,
 * clears any error text, and then hands the repository, the letter id, the eight letter-field
 * state holders, the helpers and the completion callback to a new SubmitReviewJob, given to C_2.C
 * together with $scope. The job receives the same generating and errorText holders that e() has
 * just set.
 */
package app.coverletter.ui;

import A0.j0_2;
import B7.D_2;
import Q7.a_2;
import Q7.k_2;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRepository;
import app.ai.ui.HapticHelper;
import k9.C_2;
import p9.c_2;
import w0.e5_2;

public final class GenerateLetterAction implements a_2 {
    public final c_2 $scope;
    public final CoverLetterRepository $letterRepository;
    public final String $letterId;
    public final j0_2 $jobTitle$delegate;
    public final j0_2 $company$delegate;
    public final j0_2 $greeting$delegate;
    public final j0_2 $closing$delegate;
    public final j0_2 $yourName$delegate;
    public final j0_2 $hiringManager$delegate;
    public final j0_2 $jobAd$delegate;
    public final j0_2 $whyCompany$delegate;
    public final HapticHelper $letterFormatter;
    public final e5_2 $dispatcher;
    public final k_2 $onDone;
    public final j0_2 $generating$delegate;
    public final j0_2 $errorText$delegate;

    /**
     * The argument order differs from the field order. The first two state holders become
     * $generating$delegate and $errorText$delegate, and the next eight are the letter fields from
     * jobTitle through whyCompany. The e5_2 argument is stored as $dispatcher.
     */
    public GenerateLetterAction(c_2 coroutineScope, j0_2 mutableState, j0_2 mutableState2, CoverLetterRepository coverLetterRepository, String str, j0_2 mutableState3, j0_2 mutableState4, j0_2 mutableState5, j0_2 mutableState6, j0_2 mutableState7, j0_2 mutableState8, j0_2 mutableState9, j0_2 mutableState10, HapticHelper hapticHelper, e5_2 snackbarHost2, k_2 function1) {
        this.$scope = coroutineScope;
        this.$generating$delegate = mutableState;
        this.$errorText$delegate = mutableState2;
        this.$letterRepository = coverLetterRepository;
        this.$letterId = str;
        this.$jobTitle$delegate = mutableState3;
        this.$company$delegate = mutableState4;
        this.$greeting$delegate = mutableState5;
        this.$closing$delegate = mutableState6;
        this.$yourName$delegate = mutableState7;
        this.$hiringManager$delegate = mutableState8;
        this.$jobAd$delegate = mutableState9;
        this.$whyCompany$delegate = mutableState10;
        this.$letterFormatter = hapticHelper;
        this.$dispatcher = snackbarHost2;
        this.$onDone = function1;
    }

    @Override
    public final Object e() {
        // Both writes run before C_2.C is called, so the flag is already true and the error null
        // by the time the job is built.
        j0_2 mutableState = this.$generating$delegate;
        Boolean bool = Boolean.TRUE;
        mutableState.setValue(bool);
        this.$errorText$delegate.setValue(null);
        // SubmitReviewJob takes $errorText$delegate before $generating$delegate, the reverse of
        // this constructor's order, and ends with a null. C_2.C gets null, null and 3 around the
        // job.
        C_2.C(this.$scope, null, null, new SubmitReviewJob(this.$letterRepository, this.$letterId, this.$jobTitle$delegate, this.$company$delegate, this.$greeting$delegate, this.$closing$delegate, this.$yourName$delegate, this.$hiringManager$delegate, this.$jobAd$delegate, this.$whyCompany$delegate, this.$letterFormatter, this.$dispatcher, this.$onDone, this.$errorText$delegate, this.$generating$delegate, null), 3);
        return D_2.a;
    }
}
