package com.mivono.wukongcalc.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Wide-window breakpoint (dp): windows at least this wide count as wide. */
val WideWindowMinWidth: Dp = 480.dp

/** Width cap (dp) for a centered list column in wide windows. */
val ListPaneMaxWidth: Dp = 640.dp

/** Width cap (dp) for the editor form column in wide windows. */
val FormContentMaxWidth: Dp = 680.dp

/**
 * True when the window container is at least [WideWindowMinWidth] wide.
 * Uses the actual window size rather than the screen size.
 */
@Composable
fun isWideWindow(): Boolean {
    // containerSize is in pixels, so it is converted to dp to keep the breakpoint the same across
    // densities. For example, 1080 px at density 2.625 is about 411 dp, which is not wide.
    val width = LocalWindowInfo.current.containerSize.width
    val density = LocalDensity.current
    return with(density) { width.toDp() } >= WideWindowMinWidth
}
