/*
 * Acts on each build-list event: it selects a build and may navigate to its detail, opens the
 * editor to create or copy a build, or shows an error snackbar. The selection callback and the
 * wide flag are read through State when each event arrives, so the latest values apply without
 * rebuilding the collector.
 */
package com.mivono.wukongcalc.ui.build

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.mivono.wukongcalc.ui.navigation.Route
import kotlinx.coroutines.flow.FlowCollector

internal class BuildListEventCollector(
    private val navigator: NavHostController,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val onSelectedBuildIdChangeNow: State<(String?) -> Unit>,
    private val wideNow: State<Boolean>,
) : FlowCollector<BuildListEvent> {
    override suspend fun emit(value: BuildListEvent) {
        when (value) {
            is BuildListEvent.NavigateToDetail -> {
                val id = value.id.toString()
                // The selection updates before the width check, so a wide layout still gets the
                // new id.
                onSelectedBuildIdChangeNow.value(id)
                // 宽屏时详情在同页显示，无需导航
                if (!wideNow.value) {
                    navigator.navigate(Route.BuildDetail(id))
                }
            }
            is BuildListEvent.NavigateToCreate -> navigator.navigate(Route.BuildEditor())
            is BuildListEvent.NavigateToCopy -> navigator.navigate(Route.BuildEditor(copyFromId = value.id.toString()))
            is BuildListEvent.ShowError -> snackbarHostState.showSnackbar(context.getString(value.error.messageId))
        }
    }
}
