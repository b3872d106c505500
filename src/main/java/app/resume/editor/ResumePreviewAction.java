/*
 * Click callback that, on each invoke, builds a new ResumePreviewRoute from the captured resume
 * id. It hands that route to ResumeScreenKt.launchSave, together with the captured UiScope,
 * repository, navigator view model and three state holders. Both branches of the variant switch
 * run the same steps.
 */
package app.resume.editor;

import androidx.compose.runtime.MutableState;

import app.coroutines.UiScope;
import app.jobs.ui.ResumeScreenKt;
import app.menu.AppNavigator;

import com.fenlelix.onecareer.feature.resumes.ResumePreviewRoute;
import com.fenlelix.onecareer.feature.resumes.ResumeRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResumePreviewAction implements Function0 {
   public final MutableState $applied;
   public final UiScope $navigator;
   public final AppNavigator $navigatorViewModel;
   public final String $resumeId;
   public final MutableState $l2Generating;
   public final MutableState $portraitGenerating;
   public final int variant;
   public final ResumeRepository $resumeRepository;

   /**
    * The three MutableState holders are passed through to launchSave unchanged, in this order:
    * applied, l2Generating, portraitGenerating. The navigator UiScope goes first, and the route
    * goes last.
    */
   public ResumePreviewAction(String resumeId, UiScope navigator, ResumeRepository resumeRepository, AppNavigator navigatorViewModel, MutableState applied, MutableState l2Generating, MutableState portraitGenerating, int variant) {
      this.variant = variant;
      this.$resumeId = resumeId;
      this.$navigator = navigator;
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
         // A new route object is built on every invoke, so repeated calls each pass their own
         // route instance.
         ResumePreviewRoute route = new ResumePreviewRoute(this.$resumeId);
         UiScope navigator = this.$navigator;
         MutableState applied = this.$applied;
         MutableState l2Generating = this.$l2Generating;
         MutableState portraitGenerating = this.$portraitGenerating;
         ResumeScreenKt.launchSave(navigator, this.$resumeRepository, this.$navigatorViewModel, applied, l2Generating, portraitGenerating, route);
         return Unit.INSTANCE;
      }
      default: {
         ResumePreviewRoute route = new ResumePreviewRoute(this.$resumeId);
         UiScope navigator = this.$navigator;
         MutableState applied = this.$applied;
         MutableState l2Generating = this.$l2Generating;
         MutableState portraitGenerating = this.$portraitGenerating;
         ResumeScreenKt.launchSave(navigator, this.$resumeRepository, this.$navigatorViewModel, applied, l2Generating, portraitGenerating, route);
         return Unit.INSTANCE;
      }
      }
   }
}
