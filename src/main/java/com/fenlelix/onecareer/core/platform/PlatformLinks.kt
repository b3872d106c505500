/*
 * Builds a Glance app widget card with a title and tappable lines, each of which opens
 * MainActivity with a link extra. LinksScreen shows either the empty message or one row per line,
 * and the whole card also taps through to the fallback link. createLinkTarget wraps a link in an
 * ACTION_VIEW intent under "oc_link".
 */
package com.fenlelix.onecareer.core.platform

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.fenlelix.onecareer.MainActivity

@Composable
fun LinksScreen(context: Context, title: String, lines: List<WidgetSnapshot.Line>, emptyMessage: String, fallbackLink: String) {
    Column(
        modifier = GlanceModifier.fillMaxSize()
            .background(GlanceTheme.colors.widgetBackground)
            .cornerRadius(24.dp)
            .padding(14.dp)
            .clickable(createLinkTarget(context, fallbackLink)),
    ) {
        Text(title, style = TextStyle(color = GlanceTheme.colors.primary, fontSize = 14.sp, fontWeight = FontWeight.Bold))
        Spacer(GlanceModifier.height(6.dp))
        // With no lines, only emptyMessage shows, and any tap falls through to the card's fallback
        // link.
        if (lines.isEmpty()) {
            Text(emptyMessage, style = TextStyle(color = GlanceTheme.colors.onSurfaceVariant, fontSize = 13.sp))
        } else {
            lines.forEach { line ->
                // Each line opens its own link, or the widget's fallback link when it has none.
                val target = createLinkTarget(context, line.link ?: fallbackLink)
                Column(modifier = GlanceModifier.padding(vertical = 3.dp).clickable(target)) {
                    // lineRowContent(line) returns a composable function, which the trailing call
                    // invokes inside this clickable row.
                    lineRowContent(line)()
                }
            }
        }
    }
}

fun createLinkTarget(context: Context, link: String?): Action {
    val intent = Intent(context, MainActivity::class.java)
        .setAction(Intent.ACTION_VIEW)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra("oc_link", link ?: "/dashboard")
    return actionStartActivity(intent)
}
