/*
 * Opens the offer held by a given row when e() is called, sending an OfferRoute built from that
 * offer's id to the navigator and returning B7.D_2.a.
 */
package app.offers;

import app.feature.Navigator;

import com.fenlelix.onecareer.feature.offers.OfferRoute;

public final class OfferRouteTask implements Q7.a_2 {
	public final Navigator callback;
	public final OfferRow source;
	/**
	 * Only picks a switch branch; any value, inside or outside 0 to 1, ends in the same
	 * navigation.
	 */
	public final int index;

	public OfferRouteTask(Navigator callback, OfferRow source, int index) {
		this.index = index;
		this.callback = callback;
		this.source = source;
	}

	@Override
	public final Object e() {
		// Every variant opens the offer of the row; the second route argument keeps its default.
		switch (this.index) {
			case 0: {
				// The row and its offer must be non-null, or getId throws before anything is
				// navigated.
				OfferRoute route = new OfferRoute(this.source.offer.getId(), null, 2, null);
				this.callback.navigate(route);
				return B7.D_2.a;
			}
			case 1: {
				OfferRoute route = new OfferRoute(this.source.offer.getId(), null, 2, null);
				this.callback.navigate(route);
				return B7.D_2.a;
			}
			default: {
				OfferRoute route = new OfferRoute(this.source.offer.getId(), null, 2, null);
				this.callback.navigate(route);
				return B7.D_2.a;
			}
		}
	}
}
