/*
 * Builds the two move actions of an item menu: each run hides the menu through its expanded state
 * and then asks onMove to shift the item by one place.
 */
package app.resume.editor;

public final class MoveDirectionAction implements F8.a_2 {
   public final int kind;
   public final F8.n_2 onMove;
   public final SectionItem item;
   public final L0.b0_2 expandedState;

   /**
    * kind comes last in the constructor; 0 means up, and any other value means down.
    */
   public MoveDirectionAction(F8.n_2 onMove, SectionItem item, L0.b0_2 expandedState, int kind) {
      this.kind = kind;
      this.onMove = onMove;
      this.item = item;
      this.expandedState = expandedState;
   }

   // Closes the menu, then moves the item up (-1) or down (1).
   @Override
   public final Object e() {
      switch(this.kind) {
      case 0:
         F8.n_2 onMove = this.onMove;
         SectionItem item = this.item;
         L0.b0_2 expanded = this.expandedState;
         // The menu is closed before onMove runs, in both directions.
         ResumeEditorContent3.setExpanded(expanded, false);
         // The item is identified by its key, not by its position, and the offset here is -1.
         onMove.invoke(item.key, -1);
         return app.util.coroutine.B_2.a;
      default:
         onMove = this.onMove;
         item = this.item;
         expanded = this.expandedState;
         ResumeEditorContent3.setExpanded(expanded, false);
         onMove.invoke(item.key, 1);
         return app.util.coroutine.B_2.a;
      }
   }
}
