/*
 * Creates seven static I0.d_2 keys in the class initializer, each pairing one singleton from
 * OfferButtonLambdas or OfferFieldContent with false and a fixed integer, so each key exists once
 * and is shared by all readers.
 */
package app.offers;

public abstract class RouteKeys {
	public static final I0.d_2 routeKeyP;
	public static final I0.d_2 routeKeyQ;
	public static final I0.d_2 routeKeyR;
	public static final I0.d_2 pageKeyZ;
	public static final I0.d_2 routeKeyS;
	public static final I0.d_2 routeKeyT;
	public static final I0.d_2 routeKeyU;

	static {
		// Reading these singletons here means loading this class also initializes the classes that
		// hold them.
		OfferButtonLambdas goToDecisionButton = OfferButtonLambdas.GO_TO_DECISION_BUTTON;
		routeKeyP = new I0.d_2(goToDecisionButton, false, -854244582);

		OfferButtonLambdas openButton = OfferButtonLambdas.OPEN_BUTTON;
		routeKeyQ = new I0.d_2(openButton, false, -1377192903);

		OfferButtonLambdas saveButton = OfferButtonLambdas.SAVE_BUTTON;
		routeKeyR = new I0.d_2(saveButton, false, 925013466);

		OfferFieldContent placeField = OfferFieldContent.placeField;
		// pageKeyZ is the one key in this class that wraps field content rather than a button
		// singleton.
		pageKeyZ = new I0.d_2(placeField, false, 1712572471);

		OfferButtonLambdas prevButton = OfferButtonLambdas.PREV_BUTTON;
		routeKeyS = new I0.d_2(prevButton, false, -2131497738);

		OfferButtonLambdas nextButton = OfferButtonLambdas.NEXT_BUTTON;
		routeKeyT = new I0.d_2(nextButton, false, -1297872979);

		// Each key's integer differs from the others here, so no two keys share one.
		OfferButtonLambdas backButton = OfferButtonLambdas.BACK_TO_OFFER_BUTTON;
		routeKeyU = new I0.d_2(backButton, false, 1596481935);
	}
}
