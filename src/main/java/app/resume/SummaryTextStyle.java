/*
 * Holds one ComposableLambda constant, built once when the class initializes from
 * EditorActionContent.retryButton, with false and a fixed key.
 */
package app.resume;

import app.compose.lambda.ComposableLambda;

public abstract class SummaryTextStyle {

	public static final ComposableLambda summaryStyle;

	static {
		EditorActionContent editorActionContent = EditorActionContent.retryButton;
		summaryStyle = new ComposableLambda(editorActionContent, false, 1087810449);
	}

}
