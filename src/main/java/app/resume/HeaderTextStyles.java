/*
 * Holds four ComposableLambda constants, created once when the class initializes and shared by
 * every reader. Each wraps one content constant with false and its own fixed integer key.
 */
package app.resume;

import app.compose.lambda.ComposableLambda;

public abstract class HeaderTextStyles {

	public static final ComposableLambda headerStyleA;
	public static final ComposableLambda headerStyleB;
	public static final ComposableLambda headerStyleC;
	public static final ComposableLambda headerStyleD;

	static {
		// Only headerStyleA takes an EditorActionContent constant; B to D wrap menu label content
		// for the name, wanted job and job ad options.
		EditorActionContent editorActionContent = EditorActionContent.resumeHint;
		headerStyleA = new ComposableLambda(editorActionContent, false, -2058391552);
		ResumeMenuLabelContent resumeMenuLabelContent = ResumeMenuLabelContent.nameResumeOption;
		headerStyleB = new ComposableLambda(resumeMenuLabelContent, false, 98436348);
		ResumeMenuLabelContent resumeMenuLabelContent2 = ResumeMenuLabelContent.jobYouWantOption;
		headerStyleC = new ComposableLambda(resumeMenuLabelContent2, false, 1004129989);
		ResumeMenuLabelContent resumeMenuLabelContent3 = ResumeMenuLabelContent.jobAdOption;
		headerStyleD = new ComposableLambda(resumeMenuLabelContent3, false, -1397974404);
	}

}
