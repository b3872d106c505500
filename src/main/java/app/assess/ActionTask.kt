/*
 * Wraps one of seven small deferred actions in a callable object: kind picks the branch, target is
 * cast to the type that branch needs, and flag picks its variant. Invoking returns Unit for
 * side-effect branches, the cache load result for kinds 2 and 5, and a new state holder for kind
 * 4.
 */
package app.assess

import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.explore.TermViewModel
import app.privacy.PrivacyRepository
import app.proctor.ProctorEvent
import app.proctor.ProctorLog
import app.telemetry.EventData
import com.fenlelix.onecareer.feature.mentors.Inst

class ActionTask(
  private val target: Any?,
  private val flag: Boolean,
  private val kind: Int,
) : () -> Any? {

  /**
   * Takes the same three values with flag first and forwards them unchanged.
   */
  constructor(flag: Boolean, target: Any?, kind: Int) : this(target, flag, kind)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(): Any? = when (kind) {
    0 -> {
      if (!flag) (target as MutableIntState).intValue = 1
      Unit
    }
    1 -> {
      if (flag) (target as MutableState<Boolean>).value = false
      Unit
    }
    2 -> {
      val viewModel = target as TermViewModel
      val repo = viewModel.repo
      val slug = viewModel.slug
      val cache = repo.container.cache()
      val key = "explore:term:" + slug
      // With flag set the ttl passed is 0, otherwise 900000; the key carries the slug, so slug
      // "kotlin" gives "explore:term:kotlin".
      val ttl = if (flag) 0L else 900000L
      cache.load({ repo.fetchTerm(slug) }, key, ttl)
    }
    3 -> {
      val permissions = buildList {
        add("android.permission.RECORD_AUDIO")
        if (flag) add("android.permission.CAMERA")
        // POST_NOTIFICATIONS is added only on API 33 or later, so with flag set on API 33 the
        // array holds RECORD_AUDIO, CAMERA and POST_NOTIFICATIONS.
        if (Build.VERSION.SDK_INT >= 33) add("android.permission.POST_NOTIFICATIONS")
      }.toTypedArray()
      (target as ActivityResultLauncher<Array<String>>).launch(permissions)
      Unit
    }
    4 -> {
      // id stays null when flag is false or the list is empty; otherwise it is the first Inst's
      // id.
      var id: String? = null
      if (flag) {
        val inst = (target as ArrayList<Inst>).firstOrNull()
        if (inst != null) id = inst.id
      }
      mutableStateOf(id)
    }
    5 -> {
      val repo = target as PrivacyRepository
      val cache = repo.container.cache()
      val ttl = if (flag) 0L else 120000L
      cache.load({ repo.fetchContact() }, "privacy:contact", ttl)
    }
    else -> {
      // Any kind outside 0 to 5 lands here and records the clipboard_blocked capability event only
      // when flag is set.
      if (flag) {
        val event = ProctorEvent("capability", 0L, EventData.of("clipboard_blocked", "menu"))
        (target as ProctorLog).record(event)
      }
      Unit
    }
  }
}
