/*
 * Renders the screen for one navigation destination, chosen by a fixed index, as a four-argument
 * composable content callback. Each instance holds the shared NavController and an index, and
 * invoke casts its untyped arguments to a ComposableScope, a BackStackEntry, a Composer and a
 * Number, checks them, then calls one screen function with the navigator. For destinations that
 * carry typed arguments, it builds a map from argument name to navigation type out of the entry's
 * destination. It then decodes the entry's Bundle into the matching route class through that
 * class's serializer and passes the decoded fields to the screen. Neither field changes after
 * construction, so one instance can be invoked any number of times and always renders the same
 * destination.
 */
package app.screens;

import app.jobs.ui.AiScreens;
import app.jobs.ui.JobScreens;
import jobs.JobTabs;
import jobs.JobsLanding;
import app.jobs.ui.ProctorScreenKt;
import jobs.SkillsScreens;
import app.jobs.ui.StorageScreens;

import app.privacy.ActivitiesScreens;
import app.privacy.PrivacyScreen;
import app.privacy.VaultScreensKt;

import app.assess.ui.AlumniScreens;
import app.assess.ui.ApplicationsUiKt;
import assess.AssessmentEntries;
import app.assess.ui.AssessmentScreens;
import assess.ApplicationEditScreens;
import app.assess.ui.CallHistoryComponents;
import app.assess.ui.CampusScreens;
import assess.ContactRequestScreens;
import app.assess.ui.InterviewSections;

import app.campaigns.CoroutineResults;
import app.assessment.AppDefaults;
import app.calendar.CalRowCard;

import app.menu.NavController;
import app.menu.NavSection;

import app.util.coroutine.Failure;
import app.util.coroutine.Unit;

import app.collections.MapCapacity;
import app.collections.MapUtils;

import functions.ComposableContent;
import animation.ComposableScope;
import compose.Composer;

import binding.ArgBinder;
import extract.ArgsExtractor;
import navigation.BackStackEntry;
import navigation.NavArgument;
import routing.RouteDecoder;

import android.os.Bundle;

import com.fenlelix.onecareer.core.nav.HubRoute;
import com.fenlelix.onecareer.feature.activities.ActivitiesRoute;
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute;
import com.fenlelix.onecareer.feature.applications.ApplicationRoute;
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute;
import com.fenlelix.onecareer.feature.applications.ContactRequestsRoute;
import com.fenlelix.onecareer.feature.assess.AssessRoute;
import com.fenlelix.onecareer.feature.assess.AssessTokenRoute;
import com.fenlelix.onecareer.feature.calendar.CalendarRoute;
import com.fenlelix.onecareer.feature.calls.CallsRoute;
import com.fenlelix.onecareer.feature.campus.AlumniRoute;
import com.fenlelix.onecareer.feature.campus.CampusRoute;
import com.fenlelix.onecareer.feature.skills.SkillsRoute;
import com.fenlelix.onecareer.feature.storage.StorageRoute;
import com.fenlelix.onecareer.feature.transitions.TransitionRoute;
import com.fenlelix.onecareer.feature.transitions.TransitionsRoute;
import com.fenlelix.onecareer.feature.vault.DocumentRoute;
import com.fenlelix.onecareer.feature.vault.VaultRoute;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One class serves every destination: the index picks the branch inside invoke, so a new
 * destination means a new case there plus instances built with its index.
 */
public final class ComposableRoute implements ComposableContent {
    /**
     * Passed unchanged into every screen function below, so all screens rendered by this instance
     * navigate with the controller it was constructed with.
     */
    public final NavController navigator;

    // Selects which destination this instance renders.
    public final int screenIndex;

    /**
     * Stores both values and nothing else; the index is not range-checked here, so a value outside
     * 0 to 28 is accepted and later reaches the default branch of invoke.
     */
    public ComposableRoute(NavController navController, int i) {
        this.screenIndex = i;
        this.navigator = navController;
    }

    /**
     * Returns Unit.INSTANCE from every branch that completes, and the rendering itself happens as
     * a side effect of the screen call on the given Composer. Each branch casts the parameters in
     * the same positions: obj is the scope, obj2 the back stack entry, obj3 the composer, and obj4
     * a Number handed to the argument check along with the scope and the entry.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // No case falls through, because each one ends in a return. Branches come in two shapes:
        // those that call ArgBinder.checkArgs and render a screen with no route data, and those
        // that get a Bundle from ArgsExtractor.checkedArguments and decode it into a route object
        // first.
        switch (this.screenIndex) {
            // Hub destination whose section comes from the route. It differs from the other
            // decoding cases in three ways: it reads the Bundle straight from the entry instead of
            // through ArgsExtractor, it labels the entry "back" in the check, and it wraps the
            // whole decode in a try so that a bad route cannot escape invoke.
            case 0:
                ComposableScope $this$composable = (ComposableScope) obj;
                BackStackEntry it = (BackStackEntry) obj2;
                Composer $composer = (Composer) obj3;
                // The label strings travel alongside the objects they name; this call's return
                // value is not used, since the Bundle is read from the entry below.
                ArgBinder.checkArgs((Number) obj4, $this$composable, "$this$composable", it, "back");
                Object result;
                try {
                    // getArguments may give null, and the check below swaps in an empty Bundle so
                    // the decoder always has an object to read; anything the decoder does with
                    // absent keys still happens inside the try.
                    Bundle hubBundle = it.getArguments();
                    if (hubBundle == null) {
                        hubBundle = new Bundle();
                    }
                    // Argument name to navigation type, as the route decoder expects.
                    Map hubArgs = MapUtils.asMap(it.destination.arguments);
                    // Presized from the argument count through MapCapacity and filled in the
                    // destination's iteration order; with two declared arguments, for example, the
                    // loop makes exactly two entries, each name paired with its NavArgument's
                    // type, and nothing else from the declarations is kept.
                    LinkedHashMap hubTypeMap = new LinkedHashMap<>(MapCapacity.capacityFor(hubArgs.size()));
                    // hubArgs is a raw Map, hence the unchecked cast of its entry set; each value
                    // is treated as a NavArgument, and a value of another type would throw
                    // ClassCastException, which here is caught below.
                    for (Map.Entry entry : (Set<Map.Entry>) hubArgs.entrySet()) {
                        hubTypeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                    }
                    // The decoder combines the HubRoute serializer, the Bundle and the
                    // name-to-type map; its result is cast straight to HubRoute.
                    HubRoute hubRoute = (HubRoute) RouteDecoder.decode(HubRoute.Companion.serializer(), hubBundle, hubTypeMap);
                    // The hub string is turned into a NavSection by name, so it has to match a
                    // constant's name exactly; a string that valueOf rejects throws and lands in
                    // the catch.
                    result = NavSection.valueOf(hubRoute.getHub());
                } catch (Throwable e) {
                    result = CoroutineResults.failure(e);
                }
                // result now holds either a NavSection or the value from CoroutineResults.failure;
                // the line below casts it to NavSection only when it is not a Failure.
                Object navSectionFromRouteOther = result;
                // Fall back to the jobs hub when the route cannot be decoded.
                NavSection hub = (NavSection) (navSectionFromRouteOther instanceof Failure ? NavSection.JOBS : navSectionFromRouteOther);
                // Unlike cases 1 to 3, the section comes from the route, the boolean is false and
                // the trailing constant is 448 rather than 454, so copying a call between the two
                // groups changes both of those values.
                JobTabs.hubScreen(hub, this.navigator, false, $composer, 448);
                return Unit.INSTANCE;
            // Cases 1, 2 and 3 render the same hub screen with a fixed section each, JOBS, GROW
            // and ME in that order, always with true as the boolean and without reading any route
            // data.
            case 1:
                ComposableScope composable = (ComposableScope) obj;
                BackStackEntry it2 = (BackStackEntry) obj2;
                Composer $composer2 = (Composer) obj3;
                ArgBinder.checkArgs((Number) obj4, composable, "$this$composable", it2, "it");
                JobTabs.hubScreen(NavSection.JOBS, this.navigator, true, $composer2, 454);
                return Unit.INSTANCE;
            // Same call as case 1; only the section, GROW, differs.
            case 2:
                ComposableScope composable2 = (ComposableScope) obj;
                BackStackEntry it3 = (BackStackEntry) obj2;
                Composer $composer3 = (Composer) obj3;
                ArgBinder.checkArgs((Number) obj4, composable2, "$this$composable", it3, "it");
                JobTabs.hubScreen(NavSection.GROW, this.navigator, true, $composer3, 454);
                return Unit.INSTANCE;
            // Same call as case 1; only the section, ME, differs.
            case 3:
                ComposableScope composable3 = (ComposableScope) obj;
                BackStackEntry it4 = (BackStackEntry) obj2;
                Composer $composer4 = (Composer) obj3;
                ArgBinder.checkArgs((Number) obj4, composable3, "$this$composable", it4, "it");
                JobTabs.hubScreen(NavSection.ME, this.navigator, true, $composer4, 454);
                return Unit.INSTANCE;
            // Cases 4 and 5 make the identical call, so two indices render the same landing
            // screen; editing only one of them makes the two destinations differ.
            case 4:
                ComposableScope composable4 = (ComposableScope) obj;
                BackStackEntry it5 = (BackStackEntry) obj2;
                Composer $composer5 = (Composer) obj3;
                ArgBinder.checkArgs((Number) obj4, composable4, "$this$composable", it5, "it");
                JobsLanding.landingScreen(this.navigator, $composer5, 8);
                return Unit.INSTANCE;
            case 5:
                ComposableScope composable5 = (ComposableScope) obj;
                BackStackEntry it6 = (BackStackEntry) obj2;
                Composer $composer6 = (Composer) obj3;
                ArgBinder.checkArgs((Number) obj4, composable5, "$this$composable", it6, "it");
                JobsLanding.landingScreen(this.navigator, $composer6, 8);
                return Unit.INSTANCE;
            case 6:
                ComposableScope composable6 = (ComposableScope) obj;
                BackStackEntry it7 = (BackStackEntry) obj2;
                Composer $composer7 = (Composer) obj3;
                ArgBinder.checkArgs((Number) obj4, composable6, "$this$composable", it7, "it");
                // This and the other screens without route data take the navigator first and a
                // trailing 0, the reverse of most decoded-route screens, which take a leading 0
                // and the composer before their values.
                ProctorScreenKt.proctorScreen(this.navigator, $composer7, 0);
                return Unit.INSTANCE;
            // First of the decoding cases. From here on the steps repeat: get the Bundle from
            // ArgsExtractor.checkedArguments, replace null with an empty Bundle, build the
            // name-to-type map, decode with the route's serializer, then call the screen. None of
            // these cases catches anything, so a failed decode or cast propagates out of invoke
            // rather than falling back the way case 0 does.
            case 7:
                ComposableScope composable7 = (ComposableScope) obj;
                BackStackEntry it8 = (BackStackEntry) obj2;
                Composer $composer8 = (Composer) obj3;
                // checkedArguments receives the same inputs that checkArgs does in the simpler
                // cases and also yields the Bundle, so these branches make no separate checkArgs
                // call.
                Bundle bundle = ArgsExtractor.checkedArguments((Number) obj4, composable7, "$this$composable", it8, "it");
                // Replacing null with an empty Bundle keeps the decoder's input non-null, as in
                // case 0.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // Built the same way as in case 0: one entry per declared argument, in the
                // destination's order, keyed by name with that argument's type as value.
                Map args = MapUtils.asMap(it8.destination.arguments);
                LinkedHashMap typeMap = new LinkedHashMap<>(MapCapacity.capacityFor(args.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args.entrySet()) {
                    typeMap.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // Only the focus field of the decoded SkillsRoute reaches the screen and the route
                // object itself is dropped; the order is 0, the composer, the value, then the
                // navigator.
                SkillsScreens.skillsScreen(0, $composer8, ((SkillsRoute) RouteDecoder.decode(SkillsRoute.Companion.serializer(), bundle, typeMap)).getFocus(), this.navigator);
                return Unit.INSTANCE;
            case 8:
                ComposableScope composable8 = (ComposableScope) obj;
                BackStackEntry it9 = (BackStackEntry) obj2;
                Composer $composer9 = (Composer) obj3;
                Bundle bundle2 = ArgsExtractor.checkedArguments((Number) obj4, composable8, "$this$composable", it9, "it");
                if (bundle2 == null) {
                    bundle2 = new Bundle();
                }
                Map args2 = MapUtils.asMap(it9.destination.arguments);
                LinkedHashMap typeMap2 = new LinkedHashMap<>(MapCapacity.capacityFor(args2.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args2.entrySet()) {
                    typeMap2.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // Only the tab of StorageRoute is used, passed in the same 0, composer, value,
                // navigator order.
                StorageScreens.storageScreen(0, $composer9, ((StorageRoute) RouteDecoder.decode(StorageRoute.Companion.serializer(), bundle2, typeMap2)).getTab(), this.navigator);
                return Unit.INSTANCE;
            case 9:
                ComposableScope composable9 = (ComposableScope) obj;
                BackStackEntry it10 = (BackStackEntry) obj2;
                Composer $composer10 = (Composer) obj3;
                Bundle bundle3 = ArgsExtractor.checkedArguments((Number) obj4, composable9, "$this$composable", it10, "it");
                if (bundle3 == null) {
                    bundle3 = new Bundle();
                }
                Map args3 = MapUtils.asMap(it10.destination.arguments);
                LinkedHashMap typeMap3 = new LinkedHashMap<>(MapCapacity.capacityFor(args3.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args3.entrySet()) {
                    typeMap3.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // Only the offer from TransitionsRoute reaches this screen; case 10 renders a
                // single transition from a different route class.
                JobScreens.transitionsScreen(0, $composer10, ((TransitionsRoute) RouteDecoder.decode(TransitionsRoute.Companion.serializer(), bundle3, typeMap3)).getOffer(), this.navigator);
                return Unit.INSTANCE;
            case 10:
                ComposableScope composable10 = (ComposableScope) obj;
                BackStackEntry it11 = (BackStackEntry) obj2;
                Composer $composer11 = (Composer) obj3;
                Bundle bundle4 = ArgsExtractor.checkedArguments((Number) obj4, composable10, "$this$composable", it11, "it");
                if (bundle4 == null) {
                    bundle4 = new Bundle();
                }
                Map args4 = MapUtils.asMap(it11.destination.arguments);
                LinkedHashMap typeMap4 = new LinkedHashMap<>(MapCapacity.capacityFor(args4.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args4.entrySet()) {
                    typeMap4.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // Kept in a local because two of its fields, id and pack, are read.
                TransitionRoute transitionRoute = (TransitionRoute) RouteDecoder.decode(TransitionRoute.Companion.serializer(), bundle4, typeMap4);
                // Here the values and the navigator come first and the composer and 0 last, unlike
                // the transitions call in case 9.
                JobScreens.transitionScreen(transitionRoute.getId(), transitionRoute.getPack(), this.navigator, $composer11, 0);
                return Unit.INSTANCE;
            // Cases 11 and 12 render two different screens from AiScreens, each given only the
            // navigator and no route data.
            case 11:
                ComposableScope composable11 = (ComposableScope) obj;
                BackStackEntry it12 = (BackStackEntry) obj2;
                Composer $composer12 = (Composer) obj3;
                ArgBinder.checkArgs((Number) obj4, composable11, "$this$composable", it12, "it");
                AiScreens.primaryScreen(this.navigator, $composer12, 0);
                return Unit.INSTANCE;
            case 12:
                ComposableScope composable12 = (ComposableScope) obj;
                BackStackEntry it13 = (BackStackEntry) obj2;
                Composer $composer13 = (Composer) obj3;
                ArgBinder.checkArgs((Number) obj4, composable12, "$this$composable", it13, "it");
                AiScreens.secondaryScreen(this.navigator, $composer13, 0);
                return Unit.INSTANCE;
            case 13:
                ComposableScope composable13 = (ComposableScope) obj;
                BackStackEntry it14 = (BackStackEntry) obj2;
                Composer $composer14 = (Composer) obj3;
                Bundle bundle5 = ArgsExtractor.checkedArguments((Number) obj4, composable13, "$this$composable", it14, "it");
                if (bundle5 == null) {
                    bundle5 = new Bundle();
                }
                Map args5 = MapUtils.asMap(it14.destination.arguments);
                LinkedHashMap typeMap5 = new LinkedHashMap<>(MapCapacity.capacityFor(args5.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args5.entrySet()) {
                    typeMap5.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // The whole ActivitiesRoute is handed over rather than one field, so the screen
                // reads whichever route fields it needs.
                ActivitiesScreens.activitiesScreen((ActivitiesRoute) RouteDecoder.decode(ActivitiesRoute.Companion.serializer(), bundle5, typeMap5), this.navigator, $composer14, 0);
                return Unit.INSTANCE;
            case 14:
                ComposableScope composable14 = (ComposableScope) obj;
                BackStackEntry it15 = (BackStackEntry) obj2;
                Composer $composer15 = (Composer) obj3;
                Bundle bundle6 = ArgsExtractor.checkedArguments((Number) obj4, composable14, "$this$composable", it15, "it");
                if (bundle6 == null) {
                    bundle6 = new Bundle();
                }
                Map args6 = MapUtils.asMap(it15.destination.arguments);
                LinkedHashMap typeMap6 = new LinkedHashMap<>(MapCapacity.capacityFor(args6.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args6.entrySet()) {
                    typeMap6.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // Also passed whole, after the navigator, with the composer and 0 following.
                VaultRoute vaultRoute = (VaultRoute) RouteDecoder.decode(VaultRoute.Companion.serializer(), bundle6, typeMap6);
                VaultScreensKt.vaultScreen(this.navigator, vaultRoute, $composer15, 0);
                return Unit.INSTANCE;
            case 15:
                ComposableScope composable15 = (ComposableScope) obj;
                BackStackEntry it16 = (BackStackEntry) obj2;
                Composer $composer16 = (Composer) obj3;
                Bundle bundle7 = ArgsExtractor.checkedArguments((Number) obj4, composable15, "$this$composable", it16, "it");
                if (bundle7 == null) {
                    bundle7 = new Bundle();
                }
                Map args7 = MapUtils.asMap(it16.destination.arguments);
                LinkedHashMap typeMap7 = new LinkedHashMap<>(MapCapacity.capacityFor(args7.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args7.entrySet()) {
                    typeMap7.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // Only the id of DocumentRoute reaches the document screen, in the leading 0,
                // composer order.
                VaultScreensKt.documentScreen(0, $composer16, ((DocumentRoute) RouteDecoder.decode(DocumentRoute.Companion.serializer(), bundle7, typeMap7)).getId(), this.navigator);
                return Unit.INSTANCE;
            // Cases 16 and 17 render the defaults and privacy screens with no route data.
            case 16:
                ComposableScope composable16 = (ComposableScope) obj;
                BackStackEntry it17 = (BackStackEntry) obj2;
                Composer $composer17 = (Composer) obj3;
                ArgBinder.checkArgs((Number) obj4, composable16, "$this$composable", it17, "it");
                AppDefaults.defaultsScreen(this.navigator, $composer17, 0);
                return Unit.INSTANCE;
            case 17:
                ComposableScope composable17 = (ComposableScope) obj;
                BackStackEntry it18 = (BackStackEntry) obj2;
                Composer $composer18 = (Composer) obj3;
                ArgBinder.checkArgs((Number) obj4, composable17, "$this$composable", it18, "it");
                PrivacyScreen.privacyScreen(this.navigator, $composer18, 0);
                return Unit.INSTANCE;
            case 18:
                ComposableScope composable18 = (ComposableScope) obj;
                BackStackEntry it19 = (BackStackEntry) obj2;
                Composer $composer19 = (Composer) obj3;
                Bundle bundle8 = ArgsExtractor.checkedArguments((Number) obj4, composable18, "$this$composable", it19, "it");
                if (bundle8 == null) {
                    bundle8 = new Bundle();
                }
                Map args8 = MapUtils.asMap(it19.destination.arguments);
                LinkedHashMap typeMap8 = new LinkedHashMap<>(MapCapacity.capacityFor(args8.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args8.entrySet()) {
                    typeMap8.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // The full ApplicationsRoute goes to this screen; case 19 uses a different route
                // class and passes only selected fields.
                ApplicationsUiKt.applicationsScreen((ApplicationsRoute) RouteDecoder.decode(ApplicationsRoute.Companion.serializer(), bundle8, typeMap8), this.navigator, $composer19, 0);
                return Unit.INSTANCE;
            case 19:
                ComposableScope composable19 = (ComposableScope) obj;
                BackStackEntry it20 = (BackStackEntry) obj2;
                Composer $composer20 = (Composer) obj3;
                Bundle bundle9 = ArgsExtractor.checkedArguments((Number) obj4, composable19, "$this$composable", it20, "it");
                if (bundle9 == null) {
                    bundle9 = new Bundle();
                }
                Map args9 = MapUtils.asMap(it20.destination.arguments);
                LinkedHashMap typeMap9 = new LinkedHashMap<>(MapCapacity.capacityFor(args9.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args9.entrySet()) {
                    typeMap9.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // Held in a local because two fields, id and round, are read.
                ApplicationRoute applicationRoute = (ApplicationRoute) RouteDecoder.decode(ApplicationRoute.Companion.serializer(), bundle9, typeMap9);
                // Both values sit between the composer and the navigator, after the leading 0.
                InterviewSections.applicationScreen(0, $composer20, applicationRoute.getId(), applicationRoute.getRound(), this.navigator);
                return Unit.INSTANCE;
            case 20:
                ComposableScope composable20 = (ComposableScope) obj;
                BackStackEntry it21 = (BackStackEntry) obj2;
                Composer $composer21 = (Composer) obj3;
                Bundle bundle10 = ArgsExtractor.checkedArguments((Number) obj4, composable20, "$this$composable", it21, "it");
                if (bundle10 == null) {
                    bundle10 = new Bundle();
                }
                Map args10 = MapUtils.asMap(it21.destination.arguments);
                LinkedHashMap typeMap10 = new LinkedHashMap<>(MapCapacity.capacityFor(args10.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args10.entrySet()) {
                    typeMap10.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // The edit screen gets only the id of ApplicationEditRoute.
                ApplicationEditScreens.applicationEditScreen(0, $composer21, ((ApplicationEditRoute) RouteDecoder.decode(ApplicationEditRoute.Companion.serializer(), bundle10, typeMap10)).getId(), this.navigator);
                return Unit.INSTANCE;
            // Case 21 decodes a ContactRequestsRoute and passes its id to the single-request
            // screen, while case 22 renders the list screen with no route data.
            case 21:
                ComposableScope composable21 = (ComposableScope) obj;
                BackStackEntry it22 = (BackStackEntry) obj2;
                Composer $composer22 = (Composer) obj3;
                Bundle bundle11 = ArgsExtractor.checkedArguments((Number) obj4, composable21, "$this$composable", it22, "it");
                if (bundle11 == null) {
                    bundle11 = new Bundle();
                }
                Map args11 = MapUtils.asMap(it22.destination.arguments);
                LinkedHashMap typeMap11 = new LinkedHashMap<>(MapCapacity.capacityFor(args11.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args11.entrySet()) {
                    typeMap11.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                ContactRequestScreens.contactRequestScreen(0, $composer22, ((ContactRequestsRoute) RouteDecoder.decode(ContactRequestsRoute.Companion.serializer(), bundle11, typeMap11)).getId(), this.navigator);
                return Unit.INSTANCE;
            case 22:
                ComposableScope composable22 = (ComposableScope) obj;
                BackStackEntry it23 = (BackStackEntry) obj2;
                Composer $composer23 = (Composer) obj3;
                ArgBinder.checkArgs((Number) obj4, composable22, "$this$composable", it23, "it");
                ContactRequestScreens.contactRequestsScreen(this.navigator, $composer23, 0);
                return Unit.INSTANCE;
            // Case 23 shows the assessments list with no route data; cases 24 and 25 each decode
            // their own route class and pass one value, an id or a token.
            case 23:
                ComposableScope composable23 = (ComposableScope) obj;
                BackStackEntry it24 = (BackStackEntry) obj2;
                Composer $composer24 = (Composer) obj3;
                ArgBinder.checkArgs((Number) obj4, composable23, "$this$composable", it24, "it");
                AssessmentEntries.assessmentsScreen(this.navigator, $composer24, 0);
                return Unit.INSTANCE;
            case 24:
                ComposableScope composable24 = (ComposableScope) obj;
                BackStackEntry it25 = (BackStackEntry) obj2;
                Composer $composer25 = (Composer) obj3;
                Bundle bundle12 = ArgsExtractor.checkedArguments((Number) obj4, composable24, "$this$composable", it25, "it");
                if (bundle12 == null) {
                    bundle12 = new Bundle();
                }
                Map args12 = MapUtils.asMap(it25.destination.arguments);
                LinkedHashMap typeMap12 = new LinkedHashMap<>(MapCapacity.capacityFor(args12.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args12.entrySet()) {
                    typeMap12.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // Only the id of AssessRoute is used.
                AssessmentScreens.assessScreen(0, $composer25, ((AssessRoute) RouteDecoder.decode(AssessRoute.Companion.serializer(), bundle12, typeMap12)).getId(), this.navigator);
                return Unit.INSTANCE;
            case 25:
                ComposableScope composable25 = (ComposableScope) obj;
                BackStackEntry it26 = (BackStackEntry) obj2;
                Composer $composer26 = (Composer) obj3;
                Bundle bundle13 = ArgsExtractor.checkedArguments((Number) obj4, composable25, "$this$composable", it26, "it");
                if (bundle13 == null) {
                    bundle13 = new Bundle();
                }
                Map args13 = MapUtils.asMap(it26.destination.arguments);
                LinkedHashMap typeMap13 = new LinkedHashMap<>(MapCapacity.capacityFor(args13.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args13.entrySet()) {
                    typeMap13.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // The token is the only field read, and it goes to an entry point on
                // AssessmentEntries, the class whose list screen case 23 renders.
                AssessTokenRoute tokenRoute = (AssessTokenRoute) RouteDecoder.decode(AssessTokenRoute.Companion.serializer(), bundle13, typeMap13);
                AssessmentEntries.assessTokenScreen(0, $composer26, tokenRoute.getToken(), this.navigator);
                return Unit.INSTANCE;
            case 26:
                ComposableScope composable26 = (ComposableScope) obj;
                BackStackEntry it27 = (BackStackEntry) obj2;
                Composer $composer27 = (Composer) obj3;
                Bundle bundle14 = ArgsExtractor.checkedArguments((Number) obj4, composable26, "$this$composable", it27, "it");
                if (bundle14 == null) {
                    bundle14 = new Bundle();
                }
                Map args14 = MapUtils.asMap(it27.destination.arguments);
                LinkedHashMap typeMap14 = new LinkedHashMap<>(MapCapacity.capacityFor(args14.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args14.entrySet()) {
                    typeMap14.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // The whole CalendarRoute is passed, as with the activities and applications
                // routes.
                CalRowCard.calendarScreen((CalendarRoute) RouteDecoder.decode(CalendarRoute.Companion.serializer(), bundle14, typeMap14), this.navigator, $composer27, 0);
                return Unit.INSTANCE;
            case 27:
                ComposableScope composable27 = (ComposableScope) obj;
                BackStackEntry it28 = (BackStackEntry) obj2;
                Composer $composer28 = (Composer) obj3;
                Bundle bundle15 = ArgsExtractor.checkedArguments((Number) obj4, composable27, "$this$composable", it28, "it");
                if (bundle15 == null) {
                    bundle15 = new Bundle();
                }
                Map args15 = MapUtils.asMap(it28.destination.arguments);
                LinkedHashMap typeMap15 = new LinkedHashMap<>(MapCapacity.capacityFor(args15.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args15.entrySet()) {
                    typeMap15.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // Only the focus of CallsRoute is used, in the leading 0, composer order.
                CallHistoryComponents.callsScreen(0, $composer28, ((CallsRoute) RouteDecoder.decode(CallsRoute.Companion.serializer(), bundle15, typeMap15)).getFocus(), this.navigator);
                return Unit.INSTANCE;
            case 28:
                ComposableScope composable28 = (ComposableScope) obj;
                BackStackEntry it29 = (BackStackEntry) obj2;
                Composer $composer29 = (Composer) obj3;
                Bundle bundle16 = ArgsExtractor.checkedArguments((Number) obj4, composable28, "$this$composable", it29, "it");
                if (bundle16 == null) {
                    bundle16 = new Bundle();
                }
                Map args16 = MapUtils.asMap(it29.destination.arguments);
                LinkedHashMap typeMap16 = new LinkedHashMap<>(MapCapacity.capacityFor(args16.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args16.entrySet()) {
                    typeMap16.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // Only the tab of CampusRoute is used.
                CampusScreens.campusScreen(0, $composer29, ((CampusRoute) RouteDecoder.decode(CampusRoute.Companion.serializer(), bundle16, typeMap16)).getTab(), this.navigator);
                return Unit.INSTANCE;
            // Every index other than 0 to 28, negative ones included, ends up here and renders the
            // alumni screen, so a wrong index shows this screen instead of failing.
            default:
                ComposableScope composable29 = (ComposableScope) obj;
                BackStackEntry it30 = (BackStackEntry) obj2;
                Composer $composer30 = (Composer) obj3;
                Bundle bundle17 = ArgsExtractor.checkedArguments((Number) obj4, composable29, "$this$composable", it30, "it");
                if (bundle17 == null) {
                    bundle17 = new Bundle();
                }
                Map args17 = MapUtils.asMap(it30.destination.arguments);
                LinkedHashMap typeMap17 = new LinkedHashMap<>(MapCapacity.capacityFor(args17.size()));
                for (Map.Entry entry : (Set<Map.Entry>) args17.entrySet()) {
                    typeMap17.put(entry.getKey(), ((NavArgument) entry.getValue()).type);
                }
                // Held in a local because both tab and request are read.
                AlumniRoute alumniRoute = (AlumniRoute) RouteDecoder.decode(AlumniRoute.Companion.serializer(), bundle17, typeMap17);
                // tab and request go between the composer and the navigator, in that order.
                AlumniScreens.alumniScreen(0, $composer30, alumniRoute.getTab(), alumniRoute.getRequest(), this.navigator);
                return Unit.INSTANCE;
        }
    }
}
