/*
 * Exposes the saved builds as UI state and turns list actions into one-time navigation or error
 * events. Loading starts in init, which collects the repository's build stream into uiState.
 * onAction launches one coroutine per action, which either emits to events or calls delete.
 * Screens read uiState and must collect events to receive navigation.
 */
package com.mivono.wukongcalc.ui.build

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.wukongcalc.data.repository.BuildRepository
import com.mivono.wukongcalc.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BuildListViewModel @Inject constructor(
    private val buildRepository: BuildRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(BuildListUiState())
    val uiState: StateFlow<BuildListUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, emit suspends until current collectors take the event, and an
     * event emitted while nobody collects is dropped.
     */
    private val _events = MutableSharedFlow<BuildListEvent>()
    val events: SharedFlow<BuildListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            buildRepository.observeAll()
                .catch { e -> _uiState.update { it.copy(isLoading = false, error = AppError.from(e)) } }
                .collect { builds ->
                    _uiState.update { it.copy(builds = builds, isLoading = false) }
                }
        }
    }

    fun onAction(action: BuildListAction) {
        when (action) {
            is BuildListAction.OnBuildClick -> viewModelScope.launch {
                _events.emit(BuildListEvent.NavigateToDetail(action.id))
            }
            is BuildListAction.OnAddClick -> viewModelScope.launch {
                _events.emit(BuildListEvent.NavigateToCreate)
            }
            is BuildListAction.OnCopyClick -> viewModelScope.launch {
                _events.emit(BuildListEvent.NavigateToCopy(action.id))
            }
            is BuildListAction.OnDeleteClick -> viewModelScope.launch {
                try {
                    buildRepository.delete(action.id)
                } catch (e: Exception) {
                    // Delete failures go out as a one-shot event and leave uiState unchanged.
                    _events.emit(BuildListEvent.ShowError(AppError.from(e)))
                }
            }
        }
    }
}
