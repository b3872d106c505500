/*
 * Defines seventeen ComposableLambda constants, resumeStyleA to resumeStyleQ, each created once in
 * the static initializer in declaration order. Each wraps one content constant from
 * ResumeMenuLabelContent or EditorActionContent, with false and a fixed integer key. No two keys
 * in this class are equal. The fields are final statics, so every caller shares the same wrapper
 * objects rather than building new ones.
 */
package app.resume;

import app.compose.lambda.ComposableLambda;

public abstract class ResumeTextStyles {

	public static final ComposableLambda resumeStyleA;
	public static final ComposableLambda resumeStyleB;
	public static final ComposableLambda resumeStyleC;
	public static final ComposableLambda resumeStyleD;
	public static final ComposableLambda resumeStyleE;
	public static final ComposableLambda resumeStyleF;
	public static final ComposableLambda resumeStyleG;
	public static final ComposableLambda resumeStyleH;
	public static final ComposableLambda resumeStyleI;
	public static final ComposableLambda resumeStyleJ;
	public static final ComposableLambda resumeStyleK;
	public static final ComposableLambda resumeStyleL;
	public static final ComposableLambda resumeStyleM;
	public static final ComposableLambda resumeStyleN;
	public static final ComposableLambda resumeStyleO;
	public static final ComposableLambda resumeStyleP;
	public static final ComposableLambda resumeStyleQ;

	static {
		// A through H wrap the resume-level menu entries in order: preview, more options, change
		// design, check against job, rename, save version, make copy and delete.
		ResumeMenuLabelContent resumeMenuLabelContent = ResumeMenuLabelContent.previewOption;
		resumeStyleA = new ComposableLambda(resumeMenuLabelContent, false, -864583383);
		ResumeMenuLabelContent resumeMenuLabelContent2 = ResumeMenuLabelContent.moreOptionsOption;
		resumeStyleB = new ComposableLambda(resumeMenuLabelContent2, false, -237268398);
		ResumeMenuLabelContent resumeMenuLabelContent3 = ResumeMenuLabelContent.changeDesignMenuOption;
		resumeStyleC = new ComposableLambda(resumeMenuLabelContent3, false, 408644145);
		ResumeMenuLabelContent resumeMenuLabelContent4 = ResumeMenuLabelContent.checkAgainstJobOption;
		resumeStyleD = new ComposableLambda(resumeMenuLabelContent4, false, -407319896);
		ResumeMenuLabelContent resumeMenuLabelContent5 = ResumeMenuLabelContent.renameOption;
		resumeStyleE = new ComposableLambda(resumeMenuLabelContent5, false, -238068311);
		ResumeMenuLabelContent resumeMenuLabelContent6 = ResumeMenuLabelContent.saveVersionOption;
		resumeStyleF = new ComposableLambda(resumeMenuLabelContent6, false, -68816726);
		ResumeMenuLabelContent resumeMenuLabelContent7 = ResumeMenuLabelContent.makeCopyOption;
		resumeStyleG = new ComposableLambda(resumeMenuLabelContent7, false, 100434859);
		ResumeMenuLabelContent resumeMenuLabelContent8 = ResumeMenuLabelContent.deleteResumeOption;
		resumeStyleH = new ComposableLambda(resumeMenuLabelContent8, false, 269686444);
		EditorActionContent editorActionContent = EditorActionContent.keepButton;
		resumeStyleI = new ComposableLambda(editorActionContent, false, -34846130);
		EditorActionContent editorActionContent2 = EditorActionContent.dragHandleHint;
		resumeStyleJ = new ComposableLambda(editorActionContent2, false, -396105498);
		// K through N wrap the section menu entries: rename, move up, move down and remove.
		ResumeMenuLabelContent resumeMenuLabelContent9 = ResumeMenuLabelContent.renameSectionOption;
		resumeStyleK = new ComposableLambda(resumeMenuLabelContent9, false, 1768441991);
		ResumeMenuLabelContent resumeMenuLabelContent10 = ResumeMenuLabelContent.moveUpSectionOption;
		resumeStyleL = new ComposableLambda(resumeMenuLabelContent10, false, -104175006);
		ResumeMenuLabelContent resumeMenuLabelContent11 = ResumeMenuLabelContent.moveDownSectionOption;
		resumeStyleM = new ComposableLambda(resumeMenuLabelContent11, false, -1320458407);
		ResumeMenuLabelContent resumeMenuLabelContent12 = ResumeMenuLabelContent.removeSectionOption;
		resumeStyleN = new ComposableLambda(resumeMenuLabelContent12, false, 1957479935);
		// O through Q wrap the item entries: move up, move down and edit.
		ResumeMenuLabelContent resumeMenuLabelContent13 = ResumeMenuLabelContent.moveUpItemOption;
		resumeStyleO = new ComposableLambda(resumeMenuLabelContent13, false, -1058637486);
		ResumeMenuLabelContent resumeMenuLabelContent14 = ResumeMenuLabelContent.moveDownItemOption;
		resumeStyleP = new ComposableLambda(resumeMenuLabelContent14, false, -681907511);
		ResumeMenuLabelContent resumeMenuLabelContent15 = ResumeMenuLabelContent.editOption;
		resumeStyleQ = new ComposableLambda(resumeMenuLabelContent15, false, 1295979767);
	}

}
