/*
 * Builds and delivers a contact draft or a consent value when called, with the behaviour picked by
 * `variant`, which is set by whichever constructor was used. Variant 0 reads three boolean
 * observable values and an exam mode, combines them into a `ProctorConsent` and passes it to a
 * one-argument callback. Variant 1 first clears `enabledFlow`. For an existing contact it then
 * launches an `OfflineNoticeSync` coroutine on the snackbar host. For a new contact it copies a
 * `ContactRow` into a `ContactForm` and publishes an (id, form) pair. The shared fields hold
 * different types per variant, so each branch casts them back to what its constructor stored.
 */
package app.contacts;

import runtime.MutableValue;

import app.contacts2.ContactForm;
import app.contacts2.OfflineNoticeSync;
import app.functional.Lambda1;
import app.functional.ValueProvider;

import core.Pair2;
import core.UnitResult;

import com.fenlelix.onecareer.feature.contacts.ContactRow;

import coroutines.CoroutineLauncher;

import scopes.LaunchScope;

import material.SnackbarHost2;

public final class ContactDraftLambda implements ValueProvider {

    /**
     * Variant 0 constructor: `p0` receives the consent, `p1` is the exam mode, and `p3`, `p4` and
     * `p5` must hold `Boolean` values, because they are read on every call.
     */
    public ContactDraftLambda(Lambda1 p0, ExamMode p1, boolean p2, MutableValue p3, MutableValue p4, MutableValue p5) {
        this.variant = 0;
        this.contextData = p1;
        this.extra = p5;
        this.SafeIterator = p0;
        this.enabledFlow = p3;
        this.visibleFlow = p4;
        this.isNewContact = p2;
    }

    /**
     * Variant 1 constructor: `p1` is the launch scope, `p2` is the row to copy, `p3` is cleared on
     * every call, `p4` is the snackbar host and `p5` receives the (id, form) pair.
     */
    public ContactDraftLambda(boolean p0, LaunchScope p1, ContactRow p2, MutableValue p3, SnackbarHost2 p4, MutableValue p5) {
        this.variant = 1;
        this.SafeIterator = p1;
        this.contextData = p2;
        this.enabledFlow = p3;
        this.extra = p4;
        this.visibleFlow = p5;
        this.isNewContact = p0;
    }
    /**
     * Only 0 selects the consent branch; any other value takes the `default` branch.
     */
    public final int variant;
    public final boolean isNewContact;
    /**
     * `extra`, `contextData` and `SafeIterator` are typed `Object` because their types differ by
     * variant. In variant 0 they are a `MutableValue`, an `ExamMode` and a `Lambda1`; in variant 1
     * they are a `SnackbarHost2`, a `ContactRow` and a `LaunchScope`.
     */
    public final Object extra;
    public final Object contextData;
    public final MutableValue enabledFlow;
    public final Object SafeIterator;
    public final MutableValue visibleFlow;

    @Override
    public final Object provide() {
        switch (this.variant) {
            case 0: {
                // Each value is unboxed straight into a primitive, so a null held in either
                // observable would throw `NullPointerException`.
                boolean bookingEnabled = (Boolean) this.enabledFlow.getValue();
                boolean ltiActive = (Boolean) this.visibleFlow.getValue();
                boolean examDisabled = false;
                // The exam is treated as disabled when `visibleFlow` is true or the mode is `OFF`.
                // For example, a mode other than `OFF` with `visibleFlow` false gives false.
                if (ltiActive || (ExamMode) this.contextData == ExamMode.OFF) {
                    examDisabled = true;
                }
                boolean subscribed = true;
                // `subscribed` stays true only when the value in `extra` is true and this is a new
                // contact. Either one being false turns it off.
                if (!((Boolean) ((MutableValue) this.extra).getValue()).booleanValue() || !this.isNewContact) {
                    subscribed = false;
                }
                ProctorConsent consent = new ProctorConsent(bookingEnabled, examDisabled, subscribed);
                ((Lambda1) this.SafeIterator).invoke(consent);
                return UnitResult.INSTANCE;
            }
            default: {
                // `enabledFlow` is reset before either path runs, so it is cleared whatever the
                // contact's state.
                this.enabledFlow.setValue(null);
                if (!this.isNewContact) {
                    SnackbarHost2 nowMs = (SnackbarHost2) this.extra;
                    OfflineNoticeSync nowSeconds = new OfflineNoticeSync(nowMs, null);
                    // The notice job runs in the given scope; this call returns without waiting
                    // for it.
                    CoroutineLauncher.launch((LaunchScope) this.SafeIterator, null, null, nowSeconds, 3);
                } else {
                    ContactRow row = (ContactRow) this.contextData;
                    String id = row.getId();
                    String kind = row.getKind();
                    // A missing kind defaults to "colleague". Every other nullable text field
                    // below defaults to "", while `id` and `name` pass through unchanged, null
                    // included.
                    String kind2 = kind == null ? "colleague" : kind;
                    String name = row.getName();
                    String title = row.getTitle();
                    String title2 = title == null ? "" : title;
                    String orgName = row.getOrganisation();
                    String organization = orgName == null ? "" : orgName;
                    String notes = row.getRelationship();
                    String relNotes = notes == null ? "" : notes;
                    String linkedin = row.getLinkedin();
                    String linkedin2 = linkedin == null ? "" : linkedin;
                    String notes2 = row.getNotes();
                    String notes3 = notes2 == null ? "" : notes2;
                    ContactForm form = new ContactForm(96, kind2, name, title2, organization, relNotes, linkedin2, notes3);
                    Pair2 nowSeconds2 = new Pair2(id, form);
                    // The draft is keyed by the row's id, so whoever observes `visibleFlow` knows
                    // which contact it belongs to.
                    this.visibleFlow.setValue(nowSeconds2);
                }
                return UnitResult.INSTANCE;
            }
        }
    }
}
