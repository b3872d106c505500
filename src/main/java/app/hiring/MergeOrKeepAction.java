/*
 * Runs one of two ways of settling a conflict between a local ApplicationSnapshot and a QbMerge
 * through CampusRowAction.runAction, and passes a fixed message with each call.
 */
package app.hiring;

public final class MergeOrKeepAction implements F8.a_2 {
   public final int mode;
   public final CampusRowAction dialogs;
   public final ApplicationSnapshot localVersion;
   public final QbMerge merge;

   public MergeOrKeepAction(CampusRowAction dialogs, ApplicationSnapshot localVersion, QbMerge merge, int mode) {
      this.mode = mode;
      this.dialogs = dialogs;
      this.localVersion = localVersion;
      this.merge = merge;
   }

   @Override
   public final Object e() {
      // Mode 0 builds a MergeDialogCall with the merged message. Every other mode builds a
      // KeepBothDialogCall with "Kept both". Both calls get the snapshot, the merge and a null
      // third argument.
      switch (this.mode) {
         case 0: {
            MergeDialogCall mergeCall = new MergeDialogCall(this.localVersion, this.merge, null);
            CampusRowAction.runAction(this.dialogs, "Merged. The first wording is kept.", mergeCall);
            return app.util.coroutine.B_2.a;
         }
         default: {
            KeepBothDialogCall keepBothCall = new KeepBothDialogCall(this.localVersion, this.merge, null);
            CampusRowAction.runAction(this.dialogs, "Kept both", keepBothCall);
            return app.util.coroutine.B_2.a;
         }
      }
   }
}
