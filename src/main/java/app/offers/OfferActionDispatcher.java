/*
 * Replays one of two composable calls with the Composer it receives. Kind 0 calls
 * OfferScreens.showOffersById with first as an ActionKind and second as a Function0. Any other
 * kind calls CoachScreens.ChatMessageBubble with a CoachMessage and a String.
 */
package app.offers;

import com.fenlelix.onecareer.feature.coach.CoachMessage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.analytics.OfferScreens;
import coach.CoachScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OfferActionDispatcher implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * The kind is the last constructor argument and the flags the third. first and second must
     * match the casts chosen by kind, or invoke fails with a ClassCastException.
     */
    public OfferActionDispatcher(Object object, Object object2, int n, int n2) {
        this.kind = n2;
        this.first = object;
        this.second = object2;
        this.changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // Both branches pass the stored flags, with 1 ORed in, through updateChangedFlags; the int
        // given to invoke is not passed on.
        switch (n) {
            default: {
                CoachScreens.ChatMessageBubble((CoachMessage) this.first, (String) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            }
            case 0: {
                OfferScreens.showOffersById((ActionKind) this.first, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
            }
        }
        return Unit.INSTANCE;
    }
}
