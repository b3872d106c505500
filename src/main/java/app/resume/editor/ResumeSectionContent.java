/*
 * Restart callback that redraws an action card by calling AppFloatingAction.actionCard. It passes
 * the title, subtitle, click handler, modifier, tint and vector resource captured at construction.
 * Only the third saved mask is normalized and paired with the composer; the first two saved masks
 * travel as plain arguments ahead of it.
 */
package app.resume.editor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.jobs.ui.AppFloatingAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ResumeSectionContent implements Function2 {
   public final int $changed2;
   public final int $changed3;
   public final Modifier $modifier;
   public final Function1 $onClick;
   public final int $vectorRes;
   public final String $subtitle;
   public final int $tint;
   public final int $changed;
   public final String $title;

   public ResumeSectionContent(String title, String subtitle, Function1 onClick, Modifier modifier, int tint, int changed, int changed2, int changed3, int vectorRes) {
      this.$title = title;
      this.$subtitle = subtitle;
      this.$onClick = onClick;
      this.$modifier = modifier;
      this.$tint = tint;
      this.$changed = changed;
      this.$changed2 = changed2;
      this.$changed3 = changed3;
      this.$vectorRes = vectorRes;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // Bit 0 is ORed into $changed3 before normalizing, so a stored 0 goes in as 1. $changed and
      // $changed2 are passed unmodified.
      int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed3 | 1);
      AppFloatingAction.actionCard(this.$title, this.$subtitle, this.$onClick, this.$modifier, this.$tint, this.$changed, this.$changed2, composer, changed, this.$vectorRes);
      return Unit.INSTANCE;
   }
}
