/*
 * Maps each PortfolioComposables constant to what it draws in one of three slots: content inside a
 * button row, a lazy list item, or a column panel. A caller picks a constant and calls the
 * function for the slot it is filling. Where a constant has no case for that slot, the button slot
 * falls back to a generic Edit label, and the item and panel slots draw nothing.
 */
package app.portfolio

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.campaigns.showText
import app.jobs.ui.EditableSection
import app.privacy.CameraIcon
import app.privacy.ProcessMode
import app.ui.lists.AppText
import app.ui.lists.ButtonIcon
import app.ui.lists.LocalAppTypography

/** Composable lambda singletons. */
enum class PortfolioComposables {
    OutlinedViewButton, LinkGithubButton, ShareButton, EditHeadlineButton,
    LinkVisibilityButton, ThemeItem, DesignThemeButton, WhatShowsItem,
    AddProjectPanel, EditButton;

    @Composable
    fun OutlinedButtonContent(scope: RowScope) {
        // Six constants have their own label. ThemeItem, WhatShowsItem, AddProjectPanel and
        // EditButton all reach the else branch and show Edit.
        when (this) {
            OutlinedViewButton -> {
                ButtonIcon(ProcessMode.icon(), contentDescription = null)
                // The padded spacer separates the icon from its label in the two buttons that have
                // an icon, View and Share.
                Spacer(Modifier.padding(6.dp))
                AppText("View")
            }
            LinkGithubButton -> {
                AppText("Link your GitHub, website or domain (proofs, on the web)")
            }
            ShareButton -> {
                ButtonIcon(CameraIcon.icon(), contentDescription = null)
                Spacer(Modifier.padding(6.dp))
                AppText("Share")
            }
            EditHeadlineButton -> {
                AppText("Edit headline & bio")
            }
            LinkVisibilityButton -> {
                AppText("Link & visibility")
            }
            DesignThemeButton -> {
                AppText("Design your own theme (on the web)")
            }
            else -> {
                AppText("Edit")
            }
        }
    }

    @Composable
    fun ItemContent(scope: LazyItemScope) {
        when (this) {
            ThemeItem -> EditableSection.header("Theme")
            WhatShowsItem -> EditableSection.header("What shows")
            else -> {}
        }
    }

    @Composable
    fun PanelContent(scope: ColumnScope) {
        // Every constant other than AddProjectPanel leaves the panel empty.
        if (this == AddProjectPanel) {
            AppText("Add a project", style = LocalAppTypography.current.titleStyle)
            showText("Projects are the heart of your page.")
        }
    }
}
