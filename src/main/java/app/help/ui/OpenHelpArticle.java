/*
 * Both index branches build a HelpArticleRoute from the hit's article slug and open it through the
 * navigator. Index 0 and every other index therefore have the same effect, and each returns Unit.
 */
package app.help.ui;

import app.feature.Navigator;

import com.fenlelix.onecareer.feature.help.HelpArticleRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks that open the help article route of a search hit.
 */
public final class OpenHelpArticle implements Function0 {

	public final int i;
	public final Navigator navigator;
	public final SearchHit helpArticleRef;

	/**
	 * The parameter order is navigator, hit, then index, which differs from the field order. The
	 * index is stored without any check.
	 */
	public OpenHelpArticle(Navigator navigator, SearchHit helpArticleRef, int index) {
		this.i = index;
		this.navigator = navigator;
		this.helpArticleRef = helpArticleRef;
	}

	@Override
	public final Object invoke() {
		switch (this.i) {
			case 0:
				return openArticle(this.navigator, this.helpArticleRef);
		}
		// Any index other than 0, negatives included, lands here, and the result is identical to
		// index 0.
		return openArticleAgain(this.navigator, this.helpArticleRef);
	}

	private static Unit openArticle(Navigator navigator, SearchHit helpArticleRef) {
		// The hit's article must be non-null, otherwise reading its slug throws
		// NullPointerException.
		HelpArticleRoute route = new HelpArticleRoute(helpArticleRef.article.slug);
		navigator.openRoute(route);
		return Unit.INSTANCE;
	}

	private static Unit openArticleAgain(Navigator navigator, SearchHit helpArticleRef) {
		HelpArticleRoute route = new HelpArticleRoute(helpArticleRef.article.slug);
		navigator.openRoute(route);
		return Unit.INSTANCE;
	}
}
