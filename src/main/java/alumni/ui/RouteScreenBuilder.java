/*
 * Renders one navigation destination per instance: the constructor fixes a host and a routeId, and
 * p switches on routeId to choose what to draw. For most ids, p takes a Bundle from O2.d_2.j and
 * rebuilds a name-to-type map from the destination's arguments. It decodes a typed route object
 * with that route's serializer through N2.d_2.b, then hands the route or its fields, with host and
 * the composer, to a screen function. Ids 1, 3, 20 and 22 to 27 call O2.d_2.v and decode nothing,
 * while ids 14 to 16 share DirectoryScreens.KindScreen with different kind selections. Any id
 * outside 0 to 28 falls through to the help centre.
 */
package alumni.ui;

import android.os.Bundle;

import com.fenlelix.onecareer.feature.campus.AlumniRoute;
import com.fenlelix.onecareer.feature.certificates.CertificatesRoute;
import com.fenlelix.onecareer.feature.coach.CoachChatRoute;
import com.fenlelix.onecareer.feature.coach.NegotiateRoute;
import com.fenlelix.onecareer.feature.contacts.ContactsRoute;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterPreviewRoute;
import com.fenlelix.onecareer.feature.garvenex.CoverLetterRoute;
import com.fenlelix.onecareer.feature.garvenex.GarveNexRoute;
import com.fenlelix.onecareer.feature.credits.CreditsRoute;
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
import com.fenlelix.onecareer.feature.grow.NewsRoute;
import com.fenlelix.onecareer.feature.help.HelpRoute;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.reviews.PartyType;

import coach.CoachScreens;

import alumni.ui2.AlumniScreen;
import alumni.ui2.CertificatesUi;
import alumni.ui2.ContactScreens;
import alumni.ui2.CoverLetterScreensKt;
import alumni.ui2.CreditsScreenKt;
import alumni.ui2.DecisionError;
import alumni.ui2.DirectoryScreens;
import alumni.ui2.EventScreens;
import alumni.ui2.FeedbackScreens;
import alumni.ui2.FollowUpsScreenKt;
import alumni.ui2.GrowScreensKt;
import alumni.ui2.HelpScreensKt;
import alumni.ui2.ProfileCardLinksScreenKt;

/**
 * Content of a navigation destination: routeId selects which route is decoded
 * from the back stack entry's arguments and which screen is shown.
 */
public final class RouteScreenBuilder implements Q7.p_2 {

    /**
     * Fixed at construction and read only by the switch in p. Values 0 to 28 have their own cases;
     * every other int, including negatives and 29 and above, runs the default branch.
     */
    public final int routeId;
    /**
     * Passed unchanged as the host argument of every screen call in p. It is not checked for null
     * here, so whatever the constructor received reaches the screens.
     */
    public final L5.a_2 host;

    /**
     * Parameters come in the order host, routeId, which is the reverse of the field declarations;
     * callers must pass them in this order.
     */
    public RouteScreenBuilder(L5.a_2 host, int routeId) {
        this.routeId = routeId;
        this.host = host;
    }

    @Override
    public final Object p(Object backStackEntry, Object navEntry, Object composer, Object changed) {
        // One branch per destination; the branches differ only in whether a route is decoded,
        // which route class decodes it and which screen function receives which fields.
        switch (routeId) {
            case  0:

                // The casts happen inside the case, so only the chosen branch's types are checked
                // on each call.
                X.j backStackEntry0 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry20 = (L2.k_2) navEntry;
                A0.s_2 composer20 = (A0.s_2) composer;
                // Receives changed as a Number and both entries, each paired with its label
                // string; the returned Bundle is the source that N2.d_2.b decodes from below.
                Bundle bundle0 = O2.d_2.j((Number) changed, backStackEntry0, "$this$composable", navBackStackEntry20, "it");
                // A null result is replaced with an empty Bundle, so N2.d_2.b is always handed a
                // non-null Bundle.
                if (bundle0 == null) {
                    bundle0 = new Bundle();
                }
                // Map each destination argument name to its navigation type for decoding the route
                Map arguments0 = C7.E_2.m(navBackStackEntry20.M.P);
                // A LinkedHashMap keeps insertion order, so the copy iterates in the same order as
                // arguments0; its initial capacity is C7.F_2.a applied to the argument count.
                LinkedHashMap linkedHashMap0 = new LinkedHashMap(C7.F_2.a(arguments0.size()));
                for (Map.Entry entry0 : (Set<Map.Entry>) arguments0.entrySet()) {
                    // Each value must be an L2.g_2, and only its field a is kept, so the map
                    // handed to the decoder pairs each argument name with that field. A value of
                    // any other type throws ClassCastException.
                    linkedHashMap0.put(entry0.getKey(), ((L2.g_2) entry0.getValue()).a);
                }
                // The serializer chooses the target class, and the result is cast to AlumniRoute;
                // the bundle and the name map built above are the only other inputs.
                AlumniRoute alumni = (AlumniRoute) N2.d_2.b(AlumniRoute.Companion.serializer(), bundle0, linkedHashMap0);
                String tab = alumni.getTab();
                String request = alumni.getRequest();
                // The tab and request fields are read from the decoded route and passed after
                // host, in that order, with 0 as the leading int argument.
                AlumniScreen.renderAlumniScreen(0, composer20, this.host, tab, request);
                return B7.D_2.a;

            case  1:

                X.j bse = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry2 = (L2.k_2) navEntry;
                A0.s_2 composer2 = (A0.s_2) composer;
                // O2.d_2.v takes the same arguments as O2.d_2.j in the other cases, but its result
                // is not used. This branch reads no Bundle and decodes no route.
                O2.d_2.v((Number) changed, bse, "$this$composable", navBackStackEntry2, "it");
                // Only host is passed on. With the composer and 0 it completes this screen's
                // argument list, whose order differs from the screens that take a leading 0.
                ProfileCardLinksScreenKt.showProfileCardLinks(this.host, composer2, 0);
                return B7.D_2.a;

            case  2:

                X.j backStackEntry2 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry22 = (L2.k_2) navEntry;
                A0.s_2 composer22 = (A0.s_2) composer;
                // Same decode steps as case 0, here producing a CertificatesRoute.
                Bundle bundle2 = O2.d_2.j((Number) changed, backStackEntry2, "$this$composable", navBackStackEntry22, "it");
                if (bundle2 == null) {
                    bundle2 = new Bundle();
                }
                Map arguments2 = C7.E_2.m(navBackStackEntry22.M.P);
                LinkedHashMap linkedHashMap2 = new LinkedHashMap(C7.F_2.a(arguments2.size()));
                for (Map.Entry entry2 : (Set<Map.Entry>) arguments2.entrySet()) {
                    linkedHashMap2.put(entry2.getKey(), ((L2.g_2) entry2.getValue()).a);
                }
                // The whole decoded route object is passed rather than selected fields, so the
                // screen reads whatever fields it needs itself.
                CertificatesUi.CertificatesScreen(this.host, (CertificatesRoute) N2.d_2.b(CertificatesRoute.Companion.serializer(), bundle2, linkedHashMap2), composer22, 0);
                return B7.D_2.a;

            case  3:

                X.j backStackEntry3 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry23 = (L2.k_2) navEntry;
                A0.s_2 composer23 = (A0.s_2) composer;
                // No route is decoded; the coach home screen is drawn from host alone.
                O2.d_2.v((Number) changed, backStackEntry3, "$this$composable", navBackStackEntry23, "it");
                CoachScreens.CoachHomeScreen(this.host, composer23, 0);
                return B7.D_2.a;

            case  4:

                X.j backStackEntry4 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry24 = (L2.k_2) navEntry;
                A0.s_2 composer24 = (A0.s_2) composer;
                Bundle bundle4 = O2.d_2.j((Number) changed, backStackEntry4, "$this$composable", navBackStackEntry24, "it");
                if (bundle4 == null) {
                    bundle4 = new Bundle();
                }
                Map arguments4 = C7.E_2.m(navBackStackEntry24.M.P);
                LinkedHashMap linkedHashMap4 = new LinkedHashMap(C7.F_2.a(arguments4.size()));
                for (Map.Entry entry4 : (Set<Map.Entry>) arguments4.entrySet()) {
                    linkedHashMap4.put(entry4.getKey(), ((L2.g_2) entry4.getValue()).a);
                }
                // The route object comes first and host second in this call, the reverse of the
                // order used by CertificatesScreen in case 2.
                CoachScreens.CoachChatScreen((CoachChatRoute) N2.d_2.b(CoachChatRoute.Companion.serializer(), bundle4, linkedHashMap4), this.host, composer24, 0);
                return B7.D_2.a;

            case  5:

                X.j backStackEntry5 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry25 = (L2.k_2) navEntry;
                A0.s_2 composer25 = (A0.s_2) composer;
                Bundle bundle5 = O2.d_2.j((Number) changed, backStackEntry5, "$this$composable", navBackStackEntry25, "it");
                if (bundle5 == null) {
                    bundle5 = new Bundle();
                }
                Map arguments5 = C7.E_2.m(navBackStackEntry25.M.P);
                LinkedHashMap linkedHashMap5 = new LinkedHashMap(C7.F_2.a(arguments5.size()));
                for (Map.Entry entry5 : (Set<Map.Entry>) arguments5.entrySet()) {
                    linkedHashMap5.put(entry5.getKey(), ((L2.g_2) entry5.getValue()).a);
                }
                // A NegotiateRoute is decoded and handed whole to DecisionError.NegotiateScreen,
                // route first, then host.
                DecisionError.NegotiateScreen((NegotiateRoute) N2.d_2.b(NegotiateRoute.Companion.serializer(), bundle5, linkedHashMap5), this.host, composer25, 0);
                return B7.D_2.a;

            case  6:

                X.j backStackEntry6 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry26 = (L2.k_2) navEntry;
                A0.s_2 composer26 = (A0.s_2) composer;
                Bundle bundle6 = O2.d_2.j((Number) changed, backStackEntry6, "$this$composable", navBackStackEntry26, "it");
                if (bundle6 == null) {
                    bundle6 = new Bundle();
                }
                Map arguments6 = C7.E_2.m(navBackStackEntry26.M.P);
                LinkedHashMap linkedHashMap6 = new LinkedHashMap(C7.F_2.a(arguments6.size()));
                for (Map.Entry entry6 : (Set<Map.Entry>) arguments6.entrySet()) {
                    linkedHashMap6.put(entry6.getKey(), ((L2.g_2) entry6.getValue()).a);
                }
                // A ContactsRoute is decoded and passed whole to the contacts screen, route first,
                // then host.
                ContactScreens.ContactsScreen((ContactsRoute) N2.d_2.b(ContactsRoute.Companion.serializer(), bundle6, linkedHashMap6), this.host, composer26, 0);
                return B7.D_2.a;

            case  7:

                X.j backStackEntry7 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry27 = (L2.k_2) navEntry;
                A0.s_2 composer27 = (A0.s_2) composer;
                Bundle bundle7 = O2.d_2.j((Number) changed, backStackEntry7, "$this$composable", navBackStackEntry27, "it");
                if (bundle7 == null) {
                    bundle7 = new Bundle();
                }
                Map arguments7 = C7.E_2.m(navBackStackEntry27.M.P);
                LinkedHashMap linkedHashMap7 = new LinkedHashMap(C7.F_2.a(arguments7.size()));
                for (Map.Entry entry7 : (Set<Map.Entry>) arguments7.entrySet()) {
                    linkedHashMap7.put(entry7.getKey(), ((L2.g_2) entry7.getValue()).a);
                }
                // A GarveNexRoute is decoded and passed whole to
                // CoverLetterScreensKt.GarveNexScreen, route first, then host.
                CoverLetterScreensKt.GarveNexScreen((GarveNexRoute) N2.d_2.b(GarveNexRoute.Companion.serializer(), bundle7, linkedHashMap7), this.host, composer27, 0);
                return B7.D_2.a;

            case  8:

                X.j backStackEntry8 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry28 = (L2.k_2) navEntry;
                A0.s_2 composer28 = (A0.s_2) composer;
                Bundle bundle8 = O2.d_2.j((Number) changed, backStackEntry8, "$this$composable", navBackStackEntry28, "it");
                if (bundle8 == null) {
                    bundle8 = new Bundle();
                }
                Map arguments8 = C7.E_2.m(navBackStackEntry28.M.P);
                LinkedHashMap linkedHashMap8 = new LinkedHashMap(C7.F_2.a(arguments8.size()));
                for (Map.Entry entry8 : (Set<Map.Entry>) arguments8.entrySet()) {
                    linkedHashMap8.put(entry8.getKey(), ((L2.g_2) entry8.getValue()).a);
                }
                // Only the id of the decoded CoverLetterRoute reaches the editor; the route object
                // itself is discarded after getId.
                CoverLetterScreensKt.LetterEditorScreen(0, composer28, this.host, ((CoverLetterRoute) N2.d_2.b(CoverLetterRoute.Companion.serializer(), bundle8, linkedHashMap8)).getId());
                return B7.D_2.a;

            case  9:

                X.j backStackEntry9 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry29 = (L2.k_2) navEntry;
                A0.s_2 composer29 = (A0.s_2) composer;
                Bundle bundle9 = O2.d_2.j((Number) changed, backStackEntry9, "$this$composable", navBackStackEntry29, "it");
                if (bundle9 == null) {
                    bundle9 = new Bundle();
                }
                Map arguments9 = C7.E_2.m(navBackStackEntry29.M.P);
                LinkedHashMap linkedHashMap9 = new LinkedHashMap(C7.F_2.a(arguments9.size()));
                for (Map.Entry entry9 : (Set<Map.Entry>) arguments9.entrySet()) {
                    linkedHashMap9.put(entry9.getKey(), ((L2.g_2) entry9.getValue()).a);
                }
                // Uses the same leading 0, composer, host, id order as the editor in case 8, but
                // decodes a CoverLetterPreviewRoute instead.
                CoverLetterScreensKt.LetterPreviewScreen(0, composer29, this.host, ((CoverLetterPreviewRoute) N2.d_2.b(CoverLetterPreviewRoute.Companion.serializer(), bundle9, linkedHashMap9)).getId());
                return B7.D_2.a;

            case 10:

                X.j backStackEntry10 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry210 = (L2.k_2) navEntry;
                A0.s_2 composer210 = (A0.s_2) composer;
                Bundle bundle10 = O2.d_2.j((Number) changed, backStackEntry10, "$this$composable", navBackStackEntry210, "it");
                if (bundle10 == null) {
                    bundle10 = new Bundle();
                }
                Map arguments10 = C7.E_2.m(navBackStackEntry210.M.P);
                LinkedHashMap linkedHashMap10 = new LinkedHashMap(C7.F_2.a(arguments10.size()));
                for (Map.Entry entry10 : (Set<Map.Entry>) arguments10.entrySet()) {
                    linkedHashMap10.put(entry10.getKey(), ((L2.g_2) entry10.getValue()).a);
                }
                // Only the tab field of the CreditsRoute is passed on.
                CreditsScreenKt.CreditsScreen(0, composer210, this.host, ((CreditsRoute) N2.d_2.b(CreditsRoute.Companion.serializer(), bundle10, linkedHashMap10)).getTab());
                return B7.D_2.a;

            case 11:

                X.j backStackEntry11 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry211 = (L2.k_2) navEntry;
                A0.s_2 composer211 = (A0.s_2) composer;
                Bundle bundle11 = O2.d_2.j((Number) changed, backStackEntry11, "$this$composable", navBackStackEntry211, "it");
                if (bundle11 == null) {
                    bundle11 = new Bundle();
                }
                Map arguments11 = C7.E_2.m(navBackStackEntry211.M.P);
                LinkedHashMap linkedHashMap11 = new LinkedHashMap(C7.F_2.a(arguments11.size()));
                for (Map.Entry entry11 : (Set<Map.Entry>) arguments11.entrySet()) {
                    linkedHashMap11.put(entry11.getKey(), ((L2.g_2) entry11.getValue()).a);
                }
                // The events list receives just the tab field of the decoded EventsRoute.
                EventScreens.EventsListScreen(0, composer211, this.host, ((EventsRoute) N2.d_2.b(EventsRoute.Companion.serializer(), bundle11, linkedHashMap11)).getTab());
                return B7.D_2.a;

            case 12:

                X.j backStackEntry12 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry212 = (L2.k_2) navEntry;
                A0.s_2 composer212 = (A0.s_2) composer;
                Bundle bundle12 = O2.d_2.j((Number) changed, backStackEntry12, "$this$composable", navBackStackEntry212, "it");
                if (bundle12 == null) {
                    bundle12 = new Bundle();
                }
                Map arguments12 = C7.E_2.m(navBackStackEntry212.M.P);
                LinkedHashMap linkedHashMap12 = new LinkedHashMap(C7.F_2.a(arguments12.size()));
                for (Map.Entry entry12 : (Set<Map.Entry>) arguments12.entrySet()) {
                    linkedHashMap12.put(entry12.getKey(), ((L2.g_2) entry12.getValue()).a);
                }
                // The detail screen receives just the id field of the decoded EventRoute.
                EventScreens.EventDetailScreen(0, composer212, this.host, ((EventRoute) N2.d_2.b(EventRoute.Companion.serializer(), bundle12, linkedHashMap12)).getId());
                return B7.D_2.a;

            case 13:

                X.j backStackEntry13 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry213 = (L2.k_2) navEntry;
                A0.s_2 composer213 = (A0.s_2) composer;
                Bundle bundle13 = O2.d_2.j((Number) changed, backStackEntry13, "$this$composable", navBackStackEntry213, "it");
                if (bundle13 == null) {
                    bundle13 = new Bundle();
                }
                Map arguments13 = C7.E_2.m(navBackStackEntry213.M.P);
                LinkedHashMap linkedHashMap13 = new LinkedHashMap(C7.F_2.a(arguments13.size()));
                for (Map.Entry entry13 : (Set<Map.Entry>) arguments13.entrySet()) {
                    linkedHashMap13.put(entry13.getKey(), ((L2.g_2) entry13.getValue()).a);
                }
                // The ticket screen receives just the id field of the decoded TicketRoute, in the
                // same argument order as case 12.
                EventScreens.TicketScreen(0, composer213, this.host, ((TicketRoute) N2.d_2.b(TicketRoute.Companion.serializer(), bundle13, linkedHashMap13)).getId());
                return B7.D_2.a;

            case 14:

                X.j backStackEntry14 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry214 = (L2.k_2) navEntry;
                A0.s_2 composer214 = (A0.s_2) composer;
                // The result of O2.d_2.v is ignored here; the Bundle is fetched separately through
                // navBackStackEntry214.c() a few lines below.
                O2.d_2.v((Number) changed, backStackEntry14, "$this$composable", navBackStackEntry214, "it");
                // COMPANY is both the only element passed to C7.q_2.g and the selected kind, so
                // this branch always shows companies whatever the route holds.
                PartyType partyType = PartyType.COMPANY;
                List<PartyType> kinds = C7.q_2.g(partyType);

                // The Bundle comes straight from the entry's c(), not from O2.d_2.j; it gets the
                // same empty-Bundle replacement on null.
                Bundle bundle14 = navBackStackEntry214.c();
                if (bundle14 == null) {
                    bundle14 = new Bundle();
                }
                Map arguments14 = C7.E_2.m(navBackStackEntry214.M.P);
                LinkedHashMap linkedHashMap14 = new LinkedHashMap(C7.F_2.a(arguments14.size()));
                for (Map.Entry entry14 : (Set<Map.Entry>) arguments14.entrySet()) {
                    linkedHashMap14.put(entry14.getKey(), ((L2.g_2) entry14.getValue()).a);
                }
                // Only q is taken from the decoded CompaniesRoute. The trailing int is 432 here
                // and in case 15, but 0 in case 16, so these calls are not interchangeable.
                DirectoryScreens.KindScreen(this.host, kinds, partyType, ((CompaniesRoute) N2.d_2.b(CompaniesRoute.Companion.serializer(), bundle14, linkedHashMap14)).getQ(), composer214, 432);
                return B7.D_2.a;

            case 15:

                X.j backStackEntry15 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry215 = (L2.k_2) navEntry;
                A0.s_2 composer215 = (A0.s_2) composer;
                O2.d_2.v((Number) changed, backStackEntry15, "$this$composable", navBackStackEntry215, "it");
                // Same shape as case 14, with INSTITUTION as both the selected kind and the
                // element given to C7.q_2.g, and q decoded from an InstitutionsRoute.
                PartyType partyType2 = PartyType.INSTITUTION;
                List<PartyType> kinds2 = C7.q_2.g(partyType2);

                Bundle bundle15 = navBackStackEntry215.c();
                if (bundle15 == null) {
                    bundle15 = new Bundle();
                }
                Map arguments15 = C7.E_2.m(navBackStackEntry215.M.P);
                LinkedHashMap linkedHashMap15 = new LinkedHashMap(C7.F_2.a(arguments15.size()));
                for (Map.Entry entry15 : (Set<Map.Entry>) arguments15.entrySet()) {
                    linkedHashMap15.put(entry15.getKey(), ((L2.g_2) entry15.getValue()).a);
                }
                DirectoryScreens.KindScreen(this.host, kinds2, partyType2, ((InstitutionsRoute) N2.d_2.b(InstitutionsRoute.Companion.serializer(), bundle15, linkedHashMap15)).getQ(), composer215, 432);
                return B7.D_2.a;

            case 16:

                X.j backStackEntry16 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry216 = (L2.k_2) navEntry;
                A0.s_2 composer216 = (A0.s_2) composer;
                Bundle bundle16 = O2.d_2.j((Number) changed, backStackEntry16, "$this$composable", navBackStackEntry216, "it");
                if (bundle16 == null) {
                    bundle16 = new Bundle();
                }
                Map arguments16 = C7.E_2.m(navBackStackEntry216.M.P);
                LinkedHashMap linkedHashMap16 = new LinkedHashMap(C7.F_2.a(arguments16.size()));
                for (Map.Entry entry16 : (Set<Map.Entry>) arguments16.entrySet()) {
                    linkedHashMap16.put(entry16.getKey(), ((L2.g_2) entry16.getValue()).a);
                }
                // The route is kept whole because both its kind and its q fields are used below.
                CatalogueRoute catalogueRoute = (CatalogueRoute) N2.d_2.b(CatalogueRoute.Companion.serializer(), bundle16, linkedHashMap16);

                // First kind whose key matches the route's kind; skills when none matches
                Object match = null;
                // Linear search in VALUES order that stops at the first constant whose value
                // equals the route's kind. If two constants shared a value, the later one could
                // never be chosen. If none matches, the loop ends with match still null.
                Iterator iterator = ((Iterable) PartyType.VALUES).iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        if (((PartyType) candidate).value.equals(catalogueRoute.getKind())) {
                            match = candidate; break;
                        }
                    } else { break; }
                }
                PartyType kindEnum = (PartyType) match;
                // The fallback means an unknown or unmatched kind string still renders a screen;
                // for example, a kind equal to no constant's value opens with SKILL selected.
                if (kindEnum == null) { kindEnum = PartyType.SKILL; }
                // Unlike cases 14 and 15, every constant in VALUES is offered, and kindEnum only
                // chooses which one starts selected.
                List<PartyType> kinds3 = PartyType.VALUES;
                DirectoryScreens.KindScreen(this.host, kinds3, kindEnum, catalogueRoute.getQ(), composer216, 0);
                return B7.D_2.a;

            case 17:

                X.j backStackEntry17 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry217 = (L2.k_2) navEntry;
                A0.s_2 composer217 = (A0.s_2) composer;
                Bundle bundle17 = O2.d_2.j((Number) changed, backStackEntry17, "$this$composable", navBackStackEntry217, "it");
                if (bundle17 == null) {
                    bundle17 = new Bundle();
                }
                Map arguments17 = C7.E_2.m(navBackStackEntry217.M.P);
                LinkedHashMap linkedHashMap17 = new LinkedHashMap(C7.F_2.a(arguments17.size()));
                for (Map.Entry entry17 : (Set<Map.Entry>) arguments17.entrySet()) {
                    linkedHashMap17.put(entry17.getKey(), ((L2.g_2) entry17.getValue()).a);
                }
                // The term screen needs only the slug field of the decoded TermRoute.
                DirectoryScreens.TermScreen(0, composer217, this.host, ((TermRoute) N2.d_2.b(TermRoute.Companion.serializer(), bundle17, linkedHashMap17)).getSlug());
                return B7.D_2.a;

            case 18:

                X.j backStackEntry18 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry218 = (L2.k_2) navEntry;
                A0.s_2 composer218 = (A0.s_2) composer;
                Bundle bundle18 = O2.d_2.j((Number) changed, backStackEntry18, "$this$composable", navBackStackEntry218, "it");
                if (bundle18 == null) {
                    bundle18 = new Bundle();
                }
                Map arguments18 = C7.E_2.m(navBackStackEntry218.M.P);
                LinkedHashMap linkedHashMap18 = new LinkedHashMap(C7.F_2.a(arguments18.size()));
                for (Map.Entry entry18 : (Set<Map.Entry>) arguments18.entrySet()) {
                    linkedHashMap18.put(entry18.getKey(), ((L2.g_2) entry18.getValue()).a);
                }
                // Only the c field of the decoded ReviewsRoute is passed, as the last argument
                // after host.
                DirectoryScreens.CompanyReviewsScreen(0, composer218, this.host, ((ReviewsRoute) N2.d_2.b(ReviewsRoute.Companion.serializer(), bundle18, linkedHashMap18)).getC());
                return B7.D_2.a;

            case 19:

                X.j backStackEntry19 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry219 = (L2.k_2) navEntry;
                A0.s_2 composer219 = (A0.s_2) composer;
                Bundle bundle19 = O2.d_2.j((Number) changed, backStackEntry19, "$this$composable", navBackStackEntry219, "it");
                if (bundle19 == null) {
                    bundle19 = new Bundle();
                }
                Map arguments19 = C7.E_2.m(navBackStackEntry219.M.P);
                LinkedHashMap linkedHashMap19 = new LinkedHashMap(C7.F_2.a(arguments19.size()));
                for (Map.Entry entry19 : (Set<Map.Entry>) arguments19.entrySet()) {
                    linkedHashMap19.put(entry19.getKey(), ((L2.g_2) entry19.getValue()).a);
                }
                // The grades screen receives just the industry field of the decoded GradesRoute.
                DirectoryScreens.GradesScreen(0, composer219, this.host, ((GradesRoute) N2.d_2.b(GradesRoute.Companion.serializer(), bundle19, linkedHashMap19)).getIndustry());
                return B7.D_2.a;

            case 20:

                X.j backStackEntry20 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry220 = (L2.k_2) navEntry;
                A0.s_2 composer220 = (A0.s_2) composer;
                O2.d_2.v((Number) changed, backStackEntry20, "$this$composable", navBackStackEntry220, "it");
                // No route is decoded; the screen is drawn from host alone, in host, composer, 0
                // order.
                DirectoryScreens.MyReviewsScreen(this.host, composer220, 0);
                return B7.D_2.a;

            case 21:

                X.j backStackEntry21 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry221 = (L2.k_2) navEntry;
                A0.s_2 composer221 = (A0.s_2) composer;
                Bundle bundle21 = O2.d_2.j((Number) changed, backStackEntry21, "$this$composable", navBackStackEntry221, "it");
                if (bundle21 == null) {
                    bundle21 = new Bundle();
                }
                Map arguments21 = C7.E_2.m(navBackStackEntry221.M.P);
                LinkedHashMap linkedHashMap21 = new LinkedHashMap(C7.F_2.a(arguments21.size()));
                for (Map.Entry entry21 : (Set<Map.Entry>) arguments21.entrySet()) {
                    linkedHashMap21.put(entry21.getKey(), ((L2.g_2) entry21.getValue()).a);
                }
                // Kept in a local because two of its fields are read for the call below.
                FeedbackRoute feedbackRoute = (FeedbackRoute) N2.d_2.b(FeedbackRoute.Companion.serializer(), bundle21, linkedHashMap21);
                // kind is passed before screen; swapping them would hand each value to the other
                // parameter.
                FeedbackScreens.FeedbackScreen(0, composer221, this.host, feedbackRoute.getKind(), feedbackRoute.getScreen());
                return B7.D_2.a;

            case 22:

                X.j backStackEntry22 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry222 = (L2.k_2) navEntry;
                A0.s_2 composer222 = (A0.s_2) composer;
                O2.d_2.v((Number) changed, backStackEntry22, "$this$composable", navBackStackEntry222, "it");
                // The feedback list takes no route arguments, unlike the single feedback screen in
                // case 21.
                FeedbackScreens.FeedbackListScreen(this.host, composer222, 0);
                return B7.D_2.a;

            case 23:

                X.j backStackEntry23 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry223 = (L2.k_2) navEntry;
                A0.s_2 composer223 = (A0.s_2) composer;
                O2.d_2.v((Number) changed, backStackEntry23, "$this$composable", navBackStackEntry223, "it");
                // No route is decoded; only host, the composer and 0 are passed.
                FollowUpsScreenKt.FollowUpsScreen(this.host, composer223, 0);
                return B7.D_2.a;

            case 24:

                X.j backStackEntry24 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry224 = (L2.k_2) navEntry;
                A0.s_2 composer224 = (A0.s_2) composer;
                O2.d_2.v((Number) changed, backStackEntry24, "$this$composable", navBackStackEntry224, "it");
                // Cases 24 to 27 each call a different GrowScreensKt screen with the same host,
                // composer, 0 arguments and decode nothing.
                GrowScreensKt.MyGrowthPlanScreen(this.host, composer224, 0);
                return B7.D_2.a;

            case 25:

                X.j backStackEntry25 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry225 = (L2.k_2) navEntry;
                A0.s_2 composer225 = (A0.s_2) composer;
                O2.d_2.v((Number) changed, backStackEntry25, "$this$composable", navBackStackEntry225, "it");
                // Same argument-free pattern as case 24, for the role readiness screen.
                GrowScreensKt.RoleReadinessScreen(this.host, composer225, 0);
                return B7.D_2.a;

            case 26:

                X.j backStackEntry26 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry226 = (L2.k_2) navEntry;
                A0.s_2 composer226 = (A0.s_2) composer;
                O2.d_2.v((Number) changed, backStackEntry26, "$this$composable", navBackStackEntry226, "it");
                // Same argument-free pattern as case 24, for the gap plan screen.
                GrowScreensKt.GapPlanScreen(this.host, composer226, 0);
                return B7.D_2.a;

            case 27:

                X.j backStackEntry27 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry227 = (L2.k_2) navEntry;
                A0.s_2 composer227 = (A0.s_2) composer;
                O2.d_2.v((Number) changed, backStackEntry27, "$this$composable", navBackStackEntry227, "it");
                // Same argument-free pattern as case 24, for the career guard screen.
                GrowScreensKt.CareerGuardScreen(this.host, composer227, 0);
                return B7.D_2.a;

            case 28:

                X.j backStackEntry28 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry228 = (L2.k_2) navEntry;
                A0.s_2 composer228 = (A0.s_2) composer;
                Bundle bundle28 = O2.d_2.j((Number) changed, backStackEntry28, "$this$composable", navBackStackEntry228, "it");
                if (bundle28 == null) {
                    bundle28 = new Bundle();
                }
                Map arguments28 = C7.E_2.m(navBackStackEntry228.M.P);
                LinkedHashMap linkedHashMap28 = new LinkedHashMap(C7.F_2.a(arguments28.size()));
                for (Map.Entry entry28 : (Set<Map.Entry>) arguments28.entrySet()) {
                    linkedHashMap28.put(entry28.getKey(), ((L2.g_2) entry28.getValue()).a);
                }
                // NewsScreen, unlike its GrowScreensKt neighbours in cases 24 to 27, needs a
                // decoded NewsRoute, passed whole before host.
                GrowScreensKt.NewsScreen((NewsRoute) N2.d_2.b(NewsRoute.Companion.serializer(), bundle28, linkedHashMap28), this.host, composer228, 0);
                return B7.D_2.a;

            // Reached for every routeId not matched above, so an id that no case handles still
            // renders the help centre instead of failing.
            default:

                X.j backStackEntry29 = (X.j) backStackEntry;
                L2.k_2 navBackStackEntry229 = (L2.k_2) navEntry;
                A0.s_2 composer229 = (A0.s_2) composer;
                Bundle bundle29 = O2.d_2.j((Number) changed, backStackEntry29, "$this$composable", navBackStackEntry229, "it");
                if (bundle29 == null) {
                    bundle29 = new Bundle();
                }
                Map arguments29 = C7.E_2.m(navBackStackEntry229.M.P);
                LinkedHashMap linkedHashMap29 = new LinkedHashMap(C7.F_2.a(arguments29.size()));
                for (Map.Entry entry29 : (Set<Map.Entry>) arguments29.entrySet()) {
                    linkedHashMap29.put(entry29.getKey(), ((L2.g_2) entry29.getValue()).a);
                }
                HelpRoute route = (HelpRoute) N2.d_2.b(HelpRoute.Companion.serializer(), bundle29, linkedHashMap29);
                String q = route.getQ();
                String topic = route.getTopic();
                // q is passed before topic, both read from the decoded HelpRoute.
                HelpScreensKt.showHelpCentre(0, composer229, this.host, q, topic);
                return B7.D_2.a;
        }
    }
}
