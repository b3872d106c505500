/*
 * Builds one of two button composables for a PowTask, picked by which constructor made the
 * instance. Both paths enable the control only while answerState holds null, keep a click handler
 * in the composer cache keyed on the ProofSession and the task, and pass a StartTimerButton lambda
 * with the same task and state as the inner content. Variant 0 draws through D2_2.g with an
 * ActionTask2 handler and draws nothing for a null task. Variant 1 draws through D2_2.m with a
 * PortalAction handler.
 */
package app.navigation;

import A0.j0_2;

import app.ui.ActionTask2;
import app.ui.PortalAction;

import B7.D_2;

import com.fenlelix.onecareer.feature.proof.PowTask;
import com.fenlelix.onecareer.feature.proof.ProofSession;

import w0.D2_2;

public final class PowTaskLambda implements Q7.n_2 {

    /**
     * Set only by the constructors: 0 when the task comes first in the argument list, 1 when the
     * session comes first. invoke switches on it.
     */
    public final int variant;
    public final PowTask task;
    public final ProofSession proofHost;
    public final j0_2 answerState;

    public PowTaskLambda(PowTask powTask, ProofSession proofSession, j0_2 mutableState) {
        this.variant = 0;
        this.task = powTask;
        this.proofHost = proofSession;
        this.answerState = mutableState;
    }

    public PowTaskLambda(ProofSession proofSession, PowTask powTask, j0_2 mutableState) {
        this.variant = 1;
        this.proofHost = proofSession;
        this.task = powTask;
        this.answerState = mutableState;
    }

    /**
     * Returns D_2.a on every path. Content is built unless the low two bits of changed equal 2 and
     * C() returns true, in which case only P() runs. For example, 6 has low bits 2, while 5 has 1
     * and always builds.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        A0.s_2 $composer2 = (A0.s_2) composer;
        int $changed = ((Number) changed).intValue();
        switch (variant) {
            case 0:
                if (($changed & 3) != 2 || !$composer2.C()) {
                    PowTask it = this.task;
                    if (it != null) {
                        j0_2 mutableState = this.answerState;
                        boolean enabled = mutableState.getValue() == null;
                        M0.q_2 modifierH = androidx.compose.foundation.layout.c_2.h(M0.n_2.b, 48, 0.0f, 2);
                        $composer2.W(-223641479);
                        ProofSession host = this.proofHost;
                        boolean inputsChanged = $composer2.i(host) | $composer2.g(it);
                        Object cached = $composer2.L();
                        // A new ActionTask2 is made and stored with g0 only when i(host) or g(it)
                        // reports true or the cached value is A0.n_2.a. Otherwise the earlier
                        // handler object is reused across calls.
                        if (inputsChanged || cached == A0.n_2.a) {
                            cached = new ActionTask2(host, 23, it);
                            $composer2.g0(cached);
                        }
                        Q7.a_2 onClick = (Q7.a_2) cached;
                        $composer2.q(false);
                        D2_2.g(onClick, modifierH, enabled, null, null, null, null, null, null,
                                I0.e_2.c(941019608, new StartTimerButton(it, mutableState, 0), $composer2), $composer2,
                                805306416, 504);
                    }
                } else {
                    $composer2.P();
                }
                return D_2.a;
            default:
                if (($changed & 3) != 2 || !$composer2.C()) {
                    j0_2 mutableState = this.answerState;
                    boolean enabled = mutableState.getValue() == null;
                    M0.q_2 modifierH = androidx.compose.foundation.layout.c_2.h(M0.n_2.b, 48, 0.0f, 2);
                    $composer2.W(-223616298);
                    ProofSession host = this.proofHost;
                    boolean hostChanged = $composer2.i(host);
                    // Unlike variant 0, the task is not checked for null here; it is passed as is
                    // to PortalAction and StartTimerButton.
                    PowTask it = this.task;
                    boolean inputsChanged = hostChanged | $composer2.g(it);
                    Object cached = $composer2.L();
                    if (inputsChanged || cached == A0.n_2.a) {
                        cached = new PortalAction(host, 14, it);
                        $composer2.g0(cached);
                    }
                    Q7.a_2 onClick = (Q7.a_2) cached;
                    $composer2.q(false);
                    D2_2.m(onClick, modifierH, enabled, null, null, null, null, null, null,
                            I0.e_2.c(1815809819, new StartTimerButton(it, mutableState, 1), $composer2), $composer2,
                            805306416, 504);
                    return D_2.a;
                }
                $composer2.P();
                return D_2.a;
        }
    }
}
