/*
 * Holds shared I0.d_2 values. Each is built from one FormFieldLabelComposable instance, the flag
 * false and a fixed int, for the job, education and award text fields.
 */
package app.records;

// ---------- text form fields ----------

public abstract class FormFieldStyles {
    /**
     * Only labels 0 to 8 get a value here. The salary, PF and ID labels from index 9 onwards have
     * no entry in this class.
     */
    public static final I0.d_2 jobTitleStyle = new I0.d_2(
            FormFieldLabelComposable.JobTitle, false, -883833038);

    public static final I0.d_2 organisationStyle = new I0.d_2(
            FormFieldLabelComposable.Organisation, false, 322837851);

    public static final I0.d_2 locationStyle = new I0.d_2(
            FormFieldLabelComposable.Location, false, 1494046522);

    public static final I0.d_2 schoolStyle = new I0.d_2(
            FormFieldLabelComposable.SchoolCollege, false, 1666584937);

    public static final I0.d_2 courseStyle = new I0.d_2(
            FormFieldLabelComposable.Course, false, 1636139346);

    /**
     * fieldStyle wraps FieldOfStudy, and titleStyle below wraps Title; the field names are
     * shortened, so check the label argument when looking one up.
     */
    public static final I0.d_2 fieldStyle = new I0.d_2(
            FormFieldLabelComposable.FieldOfStudy, false, 1886240625);

    public static final I0.d_2 gradeStyle = new I0.d_2(
            FormFieldLabelComposable.Grade, false, 2136341904);

    public static final I0.d_2 titleStyle = new I0.d_2(
            FormFieldLabelComposable.Title, false, -673958583);

    public static final I0.d_2 givenByStyle = new I0.d_2(
            FormFieldLabelComposable.GivenBy, false, 1946288562);
}
