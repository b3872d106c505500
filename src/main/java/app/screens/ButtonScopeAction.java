/*
 * Renders one of fifteen screen functions from a single F8.n_2 object, choosing the target by kind
 * and feeding it the stored item, extra and flag. The constructors only fill fields, and three of
 * them fix the kind or the slot placement for particular argument shapes. invoke then casts item
 * and extra to the types that kind expects, so a kind paired with the wrong arguments fails with
 * ClassCastException when invoke runs, not when the object is built. The stored changed value, not
 * the changedArg given to invoke, supplies the last argument of every call.
 */
package app.screens;

import app.assess.ui.AlumniScreens;
import app.assess.ui.AssessmentScreens;
import app.assess.ui.ExamScreens;
import app.assess.ui.InterviewSections;
import app.campaigns.CampaignScreensKt;
import app.campaigns.HiringScreensKt;
import app.campaigns.TalentScreensKt;
import app.exam.ExamItem;
import app.hiring.CampaignItem;
import app.hiring.CampaignState;
import app.hiring.HiringState;
import app.jobs.ui.ContentKt;
import app.jobs.ui.JsonContentKt;
import app.jobs.ui.NavBarKt;
import app.jobs.ui.ScopedContentKt;
import app.journey.JourneyItem;
import app.journey.ui.GrowScreensKt;
import app.journey.ui.JobScreens;
import app.journey.ui.JourneyCards;
import app.menu.MenuEntry;
import app.menu.NavController;
import app.tabs.TabItem;

import com.fenlelix.onecareer.feature.assess.AssessOverview;
import com.fenlelix.onecareer.feature.campus.AlumniRow;
import com.fenlelix.onecareer.feature.certify.Attempt;
import com.fenlelix.onecareer.feature.grow.GrowItem;

public final class ButtonScopeAction implements F8.n_2 {
   /**
    * Selects the branch in invoke: 0 to 13 each name a target, and every other value, including
    * negatives, falls to the tab item branch.
    */
   public final int kind;
   /**
    * item and extra hold different types per kind, for example a MenuEntry and a NavController for
    * kind 0, or two F8.a_2 actions for kind 13, and their runtime types must match what that kind
    * casts to.
    */
   public final Object item;
   public final Object extra;
   public final boolean flag;
   /**
    * Passed on after OR-ing in 1, so 6 becomes 7 and 0 becomes 1, and then through L0.d_2.g0.
    */
   public final int changed;

   public ButtonScopeAction(Object item, Object extra, boolean flag, int changed, int kind) {
      this.kind = kind;
      this.item = item;
      this.extra = extra;
      this.flag = flag;
      this.changed = changed;
   }

   /**
    * Stores the q8.e_2 callback in extra, the same slot the general constructor uses, so invoke
    * treats it exactly like any other extra value for the given kind.
    */
   public ButtonScopeAction(Object item, boolean flag, q8.e_2 callback, int changed, int kind) {
      this.kind = kind;
      this.item = item;
      this.flag = flag;
      this.extra = callback;
      this.changed = changed;
   }

   /**
    * Fixes kind 12 and puts the NavController in extra and the HiringState in item, matching the
    * casts in case 12 of invoke.
    */
   public ButtonScopeAction(NavController navController, HiringState hiringState, boolean flag, int changed) {
      this.kind = 12;
      this.extra = navController;
      this.item = hiringState;
      this.flag = flag;
      this.changed = changed;
   }

   /**
    * Fixes kind 3 and stores the F8.a_2 action in item and the F8.n_2 content in extra, as case 3
    * casts them.
    */
   public ButtonScopeAction(boolean flag, F8.a_2 action, F8.n_2 content, int changed) {
      this.kind = 3;
      this.flag = flag;
      this.item = action;
      this.extra = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      L0.p_2 composer = (L0.p_2)composerArg;
      switch(kind) {
      case 0: {
         int flags = L0.d_2.g0(this.changed | 1);
         NavController navController = (NavController)this.extra;
         boolean flag = this.flag;
         ContentKt.menuEntryContent((MenuEntry)this.item, navController, flag, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      case 1: {
         int flags = L0.d_2.g0(this.changed | 1);
         NavController navController = (NavController)this.extra;
         boolean flag = this.flag;
         ScopedContentKt.scopedContent((p0.o0_2)this.item, navController, flag, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      case 2: {
         int flags = L0.d_2.g0(this.changed | 1);
         // Hands extra on cast to F8.n_2 rather than invoking it here.
         JsonContentKt.jsonContent((kotlinx.serialization.json.c_2)this.item, this.flag, (F8.n_2)this.extra, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      case 3: {
         int flags = L0.d_2.g0(this.changed | 1);
         InterviewSections.section(this.flag, (F8.a_2)this.item, (F8.n_2)this.extra, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      case 4: {
         int flags = L0.d_2.g0(this.changed | 1);
         AssessmentScreens.overviewCard((AssessOverview)this.item, this.flag, (F8.k_2)this.extra, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      case 5: {
         int flags = L0.d_2.g0(this.changed | 1);
         AlumniScreens.alumniRow((AlumniRow)this.item, this.flag, (F8.a_2)this.extra, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      case 6: {
         int flags = L0.d_2.g0(this.changed | 1);
         ExamScreens.attemptRow((Attempt)this.item, this.flag, (F8.a_2)this.extra, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      case 7: {
         int flags = L0.d_2.g0(this.changed | 1);
         ExamScreens.itemRow((ExamItem)this.item, this.flag, (F8.k_2)this.extra, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      case 8: {
         int flags = L0.d_2.g0(this.changed | 1);
         GrowScreensKt.growItem((GrowItem)this.item, this.flag, (F8.a_2)this.extra, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      case 9: {
         int flags = L0.d_2.g0(this.changed | 1);
         JobScreens.textOption((String)this.item, this.flag, (F8.a_2)this.extra, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      case 10: {
         int flags = L0.d_2.g0(this.changed | 1);
         JourneyCards.journeyCard((JourneyItem)this.item, (NavController)this.extra, this.flag, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      case 11: {
         int flags = L0.d_2.g0(this.changed | 1);
         CampaignScreensKt.campaignRow((CampaignItem)this.item, (CampaignState)this.extra, this.flag, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      case 12: {
         int flags = L0.d_2.g0(this.changed | 1);
         HiringState hiringState = (HiringState)this.item;
         boolean flag = this.flag;
         // Unlike cases 0 and 10, the NavController from extra is passed before the item here,
         // matching the kind-12 constructor's parameter order.
         HiringScreensKt.hiringContent((NavController)this.extra, hiringState, flag, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      case 13: {
         int flags = L0.d_2.g0(this.changed | 1);
         F8.a_2 secondAction = (F8.a_2)this.extra;
         boolean flag = this.flag;
         TalentScreensKt.talentActions((F8.a_2)this.item, secondAction, flag, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      // Reached for kind 14 and any other value outside 0 to 13, so an unexpected kind renders a
      // tab item and casts item to TabItem.
      default: {
         int flags = L0.d_2.g0(this.changed | 1);
         NavBarKt.tabItem((TabItem)this.item, this.flag, (F8.a_2)this.extra, composer, flags);
         return app.util.coroutine.B_2.a;
      }
      }
   }
}
