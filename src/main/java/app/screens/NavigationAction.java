/*
 * Maps an integer kind to one navigation step on a NavController, so one class serves many click
 * handlers. Three mechanisms are used: navigate with a route object, openPath or launchPath with a
 * dashboard path string, and the static NavController.openAsk. Several kinds share a target; for
 * instance 9, 26, 27 and 28 all open /dashboard/certify, so editing one of those branches does not
 * change the others.
 */
package app.screens;

import app.menu.NavController;
import com.fenlelix.onecareer.core.nav.NotificationsRoute;
import com.fenlelix.onecareer.core.nav.SearchRoute;
import com.fenlelix.onecareer.core.nav.SettingsRoute;
import com.fenlelix.onecareer.feature.applications.ContactAccessRoute;
import com.fenlelix.onecareer.feature.applications.ContactRequestsRoute;
import com.fenlelix.onecareer.feature.assess.AssessListRoute;
import com.fenlelix.onecareer.feature.campus.AlumniRoute;
import com.fenlelix.onecareer.feature.certify.CertifyCatalogRoute;
import com.fenlelix.onecareer.feature.credits.CreditsRoute;
import com.fenlelix.onecareer.feature.followups.FollowupsRoute;
import com.fenlelix.onecareer.feature.storage.StorageRoute;

public final class NavigationAction implements F8.a_2 {
   /**
    * Values 0 to 28 have their own branch; 29 and above, and negatives, fall to the certify
    * catalog route.
    */
   public final int kind;
   public final NavController navController;

   public NavigationAction(NavController navController, int kind) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Object e() {
      switch(this.kind) {
      // Kinds 0 and 3 are identical: openAsk with no question text and 3 as the last argument.
      case 0:
         NavController.openAsk(null, this.navController, 3);
         return app.util.coroutine.B_2.a;
      case 1: {
         SettingsRoute route = SettingsRoute.INSTANCE;
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      case 2: {
         SearchRoute route = SearchRoute.INSTANCE;
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      case 3:
         NavController.openAsk(null, this.navController, 3);
         return app.util.coroutine.B_2.a;
      case 4: {
         NotificationsRoute route = NotificationsRoute.INSTANCE;
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      case 5:
         this.navController.openPath("/dashboard/contacts");
         return app.util.coroutine.B_2.a;
      // Query parameters such as kind=raise are part of the literal string handed to openPath.
      case 6:
         this.navController.openPath("/dashboard/coach/negotiate?kind=raise");
         return app.util.coroutine.B_2.a;
      case 7:
         this.navController.openPath("/dashboard/skills/readiness");
         return app.util.coroutine.B_2.a;
      case 8:
         this.navController.openPath("/dashboard/skills");
         return app.util.coroutine.B_2.a;
      case 9:
         this.navController.openPath("/dashboard/certify");
         return app.util.coroutine.B_2.a;
      case 10:
         this.navController.openPath("/dashboard/skills/plan");
         return app.util.coroutine.B_2.a;
      // Kinds 11 and 15 both build a new CreditsRoute with the same arguments null, 1 and null.
      case 11: {
         CreditsRoute route = new CreditsRoute(null, 1, null);
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      // The only kind that uses launchPath instead of openPath, with the query new=1 in the path.
      case 12:
         this.navController.launchPath("/dashboard/transitions?new=1");
         return app.util.coroutine.B_2.a;
      // Unlike kinds 0 and 3, passes a fixed question as the first argument and 2 rather than 3 as
      // the last.
      case 13:
         NavController.openAsk("How can I raise my Career Readiness Grade?", this.navController, 2);
         return app.util.coroutine.B_2.a;
      case 14: {
         // The only route here built with a single non-null argument, the section string trash.
         StorageRoute route = new StorageRoute("trash");
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      case 15: {
         CreditsRoute route = new CreditsRoute(null, 1, null);
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      case 16:
         this.navController.openPath("/dashboard/coach/salary");
         return app.util.coroutine.B_2.a;
      case 17: {
         FollowupsRoute route = FollowupsRoute.INSTANCE;
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      case 18: {
         ContactRequestsRoute route = new ContactRequestsRoute(null, 1, null);
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      case 19: {
         ContactAccessRoute route = ContactAccessRoute.INSTANCE;
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      case 20: {
         // Kinds 20 and 21 both navigate to the same AssessListRoute singleton, just as 22 and 23
         // both open /dashboard/records.
         AssessListRoute route = AssessListRoute.INSTANCE;
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      case 21: {
         AssessListRoute route = AssessListRoute.INSTANCE;
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      case 22:
         this.navController.openPath("/dashboard/records");
         return app.util.coroutine.B_2.a;
      case 23:
         this.navController.openPath("/dashboard/records");
         return app.util.coroutine.B_2.a;
      case 24: {
         AlumniRoute route = new AlumniRoute(null, null, 3, null);
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      case 25:
         this.navController.openPath("/dashboard/mentors");
         return app.util.coroutine.B_2.a;
      case 26:
         this.navController.openPath("/dashboard/certify");
         return app.util.coroutine.B_2.a;
      case 27:
         this.navController.openPath("/dashboard/certify");
         return app.util.coroutine.B_2.a;
      case 28:
         this.navController.openPath("/dashboard/certify");
         return app.util.coroutine.B_2.a;
      default: {
         CertifyCatalogRoute route = new CertifyCatalogRoute(null, null, 3, null);
         this.navController.navigate(route);
         return app.util.coroutine.B_2.a;
      }
      }
   }
}
