/*
 * Holds two fixed composable lambdas shaped as navigation destination content; one shows
 * BuildEditor and the other BuildDetail.
 */
package com.mivono.wukongcalc.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.mivono.wukongcalc.ui.build.BuildDetail
import com.mivono.wukongcalc.ui.build.BuildEditor

internal object ComposableSingletonsNavGraphKt {

  /**
   * The NavBackStackEntry parameter is unused, so BuildEditor receives nothing from the entry's
   * arguments.
   */
  internal val buildEditorScreen:
      @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
        BuildEditor()
      }

  internal val buildDetailScreen:
      @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      {
        BuildDetail()
      }
}
