/*
 * Replays one of two calls when invoked with an A0.s_2 and an Integer:
 * ApplicationComposables.showRoundSection for kind 0 and IdCardScreens.showCardDetails otherwise.
 * Each constructor sets kind and packs its arguments into the shared slots item, source, extra,
 * text, detail, handler, listener and flag. invoke casts each slot back to the type that
 * constructor stored.
 */
package applications.ui;

import app.display.ActionCallback;
import app.feature.Navigator;
import app.identity.IdCardScreens;
import app.ui3.ApplicationComposables;
import com.fenlelix.onecareer.feature.applications.RoundRow;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RoundOrJsonAction implements Function2 {
    /**
     * Set to 0 by the RoundRow constructor and to 1 by the kotlinx.serialization.json.c_2
     * constructor; invoke treats every value other than 0 as the second case.
     */
    public final int kind;
    public final Object item;
    public final Object source;
    public final boolean flag;
    public final Object extra;
    public final String text;
    public final Object detail;
    public final Object handler;
    public final Object listener;
    public final int changed;

    public RoundOrJsonAction(RoundRow row, MonthRow month, boolean flag, ActionCallback callback, String text, Navigator navigator, Q7.a_2 handler, Q7.k_2 listener, int changed) {
        this.kind = 0;
        this.item = row;
        this.source = month;
        this.flag = flag;
        this.extra = callback;
        this.text = text;
        this.detail = navigator;
        this.handler = handler;
        this.listener = listener;
        this.changed = changed;
    }

    /**
     * The slots are filled differently here: extra holds the Integer and handler a String. Moving
     * a value to another slot without changing the matching cast in the default branch of invoke
     * would throw ClassCastException.
     */
    public RoundOrJsonAction(kotlinx.serialization.json.c_2 json, T0.g_2 modifier, Integer number, boolean flag, String text, String detail, String handlerText, B7.s_2 pair, int changed) {
        this.kind = 1;
        this.item = json;
        this.source = modifier;
        this.extra = number;
        this.flag = flag;
        this.text = text;
        this.detail = detail;
        this.handler = handlerText;
        this.listener = pair;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object payload, Object param) {
        switch (kind) {
            case 0:
                A0.s_2 composer = (A0.s_2) payload;
                ((Integer) param).intValue();
                // changed with bit 0 set goes through A0.e_2.e0 to form the last argument, so
                // changed = 8 is passed in as 9.
                int flags = A0.e_2.e0(this.changed | 1);
                ApplicationComposables.showRoundSection((RoundRow) this.item, (MonthRow) this.source, this.flag, (ActionCallback) this.extra, this.text, (Navigator) this.detail, (Q7.a_2) this.handler, (Q7.k_2) this.listener, composer, flags);
                return Unit.INSTANCE;
            default:
                composer = (A0.s_2) payload;
                ((Integer) param).intValue();
                flags = A0.e_2.e0(this.changed | 1);
                IdCardScreens.showCardDetails((kotlinx.serialization.json.c_2) this.item, (T0.g_2) this.source, (Integer) this.extra, this.flag, this.text, (String) this.detail, (String) this.handler, (B7.s_2) this.listener, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
