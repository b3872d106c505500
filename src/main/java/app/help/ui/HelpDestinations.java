/*
 * Serves as the content lambda for many navigation destinations. The index fixed at construction
 * picks which screen to render. invoke reads only its second argument (the back stack entry) and
 * its third (the Composer), ignores the first and fourth, and always returns Unit. Destinations
 * that carry arguments first rebuild a typed route object from the entry's argument Bundle and
 * from the destination's declared argument types, then pass fields of that route plus the shared
 * Navigator to a screen composable. Argument-free destinations call their screen at once.
 * Instances keep only the index and the navigator.
 */
package app.help.ui;

import alumni.ui2.HelpScreensKt;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavArgument;
import androidx.navigation.NavBackStackEntry;

import app.analytics.OfferListScreens;
import app.analytics.SignOfferScreens;
import app.camerax.usecase.MentorsScreens;
import app.feature.Navigator;
import app.identity.IdCardScreens;
import app.image.IdWizardScreens;
import app.image.JobBoardComposables;
import app.image.JobsScreenKt;
import app.image.TodayScreenKt;
import app.journey.ui.JourneyUiKt;
import app.learn.LearnScreensKt;
import app.learn.MeScreenKt;
import app.meet.ComposeSetterLambda;
import app.meet.MeetScreens;
import app.offers.OfferLetter;
import app.offers.OfferScreens;
import app.screens.NavigatorScreens;

import com.fenlelix.onecareer.feature.help.HelpArticleRoute;
import com.fenlelix.onecareer.feature.evrevan.JobBoardRoute;
import com.fenlelix.onecareer.feature.evrevan.JobPostingRoute;
import com.fenlelix.onecareer.feature.idverify.IdCheckRoute;
import com.fenlelix.onecareer.feature.idverify.IdVerifyRoute;
import com.fenlelix.onecareer.feature.learn.LearnRoute;
import com.fenlelix.onecareer.feature.learn.LessonRoute;
import com.fenlelix.onecareer.feature.meet.MeetRoute;
import com.fenlelix.onecareer.feature.mentors.MentorsRoute;
import com.fenlelix.onecareer.feature.offers.AddOfferRoute;
import com.fenlelix.onecareer.feature.offers.OfferRoute;
import com.fenlelix.onecareer.feature.offers.SignOfferRoute;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function4;

public final class HelpDestinations implements Function4 {

	public final int index;
	public final Navigator navigator;

	/**
	 * The parameter order is navigator, then index. The index is stored as given and is never
	 * checked.
	 */
	public HelpDestinations(Navigator navigator, int i) {
		this.index = i;
		this.navigator = navigator;
	}

	@Override
	public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
		// Indices 0 to 19 each select one screen, and any other value falls to the default branch.
		// Renumbering a case changes which screen every existing caller with that index shows.
		switch (this.index) {
			case 0:
				showHelpArticle((NavBackStackEntry) obj2, (Composer) obj3);
				break;
			case 1:
				showJobBoard((NavBackStackEntry) obj2, (Composer) obj3);
				break;
			case 2:
				showJobPosting((NavBackStackEntry) obj2, (Composer) obj3);
				break;
			case 3:
				showToday((Composer) obj3);
				break;
			case 4:
				showIdCard((Composer) obj3);
				break;
			case 5:
				showIdVerify((NavBackStackEntry) obj2, (Composer) obj3);
				break;
			case 6:
				showIdCardStatus((Composer) obj3);
				break;
			case 7:
				showIdCheck((NavBackStackEntry) obj2, (Composer) obj3);
				break;
			case 8:
				showJobs((Composer) obj3);
				break;
			case 9:
				showJourney((Composer) obj3);
				break;
			case 10:
				showLearn((NavBackStackEntry) obj2, (Composer) obj3);
				break;
			case 11:
				showLesson((NavBackStackEntry) obj2, (Composer) obj3);
				break;
			case 12:
				showMe((Composer) obj3);
				break;
			case 13:
				showMeetList((Composer) obj3);
				break;
			case 14:
				showMeet((NavBackStackEntry) obj2, (Composer) obj3);
				break;
			case 15:
				showMentors((NavBackStackEntry) obj2, (Composer) obj3);
				break;
			case 16:
				showNavigatorScreen((Composer) obj3);
				break;
			case 17:
				showOfferList((Composer) obj3);
				break;
			case 18:
				showOffer((NavBackStackEntry) obj2, (Composer) obj3);
				break;
			case 19:
				showAddOffer((NavBackStackEntry) obj2, (Composer) obj3);
				break;
			// Catches 20 and every out-of-range value, negatives included, so a wrong index
			// renders the sign-offer screen rather than failing.
			default:
				showSignOffer((NavBackStackEntry) obj2, (Composer) obj3);
				break;
		}
		return Unit.INSTANCE;
	}

	/**
	 * All argument-taking destinations decode their route the same way. An absent argument Bundle
	 * is replaced with an empty one so decoding never receives null. Each declared argument is
	 * then mapped from its name to its NavType. The route's serializer, the bundle and that type
	 * map are passed to N2.d_2.b, and the result is cast to the route class.
	 */
	private void showHelpArticle(NavBackStackEntry it, Composer composer) {
		Bundle bundle = it.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		Map map = it.getDestination().getArguments();
		// mapCapacity sizes the map so it can hold every declared argument without growing; a
		// destination with two arguments yields a two-entry type map.
		LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
		// The entry set is cast unchecked; each value is expected to be a NavArgument, and any
		// other value throws ClassCastException here.
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
		}
		HelpArticleRoute typedRoute = (HelpArticleRoute) N2.d_2.b(HelpArticleRoute.Companion.serializer(), bundle, typeMap);

		// The screens take their parameters in different orders, with the int first in this call
		// and last in others, so keep each call's order matching its screen.
		HelpScreensKt.HelpArticleScreen(0, composer, navigator, typedRoute.getSlug());
	}

	/**
	 * Uses the same decode steps as showHelpArticle, but passes the whole JobBoardRoute to the
	 * screen instead of single fields.
	 */
	private void showJobBoard(NavBackStackEntry it, Composer composer) {
		Bundle bundle = it.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		Map map = it.getDestination().getArguments();
		LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
		}
		JobBoardRoute typedRoute = (JobBoardRoute) N2.d_2.b(JobBoardRoute.Companion.serializer(), bundle, typeMap);

		JobBoardComposables.JobBoardRouteScreen(typedRoute, navigator, composer, 0);
	}

	/**
	 * Only the route's id reaches the detail screen.
	 */
	private void showJobPosting(NavBackStackEntry it, Composer composer) {
		Bundle bundle = it.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		Map map = it.getDestination().getArguments();
		LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
		}
		JobPostingRoute typedRoute = (JobPostingRoute) N2.d_2.b(JobPostingRoute.Companion.serializer(), bundle, typeMap);
		JobBoardComposables.JobDetailRoute(0, composer, navigator, typedRoute.getId());
	}

	/**
	 * Argument-free destination: the back stack entry is not read, so no decoding happens.
	 */
	private void showToday(Composer composer) {
		TodayScreenKt.TodayScreen(navigator, composer, 0);
	}

	private void showIdCard(Composer composer) {
		IdCardScreens.IdCardScreen(navigator, composer, 0);
	}

	/**
	 * The route's retake and change values are passed separately to the ID wizard.
	 */
	private void showIdVerify(NavBackStackEntry it, Composer composer) {
		Bundle bundle = it.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		Map map = it.getDestination().getArguments();
		LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
		}
		IdVerifyRoute typedRoute = (IdVerifyRoute) N2.d_2.b(IdVerifyRoute.Companion.serializer(), bundle, typeMap);
		IdWizardScreens.showIdWizard(navigator, typedRoute.getRetake(), typedRoute.getChange(), composer, 0);
	}

	private void showIdCardStatus(Composer composer) {
		IdCardScreens.IdCardStatusScreen(navigator, composer, 0);
	}

	/**
	 * Passes the route's card and t values, in that order, after the navigator.
	 */
	private void showIdCheck(NavBackStackEntry it, Composer composer) {
		Bundle bundle = it.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		Map map = it.getDestination().getArguments();
		LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
		}
		IdCheckRoute typedRoute = (IdCheckRoute) N2.d_2.b(IdCheckRoute.Companion.serializer(), bundle, typeMap);
		IdCardScreens.IdCheckScreen(0, composer, navigator, typedRoute.getCard(), typedRoute.getT());
	}

	private void showJobs(Composer composer) {
		JobsScreenKt.JobsScreen(navigator, composer, 0);
	}

	private void showJourney(Composer composer) {
		JourneyUiKt.JourneyScreen(navigator, composer, 0);
	}

	/**
	 * The whole decoded LearnRoute goes to the screen.
	 */
	private void showLearn(NavBackStackEntry it, Composer composer) {
		Bundle bundle = it.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		Map map = it.getDestination().getArguments();
		LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
		}
		LearnRoute typedRoute = (LearnRoute) N2.d_2.b(LearnRoute.Companion.serializer(), bundle, typeMap);
		LearnScreensKt.learnScreen(typedRoute, navigator, composer, 0);
	}

	/**
	 * The whole decoded LessonRoute goes to the screen.
	 */
	private void showLesson(NavBackStackEntry it, Composer composer) {
		Bundle bundle = it.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		Map map = it.getDestination().getArguments();
		LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
		}
		LessonRoute typedRoute = (LessonRoute) N2.d_2.b(LessonRoute.Companion.serializer(), bundle, typeMap);
		LearnScreensKt.lessonScreen(typedRoute, navigator, composer, 0);
	}

	private void showMe(Composer composer) {
		MeScreenKt.MeScreen(navigator, composer, 0);
	}

	/**
	 * Argument-free, like showToday; only the navigator and composer are passed.
	 */
	private void showMeetList(Composer composer) {
		ComposeSetterLambda.MeetListScreen(navigator, composer, 0);
	}

	/**
	 * Passes the id, audio and call values from the route, in that order, between the navigator
	 * and the composer.
	 */
	private void showMeet(NavBackStackEntry it, Composer composer) {
		Bundle bundle = it.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		Map map = it.getDestination().getArguments();
		LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
		}
		MeetRoute typedRoute = (MeetRoute) N2.d_2.b(MeetRoute.Companion.serializer(), bundle, typeMap);

		MeetScreens.MeetScreen(navigator, typedRoute.getId(), typedRoute.getAudio(), typedRoute.getCall(), composer, 0);
	}

	/**
	 * Only the route's tab is forwarded.
	 */
	private void showMentors(NavBackStackEntry it, Composer composer) {
		Bundle bundle = it.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		Map map = it.getDestination().getArguments();
		LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
		}
		MentorsRoute typedRoute = (MentorsRoute) N2.d_2.b(MentorsRoute.Companion.serializer(), bundle, typeMap);
		MentorsScreens.MentorsScreen(0, composer, navigator, typedRoute.getTab());
	}

	private void showNavigatorScreen(Composer composer) {
		NavigatorScreens.Screen(navigator, composer, 0);
	}

	private void showOfferList(Composer composer) {
		OfferListScreens.OfferListScreen(navigator, composer, 0);
	}

	/**
	 * Forwards both the offer id and the tab from the decoded route.
	 */
	private void showOffer(NavBackStackEntry it, Composer composer) {
		Bundle bundle = it.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		Map map = it.getDestination().getArguments();
		LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
		}
		OfferRoute typedRoute = (OfferRoute) N2.d_2.b(OfferRoute.Companion.serializer(), bundle, typeMap);
		OfferScreens.renderOfferRoute(0, composer, navigator, typedRoute.getId(), typedRoute.getTab());
	}

	/**
	 * Only the route's application value reaches the offer letter screen.
	 */
	private void showAddOffer(NavBackStackEntry it, Composer composer) {
		Bundle bundle = it.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		Map map = it.getDestination().getArguments();
		LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
		}
		AddOfferRoute typedRoute = (AddOfferRoute) N2.d_2.b(AddOfferRoute.Companion.serializer(), bundle, typeMap);

		OfferLetter.OfferLetterScreen(0, composer, navigator, typedRoute.getApplication());
	}

	/**
	 * Reached by the default branch, so any unknown index decodes a SignOfferRoute from the entry.
	 */
	private void showSignOffer(NavBackStackEntry it, Composer composer) {
		Bundle bundle = it.getArguments();
		if (bundle == null) {
			bundle = new Bundle();
		}
		Map map = it.getDestination().getArguments();
		LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(map.size()));
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).getType());
		}
		SignOfferRoute typedRoute = (SignOfferRoute) N2.d_2.b(SignOfferRoute.Companion.serializer(), bundle, typeMap);

		SignOfferScreens.SignOfferScreen(0, composer, navigator, typedRoute.getId());
	}
}
