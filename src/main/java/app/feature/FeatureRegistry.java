package app.feature;

import app.action.DefaultActionFactory;
import app.activities.ActivitiesFeature;
import app.analytics.StrategyFactory;
import app.core.EmptyKey;
import app.util.ListFactory;
import app.calendar.CalendarFeature;
import app.calls.CallsNavFeature;
import app.teltanex.TeltaNexFeature;
import app.career.JobsFeature;
import coach.CoachFeature;
import app.contacts2.ContactsFeature;
import app.coverletter.ui.CoverLetterNavigation;
import app.credits.CreditsFeature;
import app.dashboard.FollowupsFeature;
import app.dashboard2.HomeNavigationFeature;
import app.events.EventsFeature;
import app.feature.viewmodel.NotificationsNavFeature;
import app.feedback.TrustFeature;
import app.feedback2.FeedbackRouteProvider;
import app.evrevan.EvreVanFeature;
import app.help.ui.HelpFeature;
import app.identity.IdVerifyFeature;
import app.interview.PracticeNavigation;
import app.journey.ui.JourneyRoutes;
import app.learn.rpc.LearnFeature;
import app.meet.MeetFeature;
import app.mentors.MentorsFeatureModule;
import app.nav.graph.SkillsFeature;
import app.navigation.ProofFeature;
import app.offers.OffersFeature;
import app.profile.PortfolioFeature;
import app.profile.share.ViewersNavigation;
import app.profile2.ProfileNavFeature;
import app.projects.ProjectsFeature;
import app.records.RecordsFeature;
import app.resume.ResumeNavGraph;
import app.reviews.ExploreFeature;
import app.settings.SettingsFeature;
import app.shield.ShieldFeature;
import app.storage.StorageFeature;
import app.account.PrivacyFeature;
import app.account.status.MeFeatureModule;
import app.assess.AssessFeature;
import app.ai.setup.AiSetupFeature;
import app.attachments2.VaultFeature;
import app.certificates.CertificatesFeature;
import app.tortevan.TorteVanFeature;
import app.ui.OrgModule;
import app.ui2.GrowModule;
import app.jobs.ui.TransitionsFeature;
import applications.ui.ApplicationsFeature;
import alumni.ui.CampusFeature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class FeatureRegistry {
    public static final List features = ListFactory.ofArray(new Feature[]{HomeNavigationFeature.instance, NotificationsNavFeature.INSTANCE, SettingsFeature.instance, JourneyRoutes.INSTANCE, CoachFeature.instance, MeetFeature.instance, CallsNavFeature.instance, CalendarFeature.INSTANCE, OrgModule.instance, MeFeatureModule.instance, ProfileNavFeature.instance, RecordsFeature.instance, VaultFeature.instance, CertificatesFeature.INSTANCE, IdVerifyFeature.instance, TrustFeature.INSTANCE, StorageFeature.INSTANCE, PrivacyFeature.INSTANCE, AssessFeature.INSTANCE, TorteVanFeature.instance, ShieldFeature.INSTANCE, PracticeNavigation.instance, ProofFeature.instance, GrowModule.instance, CampusFeature.INSTANCE, MentorsFeatureModule.INSTANCE, JobsFeature.INSTANCE, EvreVanFeature.instance, ApplicationsFeature.INSTANCE, OffersFeature.instance, TransitionsFeature.instance, ActivitiesFeature.INSTANCE, FollowupsFeature.instance, ContactsFeature.instance, ResumeNavGraph.INSTANCE, CoverLetterNavigation.INSTANCE, LearnFeature.INSTANCE, EventsFeature.INSTANCE, ExploreFeature.instance, CreditsFeature.INSTANCE, FeedbackRouteProvider.INSTANCE, AiSetupFeature.INSTANCE, HelpFeature.INSTANCE, SkillsFeature.INSTANCE, ProjectsFeature.instance, PortfolioFeature.instance, TeltaNexFeature.instance, ViewersNavigation.INSTANCE, AnswerLambda.instance});
    public static final EmptyKey featureIndex;

    static {
        // Group features by key and fail fast if any key is used more than once.
        Iterable<Feature> iterable = features;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Feature feature : iterable) {
            String key = feature.getKey();
            Object obj = linkedHashMap.get(key);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(key, obj);
            }
            ((List) obj).add(feature);
        }
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        Iterator it = linkedHashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            if (((List) entry.getValue()).size() > 1) {
                linkedHashMap2.put(entry.getKey(), entry.getValue());
            }
        }
        Set keySet = linkedHashMap2.keySet();
        if (!keySet.isEmpty()) {
            throw new IllegalStateException(("Duplicate feature keys: " + keySet).toString());
        }
        featureIndex = StrategyFactory.newLazyValue(new DefaultActionFactory(21));
    }

    public static List getFeatureList() {
        return (List) featureIndex.getValue();
    }
}
