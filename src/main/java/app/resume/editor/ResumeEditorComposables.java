/*
 * Holds ready-made composable wrappers for the resume editor's menu entries, labels and icons,
 * created once in the static initializer and shared by all callers. Each field wraps one stateless
 * content instance from EditorLabelContent or ResumeLabelLambdas, so reading a field never
 * allocates.
 */
package app.resume.editor;

public abstract class ResumeEditorComposables {
   /**
    * Fifteen of the twenty-two EditorLabelContent constants are wrapped here; the hint,
    * field-label, design-icon and paste entries are not.
    */
   public static final T0.a_2 previewIcon;
   public static final T0.a_2 moreOptionsIcon;
   public static final T0.a_2 changeDesign;
   public static final T0.a_2 checkAgainstJob;
   public static final T0.a_2 rename;
   public static final T0.a_2 saveVersion;
   public static final T0.a_2 makeCopy;
   public static final T0.a_2 deleteResume;
   public static final T0.a_2 secondaryLabel;
   public static final T0.a_2 primaryLabel;
   public static final T0.a_2 renameSection;
   public static final T0.a_2 sectionMoveUp;
   public static final T0.a_2 sectionMoveDown;
   public static final T0.a_2 removeSection;
   public static final T0.a_2 itemMoveUp;
   public static final T0.a_2 itemMoveDown;
   public static final T0.a_2 edit;

   static {
      // Each wrapper receives false as its second argument and an integer as its third; the
      // integers are all distinct within this initializer.
      previewIcon = new T0.a_2(EditorLabelContent.PREVIEW_ICON, false, -864583383);
      moreOptionsIcon = new T0.a_2(EditorLabelContent.MORE_OPTIONS_ICON, false, -237268398);
      changeDesign = new T0.a_2(EditorLabelContent.CHANGE_DESIGN, false, 408644145);
      checkAgainstJob = new T0.a_2(EditorLabelContent.CHECK_AGAINST_JOB, false, -407319896);
      rename = new T0.a_2(EditorLabelContent.RENAME, false, -238068311);
      saveVersion = new T0.a_2(EditorLabelContent.SAVE_VERSION, false, -68816726);
      makeCopy = new T0.a_2(EditorLabelContent.MAKE_COPY, false, 100434859);
      deleteResume = new T0.a_2(EditorLabelContent.DELETE_RESUME, false, 269686444);
      // The primary and secondary labels are the only wrappers built from ResumeLabelLambdas
      // rather than EditorLabelContent.
      secondaryLabel = new T0.a_2(ResumeLabelLambdas.SECONDARY_LABEL, false, -34846130);
      primaryLabel = new T0.a_2(ResumeLabelLambdas.PRIMARY_LABEL, false, 1431077063);
      renameSection = new T0.a_2(EditorLabelContent.RENAME_SECTION, false, 1768441991);
      sectionMoveUp = new T0.a_2(EditorLabelContent.SECTION_MOVE_UP, false, -104175006);
      sectionMoveDown = new T0.a_2(EditorLabelContent.SECTION_MOVE_DOWN, false, -1320458407);
      removeSection = new T0.a_2(EditorLabelContent.REMOVE_SECTION, false, 1957479935);
      itemMoveUp = new T0.a_2(EditorLabelContent.ITEM_MOVE_UP, false, -1058637486);
      itemMoveDown = new T0.a_2(EditorLabelContent.ITEM_MOVE_DOWN, false, -681907511);
      edit = new T0.a_2(EditorLabelContent.EDIT, false, 1295979767);
   }
}
