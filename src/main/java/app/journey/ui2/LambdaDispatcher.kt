/*
 * Implements many unrelated zero-argument actions in one function object, choosing the action by
 * the integer kind given at construction and applying it to one untyped payload. Each branch casts
 * the payload to the type its kind expects, so a mismatched kind and payload fails with
 * ClassCastException only when invoke runs, not at construction. Most branches either wrap a
 * payload field in new Compose state, run a side effect and return Unit, or compute and return a
 * value.
 */
package app.journey.ui2

import android.app.Activity
import android.app.PictureInPictureParams
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.os.Build
import android.util.Base64
import android.util.Rational
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkDatabase_Impl
import app.common.ValueHolder
import app.form.InputFormState
import app.form.InputFormViewModel
import app.form.normalizeSelection
import app.hiring.ApplicationsViewModel
import app.hiring.BuilderLambdas
import app.hiring.CandidatesViewModel
import app.hiring.HiringRoute
import app.hiring.JobsViewModel
import app.hiring.PostingsViewModel
import app.hiring.SubmissionUiState
import app.hiring.SubmissionViewModel
import app.lifecycle.AppLifecycleObserver
import app.links.LinkOpener
import app.local.DatabaseProvider
import app.progress.ProgressItem
import app.resume.editor.ResumePdfRenderer
import app.security.SecureScreen
import com.fenlelix.onecareer.MainActivity
import com.fenlelix.onecareer.core.local.OcDatabase
import com.fenlelix.onecareer.core.model.EnforcementNotice
import com.fenlelix.onecareer.feature.journey.LifeMapStage
import com.fenlelix.onecareer.feature.learn.LearnRoute
import com.fenlelix.onecareer.feature.mentors.Mentor
import com.fenlelix.onecareer.feature.practice.InterviewNoteRoute
import com.fenlelix.onecareer.feature.resumes.ResumeRow
import com.fenlelix.onecareer.feature.resumes.ResumesRoute
import java.security.SecureRandom
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Kind and payload never change after construction, so repeated calls repeat one action; kind 17
 * differs in that each call advances the seed inside its IntRef and so yields a new number.
 */
public class LambdaDispatcher(private val kind: Int, private val payload: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // Kinds 0, 1, 7, 16, 20, 23 and 28 each return a fresh mutableStateOf seeded with the
        // payload field's value at the moment of the call.
        0 -> mutableStateOf((payload as LifeMapStage).current)
        1 -> mutableStateOf((payload as LearnRoute).term)
        2 -> { (payload as MainActivity).pendingState.value = null; Unit }
        3 -> { (payload as SecureScreen).activity.getWindow().clearFlags(8192); Unit }
        4 -> { androidx.lifecycle.M_2.W.T.b(payload as AppLifecycleObserver); Unit }
        // A null activity skips the call, runCatching swallows any exception from entering
        // picture-in-picture, and the 3:4 ratio asks for a portrait window.
        5 -> {
            (payload as Activity?)?.runCatching {
                enterPictureInPictureMode(
                    PictureInPictureParams.Builder().setAspectRatio(Rational(3, 4)).build()
                )
            }
            Unit
        }
        6 -> (payload as ValueHolder).value
        // first() throws NoSuchElementException when the mentor has no slots.
        7 -> mutableStateOf((payload as Mentor).slots.first().id)
        8 -> { w3.a_2.a(payload as n3.n_2); Unit }
        // On API 34 and above an extra cancelAll runs first; then each job returned for this
        // JobScheduler is cancelled by its id, and the loop is skipped when that list is null or
        // empty.
        9 -> { val workManager = payload as n3.r_2
            val context = workManager.a
            if (Build.VERSION.SDK_INT >= 34) {
                q3.a_2.b(context).cancelAll()
            }
            val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler
            val allPendingJobs = q3.d_2.d(context, jobScheduler)
            if (allPendingJobs != null && allPendingJobs.isNotEmpty()) {
                for (info in allPendingJobs as ArrayList<JobInfo>) {
                    q3.d_2.c(jobScheduler, info.id)
                }
            }
            val workDatabase = workManager.c
            val workSpecDao = workDatabase.w()
            val database: a3.s_2 = workSpecDao.a as WorkDatabase_Impl
            database.b()
            val statement: F9.w_2 = workSpecDao.m as r6.g_2
            val sqlStatement = statement.a()
            // database.j() runs even if executeUpdateDelete or database.p() throws, and
            // statement.u(sqlStatement) runs after it in every case, including when database.c()
            // throws.
            try {
                database.c()
                try {
                    sqlStatement.executeUpdateDelete()
                    database.p()
                } finally {
                    database.j()
                }
            } finally {
                statement.u(sqlStatement)
            }
            // Reached only when the statement block above completes without throwing.
            n3.i_2.b(workManager.b, workDatabase, workManager.e)
            Unit
        }
        // Percent 42 gives 0.42, 150 clamps to 1.0 and -5 clamps to 0.0.
        10 -> ((payload as ProgressItem).percent / 100f).coerceIn(0.0f, 1.0f)
        11 -> { (payload as JobsViewModel).refresh(); Unit }
        12 -> {
            val viewModel = payload as SubmissionViewModel
            val uiState = viewModel.uiState
            val value = uiState.value
            val jsonBody = value.jsonBody
            // Starts a submission only when there is a body and none is running yet
            if (jsonBody != null && !value.isSubmitting) {
                var current: SubmissionUiState
                do {
                    current = uiState.value
                } while (!uiState.compareAndSet(current, current.copy(isSubmitting = true)))
                // submit receives value, the snapshot read before the flag was set, so its
                // isSubmitting is still false.
                viewModel.viewModelScope.launch { viewModel.submit(value, jsonBody) }
            }
            Unit
        }
        13 -> { (payload as ApplicationsViewModel).refresh(); Unit }
        14 -> { (payload as PostingsViewModel).refresh(); Unit }
        15 -> { (payload as CandidatesViewModel).refresh(); Unit }
        16 -> mutableStateOf((payload as HiringRoute).selection)
        17 -> {
            // mulberry32 step: advances the seed and returns a double in [0, 1)
            val seed = payload as Ref.IntRef
            // Kotlin Int addition and multiplication wrap silently, reproducing 32-bit unsigned
            // overflow, and ushr shifts in zeros as an unsigned shift would.
            val i = seed.element + 1831565813
            seed.element = i
            val i1 = ((i ushr 15) xor i) * (1 or i)
            // The mask on the next line reads the 32 bits as unsigned: a result of -1 becomes
            // 4294967295, giving about 0.99999999977, while 0 gives 0.0.
            val i2 = i1 xor (((i1 ushr 7) xor i1) * (i1 or 0x3d) + i1)
            ((i2 xor (i2 ushr 14)).toLong() and 0xffffffffL) / 4.294967296E9
        }
        18 -> {
            val viewModel = payload as InputFormViewModel
            val form = viewModel.form
            var current: InputFormState
            do {
                current = form.value
            } while (!form.compareAndSet(current, InputFormState()))
            val source = viewModel.source.value
            var state: InputFormState
            var amountText: String
            do {
                state = form.value
                // A null amount gives an empty text, 12.5 rounds to "13" and 12.4 to "12", so the
                // text never shows a fraction.
                amountText = source.amount?.roundToInt()?.toString() ?: ""
            } while (!form.compareAndSet(state, state.copy(amountText, normalizeSelection(viewModel.selection.value))))
            // Runs after both compareAndSet loops, so it sees the reset and refilled form.
            viewModel.recalculate()
            Unit
        }
        19 -> {
            val context = (payload as DatabaseProvider).context
            // Loads the native sqlcipher library before anything in this branch opens the
            // encrypted database.
            System.loadLibrary("sqlcipher")
            val masterKeyBuilder = Aa.z(context)
            masterKeyBuilder.l()
            val masterKey = masterKeyBuilder.d()
            // reads the field so that its class is initialized first
            W4.a_2.a
            R4.n_2.g(W4.c_2.b)
            if (!V4.a_2.b.get()) {
                R4.n_2.e(S4.h_2(d5.S_2::class.java, arrayOf(S4.f_2(R4.c_2::class.java, 9)), 8), true)
            }
            S4.a_2.a()
            val appContext = context.getApplicationContext()
            // Two keysets back the preferences file oc_secure, AES256_SIV for keys and AES256_GCM
            // for values, each referring to the master key through an android-keystore URI.
            val builder = E4.f3_2().apply {
                U = R4.b_2.a("AES256_SIV")
                s(appContext, "__androidx_security_crypto_encrypted_prefs_key_keyset__", "oc_secure")
                r("android-keystore://" + masterKey.P)
            }
            val keyManager = builder.a()
            val keysetHandle = synchronized(keyManager) { keyManager.a.c() }
            val builder2 = E4.f3_2().apply {
                U = R4.b_2.a("AES256_GCM")
                s(appContext, "__androidx_security_crypto_encrypted_prefs_value_keyset__", "oc_secure")
                r("android-keystore://" + masterKey.P)
            }
            val keyManager2 = builder2.a()
            val keysetHandle2 = synchronized(keyManager2) { keyManager2.a.c() }
            val aead = keysetHandle.o(R4.c_2::class.java)
            val aead2 = keysetHandle2.o(R4.a_2::class.java)
            val sharedPreferences = appContext.getSharedPreferences("oc_secure", 0)
            val securePrefs = e3.e_2(sharedPreferences, aead2, aead)
            // The database passphrase is generated once and kept in the encrypted preferences
            var dbPass = securePrefs.getString("db_key", null)
            // Encoding and decoding use the same flag 2, so the stored text decodes back to the
            // original bytes.
            val dbPassphrase = if (dbPass != null) {
                Base64.decode(dbPass, 2)
            } else {
                // A missing entry creates 32 random bytes; apply() writes asynchronously, and this
                // call uses the fresh bytes directly without waiting for the write.
                val bytes = ByteArray(32)
                SecureRandom().nextBytes(bytes)
                val editor = securePrefs.edit() as e3.d_2
                editor.putString("db_key", Base64.encodeToString(bytes, 2))
                editor.apply()
                bytes
            }
            // The passphrase reaches the database builder through this factory, which is assigned
            // to it below before onecareer-local.db is built.
            val supportOpenHelperFactory = SupportOpenHelperFactory(dbPassphrase)
            val builder3 = G4.O_2.a(context, OcDatabase::class.java, "onecareer-local.db")
            builder3.i = supportOpenHelperFactory
            builder3.l = false
            builder3.m = true
            builder3.b() as OcDatabase
        }
        20 -> mutableStateOf((payload as InterviewNoteRoute).round)
        21 -> (payload as Array<*>).iterator()
        22 -> (payload as Iterable<*>).iterator()
        // A null notice or any status other than exactly "open" yields false.
        23 -> mutableStateOf((payload as EnforcementNotice?)?.appealStatus == "open")
        24 -> { (payload as LinkOpener).invoke("https://legal.example/privacy"); Unit }
        25 -> {
            val serializer = payload as ua.c_2
            val descriptor = C4.x_2.e(
                "kotlinx.serialization.Polymorphic",
                wa.c_2.b,
                arrayOf<SerialDescriptor>(),
                BuilderLambdas(7, serializer)
            )
            wa.b_2(descriptor, serializer.a)
        }
        26 -> C4.x_2.e(
            "io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider.Config",
            wa.c_2.c,
            arrayOf<SerialDescriptor>(),
            ua.d_2(payload as ua.e_2, 0)
        )
        27 -> {
            val descriptor = payload as wa.g_2
            ya.b0_2.e(descriptor, descriptor.k)
        }
        28 -> mutableStateOf((payload as ResumesRoute).create)
        else -> {
            // Any kind outside 0 to 28, negative ones included, lands here and needs a ResumeRow
            // payload; the result is whatever renderPdf returns for the row's parsed data and
            // template code.
            val row = payload as ResumeRow
            ResumePdfRenderer.renderPdf(row.parsed, row.templateCode)
        }
    }
}
