/*
 * Emits a spaced item list through z6_2.a for one of two screens, chosen by kind: kind 0 builds
 * DashboardLazyContent from applications data, kind 1 builds ResultsContent from review data. Each
 * call first checks whether it may skip, then compares every captured input with the composer and
 * rebuilds the item content only when one changed or nothing was remembered yet, storing it back
 * for later calls. Fields hold different types per constructor, so the casts in invoke depend on
 * kind.
 */
package app.dashboard.screens;

import F8.k_2;
import F8.n_2;

import H0.k6_2;

import H4.z6_2;

import L0.V_2;
import L0.b0_2;
import L0.p_2;

import app.actions2.ActionHandler;
import app.actions2.ItemListStyle;
import app.actions2.SwipeActionsKt;

import app.campus.ui.DashboardLazyContent;

import app.review.ResultsContent;
import app.review.ReviewsViewModel;
import app.review.TermPageData;

import app.screens.ApplicationsDataSource;

import p0.f0_2;
import p0.h0_2;

public final class SignupFormContent implements n_2 {
    public final int kind;
    public final b0_2 emailState;
    public final boolean isLoading;
    /**
     * Padding values in kind 0, the reviews view model in kind 1.
     */
    public final Object formOwner;
    public final b0_2 errorState;
    public final u6.c_2 colorScheme;
    public final b0_2 submitState;
    public final b0_2 theme;
    /**
     * ActionHandler in kind 0, TermPageData in kind 1.
     */
    public final Object formData;
    /**
     * ProcessMode in kind 0, coroutine scope in kind 1.
     */
    public final Object uiState;
    /**
     * ApplicationsDataSource in kind 0, snackbar host state in kind 1.
     */
    public final Object dataSource;
    public final b0_2 pendingState;
    public final b0_2 resultState;

    /**
     * Kind 1 constructor; the navigation parameter lands in colorScheme, and mutableState3 and
     * mutableState4 go to submitState and theme in that order.
     */
    public SignupFormContent(k6_2 snackbarHostState, b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3, b0_2 mutableState4, b0_2 mutableState5, b0_2 mutableState6, ReviewsViewModel reviewsViewModel, TermPageData termPageData, ea.c_2 coroutineScope, u6.c_2 navigation, boolean z) {
        this.kind = 1;
        this.emailState = mutableState;
        this.isLoading = z;
        this.formOwner = reviewsViewModel;
        this.errorState = mutableState2;
        this.colorScheme = navigation;
        this.submitState = mutableState3;
        this.theme = mutableState4;
        this.formData = termPageData;
        this.uiState = coroutineScope;
        this.dataSource = snackbarHostState;
        this.pendingState = mutableState5;
        this.resultState = mutableState6;
    }

    /**
     * Kind 0 constructor; the same fields as kind 1 receive the padding, action handler, process
     * mode and applications data source instead.
     */
    public SignupFormContent(f0_2 paddingValues, b0_2 mutableState, ActionHandler actionHandler, b0_2 mutableState2, boolean z, ProcessMode processMode, u6.c_2 navigation, b0_2 mutableState3, b0_2 mutableState4, b0_2 mutableState5, b0_2 mutableState6, ApplicationsDataSource applicationsDataSource) {
        this.kind = 0;
        this.formOwner = paddingValues;
        this.emailState = mutableState;
        this.formData = actionHandler;
        this.errorState = mutableState2;
        this.isLoading = z;
        this.uiState = processMode;
        this.colorScheme = navigation;
        this.submitState = mutableState3;
        this.theme = mutableState4;
        this.pendingState = mutableState5;
        this.resultState = mutableState6;
        this.dataSource = applicationsDataSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
        V_2 empty = L0.l_2.a;
        b0_2 pendingState = this.pendingState;
        Object uiState = this.uiState;
        b0_2 theme = this.theme;
        b0_2 submitState = this.submitState;
        u6.c_2 colorScheme = this.colorScheme;
        b0_2 errorState = this.errorState;
        boolean isLoading = this.isLoading;
        Object dataSource = this.dataSource;
        Object formData = this.formData;
        Object formOwner = this.formOwner;
        switch (this.kind) {
            case 0: {
                p_2 composer = (p_2) obj;
                // When the low two bits of the second argument equal 2 and composer.C() is true,
                // P() is called and no list is emitted; for example a value of 6 has low bits 2
                // and can skip, while 7 has 3 and always draws.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    h0_2 listPadding = ItemListStyle.contentPadding;
                    // Kind 0 merges the incoming padding with the list style padding through
                    // SwipeActionsKt.combinePadding; kind 1 uses the style padding alone.
                    h0_2 contentPadding = SwipeActionsKt.combinePadding((f0_2) formOwner, listPadding, composer);
                    p0.e_2 start = p0.m_2.a;
                    p0.j arrangement = p0.m_2.g(ItemListStyle.itemSpacing);
                    // W opens a block that q(false) closes after the content is read and possibly
                    // stored, so L and g0 stay between the two calls.
                    composer.W(198088209);
                    boolean changed = composer.g(this.emailState);
                    // Uses | rather than || so every composer check runs even after an earlier one
                    // has returned true; h is used for the boolean flag, g and i for the other
                    // inputs.
                    boolean changed2 = composer.g((ActionHandler) formData) | changed | composer.g(errorState) | composer.h(isLoading);
                    ProcessMode processMode = (ProcessMode) uiState;
                    boolean changed3 = changed2 | composer.i(processMode) | composer.i(colorScheme) | composer.g(submitState) | composer.g(theme) | composer.g(pendingState) | composer.g(this.resultState);
                    ApplicationsDataSource applicationsDataSource = (ApplicationsDataSource) dataSource;
                    boolean changed4 = changed3 | composer.i(applicationsDataSource);
                    // Reuse the remembered list content unless one of its inputs changed
                    Object content = composer.L();
                    // Also rebuilds on the first call, when L() gives back the empty marker
                    // instead of stored content.
                    if (changed4 || content == empty) {
                        content = new DashboardLazyContent(applicationsDataSource, (ActionHandler) formData, this.emailState, this.errorState, this.theme, this.submitState, this.pendingState, this.resultState, processMode, this.colorScheme, this.isLoading);
                        composer.g0(content);
                    }
                    k_2 itemContent = (k_2) content;
                    composer.q(false);
                    // The list gets the combined padding, the spacing arrangement and the item
                    // content; the other slots are null or false, with 0 and 235 passed as given.
                    z6_2.a(null, null, contentPadding, false, arrangement, null, null, false, itemContent, composer, 0, 235);
                }
                return unit;
            }
            default: {
                p_2 composer = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    h0_2 listPadding = ItemListStyle.contentPadding;
                    p0.e_2 start = p0.m_2.a;
                    p0.j arrangement = p0.m_2.g(ItemListStyle.itemSpacing);
                    composer.W(-1781524947);
                    b0_2 emailState = this.emailState;
                    boolean changed = composer.g(emailState);
                    // Kind 1 checks its inputs in a different order; because all results are ORed,
                    // the order changes only the sequence of composer calls, not whether content
                    // is rebuilt.
                    boolean changed2 = composer.h(isLoading) | changed | composer.i((ReviewsViewModel) formOwner);
                    boolean changed3 = composer.g(errorState) | changed2;
                    boolean changed4 = composer.i(colorScheme) | changed3;
                    boolean changed5 = composer.g(submitState) | changed4;
                    boolean changed6 = composer.g(theme) | changed5;
                    TermPageData termPageData = (TermPageData) formData;
                    boolean changed7 = changed6 | composer.i(termPageData);
                    ea.c_2 coroutineScope = (ea.c_2) uiState;
                    boolean changed8 = changed7 | composer.i(coroutineScope) | composer.g((k6_2) dataSource);
                    boolean changed9 = composer.g(pendingState) | changed8 | composer.g(this.resultState);
                    // Reuse the remembered list content unless one of its inputs changed
                    Object content = composer.L();
                    if (changed9 || content == empty) {
                        // ResultsContent takes the snackbar state first and also receives the
                        // coroutine scope, which DashboardLazyContent does not.
                        content = new ResultsContent((k6_2) dataSource, emailState, this.errorState, this.submitState, this.theme, this.pendingState, this.resultState, (ReviewsViewModel) formOwner, termPageData, coroutineScope, this.colorScheme, this.isLoading);
                        composer.g0(content);
                    }
                    k_2 itemContent = (k_2) content;
                    composer.q(false);
                    // Unlike kind 0, the style padding goes straight to the list without any
                    // caller padding.
                    z6_2.a(null, null, listPadding, false, arrangement, null, null, false, itemContent, composer, 0, 235);
                }
                return unit;
            }
        }
    }
}
