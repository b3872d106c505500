/*
 * Builds one of two button bodies for the agenda screen, chosen by kind. Kind 0 shows an "Add"
 * button from ButtonBar whose click runs SetModeAction kind 3. Any other kind passes a reference
 * to AgendaViewModel.cancelAck to D2_2.m, along with notYetButton. Both branches take their click
 * object from composer.L() and build and store a new one through g0 only when needed.
 */
package app.calendar;

import A0.n_2;
import A0.s_2;

import Z0.f_2;

import app.assess.DispatchRef;
import app.image.ImageIcons;
import app.ui3.ButtonBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import w0.D2_2;

public final class ButtonLambda implements Function2 {
    public final int kind;
    public final AgendaViewModel $viewModel;

    public ButtonLambda(AgendaViewModel agendaViewModel, int i) {
        this.kind = i;
        this.$viewModel = agendaViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                s_2 composer = (s_2) obj;
                // The body is emitted unless the low two bits of the int argument equal 2 and
                // composer.C() returns true; in that case only composer.P() runs. For example, 6 &
                // 3 is 2, so for 6 the result of C() decides.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.C()) {
                    f_2 imageVector = ImageIcons.icon();
                    composer.W(-1799010511);
                    AgendaViewModel agendaViewModel = this.$viewModel;
                    boolean changed = composer.i(agendaViewModel);
                    Object next = composer.L();
                    // A new SetModeAction is built only when composer.i reports the view model as
                    // changed or L() returned n_2.a; otherwise the earlier action is reused.
                    if (changed || next == n_2.a) {
                        next = new SetModeAction(agendaViewModel, 3);
                        composer.g0(next);
                    }
                    Function0 onClick = (Function0) next;
                    composer.q(false);
                    ButtonBar.button("Add", imageVector, false, onClick, composer, 6);
                } else {
                    composer.P();
                }
                return Unit.INSTANCE;
            default:
                s_2 composer2 = (s_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.C()) {
                    composer2.W(-1883016788);
                    AgendaViewModel agendaViewModel2 = this.$viewModel;
                    boolean changed2 = composer2.i(agendaViewModel2);
                    Object next2 = composer2.L();
                    if (changed2 || next2 == n_2.a) {
                        // The reference names AgendaViewModel.cancelAck, signature cancelAck()V,
                        // on this view model. It is later cast to KFunction and then to Function0,
                        // so DispatchRef must implement both or a ClassCastException follows.
                        DispatchRef cancelRef = new DispatchRef(0, agendaViewModel2, AgendaViewModel.class, "cancelAck", "cancelAck()V", 0, 9);
                        composer2.g0(cancelRef);
                        next2 = cancelRef;
                    }
                    KFunction function = (KFunction) next2;
                    composer2.q(false);
                    D2_2.m((Function0) function, null, false, null, null, null, null, null, null, CalendarComposablesThree.notYetButton, composer2, 805306368, 510);
                } else {
                    composer2.P();
                }
                return Unit.INSTANCE;
        }
    }
}
