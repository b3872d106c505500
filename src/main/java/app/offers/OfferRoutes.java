/*
 * Declares three offer routes in a fixed list: the offer list, one offer by {id}, and that offer's
 * sign page. Each is paired with an OfferFieldMapper of kind 8, 9 or 10 in that order.
 */
package app.offers;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.mentors.OfferFieldMapper;
import app.feature.DeepLink;

public abstract class OfferRoutes {
    public static final List<DeepLink> routes;

    static {
        OfferFieldMapper listContent = new OfferFieldMapper(8);
        OfferFieldMapper detailContent = new OfferFieldMapper(9);
        OfferFieldMapper signContent = new OfferFieldMapper(10);
        // Only the detail route passes "offer" as its second argument; the other two pass null.
        routes = CollectionsKt.listOf(new DeepLink[]{new DeepLink("/dashboard/offers", null, listContent), new DeepLink("/dashboard/offers/{id}", "offer", detailContent), new DeepLink("/dashboard/offers/{id}/sign", null, signContent)});
    }
}
