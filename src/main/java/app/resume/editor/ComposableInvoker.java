/*
 * Defers a call to one of two composable renderers, picked by kind, until invoke supplies the
 * composer.
 */
package app.resume.editor;

import app.actions2.SettingsEntry;
import app.jobs.ui.SectionCard;
import app.jobs.ui.SettingsComponentsKt;

public final class ComposableInvoker implements F8.n_2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final int changed;

   public ComposableInvoker(Object first, Object second, int changed, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      L0.p_2 composer = (L0.p_2)composerArg;
      switch(this.kind) {
      case 0:
         // The stored changed value gets its lowest bit set before passing through L0.d_2.g0; the
         // second invoke argument is ignored.
         int flags = L0.d_2.g0(this.changed | 1);
         SectionCard.documentPreview((ResumeDocument)this.first, (X0.q_2)this.second, composer, flags);
         break;
      default:
         flags = L0.d_2.g0(this.changed | 1);
         SettingsComponentsKt.entryRow((SettingsEntry)this.first, (F8.k_2)this.second, composer, flags);
      }

      return app.util.coroutine.B_2.a;
   }
}
