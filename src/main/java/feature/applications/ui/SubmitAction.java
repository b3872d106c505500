/*
 * Gathers three state values and hands them to a three-argument submit callback when invoked as a
 * no-argument action. Variant 0 passes two strings through V9.q_2.e0 and the third string as is.
 * Any other variant passes two strings unchanged and the third value as an int.
 */
package feature.applications.ui;

public final class SubmitAction implements F8.a_2 {
    public final int variant;
    public final L0.b0_2 $field1;
    public final L0.b0_2 $field2;
    public final L0.b0_2 $field3;
    public final F8.o_2 $submit;

    public SubmitAction(F8.o_2 submit, L0.b0_2 field1, L0.b0_2 field2, L0.b0_2 field3, int i) {
        this.variant = i;
        this.$submit = submit;
        this.$field1 = field1;
        this.$field2 = field2;
        this.$field3 = field3;
    }

    @Override
    public final Object e() {
        switch (this.variant) {
            case 0:
                // Only the first two values go through e0; the third string in this branch is
                // passed exactly as stored.
                String first = V9.q_2.e0((String) this.$field1.getValue()).toString();
                String second = V9.q_2.e0((String) this.$field2.getValue()).toString();
                String value = (String) this.$field3.getValue();
                this.$submit.invoke(first, second, value);
                return app.util.coroutine.B_2.a;
            default:
                String value1 = (String) this.$field1.getValue();
                String value2 = (String) this.$field2.getValue();
                // Any Number is accepted and narrowed with intValue, so a Long 5 arrives as
                // Integer 5; a non-Number value throws ClassCastException.
                Integer number = ((Number) this.$field3.getValue()).intValue();
                this.$submit.invoke(value1, value2, number);
                return app.util.coroutine.B_2.a;
        }
    }
}
