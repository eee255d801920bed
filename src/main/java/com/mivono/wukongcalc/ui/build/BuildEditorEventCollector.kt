/*
 * Collects editor events from a flow and turns each into a UI effect, either navigating back on
 * the controller or showing an error snackbar.
 */
package com.mivono.wukongcalc.ui.build

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavHostController
import kotlinx.coroutines.flow.FlowCollector

internal class BuildEditorEventCollector(
    private val navigator: NavHostController,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context
) : FlowCollector<BuildEditorEvent> {
    override suspend fun emit(event: BuildEditorEvent) {
        when (event) {
            is BuildEditorEvent.NavigateBack -> {
                navigator.popBackStack()
            }
            is BuildEditorEvent.ShowError -> {
                // showSnackbar suspends until the snackbar is dismissed, so the next event waits
                // until then.
                snackbarHostState.showSnackbar(context.getString(event.error.messageId))
            }
        }
    }
}
