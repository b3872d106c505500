/*
 * Runs one of two navigations, picked by the index fixed at construction, through the given
 * navigator, and returns B7.D_2.a from e().
 */
package app.offers;

import app.feature.Navigator;

import com.fenlelix.onecareer.feature.offers.AddOfferRoute;

public final class NavigationTask implements Q7.a_2 {
	public final int index;
	public final Navigator callback;

	public NavigationTask(Navigator callback, int index) {
		this.index = index;
		this.callback = callback;
	}

	@Override
	public final Object e() {
		// Index 0 opens a new add-offer route; every other index, negative ones included, goes to
		// the applications dashboard path.
		switch (this.index) {
			case 0: {
				AddOfferRoute route = new AddOfferRoute(null, 1, null);
				this.callback.navigate(route);
				return B7.D_2.a;
			}
			default:
				this.callback.navigateToPath("/dashboard/applications");
				return B7.D_2.a;
		}
	}
}
