/*
 * Captures every argument for SectionCard.optionCard so the call can run later with only a
 * composer.
 */
package app.resume.editor;

import app.jobs.ui.SectionCard;

public final class FieldWrapperContent implements F8.n_2 {
   public final Object item;
   public final X0.q_2 modifier;
   public final int value;
   public final String label;
   public final F8.a_2 onClick;
   public final int changed;
   public final int defaults;

   public FieldWrapperContent(Object item, X0.q_2 modifier, int value, String label, F8.a_2 onClick, int changed, int defaults) {
      this.item = item;
      this.modifier = modifier;
      this.value = value;
      this.label = label;
      this.onClick = onClick;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      L0.p_2 composer = (L0.p_2)first;
      // The stored changed flags get their lowest bit set and pass through L0.d_2.g0, while
      // defaults is forwarded unchanged; the second invoke argument is not used.
      int flags = L0.d_2.g0(this.changed | 1);
      Object item = this.item;
      F8.a_2 onClick = this.onClick;
      int defaults = this.defaults;
      // Arguments go out in constructor order, except that the composer and the adjusted flags are
      // inserted before defaults.
      SectionCard.optionCard(item, this.modifier, this.value, this.label, onClick, composer, flags, defaults);
      return app.util.coroutine.B_2.a;
   }
}
