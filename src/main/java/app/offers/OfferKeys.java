/*
 * Builds two static I0.d_2 keys once at class load, each wrapping a shared singleton with false
 * and a fixed integer.
 */
package app.offers;

public abstract class OfferKeys {
	public static final I0.d_2 routeKeyV;
	public static final I0.d_2 pageKeyA0;

	static {
		OfferButtonLambdas clearButton = OfferButtonLambdas.CLEAR_BUTTON;
		routeKeyV = new I0.d_2(clearButton, false, 1846469498);

		OfferFieldContent fullNameField = OfferFieldContent.fullNameField;
		pageKeyA0 = new I0.d_2(fullNameField, false, 81927576);
	}
}
