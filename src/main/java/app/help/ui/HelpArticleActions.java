/*
 * Two click actions for one help article, chosen by the index fixed at construction. Index 0 asks
 * the navigator for help with the article, passing an AskContext built from the article's slug,
 * title and summary. Any other index opens a question FeedbackRoute whose text starts with "Help:
 * " and the article title. Both return Unit.
 */
package app.help.ui;

import app.account2.AskContext;
import app.feature.Navigator;

import com.fenlelix.onecareer.feature.feedback.FeedbackRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HelpArticleActions implements Function0 {

	public final int index;
	public final Navigator navigator;
	public final HelpArticle article;

	public HelpArticleActions(int i, Navigator navigator, HelpArticle helpArticle) {
		this.index = i;
		this.navigator = navigator;
		this.article = helpArticle;
	}

	@Override
	public final Object invoke() {
		switch (this.index) {
			case 0:
				return askAboutArticle(this);
		}
		// Every index other than 0, including negative ones, reaches this branch.
		return askQuestion(this);
	}

	private static Unit askAboutArticle(HelpArticleActions helparticleactions) {

		String str = helparticleactions.article.title;
		// The context holds the path "/help/" plus the slug, then the title, the summary, the tag
		// "help_article", the slug again and an empty list. For example, slug "cv-basics" gives
		// the path "/help/cv-basics".
		AskContext askContext = new AskContext(
				"/help/" + helparticleactions.article.slug,
				str,
				helparticleactions.article.summary,
				"help_article",
				helparticleactions.article.slug,
				kotlin.collections.CollectionsKt.emptyList());
		String stringBuilder = "Help me with: " + str;
		helparticleactions.navigator.ask(stringBuilder, askContext);
		return Unit.INSTANCE;
	}

	private static Unit askQuestion(HelpArticleActions helparticleactions) {
		FeedbackRoute route = new FeedbackRoute("question", "Help: " + helparticleactions.article.title);
		helparticleactions.navigator.openRoute(route);
		return Unit.INSTANCE;
	}
}
