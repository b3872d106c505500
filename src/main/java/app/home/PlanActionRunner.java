/*
 * Runs one of two navigation actions for a DatedItem when e() is invoked, chosen by the kind given
 * at construction.
 */
package app.home;

import app.auth.ChatMode;
import app.menu.NavController;

public final class PlanActionRunner implements F8.a_2 {
   public final NavController host;
   public final DatedItem plan;
   public final int kind;

   public PlanActionRunner(NavController host, DatedItem plan, int kind) {
      this.kind = kind;
      this.host = host;
      this.plan = plan;
   }

   @Override
   public final Object e() {
      // Kind 0 opens an Interview chat seeded with a question built from two fixed phrases around
      // the plan title. Kind 1 and every other value open the plan's source item by sourceType,
      // sourceId and href.
      switch(this.kind) {
      case 0:
         String question = Ja.b_2.g("Help me prepare for my interview: ", this.plan.title, ". Give me 5 likely questions and how to answer them.");
         ChatMode mode = new ChatMode((String)null, "Interview", (String)null, (String)null, (String)null, 61);
         this.host.openChat(question, mode);
         return app.util.coroutine.B_2.a;
      case 1:
         this.host.openItem(this.plan.sourceType, this.plan.sourceId, this.plan.href);
         return app.util.coroutine.B_2.a;
      default:
         this.host.openItem(this.plan.sourceType, this.plan.sourceId, this.plan.href);
         return app.util.coroutine.B_2.a;
      }
   }
}
