/*
 * A two-argument composable body that draws a material3 control bound to one of the user's consent
 * flags. Selector 0 reads transcript consent and any other value reads recording consent. Each
 * branch keeps a MeetActionHandler keyed to the view model, with code 2 for transcript and 4 for
 * recording, and passes it to the control together with the flag.
 */
package app.meet;

import com.fenlelix.onecareer.feature.meet.MeetState;

public final class ConsentCheckbox implements F8.n_2 {
    public final int $r8$classId;
    public final MeetState $state;
    public final MeetViewModel2 $viewModel;

    public ConsentCheckbox(int i, MeetState meetState, MeetViewModel2 meetViewModel2) {
        this.$r8$classId = i;
        this.$state = meetState;
        this.$viewModel = meetViewModel2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        L0.p_2 composer = (L0.p_2) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.$r8$classId) {
            case 0:
                // Skip when recomposition finds nothing changed.
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    boolean consentTranscript = this.$state.getMe().getConsentTranscript();
                    composer.W(496624453);
                    MeetViewModel2 meetViewModel2 = this.$viewModel;
                    boolean changed = composer.i(meetViewModel2);
                    Object rememberedValue = composer.L();
                    // A new handler is built only when i(viewModel) is true or L() returned
                    // L0.l_2.a, and is handed to g0; otherwise the value from L() is reused, so
                    // the callback keeps its identity across passes.
                    if (changed || rememberedValue == L0.l_2.a) {
                        rememberedValue = new MeetActionHandler(meetViewModel2, 2);
                        composer.g0(rememberedValue);
                    }
                    composer.q(false);
                    androidx.compose.material3.a_2.a(consentTranscript, (F8.k_2) rememberedValue, null, null, false, null, null, composer, 0, 124);
                }
                return app.util.coroutine.B_2.a;
            default:
                // Same skip test as branch 0: only the low two bits of the flags count, so flags
                // of 6 (binary 110) give 6 & 3 = 2 and can skip.
                if ((intValue & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    boolean consentRecording = this.$state.getMe().getConsentRecording();
                    composer.W(-2127294686);
                    MeetViewModel2 meetViewModel22 = this.$viewModel;
                    boolean changed2 = composer.i(meetViewModel22);
                    Object rememberedValue2 = composer.L();
                    if (changed2 || rememberedValue2 == L0.l_2.a) {
                        // This branch differs from branch 0 only in the flag it reads, the group
                        // key and this handler code.
                        rememberedValue2 = new MeetActionHandler(meetViewModel22, 4);
                        composer.g0(rememberedValue2);
                    }
                    composer.q(false);
                    androidx.compose.material3.a_2.a(consentRecording, (F8.k_2) rememberedValue2, null, null, false, null, null, composer, 0, 124);
                }
                return app.util.coroutine.B_2.a;
        }
    }
}
