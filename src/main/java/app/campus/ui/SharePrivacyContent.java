/*
 * On each invoke, either takes the skip path or lays out AiScreens.AiChatLayout with the stored
 * AiChatModel and data state. A NavigationAction is built only when inside.L() returns L0.l_2.a
 * and is then handed to inside.g0. A ShareContentLambda carrying all eleven constructor values is
 * wrapped by T0.b_2.c and becomes the layout's content. Every field is final and set only in the
 * constructor.
 */
package app.campus.ui;

import app.actions.NavigationAction;
import app.actions.ShareContentLambda;
import app.jobs.ui.AiScreens;
import app.me.AiChatModel;

import H0.k6_2;

import L0.b0_2;

import p0.f0_2;

public final class SharePrivacyContent implements F8.n_2 {
    public final AiChatModel stateHolder;
    public final f0_2 contentLambda;
    public final L0.f0_2 lambdaFactory;
    public final u6.c_2 navController;
    public final boolean isEnabled;
    public final ea.c_2 onChangeCallback;
    public final k6_2 repository;
    public final RpcClient viewModel;
    public final b0_2 bandState;
    public final b0_2 fullState;
    public final b0_2 noteState;

    public SharePrivacyContent(
        RpcClient rpcClient,
        k6_2 snackbarHostState,
        b0_2 mutableState,
        b0_2 mutableState2,
        b0_2 mutableState3,
        L0.f0_2 companion,
        ea.c_2 coroutineScope,
        AiChatModel aiChatModel,
        f0_2 dataState,
        u6.c_2 navController,
        boolean z) {
        this.stateHolder = aiChatModel;
        this.contentLambda = dataState;
        this.lambdaFactory = companion;
        this.navController = navController;
        this.isEnabled = z;
        this.onChangeCallback = coroutineScope;
        this.repository = snackbarHostState;
        this.viewModel = rpcClient;
        this.bandState = mutableState;
        this.fullState = mutableState2;
        this.noteState = mutableState3;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        L0.p_2 inside = (L0.p_2) object;
        int intValue = ((Number) object2).intValue();
        // Skips only when the low two bits of the flags equal 2 and inside.C() is true, calling
        // inside.P() instead of building anything.
        if ((intValue & 3) == 2 && inside.C()) {
            inside.P();
        } else {
            inside.W(867356029);
            Object sepValueFrom = inside.L();
            // A new NavigationAction(lambdaFactory, 4) is made only when L() returns L0.l_2.a.
            // Otherwise the object L() returned is reused as function0, so it must be an F8.a_2.
            if (sepValueFrom == L0.l_2.a) {
                L0.f0_2 companion = this.lambdaFactory;
                sepValueFrom = new NavigationAction(companion, 4);
                inside.g0(sepValueFrom);
            }
            F8.a_2 function0 = (F8.a_2) sepValueFrom;
            inside.q(false);
            ea.c_2 coroutineScope = this.onChangeCallback;
            b0_2 mutableState = this.fullState;
            b0_2 mutableState2 = this.noteState;
            f0_2 dataState = this.contentLambda;
            AiChatModel aiChatModel = this.stateHolder;
            boolean z = this.isEnabled;
            u6.c_2 navController = this.navController;
            k6_2 snackbarHostState = this.repository;
            RpcClient rpcClient = this.viewModel;
            b0_2 mutableState3 = this.bandState;
            L0.f0_2 companion2 = this.lambdaFactory;
            // The locals rename the fields, but the values reach ShareContentLambda in this
            // constructor's own order: viewModel, repository, bandState, fullState, noteState,
            // lambdaFactory, onChangeCallback, stateHolder, contentLambda, navController,
            // isEnabled.
            T0.a_2 compose = T0.b_2.c(
                -840251809,
                new ShareContentLambda(
                    rpcClient,
                    snackbarHostState,
                    mutableState3,
                    mutableState,
                    mutableState2,
                    companion2,
                    coroutineScope,
                    aiChatModel,
                    dataState,
                    navController,
                    z),
                inside);

            // stateHolder and contentLambda are passed directly, alongside function0 and the
            // wrapped content built above.
            AiScreens.AiChatLayout(
                this.stateHolder,
                this.contentLambda,
                function0,
                compose,
                inside,
                3456);
        }

        return app.util.coroutine.B_2.a;
    }
}
