/*
 * Composable slot lambda for one resume section's menu. Variant 0 shows a more-options icon button
 * labelled "Options for " plus the section title. Any other variant shows the text "Show on
 * resume" when the section is hidden and "Hide from resume" otherwise.
 */
package app.resume.editor;

import androidx.compose.runtime.Composer;

import app.privacy.MenuIcons;
import app.ui.lists.AppText;
import app.ui.lists.ButtonIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResumeOptionsContent implements Function2 {
   public final ResumeSection $entry;
   public final int variant;

   public ResumeOptionsContent(ResumeSection entry, int variant) {
      this.variant = variant;
      this.$entry = entry;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.variant) {
      case 0: {
         Composer composer = (Composer)composerArg;
         // The body skips drawing only when the low two bits of the changed mask equal 2 and the
         // composer is skipping. For example, mask 2 while skipping skips, and mask 3 draws.
         if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            ButtonIcon.show(MenuIcons.moreOptions(), "Options for " + this.$entry.title, null, 0L, composer, 0, 12);
         }
         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)composerArg;
         if ((((Number)changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            String label = this.$entry.hidden ? "Show on resume" : "Hide from resume";
            AppText.show(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
         }
         return Unit.INSTANCE;
      }
      }
   }
}
