package app.offers;

import java.util.List;

import app.mentors.OfferFieldMapper;
import app.feature.DeepLink;

public abstract class OfferRoutes {
    public static final List routes;

    static {
        OfferFieldMapper listContent = new OfferFieldMapper(8);
        OfferFieldMapper detailContent = new OfferFieldMapper(9);
        OfferFieldMapper signContent = new OfferFieldMapper(10);
        // Mapper kinds 8, 9 and 10 serve list, detail and sign; only the detail route passes
        // "offer".
        routes = C7.q_2.h(new DeepLink[]{new DeepLink("/dashboard/offers", null, listContent), new DeepLink("/dashboard/offers/{id}", "offer", detailContent), new DeepLink("/dashboard/offers/{id}/sign", null, signContent)});
    }
}
