/*
 * Dispatches one deep link string to an in-app action or a navigation path, then calls onHandled.
 * It extends w8.i_2 so it can run as a suspending block: invoke builds a fresh copy through create
 * and runs invokeSuspend on it at once. Scan and voice links go through MainTabsKt.handleAction
 * with the captured handler, actions, context and actionState. Add links and other matching action
 * links set addVisible to true, the ask link goes to NavController.openAsk, and anything else is
 * passed to openPath.
 */
package app.screens;

import H4.F6_2;

import app.actions2.ActionHandler;
import app.jobs.ui.MainTabsKt;
import app.menu.NavController;

import android.content.Context;

public final class DeepLinkHandler extends w8.i_2 implements F8.n_2 {
   public final String link;
   public final NavController navController;
   public final F8.a_2 onHandled;
   public final ActionHandler actionHandler;
   public final F8.a_2 firstAction;
   public final F8.a_2 secondAction;
   public final Context context;
   public final L0.b0_2 actionState;
   public final L0.b0_2 addVisible;

   public DeepLinkHandler(String link, NavController navController, F8.a_2 onHandled, ActionHandler actionHandler, F8.a_2 firstAction, F8.a_2 secondAction, Context context, L0.b0_2 actionState, L0.b0_2 addVisible, u8.c_2 completion) {
      super(2, completion);
      this.link = link;
      this.navController = navController;
      this.onHandled = onHandled;
      this.actionHandler = actionHandler;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.context = context;
      this.actionState = actionState;
      this.addVisible = addVisible;
   }

   @Override
   public final u8.c_2 create(Object value, u8.c_2 completion) {
      // Copies every captured field into a new instance bound to the given completion.
      return new DeepLinkHandler(this.link, this.navController, this.onHandled, this.actionHandler, this.firstAction, this.secondAction, this.context, this.actionState, this.addVisible, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Runs the new instance's invokeSuspend directly and returns B_2.a whatever invokeSuspend
      // returned.
      DeepLinkHandler handler = (DeepLinkHandler)this.create(scope, (u8.c_2)completion);
      app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
      handler.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      F6_2.b(result);
      app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
      String link = this.link;
      // A null link returns before onHandled is called, so no completion callback fires in that
      // case.
      if (link == null) {
         return unit;
      }
      // Exact string matches are tested first, so the four known action links never reach the
      // broader V9.x_2.o check below.
      if (link.equals("onecareer://action/scan")) {
         ApplyViewModel scan = ApplyViewModel.SCAN;
         MainTabsKt.handleAction(this.actionHandler, this.firstAction, this.secondAction, this.navController, this.context, this.actionState, scan);
      } else if (link.equals("onecareer://action/voice")) {
         ApplyViewModel voice = ApplyViewModel.VOICE;
         MainTabsKt.handleAction(this.actionHandler, this.firstAction, this.secondAction, this.navController, this.context, this.actionState, voice);
      } else if (link.equals("onecareer://action/add")) {
         this.addVisible.setValue(Boolean.TRUE);
      } else {
         boolean isAsk = link.equals("onecareer://action/ask");
         NavController navController = this.navController;
         if (isAsk) {
            NavController.openAsk(null, navController, 3);
         } else if (V9.x_2.o(link, "onecareer://action/", false)) {
            this.addVisible.setValue(Boolean.TRUE);
         } else {
            // Remaining links go to openPath unchanged.
            navController.openPath(link);
         }
      }

      // Runs after every non-null link, whichever branch handled it.
      this.onHandled.e();
      return unit;
   }
}
