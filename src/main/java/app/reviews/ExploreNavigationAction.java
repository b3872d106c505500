/*
 * Navigation action for a term page, chosen by kind. Kind 0 starts an ask flow with a question
 * about the term, and any other kind opens the term's reviews route by slug.
 */
package app.reviews;

import app.account2.AskContext;
import app.feature.Navigator;
import app.functional.ValueProvider;

import A0.StringUtils;

import B7.Unit;

import com.fenlelix.onecareer.feature.explore.ReviewsRoute;

public final class ExploreNavigationAction implements ValueProvider {
   public final int kind;
   public final Navigator navigator;
   public final TermPageData state;

   public ExploreNavigationAction(int kind, Navigator navigator, TermPageData state) {
      this.kind = kind;
      this.navigator = navigator;
      this.state = state;
   }

   @Override // app.functional.ValueProvider
   public final Object provide() {
      switch (this.kind) {
         case 0:
            TermPageData page = this.state;
            String question = StringUtils.concat("What should I know about ", page.term.name, "?");
            TermHead term = page.term;
            int ordinal = term.kind.ordinal();
            String prefix;
            // Ordinal 0 maps to /companies/, 1 to /institutions/ and any other value to
            // /catalogue/. For example, ordinal 1 with slug example-slug gives the path
            // /institutions/example-slug.
            if (ordinal != 0) {
               if (ordinal != 1) {
                  prefix = "/catalogue/";
               } else {
                  prefix = "/institutions/";
               }
            } else {
               prefix = "/companies/";
            }
            // The context carries the built path, the term name, a null third argument, the tag
            // taxonomy_term and the term id.
            AskContext context = new AskContext(prefix.concat(term.slug), term.name, (String)null, "taxonomy_term", term.id, 36);
            this.navigator.ask(question, context);
            return Unit.a;
         default:
            ReviewsRoute route = new ReviewsRoute(this.state.term.slug);
            this.navigator.openRoute(route);
            return Unit.a;
      }
   }
}
