/*
 * Replays ApplicationComposables.showOffers with a stored AppDetail and Navigator when invoked
 * with an A0.s_2 and an Integer. The flags argument is changed with bit 0 set, passed through
 * A0.e_2.e0.
 */
package applications.ui;

import app.feature.Navigator;
import app.ui3.ApplicationComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShowAppAction implements Function2 {
    public final int kind;
    public final AppDetail detail;
    public final Navigator navigator;
    public final int changed;

    public ShowAppAction(AppDetail detail, Navigator navigator, int changed, int kind) {
        this.kind = kind;
        this.detail = detail;
        this.navigator = navigator;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object payload, Object param) {
        // The payload cast and the param unboxing run before the switch, so a wrong type or a null
        // param fails for every kind. All three branches then make the same call.
        int kind = this.kind;
        A0.s_2 composer = (A0.s_2) payload;
        ((Integer) param).intValue();
        int flags;
        switch (kind) {
            case 0:
                // For changed = 2 the value handed to A0.e_2.e0 is 3.
                flags = A0.e_2.e0(this.changed | 1);
                ApplicationComposables.showOffers((AppDetail) this.detail, (Navigator) this.navigator, composer, flags);
                return Unit.INSTANCE;
            case 1:
                flags = A0.e_2.e0(this.changed | 1);
                ApplicationComposables.showOffers((AppDetail) this.detail, (Navigator) this.navigator, composer, flags);
                return Unit.INSTANCE;
            default:
                flags = A0.e_2.e0(this.changed | 1);
                ApplicationComposables.showOffers((AppDetail) this.detail, (Navigator) this.navigator, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
