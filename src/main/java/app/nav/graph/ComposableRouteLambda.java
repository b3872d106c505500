/*
 * Renders the screen for one navigation destination. The host calls p with a scope, a back-stack
 * entry, a composer and a changed value, and the caseId fixed at construction picks the screen
 * composable to call. Destinations with arguments read a Bundle for the entry, using an empty one
 * when it is null. They rebuild a key-to-value map from the entry's M.P data and hand both, with
 * the route's serializer, to N2.d_2.b to get a typed route whose fields feed the screen.
 * Destinations without arguments pass only the shared Navigator and composer. The hub destination
 * resolves a FeatureArea name and falls back to JOBS when that fails.
 */
package app.nav.graph;

import B7.D_2;

import C7.E_2;
import C7.F_2;

import app.ai.setup.AiSetupScreen;
import app.assess.CertExamScreensKt;
import app.calendar.CalendarScreen;
import app.feature.FeatureArea;
import app.feature.Navigator;
import app.ui3.ActivitiesScreen;
import app.ui3.ApplicationComposables;
import app.ui3.ApplicationsScreenKt;
import app.ui3.AssessScreens;
import app.ui3.AssessScreensKt;
import app.ui3.ContactRequestsScreen;
import app.ui3.JobFormScreenKt;
import app.ui3.JobScreens;
import app.ui3.ProfileVisibilityScreenKt;
import app.ui3.ScreenHubs;
import app.ui3.SearchScreens;
import app.ui3.SkillScreensKt;
import app.ui3.StorageScreenKt;
import app.ui3.TrustScreens;
import app.ui3.VaultScreens;

import android.os.Bundle;

import com.fenlelix.onecareer.core.nav.HubRoute;
import com.fenlelix.onecareer.feature.activities.ActivitiesRoute;
import com.fenlelix.onecareer.feature.applications.ApplicationEditRoute;
import com.fenlelix.onecareer.feature.applications.ApplicationRoute;
import com.fenlelix.onecareer.feature.applications.ApplicationsRoute;
import com.fenlelix.onecareer.feature.applications.ContactRequestsRoute;
import com.fenlelix.onecareer.feature.assess.AssessRoute;
import com.fenlelix.onecareer.feature.assess.AssessTokenRoute;
import com.fenlelix.onecareer.feature.assess.CertExamRunRoute;
import com.fenlelix.onecareer.feature.calendar.CalendarRoute;
import com.fenlelix.onecareer.feature.calls.CallsRoute;
import com.fenlelix.onecareer.feature.campus.CampusRoute;
import com.fenlelix.onecareer.feature.skills.SkillsRoute;
import com.fenlelix.onecareer.feature.storage.StorageRoute;
import com.fenlelix.onecareer.feature.transitions.TransitionRoute;
import com.fenlelix.onecareer.feature.transitions.TransitionsRoute;
import com.fenlelix.onecareer.feature.vault.DocumentRoute;
import com.fenlelix.onecareer.feature.vault.VaultRoute;

import alumni.ui2.CallHistoryContent;
import alumni.ui2.CampusScreenKt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/* Content of the navigation graph's composable destinations; caseId selects the destination. */
public final class ComposableRouteLambda implements Q7.p_2 {
    /**
     * Fixed per instance. 0 through 28 pick the explicit branches of p, and any other value,
     * negative ones included, falls to the default campus branch.
     */
    public final int caseId;
    /**
     * Shared by every branch: each screen gets this same Navigator, either as this.navHost or
     * through the local navigator copy.
     */
    public final Navigator navHost;

    /**
     * Parameters come in the order navHost then caseId, the reverse of the field order. The
     * instance holds no other state, so a call of p depends only on its four arguments and these
     * two fields.
     */
    public ComposableRouteLambda(Navigator navHost, int caseId) {
        this.caseId = caseId;
        this.navHost = navHost;
    }

    /**
     * scopeObj and entryObj are cast before the switch, so a wrong type fails in every branch,
     * while composerObj and changedObj are cast inside each branch.
     */
    @Override
    public final Object p(Object scopeObj, Object entryObj, Object composerObj, Object changedObj) {
        X.j scope = (X.j) scopeObj;
        L2.k_2 it = (L2.k_2) entryObj;
        // Two branch shapes recur. Argument branches decode a typed route from the entry. Plain
        // branches only pass the changed value, scope and entry to O2.d_2.v before rendering.
        switch (this.caseId) {
            case 0: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                // O2.d_2.j gets the changed value, scope and entry along with the names
                // "$this$composable" and "it". The Bundle it returns, possibly null, is what
                // N2.d_2.b later decodes from.
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                // A null Bundle is swapped for an empty one, so the decode step always receives a
                // non-null Bundle.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                // The entry's M.P data goes through E_2.m to give a Map. The loop below copies it
                // into a LinkedHashMap with the same keys, but stores each value's L2.g_2 field a
                // instead of the wrapper itself.
                Map map = E_2.m(it.M.P);
                // Only the initial capacity depends on F_2.a applied to the source size; the
                // contents come solely from the loop.
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Each value must be an L2.g_2, or the cast throws ClassCastException.
                    // Duplicate keys cannot occur because the source is itself a Map.
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // SkillsRoute's serializer, the Bundle and the unwrapped map go to N2.d_2.b. Only
                // the decoded route's focus reaches the skills screen, after the leading 0 and the
                // composer.
                SkillScreensKt.showSkillsScreen(0, composer, navigator, ((SkillsRoute) N2.d_2.b(SkillsRoute.Companion.serializer(), bundle, linkedHashMap)).getFocus());
                // Every branch ends by returning the same D_2.a value.
                return D_2.a;
            }
            case 1: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // Same decoding with StorageRoute; only its tab is forwarded.
                StorageScreenKt.StorageScreen(0, composer, navigator, ((StorageRoute) N2.d_2.b(StorageRoute.Companion.serializer(), bundle, linkedHashMap)).getTab());
                return D_2.a;
            }
            case 2: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // Only the offer field of the decoded TransitionsRoute is forwarded to
                // JobLeaveScreen.
                JobScreens.JobLeaveScreen(0, composer, navigator, ((TransitionsRoute) N2.d_2.b(TransitionsRoute.Companion.serializer(), bundle, linkedHashMap)).getOffer());
                return D_2.a;
            }
            case 3: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // Kept in a local because two of its fields are needed, both taken from the same
                // single decode.
                TransitionRoute transitionRoute = (TransitionRoute) N2.d_2.b(TransitionRoute.Companion.serializer(), bundle, linkedHashMap);
                // This callee takes id and pack first and the composer and 0 last, unlike the
                // 0-first screens in the neighbouring branches.
                JobScreens.JobSwitchScreen(transitionRoute.getId(), transitionRoute.getPack(), navigator, composer, 0);
                return D_2.a;
            }
            case 4: {
                A0.s_2 composer = (A0.s_2) composerObj;
                // Called only for its effect here. This branch reads its Bundle separately through
                // it.c() inside the try below.
                O2.d_2.v((Number) changedObj, scope, "$this$composable", it, "back");
                // The default hub is captured before the try so the fallback step can assign it.
                FeatureArea featureArea = FeatureArea.JOBS;
                Object hubResult;
                // The whole decode sits inside the try, so a failure in it.c(), N2.d_2.b or
                // FeatureArea.valueOf becomes a value instead of propagating out of p.
                try {
                    Bundle bundle = it.c();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    Map map = E_2.m(it.M.P);
                    LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                    }
                    // valueOf needs the exact constant name and throws IllegalArgumentException
                    // otherwise. For example, a hub string "GROW" yields FeatureArea.GROW, while
                    // "grow" lands in the catch.
                    hubResult = FeatureArea.valueOf(((HubRoute) N2.d_2.b(HubRoute.Companion.serializer(), bundle, linkedHashMap)).getHub());
                } catch (Throwable th) {
                    // The Throwable is turned into a result value by app.analytics.D_2.a and
                    // stored in the same Object variable that holds a successful FeatureArea.
                    hubResult = app.analytics.D_2.a(th);
                }
                // An unreadable or unknown hub falls back to JOBS
                if (hubResult instanceof B7.o_2) {
                    hubResult = featureArea;
                }
                // The cast expects hubResult to be a FeatureArea after the check above. This hub
                // passes false as the third argument and 384 last, whereas cases 5 to 7 pass true
                // and 390.
                ScreenHubs.HubScreen((FeatureArea) hubResult, this.navHost, false, composer, 384);
                return D_2.a;
            }
            case 5: {
                A0.s_2 composer = (A0.s_2) composerObj;
                O2.d_2.v((Number) changedObj, scope, "$this$composable", it, "it");
                // Fixed-hub variants: cases 5, 6 and 7 show JOBS, GROW and ME without reading any
                // route argument.
                ScreenHubs.HubScreen(FeatureArea.JOBS, this.navHost, true, composer, 390);
                return D_2.a;
            }
            case 6: {
                A0.s_2 composer = (A0.s_2) composerObj;
                O2.d_2.v((Number) changedObj, scope, "$this$composable", it, "it");
                ScreenHubs.HubScreen(FeatureArea.GROW, this.navHost, true, composer, 390);
                return D_2.a;
            }
            case 7: {
                A0.s_2 composer = (A0.s_2) composerObj;
                O2.d_2.v((Number) changedObj, scope, "$this$composable", it, "it");
                ScreenHubs.HubScreen(FeatureArea.ME, this.navHost, true, composer, 390);
                return D_2.a;
            }
            case 8: {
                A0.s_2 composer = (A0.s_2) composerObj;
                O2.d_2.v((Number) changedObj, scope, "$this$composable", it, "it");
                // Cases 8 and 9 render the identical search screen, so both destinations show the
                // same content.
                SearchScreens.SearchScreen(this.navHost, composer, 0);
                return D_2.a;
            }
            case 9: {
                A0.s_2 composer = (A0.s_2) composerObj;
                O2.d_2.v((Number) changedObj, scope, "$this$composable", it, "it");
                SearchScreens.SearchScreen(this.navHost, composer, 0);
                return D_2.a;
            }
            case 10: {
                A0.s_2 composer = (A0.s_2) composerObj;
                O2.d_2.v((Number) changedObj, scope, "$this$composable", it, "it");
                // The trust score screen here and the grade screen in case 11 take only the
                // Navigator and the composer.
                TrustScreens.showTrustScoreScreen(this.navHost, composer, 0);
                return D_2.a;
            }
            case 11: {
                A0.s_2 composer = (A0.s_2) composerObj;
                O2.d_2.v((Number) changedObj, scope, "$this$composable", it, "it");
                TrustScreens.showMyGradeScreen(this.navHost, composer, 0);
                return D_2.a;
            }
            case 12: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // Unlike the field-forwarding branches, this one hands the whole decoded
                // VaultRoute to the vault screen, so every field it holds is available there.
                VaultScreens.VaultScreen(navigator, (VaultRoute) N2.d_2.b(VaultRoute.Companion.serializer(), bundle, linkedHashMap), composer, 0);
                return D_2.a;
            }
            case 13: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // Only the DocumentRoute id reaches the detail screen.
                VaultScreens.DocumentDetailScreen(0, composer, navigator, ((DocumentRoute) N2.d_2.b(DocumentRoute.Companion.serializer(), bundle, linkedHashMap)).getId());
                return D_2.a;
            }
            case 14: {
                A0.s_2 composer = (A0.s_2) composerObj;
                O2.d_2.v((Number) changedObj, scope, "$this$composable", it, "it");
                ProfileVisibilityScreenKt.ProfileVisibilityScreen(this.navHost, composer, 0);
                return D_2.a;
            }
            case 15: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // ActivitiesScreen receives the full decoded route first, then the Navigator,
                // composer and 0.
                ActivitiesScreen.ActivitiesScreen((ActivitiesRoute) N2.d_2.b(ActivitiesRoute.Companion.serializer(), bundle, linkedHashMap), navigator, composer, 0);
                return D_2.a;
            }
            case 16: {
                A0.s_2 composer = (A0.s_2) composerObj;
                O2.d_2.v((Number) changedObj, scope, "$this$composable", it, "it");
                AiSetupScreen.AiSetup(this.navHost, composer, 0);
                return D_2.a;
            }
            case 17: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // The whole ApplicationsRoute is forwarded, with the route ahead of the Navigator,
                // as in the activities branch.
                ApplicationsScreenKt.ApplicationsScreen((ApplicationsRoute) N2.d_2.b(ApplicationsRoute.Companion.serializer(), bundle, linkedHashMap), navigator, composer, 0);
                return D_2.a;
            }
            case 18: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // Both id and round come from one decode of the ApplicationRoute, so they always
                // describe the same entry's arguments.
                ApplicationRoute applicationRoute = (ApplicationRoute) N2.d_2.b(ApplicationRoute.Companion.serializer(), bundle, linkedHashMap);
                ApplicationComposables.showApplicationDetail(0, composer, navigator, applicationRoute.getId(), applicationRoute.getRound());
                return D_2.a;
            }
            case 19: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // The edit destination reuses the job form screen and passes it the
                // ApplicationEditRoute id.
                JobFormScreenKt.JobFormScreen(0, composer, navigator, ((ApplicationEditRoute) N2.d_2.b(ApplicationEditRoute.Companion.serializer(), bundle, linkedHashMap)).getId());
                return D_2.a;
            }
            case 20: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // The ContactRequestsRoute id feeds the per-item screen, while case 21 shows the
                // overview with no arguments.
                ContactRequestsScreen.ContactRequests(0, composer, navigator, ((ContactRequestsRoute) N2.d_2.b(ContactRequestsRoute.Companion.serializer(), bundle, linkedHashMap)).getId());
                return D_2.a;
            }
            case 21: {
                A0.s_2 composer = (A0.s_2) composerObj;
                O2.d_2.v((Number) changedObj, scope, "$this$composable", it, "it");
                ContactRequestsScreen.ContactRequestsOverview(this.navHost, composer, 0);
                return D_2.a;
            }
            case 22: {
                A0.s_2 composer = (A0.s_2) composerObj;
                O2.d_2.v((Number) changedObj, scope, "$this$composable", it, "it");
                AssessScreens.AssessScreen(this.navHost, composer, 0);
                return D_2.a;
            }
            case 23: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // AssessRoute yields an id, whereas case 24 decodes an AssessTokenRoute and
                // forwards its token instead.
                AssessScreensKt.showAssessment(0, composer, navigator, ((AssessRoute) N2.d_2.b(AssessRoute.Companion.serializer(), bundle, linkedHashMap)).getId());
                return D_2.a;
            }
            case 24: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                AssessScreens.AssessmentDetailScreen(0, composer, navigator, ((AssessTokenRoute) N2.d_2.b(AssessTokenRoute.Companion.serializer(), bundle, linkedHashMap)).getToken());
                return D_2.a;
            }
            case 25: {
                A0.s_2 composer = (A0.s_2) composerObj;
                O2.d_2.v((Number) changedObj, scope, "$this$composable", it, "it");
                // The exam list needs no arguments. Running an exam, in case 26, decodes
                // CertExamRunRoute for its id.
                CertExamScreensKt.ExamListScreen(this.navHost, composer, 0);
                return D_2.a;
            }
            case 26: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                CertExamScreensKt.ExamRoute(0, composer, navigator, ((CertExamRunRoute) N2.d_2.b(CertExamRunRoute.Companion.serializer(), bundle, linkedHashMap)).getId());
                return D_2.a;
            }
            case 27: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // CalendarContent takes the whole CalendarRoute rather than a single field.
                CalendarScreen.CalendarContent((CalendarRoute) N2.d_2.b(CalendarRoute.Companion.serializer(), bundle, linkedHashMap), navigator, composer, 0);
                return D_2.a;
            }
            case 28: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                // The call history screen gets only the focus field of CallsRoute.
                CallHistoryContent.CallsScreen(0, composer, navigator, ((CallsRoute) N2.d_2.b(CallsRoute.Companion.serializer(), bundle, linkedHashMap)).getFocus());
                return D_2.a;
            }
            // Reached for every caseId outside 0 to 28. It decodes a CampusRoute and forwards its
            // tab to CampusScreen.
            default: {
                A0.s_2 composer = (A0.s_2) composerObj;
                Navigator navigator = this.navHost;
                Bundle bundle = O2.d_2.j((Number) changedObj, scope, "$this$composable", it, "it");
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map map = E_2.m(it.M.P);
                LinkedHashMap linkedHashMap = new LinkedHashMap(F_2.a(map.size()));
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    linkedHashMap.put(entry.getKey(), ((L2.g_2) entry.getValue()).a);
                }
                CampusScreenKt.CampusScreen(0, composer, navigator, ((CampusRoute) N2.d_2.b(CampusRoute.Companion.serializer(), bundle, linkedHashMap)).getTab());
                return D_2.a;
            }
        }
    }
}
