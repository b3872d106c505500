/*
 * Creates nine shared T0.a_2 values at class initialization, one for each FormLabelComposable
 * index from 0 to 8. Each is built with false and its own integer constant.
 */
package app.feature.payslips;

public abstract class LabelComposables {
    public static final T0.a_2 jobTitleLabel;
    public static final T0.a_2 organisationLabel;
    public static final T0.a_2 locationLabel;
    public static final T0.a_2 schoolLabel;
    public static final T0.a_2 courseLabel;
    public static final T0.a_2 fieldOfStudyLabel;
    public static final T0.a_2 gradeLabel;
    public static final T0.a_2 titleLabel;
    public static final T0.a_2 givenByLabel;

    static {
        // Assignments follow FormLabelComposable's index order, from jobTitle at 0 to givenBy at
        // 8. Any field added here is final and so must also be assigned in this block.
        FormLabelComposable jobTitle = FormLabelComposable.jobTitle;
        jobTitleLabel = new T0.a_2(jobTitle, false, -883833038);
        FormLabelComposable organisation = FormLabelComposable.organisation;
        organisationLabel = new T0.a_2(organisation, false, 322837851);
        FormLabelComposable location = FormLabelComposable.location;
        locationLabel = new T0.a_2(location, false, 1494046522);
        FormLabelComposable school = FormLabelComposable.school;
        schoolLabel = new T0.a_2(school, false, 1666584937);
        FormLabelComposable course = FormLabelComposable.course;
        courseLabel = new T0.a_2(course, false, 1636139346);
        FormLabelComposable fieldOfStudy = FormLabelComposable.fieldOfStudy;
        fieldOfStudyLabel = new T0.a_2(fieldOfStudy, false, 1886240625);
        FormLabelComposable grade = FormLabelComposable.grade;
        gradeLabel = new T0.a_2(grade, false, 2136341904);
        FormLabelComposable title = FormLabelComposable.title;
        titleLabel = new T0.a_2(title, false, -673958583);
        FormLabelComposable givenBy = FormLabelComposable.givenBy;
        // givenBy is the last index wrapped here; indices 9 and above are wrapped by
        // SalaryComposables and IdentityComposables.
        givenByLabel = new T0.a_2(givenBy, false, 1946288562);
    }
}
