/*
 * Draws a screen body: a loading indicator while no DailyPlan has arrived yet, and otherwise a
 * JourneyLazyContent laid out with page padding and gap spacing. The instance captures every value
 * that content needs. Each call to invoke reads the live TodayUi from todayState. The stored
 * content object is reused across calls unless one of the checked inputs changed.
 */
package app.home;

import H0.k6_2;

import H4.z6_2;

import android.content.Context;

import com.fenlelix.onecareer.core.model.DailyPlan;
import com.fenlelix.onecareer.feature.journey.JourneyNext;

import design.Insets;
import design.Spacing;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import app.menu.NavController;

import p0.f0_2;
import p0.h0_2;

import ui.LoadingIndicator;

public final class PlanScreen implements F8.n_2 {
   public final f0_2 padding;
   public final L0.b0_2 interview;
   public final L0.b0_2 todayState;
   public final DashboardViewModel dashboard;
   public final JourneyNext nextJourney;
   public final NavController nav;
   public final ArrayList items;
   public final List savedSearches;
   public final List activeCampaigns;
   public final DatedItem plan;
   public final ZoneId zone;
   public final List calendarRows;
   public final ea.c_2 scope;
   public final Context context;
   public final PlanMode mode;
   public final F8.a_2 goAddTask;
   public final F8.a_2 goAi;
   public final L0.b0_2 listState;
   public final L0.b0_2 interviewState;
   public final k6_2 snackbar;

   public PlanScreen(f0_2 padding, L0.b0_2 interview, L0.b0_2 todayState, DashboardViewModel dashboard, JourneyNext nextJourney, NavController nav, ArrayList items, List savedSearches, List activeCampaigns, DatedItem plan, ZoneId zone, List calendarRows, ea.c_2 scope, Context context, PlanMode mode, F8.a_2 goAddTask, F8.a_2 goAi, L0.b0_2 listState, L0.b0_2 interviewState, k6_2 snackbar) {
      this.padding = padding;
      this.interview = interview;
      this.todayState = todayState;
      this.dashboard = dashboard;
      this.nextJourney = nextJourney;
      this.nav = nav;
      this.items = items;
      this.savedSearches = savedSearches;
      this.activeCampaigns = activeCampaigns;
      this.plan = plan;
      this.zone = zone;
      this.calendarRows = calendarRows;
      this.scope = scope;
      this.context = context;
      this.mode = mode;
      this.goAddTask = goAddTask;
      this.goAi = goAi;
      this.listState = listState;
      this.interviewState = interviewState;
      this.snackbar = snackbar;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      L0.p_2 composer = (L0.p_2)composerArg;
      // When the low two bits of changedArg equal 2 and composer.C() returns true, only
      // composer.P() runs and nothing is drawn on this pass.
      if ((((Number)changedArg).intValue() & 3) == 2 && composer.C()) {
         composer.P();
      } else {
         composer.W(1931842871);
         L0.b0_2 today = this.todayState;
         DailyPlan currentPlan = ((TodayUi)today.getValue()).plan;
         f0_2 padding = this.padding;
         // Show a loader while the first plan is still loading
         if (currentPlan == null && ((TodayUi)today.getValue()).loading) {
            LoadingIndicator.show(androidx.compose.foundation.layout.a_2.k(X0.n_2.b, padding), 0, false, composer, 0, 6);
            // Each branch calls composer.q(false) once after composer.W(1931842871), so the two
            // calls stay paired whichever branch runs.
            composer.q(false);
         } else {
            composer.q(false);
            h0_2 contentPadding = Insets.contentPadding(padding, Spacing.page, composer);
            p0.e_2 defaultArrangement = p0.m_2.a;
            p0.j arrangement = p0.m_2.g(Spacing.gap);
            composer.W(1931856596);
            // Bitwise | rather than || makes every composer.g and composer.i call run on each
            // pass, so their number and order do not depend on which input changed first.
            boolean changed = composer.g(this.interview) | composer.g(today);
            changed = changed | composer.i(this.dashboard) | composer.g(this.nextJourney) | composer.i(this.nav);
            changed = changed | composer.i(this.items) | composer.i(this.savedSearches);
            changed = changed | composer.i(this.activeCampaigns) | composer.g(this.plan) | composer.i(this.zone);
            changed = changed | composer.i(this.calendarRows);
            changed = changed | composer.i(this.scope) | composer.i(this.context) | composer.g(this.mode) | composer.g(this.goAddTask) | composer.g(this.goAi);
            Object content = composer.L();
            // A new JourneyLazyContent is built and stored with g0 only when a check reported a
            // change or L() returned L0.l_2.a. listState, interviewState and snackbar are not
            // checked, so a change to only those keeps the stored content.
            if (changed || content == L0.l_2.a) {
               content = new JourneyLazyContent(this.goAddTask, this.goAi, this.snackbar, this.interview, today, this.listState, this.interviewState, this.context, this.nextJourney, this.plan, this.mode, this.dashboard, this.scope, this.zone, this.items, this.calendarRows, this.activeCampaigns, this.savedSearches, this.nav);
               composer.g0(content);
            }

            F8.k_2 lazyContent = (F8.k_2)content;
            composer.q(false);
            z6_2.a(null, null, contentPadding, false, arrangement, null, null, false, lazyContent, composer, 0, 235);
         }
      }

      return app.util.coroutine.B_2.a;
   }
}
