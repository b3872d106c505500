package com.fenlelix.onecareer

import A0.s_2

import I0.d_2

import N1.a_2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.Window

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.V_2
import androidx.lifecycle.lifecycleScope

import c.n_2

import app.data.remote.AppContainer

import io.github.jan.supabase.auth.handleDeeplinks

import java.io.File
import java.io.FileDescriptor
import java.io.PrintWriter

import kotlinx.coroutines.launch

import ui.clip.o0_2

import app.ui3.N2_2

import r2.A_2
import r2.o_2
import r2.p_2
import r2.q_2

import ui.OneCareerRoot

/**
 * Fragment state is tracked in two places: lifecycleRegistry, and the manager reached through
 * fragmentController.M. Each activity callback below advances both.
 */
class MainActivity : n_2(), a_2 {

    companion object {
        // Moves every started fragment (nested ones included) back to CREATED; true if any was moved.
        @JvmStatic
        fun demoteStartedFragments(manager: A_2): Boolean {
            // The result is ORed across nested managers, so it is true if any fragment at any
            // depth was moved.
            var shouldDispatch = false
            val store = manager.c.C()
            for (fragment in store) {
                if (fragment != null) {
                    if (fragment.d0?.P != null) {
                        // Child fragments are demoted before their parent, and only when the
                        // parent's d0 has a non-null P.
                        shouldDispatch = shouldDispatch or demoteStartedFragments(fragment.j())
                    }
                    if (fragment.w0.d.compareTo(Lifecycle.State.STARTED) >= 0) {
                        fragment.w0.g(Lifecycle.State.CREATED)
                        shouldDispatch = true
                    }
                }
            }
            return shouldDispatch
        }
    }

    @JvmField
    val fragmentController = o0_2(9, p_2(this))

    @JvmField
    val lifecycleRegistry = LifecycleRegistry(this)

    @JvmField
    var created = false

    @JvmField
    var resumed = false

    @JvmField
    var stopped = true

    /**
     * These registrations run during construction, before onCreate. The listener gets the context
     * at once if M already holds one; otherwise it is only queued.
     */
    init {
        // Register the saved-state provider and the activity listeners.
        (O.N as S2.e_2).g("android:support:lifecycle", V_2(3, this))
        j(o_2(this, 0))
        W.add(o_2(this, 1))
        val listener = c.f_2(this, 1)
        val helper = M
        val context = helper.b
        if (context != null) {
            listener.a(context)
        }
        helper.a.add(listener)
    }

    @JvmField
    val linkState = mutableStateOf<String?>(null)

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = (fragmentController.M as p_2).O.f.onCreateView(parent, name, context, attrs) as q_2?
        if (view == null) {
            return super.onCreateView(parent, name, context, attrs)
        }
        return view
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        val view = (fragmentController.M as p_2).O.f.onCreateView(null, name, context, attrs) as q_2?
        if (view == null) {
            return super.onCreateView(name, context, attrs)
        }
        return view
    }

    override fun dump(prefix: String, fd: FileDescriptor?, writer: PrintWriter, args: Array<out String>?) {
        super.dump(prefix, fd, writer, args)
        // Options the platform handles itself skip the fragment state.
        if (!args.isNullOrEmpty()) when (args[0]) {
            "--translation" -> if (Build.VERSION.SDK_INT >= 31) return
            "--contentcapture" -> if (Build.VERSION.SDK_INT >= 29) return
            "--autofill" -> return
            "--list-dumpables", "--dump-dumpable" -> if (Build.VERSION.SDK_INT >= 33)
                return
        }
        writer.apply {
            print(prefix); print("Local FragmentActivity ")
            print(Integer.toHexString(System.identityHashCode(this@MainActivity)))
            println(" State:")
            val innerPrefix = "$prefix  "
            print(innerPrefix)
            print("mCreated="); print(created)
            print(" mResumed="); print(resumed)
            print(" mStopped="); print(stopped)
            if (application != null) {
                val store = g()
                val mCreationCallback = K2.b_2.c
                val mDefaultCreationExtras = H2.a_2.b
                val provider = Z6.c_2(store, mCreationCallback, mDefaultCreationExtras)
                val loaderClass = N2_2.e(
                    K2.b_2::class.java
                )
                val canonicalName = loaderClass.m()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                val loaderViewModel =
                    provider.y(
                        loaderClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
                    ) as K2.b_2
                val loaderManager = loaderViewModel.b
                if (loaderManager.f() > 0) {
                    print(innerPrefix)
                    println("Loaders:")
                    if (loaderManager.f() > 0) {
                        run {
                            val element = loaderManager.g(0)
                            if (element != null) throw ClassCastException()
                            print(innerPrefix);
                            print("  #");
                            print(loaderManager.d(0));
                            print(": ");
                            throw NullPointerException()
                        }
                    }
                }
            }
            (fragmentController.M as p_2).O.u(prefix, fd, writer, args)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        fragmentController.u()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash helper is chosen by API level: X1.c_2 on 31 and later, k3.b_2 below.
        val compatSplash: k3.b_2 = if (Build.VERSION.SDK_INT >= 31) {
            X1.c_2(this)
        } else {
            k3.b_2(this)
        }
        compatSplash.A()
        // This must come before c.p_2.b and before anything that depends on the superclass
        // onCreate having run.
        createFragmentHost(savedInstanceState)
        c.p_2.b(this)
        // The condition polls the auth loading state each time the splash asks.
        compatSplash.E { appContainer().auth.isLoading() }
        // A restored instance skips intent handling so the same link is not delivered again after
        // recreation.
        if (savedInstanceState == null) {
            handleIntent(intent)
            // Fresh start: clear the files left in the "open" cache folder.
            try {
                // mkdirs lets listFiles return a list on the first run. Only direct entries are
                // removed, and delete fails quietly on non-empty subfolders.
                val openFile = File(cacheDir, "open")
                openFile.mkdirs()
                openFile.listFiles()?.forEach { it.delete() }
            } catch (ignore: Throwable) {
            }
        }
        d.e_2.a(this, d_2({ composer: s_2, _: Int ->
            content(0, composer)
        }, true, -1232809291))
    }

    // Called once the Activity is being destroyed
    override fun onDestroy() {
        super.onDestroy()
        (fragmentController.M as p_2).O.k()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * Handle onMenuItemSelected(int, MenuItem) callbacks for fragments. Returns true if
     * the menu item is handled and consumed by one of the fragments.
     */
    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        // Only context-menu selections fall through to the fragment manager, and only when the
        // superclass did not consume them.
        return if (super.onMenuItemSelected(featureId, item)) true else when (featureId) {
            Window.FEATURE_CONTEXT_MENU -> (fragmentController.M as p_2).O.i()
            else -> false
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent see this one and not the launch
        // intent.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        (fragmentController.M as p_2).O.t(5)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    override fun onPostResume() {
        super.onPostResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        val manager = (fragmentController.M as p_2).O
        manager.E = false
        manager.F = false
        manager.L.g = false
        manager.t(7)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        fragmentController.u()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        fragmentController.u()
        super.onResume()
        resumed = true;
        (fragmentController.M as p_2).O.x(true)
    }

    override fun onStart() {
        fragmentController.u()
        super.onStart()
        stopped = false
        // The one-time t(4) step runs on the first start only; later starts go straight to t(5).
        if (!created) {
            created = true
            val m = fragmentController.M as p_2
            m.O.E = false
            m.O.F = false
            m.O.L.g = false
            m.O.t(4)
        }
        val m = fragmentController.M as p_2
        m.O.x(true)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val manager = m.O
        manager.E = false
        manager.F = false
        manager.L.g = false
        manager.t(5)

    }

    override fun onStateNotSaved() {
        fragmentController.u()
    }

    override fun onStop() {
        super.onStop()
        stopped = true
        // Repeat until no started fragment is left.
        while (demoteStartedFragments((fragmentController.M as p_2).O)) {
        }
        val m = fragmentController.M as p_2
        m.O.F = true
        m.O.L.g = true
        m.O.t(4)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    // Compose content: the app root with the pending link.
    fun content(changedFlags: Int, composer: s_2) {
        composer.Y(738633671)
        // Bit 4 marks that this instance changed since the last composition; bit 2 marks it
        // unchanged.
        val dirty = if ((changedFlags and 6) == 0) {
            (if (composer.g(this)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        // Composition is skipped only when nothing changed and the composer allows skipping.
        if ((dirty and 3) == 2 && composer.C()) {
            composer.P()
        } else {
            val value = linkState.value
            composer.W(954752611)
            val changed = (dirty and 0xe) == 4
            var rememberedValue = composer.L()
            // A new callback is stored when the instance changed or nothing is stored yet;
            // otherwise the stored one is reused.
            if (changed || rememberedValue === A0.n_2.a) {
                // Clearing linkState lets the root mark a link as consumed, so it is not delivered
                // again.
                rememberedValue = { linkState.value = null }
                composer.g0(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onLinkConsumed = rememberedValue as () -> Unit
            composer.q(false)
            OneCareerRoot.render(value, onLinkConsumed, composer, 0)
        }
        val scope = composer.u()
        if (scope != null) {
            // Recomposition re-enters this method with bit 1 set in the flags.
            scope.d = { nextComposer: s_2, _: Int -> content(changedFlags or 1, nextComposer) }
        }
    }

    fun appContainer(): AppContainer {
        val app = application as OneCareerApp
        return app.requireContainer()
    }

    // Handle the oc_link extra, link URIs, shared content and Supabase auth redirect URIs.
    fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val container = appContainer()

        // Supabase auth redirect (onecareer://auth-callback): flag a recovery flow if needed,
        // then route it to the SupabaseClient for handling.
        val data: Uri? = intent.data
        val isSupabaseRedirect = data != null &&
                data.scheme == "onecareer" &&
                data.host == "auth-callback"
        if (isSupabaseRedirect) {
            var isRecovery = false
            if (data?.getQueryParameter("flow") == "recovery") isRecovery = true
            val frag = data?.fragment
            if (frag != null && frag.contains("type=recovery")) {
                isRecovery = true
            }
            if (isRecovery) {
                container.auth.recoveryPending.i(null, true)
            }
            // Delegate redirect handling to Supabase SDK
            container.auth.client.handleDeeplinks(intent)
            // Auth redirects return here, so they never become a link or a share.
            return
        }

        val action = intent.action
        val sendAction = action == Intent.ACTION_SEND || action == Intent.ACTION_SEND_MULTIPLE

        // Detect share action or pass to standard link detection
        var link: String? = null
        if (!sendAction) {
            // Extract link from intent: either from custom extra or from intent data
            val customExtra = intent?.getStringExtra("oc_link")
            val candidate = customExtra
                ?: intent?.data?.toString()?.takeIf {
                    it != null && (it.startsWith("https://") || it.startsWith("onecareer://open") || it.startsWith("onecareer://action/"))
                }
            // A blank value leaves link null, so linkState keeps its current value.
            if (candidate != null && !candidate.isBlank()) {
                link = candidate
            }
        }

        when {
            sendAction -> {
                // The import runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed first.
                lifecycleScope.launch {
                    appContainer().shareImporter.handle(intent)
                }
                return
            }

            link != null -> {
                linkState.value = link
            }
        }
    }

    fun createFragmentHost(bundle: Bundle?) {
        // This is the only place where MainActivity reaches the superclass onCreate.
        super.onCreate(bundle)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val m = fragmentController.M as p_2
        m.O.E = false
        m.O.F = false
        m.O.L.g = false
        m.O.t(1)
    }
}
