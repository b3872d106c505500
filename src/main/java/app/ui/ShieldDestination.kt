package app.ui

import androidx.compose.runtime.Composable
import app.feature.Navigator
import app.shield.ShieldScreen

/** The screen of ShieldFeature's route (`composable<ShieldRoute> { RouteDestination(nav) }`). */
@Composable
fun RouteDestination(nav: Navigator) = ShieldScreen(nav)
