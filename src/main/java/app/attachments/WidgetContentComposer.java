/*
 * Builds widget content from a WidgetSnapshot and a Context for screen values 0 to 4 and a
 * default. Screens 0 and 3 pass interview and offer content to j4_2.a. Screens 1 and 4 render line
 * lists from the snapshot's jobs and plan through LineListContent.render. Screen 2 and the default
 * case pass a new WidgetContentComposer for screen 1 or 4 to j4_2.a, nesting the list screens
 * inside that outer call. Every branch returns Unit.
 */
package app.attachments;

import android.content.Context;

import androidx.compose.runtime.Composer;

import com.fenlelix.onecareer.core.platform.InterviewWidgetContent;
import com.fenlelix.onecareer.core.platform.LineListContent;
import com.fenlelix.onecareer.core.platform.OfferWidgetContent;
import com.fenlelix.onecareer.core.platform.WidgetSnapshot;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.image.j4_2;

public final class WidgetContentComposer implements Function2 {
   public final WidgetSnapshot snapshot;
   public final Context context;
   /**
    * Selects the branch: 0 interview, 1 job alerts, 2 wrapped job alerts, 3 offer, 4 today's plan,
    * and any other value the wrapped plan.
    */
   public final int screen;

   public WidgetContentComposer(Context context, WidgetSnapshot snapshot, int screen) {
      this.screen = screen;
      this.context = context;
      this.snapshot = snapshot;
   }

   public final Object invoke(Object composerArg, Object changed) {
      // In every branch, recomposition is skipped when the inputs are unchanged.
      switch(this.screen) {
      case 0: {
         Composer composer = (Composer)composerArg;
         if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            WidgetSnapshot snapshot = this.snapshot;
            Context context = this.context;
            j4_2.a(null, I0.e_2.c(-129272916, new InterviewWidgetContent(context, snapshot), composer), composer, 48);
         }
         return Unit.INSTANCE;
      }
      case 1: {
         Composer composer = (Composer)composerArg;
         if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            List<WidgetSnapshot.Line> jobs = this.snapshot.getJobs();
            // The snapshot's jobs fill the list under the "Job alerts" title, with a fixed empty
            // text and the hiring dashboard route argument.
            LineListContent.render(this.context, "Job alerts", jobs, "No new matches yet.", "/dashboard/hiring", composer, 27696);
         }
         return Unit.INSTANCE;
      }
      case 2: {
         Composer composer = (Composer)composerArg;
         if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            WidgetSnapshot snapshot = this.snapshot;
            Context context = this.context;
            // Nesting screen 1 here renders the job list with the same snapshot and context inside
            // the outer call.
            j4_2.a(null, I0.e_2.c(-2017799925, new WidgetContentComposer(context, snapshot, 1), composer), composer, 48);
         }
         return Unit.INSTANCE;
      }
      case 3: {
         Composer composer = (Composer)composerArg;
         if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            WidgetSnapshot snapshot = this.snapshot;
            Context context = this.context;
            j4_2.a(null, I0.e_2.c(2034710833, new OfferWidgetContent(context, snapshot), composer), composer, 48);
         }
         return Unit.INSTANCE;
      }
      case 4: {
         Composer composer = (Composer)composerArg;
         if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            WidgetSnapshot snapshot = this.snapshot;
            List<WidgetSnapshot.Line> plan = snapshot.getPlan();
            // The empty text depends on sign-in: a signed-in user with no plan lines sees the
            // all-set message, and anyone else sees a prompt to open the app.
            String emptyText = snapshot.getSignedIn() ? "Nothing planned \u2014 you're all set."
                  : "Open ExampleApp to see your day.";
            LineListContent.render(this.context, "Today", plan, emptyText, "/dashboard", composer, 24624);
         }
         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)composerArg;
         if ((((Number)changed).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
         } else {
            WidgetSnapshot snapshot = this.snapshot;
            Context context = this.context;
            // The default case nests screen 4, so any screen value outside 0 to 4 shows today's
            // plan wrapped like screen 2 wraps the job list.
            j4_2.a(null, I0.e_2.c(1358035180, new WidgetContentComposer(context, snapshot, 4), composer), composer, 48);
         }
         return Unit.INSTANCE;
      }
      }
   }
}
