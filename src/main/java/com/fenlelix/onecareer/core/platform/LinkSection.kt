/*
 * Renders a Glance widget card with a bold header and then either a muted placeholder or one
 * clickable row per line. Each tap launches MainActivity with an in-app route. Tapping the card
 * outside any row opens the fallback link, while each row opens its own link or falls back to it.
 * createLinkIntent builds every one of these actions.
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
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.fenlelix.onecareer.MainActivity

@Composable
fun LinkSection(
    context: Context,
    header: String,
    lines: List<WidgetSnapshot.Line>,
    emptyText: String,
    fallbackLink: String?,
) {
    // The card-level click only ever uses fallbackLink, so a null fallback sends taps outside rows
    // to "/dashboard".
    Column(
        modifier = GlanceModifier
            .fillMaxHeight()
            .background(GlanceTheme.colors.widgetBackground)
            .cornerRadius(24.dp)
            .padding(14.dp)
            .clickable(createLinkIntent(context, fallbackLink)),
    ) {
        Text(
            header,
            style = TextStyle(
                color = GlanceTheme.colors.primary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
        Spacer(GlanceModifier.height(6.dp))
        // An empty list shows emptyText in place of rows, and the card stays clickable.
        if (lines.isEmpty()) {
            Text(
                emptyText,
                style = TextStyle(
                    color = GlanceTheme.colors.onSurfaceVariant,
                    fontSize = 13.sp,
                ),
            )
        } else {
            lines.forEach { line ->
                val target = line.link ?: fallbackLink
                // Wrapping each row in its own clickable Column gives it an action separate from
                // the card's.
                Column(
                    modifier = GlanceModifier
                        .padding(vertical = 3.dp)
                        .clickable(createLinkIntent(context, target)),
                ) {
                    LinkLine(line)
                }
            }
        }
    }
}

// Opens the app on the given in-app route, or the dashboard when none is set.
fun createLinkIntent(context: Context, target: String?): Action =
    actionStartActivity(
        Intent(context, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            // NEW_TASK lets the activity start from the widget, which has no activity task of its
            // own.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The route travels to MainActivity as the "oc_link" extra.
            putExtra("oc_link", target ?: "/dashboard")
        },
    )
