/*
 * Draws the menu for one section item: it reads the expanded flag, passes it with a dismiss
 * callback to H0.u_2.a, and supplies TemplateMenuContent as the menu body with every value this
 * class holds.
 */
package app.resume.editor;

import app.feature.payslips.StateMutator;

public final class ScoreCardContent implements F8.n_2 {
   public final L0.b0_2 expandedState;
   public final int index;
   public final F8.n_2 onMove;
   public final SectionItem item;
   public final ResumeSection section;
   public final F8.k_2 onSectionAction;

   /**
    * Constructor order differs from field order: index and onSectionAction come first, and
    * expandedState is fourth.
    */
   public ScoreCardContent(int index, F8.k_2 onSectionAction, F8.n_2 onMove, L0.b0_2 expandedState, SectionItem item, ResumeSection section) {
      this.expandedState = expandedState;
      this.index = index;
      this.onMove = onMove;
      this.item = item;
      this.section = section;
      this.onSectionAction = onSectionAction;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      L0.p_2 composer = (L0.p_2)first;
      if ((((Number)second).intValue() & 3) == 2 && composer.C()) {
         composer.P();
      } else {
         L0.b0_2 expanded = this.expandedState;
         boolean isExpanded = (Boolean)expanded.getValue();
         composer.W(213790149);
         // The dismiss callback, a StateMutator over the expanded state with 21 as its second
         // argument, is rebuilt only when expandedState changes or the cached slot holds L0.l_2.a.
         boolean changed = composer.g(expanded);
         Object onDismiss = composer.L();
         if (changed || onDismiss == L0.l_2.a) {
            onDismiss = new StateMutator(expanded, 21);
            composer.g0(onDismiss);
         }

         composer.q(false);
         // TemplateMenuContent receives the same expandedState object that the dismiss callback is
         // built on.
         H0.u_2.a(isExpanded, (F8.a_2)onDismiss, null, 0L, null, null, null, 0L, 0.0F, 0.0F, null, T0.b_2.c(1371614503, new TemplateMenuContent(this.index, this.onSectionAction, this.onMove, this.expandedState, this.item, this.section), composer), composer, 0, 48);
      }

      return app.util.coroutine.B_2.a;
   }
}
