/*
 * Holds five ComposableLambda constants, built once in the static initializer. Each wraps a
 * content constant with false and its own fixed integer key: A and B wrap the name and link menu
 * options.
 */
package app.resume;

import app.compose.lambda.ComposableLambda;

public abstract class SectionTextStyles {

	public static final ComposableLambda sectionStyleA;
	public static final ComposableLambda sectionStyleB;
	public static final ComposableLambda sectionStyleC;
	public static final ComposableLambda sectionStyleD;
	public static final ComposableLambda sectionStyleE;

	static {
		ResumeMenuLabelContent resumeMenuLabelContent = ResumeMenuLabelContent.nameOption;
		sectionStyleA = new ComposableLambda(resumeMenuLabelContent, false, -1859059751);
		ResumeMenuLabelContent resumeMenuLabelContent2 = ResumeMenuLabelContent.linkOption;
		sectionStyleB = new ComposableLambda(resumeMenuLabelContent2, false, 1669980930);
		// C through E take EditorActionContent constants instead: the add-link, add-point and undo
		// buttons.
		EditorActionContent editorActionContent = EditorActionContent.addLinkButton;
		sectionStyleC = new ComposableLambda(editorActionContent, false, 984521628);
		EditorActionContent editorActionContent2 = EditorActionContent.addPointButton;
		sectionStyleD = new ComposableLambda(editorActionContent2, false, -1107177934);
		EditorActionContent editorActionContent3 = EditorActionContent.undoButton;
		sectionStyleE = new ComposableLambda(editorActionContent3, false, -457334708);
	}

}
