/*
 * Click callback that first sets a captured enabled flag to false, then passes a route for the
 * same resume id to ResumeScreenKt.launchSave. Along with the route it passes the captured scope,
 * repository, navigator view model and three state holders. Variant 0 builds a
 * ResumeTemplatesRoute, and any other variant builds a ResumeMatchRoute.
 */
package app.resume.editor;

import androidx.compose.runtime.MutableState;

import app.coroutines.UiScope;
import app.jobs.ui.ResumeScreenKt;
import app.menu.AppNavigator;

import com.fenlelix.onecareer.feature.resumes.ResumeMatchRoute;
import com.fenlelix.onecareer.feature.resumes.ResumeRepository;
import com.fenlelix.onecareer.feature.resumes.ResumeTemplatesRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResumeRouteAction implements Function0 {
   public final String $resumeId;
   public final MutableState $enabled;
   public final UiScope $scope;
   public final AppNavigator $navigatorViewModel;
   public final ResumeRepository $resumeRepository;
   public final MutableState $applied;
   public final MutableState $l2Generating;
   public final MutableState $portraitGenerating;
   public final int variant;

   /**
    * The argument order differs from the field order: resumeRepository comes before
    * navigatorViewModel here, which is the order launchSave receives them.
    */
   public ResumeRouteAction(String resumeId, MutableState enabled, UiScope scope, ResumeRepository resumeRepository, AppNavigator navigatorViewModel, MutableState applied, MutableState l2Generating, MutableState portraitGenerating, int variant) {
      this.variant = variant;
      this.$resumeId = resumeId;
      this.$enabled = enabled;
      this.$scope = scope;
      this.$resumeRepository = resumeRepository;
      this.$navigatorViewModel = navigatorViewModel;
      this.$applied = applied;
      this.$l2Generating = l2Generating;
      this.$portraitGenerating = portraitGenerating;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0: {
         // setEnabledFlag runs before the route is built. The flag is therefore already false
         // while launchSave runs, even if launchSave throws.
         ResumeScreenKt.setEnabledFlag(this.$enabled, false);
         ResumeTemplatesRoute route = new ResumeTemplatesRoute(this.$resumeId);
         MutableState applied = this.$applied;
         MutableState l2Generating = this.$l2Generating;
         MutableState portraitGenerating = this.$portraitGenerating;
         ResumeScreenKt.launchSave(this.$scope, this.$resumeRepository, this.$navigatorViewModel, applied, l2Generating, portraitGenerating, route);
         return Unit.INSTANCE;
      }
      default: {
         // Every non-zero variant lands here, negative ones included, and targets the match route
         // for the same id.
         ResumeScreenKt.setEnabledFlag(this.$enabled, false);
         ResumeMatchRoute route = new ResumeMatchRoute(this.$resumeId);
         MutableState applied = this.$applied;
         MutableState l2Generating = this.$l2Generating;
         MutableState portraitGenerating = this.$portraitGenerating;
         ResumeScreenKt.launchSave(this.$scope, this.$resumeRepository, this.$navigatorViewModel, applied, l2Generating, portraitGenerating, route);
         return Unit.INSTANCE;
      }
      }
   }
}
