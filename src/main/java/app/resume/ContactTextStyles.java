/*
 * Holds three ComposableLambda constants, built once in the static initializer. Each wraps a
 * content constant from ResumeMenuLabelContent or EditorActionContent, with false and a fixed
 * integer key.
 */
package app.resume;

import app.compose.lambda.ComposableLambda;

public abstract class ContactTextStyles {

	public static final ComposableLambda contactStyleA;
	public static final ComposableLambda contactStyleB;
	public static final ComposableLambda contactStyleC;

	static {
		// Reading these content constants initializes their classes before the wrappers are built.
		ResumeMenuLabelContent resumeMenuLabelContent = ResumeMenuLabelContent.changeDesignButtonOption;
		contactStyleA = new ComposableLambda(resumeMenuLabelContent, false, 1202840260);
		ResumeMenuLabelContent resumeMenuLabelContent2 = ResumeMenuLabelContent.pasteJobAdOption;
		contactStyleB = new ComposableLambda(resumeMenuLabelContent2, false, 1740828339);
		EditorActionContent editorActionContent = EditorActionContent.replaceButton;
		contactStyleC = new ComposableLambda(editorActionContent, false, 173618086);
	}

}
