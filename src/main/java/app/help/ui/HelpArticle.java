/*
 * Immutable value holder for one help article, with eight public final fields set once by the
 * constructor. equals, hashCode and toString are each built over all eight fields. Two articles
 * are equal only when slug, title, category, summary and the four lists all match by equals. Lists
 * compare element by element and in order, and equal articles hash alike.
 */
package app.help.ui;

import java.util.List;

/**
 * One help article; {@code slug} is its route key.
 */
public final class HelpArticle {

	public final String slug;
	public final String title;
	public final String category;
	public final List audience;
	public final String summary;
	public final List keywords;
	public final List body;
	public final List routes;

	/**
	 * No argument is checked for null, but equals and hashCode call methods on every field. An
	 * article built with any null field therefore throws NullPointerException as soon as it is
	 * compared or hashed.
	 */
	public HelpArticle(String slug, String title, String category, List audience, String summary, List keywords, List body, List routes) {
		this.slug = slug;
		this.title = title;
		this.category = category;
		this.audience = audience;
		this.summary = summary;
		this.keywords = keywords;
		this.body = body;
		this.routes = routes;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof HelpArticle)) {
			return false;
		}
		// The instanceof test above makes this cast succeed; a null obj fails that test and
		// returns false.
		HelpArticle helpArticle = (HelpArticle) obj;
		if (!slug.equals(helpArticle.slug)) {
			return false;
		}
		if (!title.equals(helpArticle.title)) {
			return false;
		}
		if (!category.equals(helpArticle.category)) {
			return false;
		}
		if (!audience.equals(helpArticle.audience)) {
			return false;
		}
		if (!summary.equals(helpArticle.summary)) {
			return false;
		}
		if (!keywords.equals(helpArticle.keywords)) {
			return false;
		}
		if (!body.equals(helpArticle.body)) {
			return false;
		}
		if (!routes.equals(helpArticle.routes)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// Polynomial hash in field order: h = slug*31 + title, then h = h*31 + the next field for
		// category, audience, summary, keywords, body and routes, and finally h*31 plus a fixed
		// constant. Intermediate values wrap on int overflow, as Java int arithmetic does.
		int hashCode = slug.hashCode() * 31;
		int hashCode2 = title.hashCode() + hashCode;
		return (routes.hashCode() + ((body.hashCode() + ((keywords.hashCode() + ((summary.hashCode() + ((audience.hashCode() + ((category.hashCode() + (hashCode2 * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31 + 1162559525;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("HelpArticle(slug=");
		sb.append(slug);
		sb.append(", title=");
		sb.append(title);
		sb.append(", category=");
		sb.append(category);
		sb.append(", audience=");
		sb.append(audience);
		sb.append(", summary=");
		sb.append(summary);
		sb.append(", keywords=");
		sb.append(keywords);
		sb.append(", body=");
		sb.append(body);
		sb.append(", routes=");
		sb.append(routes);
		sb.append(", updated=2026-10-24)");
		return sb.toString();
	}
}
