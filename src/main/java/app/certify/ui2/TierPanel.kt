/*
 * Draws a language tier card with a title row, an optional code-type line and an optional blurb.
 * All labels come from CertifyLabels lookups on the key; only the blurb comes from the tiers map.
 */
package app.certify.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.assess.ui.toneColor
import com.fenlelix.onecareer.feature.certify.TierInfo

// Mode 0 draws the panel body; any other mode wraps it in an OcPanel.
class TierPanel(val key: String, val tiers: LinkedHashMap<String, TierInfo?>, val mode: Int) {
    @Composable
fun Content() {
      // Any non-zero mode builds a fresh TierPanel in mode 0 inside the panel, so the body is
      // defined once and the inner call never recurses further.
      when (mode) {
          0 -> {
              Row(verticalAlignment = Alignment.CenterVertically) {
                  // A key missing from languageNames falls back to languageLabel(key).
                  val accent = CertifyLabels.languageNames.get(key) ?: CertifyLabels.languageLabel(key)
                  Text(accent, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                  AppBadge(CertifyLabels.tierBadgeLabel(key, null), toneColor(CertifyLabels.tierTone(key)))
              }
              val codeType = CertifyLabels.codeTypes.get(key)
              if (codeType != null) {
                  Text(codeType, style = MaterialTheme.typography.bodyMedium)
              }
              // A missing key, a null TierInfo and a blank blurb all skip the blurb line.
              val limits = tiers.get(key)
              val blurb = limits?.blurb?.takeIf { it.isNotBlank() }
              if (blurb != null) {
                  Text(blurb, Modifier.padding(top = 2.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
              }
          }
          else -> OcPanel(padding = 14.dp) { TierPanel(key, tiers, 0).Content() }
      }
    }

}
