/*
 * Draws one screen of a navigation graph per call, and the integer fixed at construction picks
 * which of the switch's thirty branches runs. Each invoke call receives a composable scope, the
 * back stack entry being shown, a Composer and a Number, and casts them before anything else
 * happens. Branches for destinations with typed routes build two inputs for RouteDecoder: an
 * argument Bundle, and a name-to-value map made from the destination's declared arguments.
 * RouteDecoder turns them into a route object with that route class's serializer, and the branch
 * passes the object or some of its fields to a screen function. Branches with no route data only
 * call ArgBinder before drawing. Every branch passes the same stored NavController and returns
 * Unit.INSTANCE, and both fields are final, so repeated calls on one instance always render the
 * same destination.
 */
package app.nav.routes;

import app.assess.ui.AccountScreens;
import app.assess.ui.CertifyScreenKt;
import app.assess.ui.CertResultViews;
import app.assess.ui.CertificatesScreenKt;
import app.assess.ui.ContactsScreens;
import app.assess.ui.CoverLetterScreensKt;
import app.assess.ui.CreditsScreenKt;
import app.assess.ui.DocumentRequestScreenKt;
import app.assess.ui.EventScreensKt;
import app.assess.ui.ExamScreens;
import app.assess.ui.NegotiateScreenKt;
import app.assess.ui.ProfileCardLinksKt;
import app.assess.ui.ProfileEditScreens;
import app.assess.ui.ReviewScreens;

import app.journey.ui.GrowScreensKt;

import app.campaigns.ListBuilders;

import app.coach.CoachScreens;

import app.review.JourneyState;

import app.checks.ArgBinder;
import app.args.ArgsExtractor;
import app.functions.ComposableContent;
import app.runtime.Composer;
import app.navigation.BackStackEntry;
import app.navigation.NavArgument;
import app.serialization.RouteDecoder;
import app.animation.ComposableScope;

import app.menu.NavController;

import android.os.Bundle;

import com.fenlelix.onecareer.feature.certificates.CertificatesRoute;
import com.fenlelix.onecareer.feature.certify.CertifyCatalogRoute;
import com.fenlelix.onecareer.feature.certify.CertifyProgramRoute;
import com.fenlelix.onecareer.feature.certify.CertifyResultRoute;
import com.fenlelix.onecareer.feature.certify.CertifyRunnerRoute;
import com.fenlelix.onecareer.feature.coach.CoachChatRoute;
import com.fenlelix.onecareer.feature.coach.NegotiateRoute;
import com.fenlelix.onecareer.feature.contacts.ContactsRoute;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterPreviewRoute;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute;
import com.fenlelix.onecareer.feature.garvenex.GarveNexRoute;
import com.fenlelix.onecareer.feature.credits.CreditsRoute;
import com.fenlelix.onecareer.feature.docrequests.DocRequestsRoute;
import com.fenlelix.onecareer.feature.events.EventRoute;
import com.fenlelix.onecareer.feature.events.EventsRoute;
import com.fenlelix.onecareer.feature.events.TicketRoute;
import com.fenlelix.onecareer.feature.explore.CatalogueRoute;
import com.fenlelix.onecareer.feature.explore.CompaniesRoute;
import com.fenlelix.onecareer.feature.explore.GradesRoute;
import com.fenlelix.onecareer.feature.explore.InstitutionsRoute;
import com.fenlelix.onecareer.feature.explore.ReviewsRoute;
import com.fenlelix.onecareer.feature.explore.TermRoute;
import com.fenlelix.onecareer.feature.feedback.FeedbackRoute;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util.coroutine.Unit;

import app.collections.MapCapacity;
import app.collections.MapUtils;

/** Lambda shell for simple one-screen composable routes. */
public final class ScreenRouteLambda implements ComposableContent {
    /**
     * Selects the switch branch invoke runs. Values 0 to 28 each pick a named case, and any other
     * value, negative or too large, falls into default. Nothing checks the value, so a wrong index
     * draws another screen instead of failing.
     */
    public final int routeIndex;

    /**
     * Handed unchanged to every screen call so the drawn screen can navigate onward. It is the one
     * dependency all branches share, and the class never replaces it.
     */
    public final NavController navController;

    /**
     * Stores both values with no validation. An out-of-range index is not rejected here; at render
     * time the default branch handles it.
     */
    public ScreenRouteLambda(NavController navController, int routeIndex) {
        this.routeIndex = routeIndex;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.routeIndex) {
          case 0: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              // ArgBinder receives the Number, the scope and the entry along with the labels
              // "$this$composable" and "it", and its result is not kept. This screen needs nothing
              // from the entry, so only the controller and Composer reach it.
              ArgBinder.bind((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              // Here the controller comes first, then the Composer, then an int of 0. Argument
              // order differs between screen functions in this class, so each call must follow its
              // own target's signature.
              ProfileCardLinksKt.ProfileCardLinksScreen(this.navController, composer, 0);
              return Unit.INSTANCE;
          }
          case 1: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              // Case 1 sets the pattern most typed branches repeat. ArgsExtractor returns the
              // entry's argument Bundle, or null, which the next check handles.
              Bundle bundleExtract = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract == null) {
                  // An empty Bundle stands in for null so RouteDecoder always receives a Bundle.
                  // With no stored arguments, decoding works from the empty Bundle plus the map
                  // built below.
                  bundleExtract = new Bundle();
              }
              // Starts the second decoder input, keyed by argument name, from the declared
              // arguments of the entry's destination.
              Map mapCopyOf = MapUtils.copyOf(backStackEntry.destination.arguments);
              // The initial capacity comes from MapCapacity for the copied entry count, so the map
              // is sized before any insert. LinkedHashMap keeps the iteration order of the copied
              // map.
              Map linkedHashMap = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf.size()));
              for (Map.Entry entry : (Set<Map.Entry>) mapCopyOf.entrySet()) {
                  // Each NavArgument is reduced to its value field, so the decoder sees plain
                  // values and not argument descriptors. Keys stay unique because they come from a
                  // map.
                  linkedHashMap.put(entry.getKey(), ((NavArgument) entry.getValue()).value);
              }
              // The cast assumes RouteDecoder returns an instance of the serializer's class. The
              // whole decoded route goes to the screen, which reads whatever fields it needs.
              CertificatesScreenKt.certificatesScreen(this.navController, (CertificatesRoute) RouteDecoder.decode(CertificatesRoute.Companion.serializer(), bundleExtract, linkedHashMap), composer, 0);
              return Unit.INSTANCE;
          }
          case 2: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract2 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract2 == null) {
                  bundleExtract2 = new Bundle();
              }
              Map mapCopyOf2 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap2 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf2.size()));
              for (Map.Entry entry2 : (Set<Map.Entry>) mapCopyOf2.entrySet()) {
                  linkedHashMap2.put(entry2.getKey(), ((NavArgument) entry2.getValue()).value);
              }
              // Same Bundle-and-map preparation as case 1, decoded with CertifyCatalogRoute's
              // serializer and kept in a local because two of its fields are read.
              CertifyCatalogRoute certifyCatalogRoute = (CertifyCatalogRoute) RouteDecoder.decode(CertifyCatalogRoute.Companion.serializer(), bundleExtract2, linkedHashMap2);
              // term and q are passed separately. This function takes the int and Composer first
              // and the controller last, the reverse of case 1's order.
              CertifyScreenKt.showCertifyCatalogScreen(0, composer, certifyCatalogRoute.getTerm(), certifyCatalogRoute.getQ(), this.navController);
              return Unit.INSTANCE;
          }
          case 3: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              // Cases 2 to 17 and 20 to 25 repeat the same extract, empty-Bundle fallback and
              // value-map steps. Only the serializer and the fields read afterwards differ.
              Bundle bundleExtract3 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract3 == null) {
                  bundleExtract3 = new Bundle();
              }
              Map mapCopyOf3 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap3 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf3.size()));
              for (Map.Entry entry3 : (Set<Map.Entry>) mapCopyOf3.entrySet()) {
                  linkedHashMap3.put(entry3.getKey(), ((NavArgument) entry3.getValue()).value);
              }
              // Only the id of the decoded program route reaches the start screen. The route
              // object itself is discarded once its id is read.
              CertifyScreenKt.showProgramStartScreen(0, composer, ((CertifyProgramRoute) RouteDecoder.decode(CertifyProgramRoute.Companion.serializer(), bundleExtract3, linkedHashMap3)).getId(), this.navController);
              return Unit.INSTANCE;
          }
          case 4: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract4 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract4 == null) {
                  bundleExtract4 = new Bundle();
              }
              Map mapCopyOf4 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap4 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf4.size()));
              for (Map.Entry entry4 : (Set<Map.Entry>) mapCopyOf4.entrySet()) {
                  linkedHashMap4.put(entry4.getKey(), ((NavArgument) entry4.getValue()).value);
              }
              // The runner is drawn by ExamScreens and not CertifyScreenKt, and it receives only
              // the decoded id with the controller.
              ExamScreens.CertifyRun(0, composer, ((CertifyRunnerRoute) RouteDecoder.decode(CertifyRunnerRoute.Companion.serializer(), bundleExtract4, linkedHashMap4)).getId(), this.navController);
              return Unit.INSTANCE;
          }
          case 5: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract5 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract5 == null) {
                  bundleExtract5 = new Bundle();
              }
              Map mapCopyOf5 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap5 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf5.size()));
              for (Map.Entry entry5 : (Set<Map.Entry>) mapCopyOf5.entrySet()) {
                  linkedHashMap5.put(entry5.getKey(), ((NavArgument) entry5.getValue()).value);
              }
              // Kept in a local because the result screen needs two of its fields.
              CertifyResultRoute certifyResultRoute = (CertifyResultRoute) RouteDecoder.decode(CertifyResultRoute.Companion.serializer(), bundleExtract5, linkedHashMap5);
              // id and expired go in first, then the controller, the Composer and 0 last. This is
              // the opposite order to cases 2 to 4, so argument positions here cannot be copied
              // from neighbouring branches.
              CertResultViews.ResultScreen(certifyResultRoute.getId(), certifyResultRoute.getExpired(), this.navController, composer, 0);
              return Unit.INSTANCE;
          }
          case 6: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              // No route is decoded here: ArgBinder runs, and the coach screen gets only the
              // controller.
              ArgBinder.bind((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              CoachScreens.AskCoachScreen(this.navController, composer, 0);
              return Unit.INSTANCE;
          }
          case 7: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract6 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract6 == null) {
                  bundleExtract6 = new Bundle();
              }
              Map mapCopyOf6 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap6 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf6.size()));
              for (Map.Entry entry6 : (Set<Map.Entry>) mapCopyOf6.entrySet()) {
                  linkedHashMap6.put(entry6.getKey(), ((NavArgument) entry6.getValue()).value);
              }
              // The full decoded chat route is passed, so any field the screen reads comes from
              // that object rather than from this branch.
              CoachScreens.CoachChatScreen((CoachChatRoute) RouteDecoder.decode(CoachChatRoute.Companion.serializer(), bundleExtract6, linkedHashMap6), this.navController, composer, 0);
              return Unit.INSTANCE;
          }
          case 8: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract7 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract7 == null) {
                  bundleExtract7 = new Bundle();
              }
              Map mapCopyOf7 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap7 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf7.size()));
              for (Map.Entry entry7 : (Set<Map.Entry>) mapCopyOf7.entrySet()) {
                  linkedHashMap7.put(entry7.getKey(), ((NavArgument) entry7.getValue()).value);
              }
              // Like case 7, the decoded negotiate route goes whole to its screen, ahead of the
              // controller and Composer.
              NegotiateScreenKt.NegotiateScreen((NegotiateRoute) RouteDecoder.decode(NegotiateRoute.Companion.serializer(), bundleExtract7, linkedHashMap7), this.navController, composer, 0);
              return Unit.INSTANCE;
          }
          case 9: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract8 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract8 == null) {
                  bundleExtract8 = new Bundle();
              }
              Map mapCopyOf8 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap8 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf8.size()));
              for (Map.Entry entry8 : (Set<Map.Entry>) mapCopyOf8.entrySet()) {
                  linkedHashMap8.put(entry8.getKey(), ((NavArgument) entry8.getValue()).value);
              }
              // The decoded contacts route is passed whole, with the controller and Composer after
              // it.
              ContactsScreens.contactsScreen((ContactsRoute) RouteDecoder.decode(ContactsRoute.Companion.serializer(), bundleExtract8, linkedHashMap8), this.navController, composer, 0);
              return Unit.INSTANCE;
          }
          case 10: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract9 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract9 == null) {
                  bundleExtract9 = new Bundle();
              }
              Map mapCopyOf9 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap9 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf9.size()));
              for (Map.Entry entry9 : (Set<Map.Entry>) mapCopyOf9.entrySet()) {
                  linkedHashMap9.put(entry9.getKey(), ((NavArgument) entry9.getValue()).value);
              }
              // The route decoded with GarveNexRoute's serializer is passed whole to a screen in
              // CoverLetterScreensKt.
              CoverLetterScreensKt.GarveNexScreen((GarveNexRoute) RouteDecoder.decode(GarveNexRoute.Companion.serializer(), bundleExtract9, linkedHashMap9), this.navController, composer, 0);
              return Unit.INSTANCE;
          }
          case 11: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract10 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract10 == null) {
                  bundleExtract10 = new Bundle();
              }
              Map mapCopyOf10 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap10 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf10.size()));
              for (Map.Entry entry10 : (Set<Map.Entry>) mapCopyOf10.entrySet()) {
                  linkedHashMap10.put(entry10.getKey(), ((NavArgument) entry10.getValue()).value);
              }
              // The editor receives only the id read from the decoded cover-letter route.
              CoverLetterScreensKt.CoverLetterEditorScreen(0, composer, ((CoverLetterRoute) RouteDecoder.decode(CoverLetterRoute.Companion.serializer(), bundleExtract10, linkedHashMap10)).getId(), this.navController);
              return Unit.INSTANCE;
          }
          case 12: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract11 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract11 == null) {
                  bundleExtract11 = new Bundle();
              }
              Map mapCopyOf11 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap11 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf11.size()));
              for (Map.Entry entry11 : (Set<Map.Entry>) mapCopyOf11.entrySet()) {
                  linkedHashMap11.put(entry11.getKey(), ((NavArgument) entry11.getValue()).value);
              }
              // The preview also passes just an id, but it decodes its own route class, so its
              // argument keys come from a separate serializer from the editor's.
              CoverLetterScreensKt.CoverLetterPreviewScreen(0, composer, ((CoverLetterPreviewRoute) RouteDecoder.decode(CoverLetterPreviewRoute.Companion.serializer(), bundleExtract11, linkedHashMap11)).getId(), this.navController);
              return Unit.INSTANCE;
          }
          case 13: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract12 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract12 == null) {
                  bundleExtract12 = new Bundle();
              }
              Map mapCopyOf12 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap12 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf12.size()));
              for (Map.Entry entry12 : (Set<Map.Entry>) mapCopyOf12.entrySet()) {
                  linkedHashMap12.put(entry12.getKey(), ((NavArgument) entry12.getValue()).value);
              }
              // Unlike the other typed branches, the leading int here is 8 rather than 0. The tab
              // read from the credits route goes to a function named profileScreen, so the route
              // name and the function name do not match.
              CreditsScreenKt.profileScreen(8, composer, ((CreditsRoute) RouteDecoder.decode(CreditsRoute.Companion.serializer(), bundleExtract12, linkedHashMap12)).getTab(), this.navController);
              return Unit.INSTANCE;
          }
          case 14: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract13 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract13 == null) {
                  bundleExtract13 = new Bundle();
              }
              Map mapCopyOf13 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap13 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf13.size()));
              for (Map.Entry entry13 : (Set<Map.Entry>) mapCopyOf13.entrySet()) {
                  linkedHashMap13.put(entry13.getKey(), ((NavArgument) entry13.getValue()).value);
              }
              // Held in a local because two fields, app and request, are read from it.
              DocRequestsRoute docRequestsRoute = (DocRequestsRoute) RouteDecoder.decode(DocRequestsRoute.Companion.serializer(), bundleExtract13, linkedHashMap13);
              // Both decoded fields are passed in route order after the int and Composer, with the
              // controller last.
              DocumentRequestScreenKt.DocumentRequestScreen(0, composer, docRequestsRoute.getApp(), docRequestsRoute.getRequest(), this.navController);
              return Unit.INSTANCE;
          }
          case 15: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract14 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract14 == null) {
                  bundleExtract14 = new Bundle();
              }
              Map mapCopyOf14 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap14 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf14.size()));
              for (Map.Entry entry14 : (Set<Map.Entry>) mapCopyOf14.entrySet()) {
                  linkedHashMap14.put(entry14.getKey(), ((NavArgument) entry14.getValue()).value);
              }
              // Only the tab field of the events route reaches the list screen.
              EventScreensKt.EventsScreen(0, composer, ((EventsRoute) RouteDecoder.decode(EventsRoute.Companion.serializer(), bundleExtract14, linkedHashMap14)).getTab(), this.navController);
              return Unit.INSTANCE;
          }
          case 16: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract15 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract15 == null) {
                  bundleExtract15 = new Bundle();
              }
              Map mapCopyOf15 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap15 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf15.size()));
              for (Map.Entry entry15 : (Set<Map.Entry>) mapCopyOf15.entrySet()) {
                  linkedHashMap15.put(entry15.getKey(), ((NavArgument) entry15.getValue()).value);
              }
              // The detail screen gets the decoded event id. This route class is separate from the
              // list route in case 15.
              EventScreensKt.EventDetailScreen(0, composer, ((EventRoute) RouteDecoder.decode(EventRoute.Companion.serializer(), bundleExtract15, linkedHashMap15)).getId(), this.navController);
              return Unit.INSTANCE;
          }
          case 17: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract16 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract16 == null) {
                  bundleExtract16 = new Bundle();
              }
              Map mapCopyOf16 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap16 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf16.size()));
              for (Map.Entry entry16 : (Set<Map.Entry>) mapCopyOf16.entrySet()) {
                  linkedHashMap16.put(entry16.getKey(), ((NavArgument) entry16.getValue()).value);
              }
              // The ticket screen receives only the id decoded from its own route class.
              EventScreensKt.TicketScreen(0, composer, ((TicketRoute) RouteDecoder.decode(TicketRoute.Companion.serializer(), bundleExtract16, linkedHashMap16)).getId(), this.navController);
              return Unit.INSTANCE;
          }
          case 18: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              // Cases 18 and 19 call ArgBinder and discard its result. They take their Bundle from
              // getArguments on the entry instead of from ArgsExtractor.
              ArgBinder.bind((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              JourneyState journeyState = JourneyState.COMPANY;
              // The offered list holds only COMPANY, and COMPANY is also passed as the selected
              // state, so this directory shows one state.
              List listWrapSingleton = ListBuilders.wrapSingleton(journeyState);
              Bundle arguments = backStackEntry.getArguments();
              if (arguments == null) {
                  // The same null guard as the ArgsExtractor branches, so decoding always gets a
                  // Bundle.
                  arguments = new Bundle();
              }
              Map mapCopyOf17 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap17 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf17.size()));
              for (Map.Entry entry17 : (Set<Map.Entry>) mapCopyOf17.entrySet()) {
                  linkedHashMap17.put(entry17.getKey(), ((NavArgument) entry17.getValue()).value);
              }
              // Only q comes from the decoded companies route. The trailing int is 432 where most
              // branches pass 0.
              ReviewScreens.DirectoryScreen(this.navController, listWrapSingleton, journeyState, ((CompaniesRoute) RouteDecoder.decode(CompaniesRoute.Companion.serializer(), arguments, linkedHashMap17)).getQ(), composer, 432);
              return Unit.INSTANCE;
          }
          case 19: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              ArgBinder.bind((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              // Mirrors case 18. INSTITUTION is both the single list element and the selected
              // state.
              JourneyState journeyState2 = JourneyState.INSTITUTION;
              List listWrapSingleton2 = ListBuilders.wrapSingleton(journeyState2);
              Bundle arguments2 = backStackEntry.getArguments();
              if (arguments2 == null) {
                  arguments2 = new Bundle();
              }
              Map mapCopyOf18 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap18 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf18.size()));
              for (Map.Entry entry18 : (Set<Map.Entry>) mapCopyOf18.entrySet()) {
                  linkedHashMap18.put(entry18.getKey(), ((NavArgument) entry18.getValue()).value);
              }
              // Decodes with InstitutionsRoute's serializer, reads only q, and passes the same 432
              // as case 18.
              ReviewScreens.DirectoryScreen(this.navController, listWrapSingleton2, journeyState2, ((InstitutionsRoute) RouteDecoder.decode(InstitutionsRoute.Companion.serializer(), arguments2, linkedHashMap18)).getQ(), composer, 432);
              return Unit.INSTANCE;
          }
          case 20: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract17 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract17 == null) {
                  bundleExtract17 = new Bundle();
              }
              Map mapCopyOf19 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap19 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf19.size()));
              for (Map.Entry entry19 : (Set<Map.Entry>) mapCopyOf19.entrySet()) {
                  linkedHashMap19.put(entry19.getKey(), ((NavArgument) entry19.getValue()).value);
              }
              // Kept in a local because kind chooses the selected state and q is passed to the
              // screen.
              CatalogueRoute catalogueRoute = (CatalogueRoute) RouteDecoder.decode(CatalogueRoute.Companion.serializer(), bundleExtract17, linkedHashMap19);
              JourneyState.Companion.getClass();
              // First state whose value matches the route's kind; falls back to SKILL below.
              Iterator it = ((Iterable) JourneyState.ALL).iterator();
              // The loop calls next() until a state's value equals the route's kind. For example,
              // if kind matches the second state in ALL, it stops after two next() calls. If
              // nothing matches, it runs off the end and sets obj12 to null. When several states
              // share a value, the first one in ALL wins.
              Object obj12;
              do {
                  if (!it.hasNext()) {
                      obj12 = null;
                      break;
                  }
                  obj12 = it.next();
              } while (!((JourneyState) obj12).value.equals(catalogueRoute.getKind()));
              JourneyState journeyState3 = (JourneyState) obj12;
              // A kind that matches no state selects SKILL, so an unknown kind still opens the
              // directory instead of failing.
              if (journeyState3 == null) {
                  journeyState3 = JourneyState.SKILL;
              }
              JourneyState.Companion.getClass();
              // Unlike cases 18 and 19, the full ALL list is offered here and only the selection
              // depends on the route. The trailing int is 0, not 432.
              ReviewScreens.DirectoryScreen(this.navController, JourneyState.ALL, journeyState3, catalogueRoute.getQ(), composer, 0);
              return Unit.INSTANCE;
          }
          case 21: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract18 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract18 == null) {
                  bundleExtract18 = new Bundle();
              }
              Map mapCopyOf20 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap20 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf20.size()));
              for (Map.Entry entry20 : (Set<Map.Entry>) mapCopyOf20.entrySet()) {
                  linkedHashMap20.put(entry20.getKey(), ((NavArgument) entry20.getValue()).value);
              }
              // The term screen receives the slug read from the decoded term route.
              ReviewScreens.TermScreen(0, composer, ((TermRoute) RouteDecoder.decode(TermRoute.Companion.serializer(), bundleExtract18, linkedHashMap20)).getSlug(), this.navController);
              return Unit.INSTANCE;
          }
          case 22: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract19 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract19 == null) {
                  bundleExtract19 = new Bundle();
              }
              Map mapCopyOf21 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap21 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf21.size()));
              for (Map.Entry entry21 : (Set<Map.Entry>) mapCopyOf21.entrySet()) {
                  linkedHashMap21.put(entry21.getKey(), ((NavArgument) entry21.getValue()).value);
              }
              // The company reviews screen gets the route's c field, passed after the int and
              // Composer.
              ReviewScreens.CompanyReviewsScreen(0, composer, ((ReviewsRoute) RouteDecoder.decode(ReviewsRoute.Companion.serializer(), bundleExtract19, linkedHashMap21)).getC(), this.navController);
              return Unit.INSTANCE;
          }
          case 23: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract20 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract20 == null) {
                  bundleExtract20 = new Bundle();
              }
              Map mapCopyOf22 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap22 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf22.size()));
              for (Map.Entry entry22 : (Set<Map.Entry>) mapCopyOf22.entrySet()) {
                  linkedHashMap22.put(entry22.getKey(), ((NavArgument) entry22.getValue()).value);
              }
              // Only the industry field of the decoded grades route reaches the grades screen.
              ReviewScreens.GradesScreen(0, composer, ((GradesRoute) RouteDecoder.decode(GradesRoute.Companion.serializer(), bundleExtract20, linkedHashMap22)).getIndustry(), this.navController);
              return Unit.INSTANCE;
          }
          case 24: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              ArgBinder.bind((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              // The user's own reviews need no route data: ArgBinder runs, and the screen gets
              // only the controller.
              ReviewScreens.MyReviewsScreen(this.navController, composer, 0);
              return Unit.INSTANCE;
          }
          case 25: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              Bundle bundleExtract21 = ArgsExtractor.extract((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              if (bundleExtract21 == null) {
                  bundleExtract21 = new Bundle();
              }
              Map mapCopyOf23 = MapUtils.copyOf(backStackEntry.destination.arguments);
              Map linkedHashMap23 = new LinkedHashMap(MapCapacity.capacityFor(mapCopyOf23.size()));
              for (Map.Entry entry23 : (Set<Map.Entry>) mapCopyOf23.entrySet()) {
                  linkedHashMap23.put(entry23.getKey(), ((NavArgument) entry23.getValue()).value);
              }
              // Held in a local because two fields, kind and screen, are read from it.
              FeedbackRoute feedbackRoute = (FeedbackRoute) RouteDecoder.decode(FeedbackRoute.Companion.serializer(), bundleExtract21, linkedHashMap23);
              // The route's kind and screen fields go to profileEditScreen. The serializer chosen
              // above, not the called function, decides which argument keys are read.
              ProfileEditScreens.profileEditScreen(0, composer, feedbackRoute.getKind(), feedbackRoute.getScreen(), this.navController);
              return Unit.INSTANCE;
          }
          case 26: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              ArgBinder.bind((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              // The summary screen takes no route fields, only the controller, Composer and 0.
              ProfileEditScreens.profileEditSummary(this.navController, composer, 0);
              return Unit.INSTANCE;
          }
          case 27: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              ArgBinder.bind((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              // The account screen follows the no-route pattern of case 0: ArgBinder, then only
              // the controller.
              AccountScreens.accountScreen(this.navController, composer, 0);
              return Unit.INSTANCE;
          }
          case 28: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              ArgBinder.bind((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              // The growth plan screen also needs no route data beyond what ArgBinder receives.
              GrowScreensKt.MyGrowthPlanScreen(this.navController, composer, 0);
              return Unit.INSTANCE;
          }
          // Any routeIndex outside 0 to 28 lands here, including negatives. For example, 29 and -1
          // both draw the role readiness screen.
          default: {
              ComposableScope composableScope = (ComposableScope) obj;
              BackStackEntry backStackEntry = (BackStackEntry) obj2;
              Composer composer = (Composer) obj3;
              ArgBinder.bind((Number) obj4, composableScope, "$this$composable", backStackEntry, "it");
              GrowScreensKt.RoleReadinessScreen(this.navController, composer, 0);
              return Unit.INSTANCE;
          }
        }
    }
}
