/*
 * When run, calls refreshState on the held HiringListViewModel, passing true for modes 0 and 1 and
 * false for every other mode.
 */
package app.hiring;

public final class BooleanSetAction implements F8.a_2 {
   public final int mode;
   public final HiringListViewModel viewModel;

   public BooleanSetAction(HiringListViewModel viewModel, int mode) {
      this.mode = mode;
      this.viewModel = viewModel;
   }

   @Override
   public final Object e() {
      // Modes 0 and 1 behave the same. Only values outside them pass false.
      switch (this.mode) {
         case 0:
            viewModel.refreshState(true);
            return app.util.coroutine.B_2.a;
         case 1:
            viewModel.refreshState(true);
            return app.util.coroutine.B_2.a;
         default:
            viewModel.refreshState(false);
            return app.util.coroutine.B_2.a;
      }
   }
}
