/*
 * Restart callback that redraws the resume sheet by calling ResumeScreenKt.showResumeSheet again
 * with the values captured when it was created. Those values are the resume content, the box
 * measure state, eleven callbacks and a content lambda. The composer comes from the first
 * argument; the second argument is unboxed and discarded. The two saved changed masks are
 * normalized before the call, so each redraw starts from the stored masks rather than from the
 * mask the caller passes.
 */
package app.resume.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.jobs.ui.ResumeScreenKt;
import app.layout.BoxMeasure;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResumeScreenContent implements Function2 {
   public final BoxMeasure $state;
   public final Function0 $onBack;
   public final Function1 $onChange;
   public final Function2 $onSave;
   public final Function1 $onDelete;
   public final Function0 $onShare;
   public final Function1 $onExport;
   public final Function1 $onPreview;
   public final Function1 $onTemplate;
   public final Function1 $onMatch;
   public final Function0 $onRefresh;
   public final int $changed;
   public final int $changed1;
   public final ResumeContent $resume;
   public final Function0 $onError;
   public final Function2 $content;

   public ResumeScreenContent(ResumeContent resume, BoxMeasure state, Function0 onBack, Function1 onChange, Function2 onSave, Function1 onDelete, Function0 onShare, Function1 onExport, Function1 onPreview, Function1 onTemplate, Function1 onMatch, Function0 onRefresh, Function0 onError, Function2 content, int changed, int changed1) {
      this.$resume = resume;
      this.$state = state;
      this.$onBack = onBack;
      this.$onChange = onChange;
      this.$onSave = onSave;
      this.$onDelete = onDelete;
      this.$onShare = onShare;
      this.$onExport = onExport;
      this.$onPreview = onPreview;
      this.$onTemplate = onTemplate;
      this.$onMatch = onMatch;
      this.$onRefresh = onRefresh;
      this.$onError = onError;
      this.$content = content;
      this.$changed = changed;
      this.$changed1 = changed1;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Bit 0 is ORed into the first mask before updateChangedFlags, so a stored $changed of 0
      // goes in as 1. The second mask is normalized without it.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
      // Arguments follow the constructor order, with the composer and the two normalized masks
      // appended last.
      ResumeScreenKt.showResumeSheet(this.$resume, this.$state, this.$onBack, this.$onChange, this.$onSave, this.$onDelete, this.$onShare, this.$onExport, this.$onPreview, this.$onTemplate, this.$onMatch, this.$onRefresh, this.$onError, this.$content, composer, changed, changed1);
      return Unit.INSTANCE;
   }
}
