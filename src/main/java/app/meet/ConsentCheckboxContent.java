/*
 * Composable content that shows one of the local participant's two consent flags with a toggle
 * bound to the store. kind 0 reads the transcript consent and builds a ConsentToggleLambda with 2;
 * any other kind reads the recording consent and builds one with 4. Both branches apply the same
 * skip check and cache the toggle in the composer.
 */
package app.meet;

import androidx.compose.material3.a_2;
import com.fenlelix.onecareer.feature.meet.MeetState;

public final class ConsentCheckboxContent implements Q7.n_2 {

    public final int kind;
    public final MeetState meetState;
    public final MeetViewModel consentStore;

    public ConsentCheckboxContent(int kind, MeetState meetState, MeetViewModel consentStore) {
        this.kind = kind;
        this.meetState = meetState;
        this.consentStore = consentStore;
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        switch (kind) {
            case 0: {
                A0.s_2 composer = (A0.s_2) param1;
                // When the low two bits of the second argument are 2 (for example 6 & 3 = 2) and
                // composer.C() is true, nothing is emitted and P() is called instead.
                if ((((Number) param2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    boolean consentTranscript = meetState.getMe().getConsentTranscript();
                    composer.W(496624613);
                    MeetViewModel consentStore = this.consentStore;
                    // The toggle from L() is reused; a new one is built and handed to g0 only when
                    // i(consentStore) is true or L() gave back the A0.n_2.a marker, so a changed
                    // store yields a new toggle.
                    boolean i = composer.i(consentStore);
                    Object consentToggleLambda = composer.L();
                    if (i || consentToggleLambda == A0.n_2.a) {
                        consentToggleLambda = new ConsentToggleLambda(consentStore, 2);
                        composer.g0(consentToggleLambda);
                    }
                    Q7.k_2 function1 = (Q7.k_2) consentToggleLambda;
                    composer.q(false);
                    a_2.a(consentTranscript, function1, null, null, false, null, null, composer, 0, 124);
                }
                return B7.D_2.a;
            }
            // Reached for every kind other than 0; the key given to W differs from the transcript
            // branch.
            default: {
                A0.s_2 composer = (A0.s_2) param1;
                if ((((Number) param2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    boolean consentRecording = meetState.getMe().getConsentRecording();
                    composer.W(-2127306398);
                    MeetViewModel consentStore = this.consentStore;
                    boolean i = composer.i(consentStore);
                    Object consentToggleLambdaRecording = composer.L();
                    if (i || consentToggleLambdaRecording == A0.n_2.a) {
                        consentToggleLambdaRecording = new ConsentToggleLambda(consentStore, 4);
                        composer.g0(consentToggleLambdaRecording);
                    }
                    Q7.k_2 function1 = (Q7.k_2) consentToggleLambdaRecording;
                    composer.q(false);
                    a_2.a(consentRecording, function1, null, null, false, null, null, composer, 0, 124);
                }
                return B7.D_2.a;
            }
        }
    }
}
