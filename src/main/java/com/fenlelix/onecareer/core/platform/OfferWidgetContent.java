/*
 * Builds the "Offer deadline" widget card from the offer line of a WidgetSnapshot fixed at
 * construction. The result of q_2.i on that line becomes the list argument to
 * PlatformLinks.widgetCard, with "No offer deadlines." as the empty text.
 */
package com.fenlelix.onecareer.core.platform;

import A0.s_2;

import B7.D_2;

import C7.q_2;

import Q7.n_2;

import android.content.Context;

import java.util.List;

public final class OfferWidgetContent implements n_2 {
    public final Context context;
    public final WidgetSnapshot snapshot;

    public OfferWidgetContent(Context context, WidgetSnapshot widgetSnapshot) {
        this.context = context;
        this.snapshot = widgetSnapshot;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        s_2 composer = (s_2) composerArg;
        // The card call is bypassed, with composer.P() instead, only when the low two bits of
        // changed equal 2 and composer.C() is true.
        if ((((Number) changed).intValue() & 3) != 2 || !composer.C()) {
            WidgetSnapshot widgetSnapshot = this.snapshot;
            List lines = q_2.i(widgetSnapshot.getOffer());
            WidgetSnapshot.Line offer = widgetSnapshot.getOffer();
            // A null offer or a null link both lead to /dashboard/offers.
            String link = offer != null ? offer.getLink() : null;
            if (link == null) {
                link = "/dashboard/offers";
            }
            PlatformLinks.widgetCard(this.context, "Offer deadline", lines, "No offer deadlines.", link, composer, 3120);
        } else {
            composer.P();
        }
        return D_2.a;
    }
}
