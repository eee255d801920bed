package com.mivono.wukongcalc.ui.layout

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowInfoTracker
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

/**
 * The window's vertical separating fold, if any, and what it means for the two-pane layout.
 */
class FoldChoice internal constructor(private val fold: FoldingFeature?, private val density: Density) {
    /** A vertical separating fold always shows the sidebar; otherwise [wide] decides. */
    fun showsSidebar(wide: Boolean): Boolean = fold != null || wide

    /** The list column's width: up to the fold's far edge, so that [columnGap] covers the fold. */
    fun columnWidth(width: Dp): Dp = if (fold == null) width else with(density) { fold.bounds.right.toDp() }

    /** The fold's width, kept clear at the list column's end. */
    val columnGap: Dp get() = if (fold == null) 0.dp else with(density) { fold.bounds.width().toDp() }
}

@Composable
fun rememberFoldChoice(): FoldChoice {
    val context = LocalContext.current
    val folds = remember(context) {
        val activity = context.findActivity()
        if (activity == null) {
            emptyFlow()
        } else {
            WindowInfoTracker.getOrCreate(activity).windowLayoutInfo(activity).map { info ->
                info.displayFeatures.filterIsInstance<FoldingFeature>().firstOrNull {
                    it.isSeparating && it.orientation == FoldingFeature.Orientation.VERTICAL
                }
            }
        }
    }
    val fold by folds.collectAsState(initial = null)
    return FoldChoice(fold, LocalDensity.current)
}

private tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
