/*
 * Reads the build ID from the navigation route, observes every build from the repository and
 * publishes the matching one as UI state. Edit clicks become one-shot navigation events, and the
 * state stays in loading until the first list arrives or the flow fails.
 */
package com.mivono.wukongcalc.ui.build

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute

import com.mivono.wukongcalc.data.repository.BuildRepository
import com.mivono.wukongcalc.model.AppError
import com.mivono.wukongcalc.ui.navigation.Route

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * 构筑详情页 ViewModel。
 *
 * [SavedStateHandle.toRoute] 直接解包路由参数。
 * [UUID.fromString] 解析出构筑 ID，用于从仓库中挑出当前构筑，驱动详情页展示。
 */
@HiltViewModel
class BuildDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val buildRepository: BuildRepository,
) : ViewModel() {

    private val route: Route.BuildDetail = savedStateHandle.toRoute()
    /**
     * A malformed ID string makes UUID.fromString throw, so the ViewModel cannot be created.
     */
    private val buildId: UUID = UUID.fromString(route.id)

    private val _uiState = MutableStateFlow(BuildDetailUiState())
    val uiState: StateFlow<BuildDetailUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<BuildDetailEvent>()
    val events: SharedFlow<BuildDetailEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // If no build has this ID, the state gets a null build with loading cleared; after an
            // error, catch ends the flow and the previous build stays.
            buildRepository.observeAll()
                .map { builds -> builds.firstOrNull { it.id == buildId } }
                .catch { e -> _uiState.update { it.copy(isLoading = false, error = AppError.from(e)) } }
                .collect { build -> _uiState.update { it.copy(build = build, isLoading = false) } }
        }
    }

    fun onAction(action: BuildDetailAction) {
        when (action) {
            BuildDetailAction.OnEditClick -> viewModelScope.launch {
                // Sends the raw route string rather than the parsed UUID.
                _events.emit(BuildDetailEvent.NavigateToEditor(route.id))
            }
        }
    }
}
