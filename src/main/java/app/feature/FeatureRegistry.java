/*
 * Holds the fixed, ordered list of feature singletons and checks it once, when the class is
 * initialised. The static block groups features by getKey in first-seen order and collects every
 * key held by more than one feature. If any exist, it throws IllegalStateException naming them,
 * which stops class loading. Only after that check passes is featureIndex set up as a lazy value
 * produced by DefaultActionFactory(21). getFeatureList reads that lazy value, and the first read
 * triggers its computation.
 */
package app.feature;

import alumni.ui.CampusFeature;
import app.account.status.MeFeatureModule;
import app.profile2.ProfileNavFeature;
import app.account.PrivacyFeature;
import app.action.DefaultActionFactory;
import app.activities.ActivitiesFeature;
import app.assess.AssessFeature;
import app.attachments2.VaultFeature;
import app.certificates.CertificatesFeature;
import app.certify.ui2.CertifyFeature;
import app.navigation.ProofFeature;
import app.contacts2.ContactsFeature;
import app.dashboard.FollowupsFeature;
import app.calendar.CalendarFeature;
import app.dashboard2.HomeNavigationFeature;
import app.events.EventsFeature;
import app.help.ui.HelpFeature;
import app.teltanex.TeltaNexFeature;
import app.evrevan.EvreVanFeature;
import app.feedback2.FeedbackRouteProvider;
import app.feedback.TrustFeature;
import app.feature.viewmodel.NotificationsNavFeature;
import app.projects.ProjectsFeature;
import app.offers.OffersFeature;
import app.records.RecordsFeature;
import app.shield.ShieldFeature;
import app.profile.PortfolioFeature;
import app.journey.ui.JourneyRoutes;
import app.mentors.MentorsFeatureModule;
import app.nav.graph.SkillsFeature;
import app.settings.SettingsFeature;
import app.storage.StorageFeature;
import app.resume.ResumeNavGraph;
import app.coverletter.ui.CoverLetterNavigation;
import coach.CoachFeature;
import app.ui.OrgModule;
import app.docrequest.DocRequestsFeature;
import applications.ui.ApplicationsFeature;
import app.jobs.ui.TransitionsFeature;
import app.profile.share.ViewersNavigation;
import app.tortevan.TorteVanFeature;
import app.learn.rpc.LearnFeature;
import app.career.JobsFeature;
import app.ui2.GrowModule;
import app.calls.CallsFeature;
import app.meet.MeetFeature;
import app.ai.setup.AiSetupFeature;
import app.interview.PracticeNavigation;
import app.reviews.ExploreFeature;
import app.credits.CreditsFeature;
import feature.guide.GuideFeature;
import app.identity.IdVerifyFeature;
import app.resume.ui.ReferralRoutes;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class FeatureRegistry {
    /**
     * Order matters only for the grouping below, which keeps the first-seen key order. Adding an
     * entry whose getKey equals an existing one makes class initialisation fail.
     */
    public static final List features = CollectionsKt.listOf(new Feature[]{HomeNavigationFeature.INSTANCE, NotificationsNavFeature.INSTANCE, SettingsFeature.INSTANCE, JourneyRoutes.INSTANCE, VaultFeature.INSTANCE, StorageFeature.INSTANCE, ContactsFeature.INSTANCE, EventsFeature.INSTANCE, ProjectsFeature.INSTANCE, FollowupsFeature.INSTANCE, CalendarFeature.INSTANCE, ActivitiesFeature.INSTANCE, CoachFeature.INSTANCE, MentorsFeatureModule.INSTANCE, MeFeatureModule.INSTANCE, OrgModule.INSTANCE, CertificatesFeature.INSTANCE, SkillsFeature.INSTANCE, OffersFeature.INSTANCE, CampusFeature.INSTANCE, HelpFeature.INSTANCE, FeedbackRouteProvider.INSTANCE, ApplicationsFeature.INSTANCE, ResumeNavGraph.INSTANCE, ProfileNavFeature.INSTANCE, AssessFeature.INSTANCE, TeltaNexFeature.INSTANCE, TrustFeature.INSTANCE, PrivacyFeature.INSTANCE, RecordsFeature.INSTANCE, PortfolioFeature.INSTANCE, CertifyFeature.INSTANCE, ProofFeature.INSTANCE, DocRequestsFeature.INSTANCE, TransitionsFeature.INSTANCE, ViewersNavigation.INSTANCE, EvreVanFeature.INSTANCE, MeetFeature.INSTANCE, TorteVanFeature.INSTANCE, AiSetupFeature.INSTANCE, PracticeNavigation.INSTANCE, ExploreFeature.INSTANCE, GuideFeature.INSTANCE, CoverLetterNavigation.INSTANCE, ShieldFeature.INSTANCE, IdVerifyFeature.INSTANCE, LearnFeature.INSTANCE, ReferralRoutes.INSTANCE, JobsFeature.INSTANCE, CreditsFeature.INSTANCE, GrowModule.INSTANCE, CallsFeature.INSTANCE});
    /**
     * Assigned only at the end of the static block, so it is never set when the duplicate check
     * throws.
     */
    public static final Lazy featureIndex;

    static {
        // Group features by key and fail fast if any key is used more than once.
        Iterable<Feature> iterable = features;
        // Maps each key to the list of features that report it. LinkedHashMap keeps keys in the
        // order they first appear.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Feature feature : iterable) {
            String key = feature.getKey();
            Object obj = linkedHashMap.get(key);
            // Creates the bucket on the first occurrence of a key, so every bucket holds at least
            // one feature.
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(key, obj);
            }
            ((List) obj).add(feature);
        }
        // Keeps only keys with two or more features. For example, two features both returning key
        // "x" leave {x=[first, second]} here, and the message below becomes "Duplicate feature
        // keys: [x]".
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        Iterator it = linkedHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (((List) entry.getValue()).size() > 1) {
                linkedHashMap2.put(entry.getKey(), entry.getValue());
            }
        }
        Set keySet = linkedHashMap2.keySet();
        // Throwing from a static initialiser surfaces as ExceptionInInitializerError, and later
        // uses of the class then fail with NoClassDefFoundError.
        if (!keySet.isEmpty()) {
            throw new IllegalStateException(("Duplicate feature keys: " + keySet).toString());
        }
        // The lazy wrapper defers building the index until getFeatureList first asks for it.
        featureIndex = LazyKt.lazy(new DefaultActionFactory(21));
    }

    public static List<MenuEntry> getFeatureList() {
        // The cast is unchecked, so element types are not verified at this point.
        return (List<MenuEntry>) featureIndex.getValue();
    }
}
