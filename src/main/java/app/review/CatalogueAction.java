/*
 * When e() is called, runs one term page action on the stored TermPageData and navigator. Kind 0
 * builds a question naming the term and opens a chat with a ChatContext pointing at the term. Any
 * other kind navigates to the reviews route for the term's slug. Both paths return the shared
 * B_2.a value.
 */
package app.review;

import app.chat.ChatContext;
import app.menu.AppNavigator;
import com.fenlelix.onecareer.feature.explore.ReviewsRoute;

/**
 * Term page action: kind 0 opens a chat about the term, any other kind opens the term's reviews.
 */
public final class CatalogueAction implements F8.a_2 {
    public final int kind;
    public final AppNavigator navigator;
    public final TermPageData data;

    public CatalogueAction(int kind, TermPageData data, AppNavigator navigator) {
        this.kind = kind;
        this.navigator = navigator;
        this.data = data;
    }

    @Override
    public final Object e() {
        switch (this.kind) {
            case 0:
                {
                    TermPageData data = this.data;
                    String message = "What should I know about " + data.term.name + "?";
                    TaxonomyTerm term = data.term;
                    int ordinal = term.type.ordinal();
                    // Path prefix depends on the term type: companies, institutions, or the catalogue
                    String section = ordinal != 0 ? ordinal != 1 ? "/catalogue/" : "/institutions/" : "/companies/";
                    // The context also carries the term name, the fixed kind string taxonomy_term
                    // and the term id. The null and 36 arguments are passed unchanged.
                    ChatContext context = new ChatContext(section.concat(term.slug), term.name, null,
                            "taxonomy_term", term.id, 36);
                    navigator.openChat(message, context);
                    return app.util.coroutine.B_2.a;
                }
            default:
                {
                    // Only the slug is needed here; the message and context from case 0 are not
                    // built.
                    ReviewsRoute route = new ReviewsRoute(data.term.slug);
                    navigator.navigate(route);
                    return app.util.coroutine.B_2.a;
                }
        }
    }
}
