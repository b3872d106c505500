/*
 * Holds fixed composable bodies that the portfolio screen passes in as button content, lazy-list
 * items and a panel body. None of them take parameters, so each draws the same thing wherever it
 * is used. The RowScope bodies go to buttons, the LazyItemScope ones go straight to
 * LazyListScope.item, and the ColumnScope one fills a column-shaped panel.
 */
package app.profile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.SectionHeader
import app.ui.hints.HintText
import app.learn.b6_2
import app.learn.n5_2
import w0.B6_2

// Button, header and panel bodies of the portfolio studio.

val ViewButtonContent: @Composable RowScope.() -> Unit = {
    Icon(n5_2.a(), contentDescription = null)
    Spacer(Modifier.width(6.dp))
    Text("View")
}

/**
 * Text only, with no icon; the caller's onClick decides what the button opens.
 */
val LinkProofsButtonContent: @Composable RowScope.() -> Unit = {
    Text("Link your GitHub, website or domain (proofs, on the web)")
}

/**
 * Uses the same icon, 6 dp gap and label layout as ViewButtonContent, so the View and Share
 * buttons match side by side in PublishButtonContent.
 */
val ShareButtonContent: @Composable RowScope.() -> Unit = {
    Icon(b6_2.a(), contentDescription = null)
    Spacer(Modifier.width(6.dp))
    Text("Share")
}

val EditHeadlineButtonContent: @Composable RowScope.() -> Unit = {
    Text("Edit headline & bio")
}

val LinkVisibilityButtonContent: @Composable RowScope.() -> Unit = {
    Text("Link & visibility")
}

/**
 * A LazyItemScope body, so PortfolioListContent passes it as item(content = ThemeHeaderItem) to
 * head the theme section.
 */
val ThemeHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SectionHeader("Theme")
}

val DesignThemeButtonContent: @Composable RowScope.() -> Unit = {
    Text("Design your own theme (on the web)")
}

/**
 * Heads the badges and project rows that PortfolioListContent adds after it.
 */
val WhatShowsHeaderItem: @Composable LazyItemScope.() -> Unit = {
    SectionHeader("What shows")
}

/**
 * Stacks a title, styled with B6_2.a.current.i, above a hint line.
 */
val AddProjectPanelContent: @Composable ColumnScope.() -> Unit = {
    Text("Add a project", style = B6_2.a.current.i)
    HintText("Projects are the heart of your page.")
}

val EditButtonContent: @Composable RowScope.() -> Unit = {
    Text("Edit")
}
