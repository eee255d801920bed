package com.mivono.wukongcalc.ui.navigation

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavHostController

/**
 * Provides the [NavHostController] to the composition so nested screens can
 * `navigate` / `popBackStack` without threading it through parameters.
 *
 * Reading it where no controller has been provided throws [IllegalStateException].
 */
val LocalNavigator: ProvidableCompositionLocal<NavHostController> = staticCompositionLocalOf<NavHostController> {
  // This runs only when the local is read with no provider above it. Since this is a static local,
  // swapping the controller recomposes the whole provided subtree.
  error("No NavHostController provided.")
}
