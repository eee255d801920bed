/*
 * Hosts the app's navigation: a NavHost that starts at the build list, has build detail and editor
 * destinations, and uses no transition animations. A LaunchedEffect reacts to layout and back
 * stack changes to keep selectedBuildId consistent. In the sidebar layout, a detail entry is
 * popped and becomes the list's selection. In the narrow layout, a selection carried over from the
 * wide layout is reopened as a detail screen. The controller reaches descendants through
 * LocalNavigator.
 */
package com.mivono.wukongcalc.ui.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.mivono.wukongcalc.ui.build.BuildList
import com.mivono.wukongcalc.ui.layout.isWideWindow
import com.mivono.wukongcalc.ui.layout.rememberFoldChoice

@Composable
fun NavGraph() {
    val controller = rememberNavController()
    val showsSidebar = rememberFoldChoice().showsSidebar(isWideWindow())
    // Shared by the list, which highlights it, and the effect; null means no selection.
    var selectedBuildId by rememberSaveable { mutableStateOf<String?>(null) }
    // -1 until the first layout is known, then 1 for wide and 0 for narrow
    var wasWide by rememberSaveable { mutableIntStateOf(-1) }
    // Set by a wide-to-narrow switch while a build is selected, so the next narrow list entry
    // reopens that build.
    var pendingNarrowDetail by rememberSaveable { mutableStateOf(false) }
    val currentEntry by controller.currentBackStackEntryAsState()

    // Keeps the selected build in sync when switching between the sidebar and the single-pane layout
    LaunchedEffect(showsSidebar, currentEntry?.id) {
        val entry = currentEntry ?: return@LaunchedEffect
        val destination = entry.destination
        // wasWide is -1 on the first run, so a first narrow layout never sets the flag. Example:
        // wide with build "a" selected, then the window narrows; the flag becomes true and the
        // list navigates to BuildDetail("a").
        if (wasWide == 1 && !showsSidebar && selectedBuildId != null) {
            pendingNarrowDetail = true
        }
        if (showsSidebar) {
            pendingNarrowDetail = false
        }
        // This is recorded before the editor check, so switching layouts inside the editor still
        // updates it.
        wasWide = if (showsSidebar) 1 else 0
        if (destination.hasRoute<Route.BuildEditor>()) return@LaunchedEffect

        if (showsSidebar && destination.hasRoute<Route.BuildDetail>()) {
            selectedBuildId = entry.toRoute<Route.BuildDetail>().id
            // The sidebar shows the detail beside the list, so the full-screen entry is removed.
            controller.popBackStack()
        } else if (!showsSidebar && destination.hasRoute<Route.BuildDetail>()) {
            selectedBuildId = entry.toRoute<Route.BuildDetail>().id
            pendingNarrowDetail = false
        } else if (!showsSidebar && pendingNarrowDetail && selectedBuildId != null && destination.hasRoute<Route.BuildList>()) {
            val buildId = selectedBuildId ?: return@LaunchedEffect
            pendingNarrowDetail = false
            controller.navigate(Route.BuildDetail(buildId)) {
                // launchSingleTop prevents a second detail on top of an identical one.
                launchSingleTop = true
            }
        }
    }

    CompositionLocalProvider(LocalNavigator provides controller) {
        NavHost(
            navController = controller,
            startDestination = Route.BuildList,
            enterTransition = { EnterTransition.None },
            exitTransition = { ExitTransition.None },
            popEnterTransition = { EnterTransition.None },
            popExitTransition = { ExitTransition.None },
        ) {
            composable<Route.BuildList> {
                BuildList(
                    wide = showsSidebar,
                    selectedBuildId = selectedBuildId,
                    onSelectedBuildIdChange = { selectedBuildId = it },
                )
            }
            composable<Route.BuildDetail>(content = ComposableSingletonsNavGraphKt.buildDetailScreen)
            composable<Route.BuildEditor>(content = ComposableSingletonsNavGraphKt.buildEditorScreen)
        }
    }
}
