/*
 * Drives a screen that creates, edits or copies a build. The navigation route is read once at
 * construction; init then loads the matching build, if any, into the form state. onAction applies
 * user edits to that state, and save() turns the form strings into a Build, stores it through the
 * repository, and sends a one-shot event to navigate back or show an error. Numeric fields are
 * held as digit-only strings so the text fields can show them directly. They become Ints only when
 * saving.
 */
package com.mivono.wukongcalc.ui.build

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.wukongcalc.R
import com.mivono.wukongcalc.data.repository.BuildRepository
import com.mivono.wukongcalc.model.AppError
import com.mivono.wukongcalc.model.Build
import com.mivono.wukongcalc.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class BuildEditorViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val buildRepository: BuildRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * UUID.fromString throws IllegalArgumentException on a malformed string, so a bad route
     * argument fails while the ViewModel is being constructed, before any loading starts.
     */
    private val route = savedStateHandle.toRoute<Route.BuildEditor>()
    private val editingId: UUID? = route.id?.let { UUID.fromString(it) }
    private val copyFromId: UUID? = route.copyFromId?.let { UUID.fromString(it) }

    private val _uiState = MutableStateFlow(BuildEditorUiState())
    val uiState: StateFlow<BuildEditorUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped rather
     * than delivered later.
     */
    private val _events = MutableSharedFlow<BuildEditorEvent>()
    val events: SharedFlow<BuildEditorEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            val id = editingId
            // editingId is checked first, so a route carrying both ids edits rather than copies.
            // Each branch ends by setting isLoading to false, including when the lookup finds
            // nothing.
            when {
                id != null -> {
                    val build = buildRepository.findById(id)
                    if (build != null) {
                        _uiState.update {
                            // originalEffectiveDamage is taken only from the stored build at load
                            // time. Later field edits do not change it.
                            it.copy(
                                isEditing = true,
                                originalEffectiveDamage = build.effectiveDamage,
                                isLoading = false,
                            ).applyBuild(build)
                        }
                    } else {
                        // An unknown id leaves an empty form with isEditing still false, yet
                        // save() still reuses editingId for the stored build.
                        _uiState.update { it.copy(isLoading = false) }
                    }
                }

                copyFromId != null -> {
                    val build = buildRepository.findById(copyFromId)
                    if (build != null) {
                        // Only the title is changed on the copy. Its id is never used, because
                        // save() assigns a random UUID whenever editingId is null, so saving a
                        // copy stores a new build.
                        val copyTitle = context.getString(R.string.title_copied, build.title)
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                            ).applyBuild(build.copy(title = copyTitle))
                        }
                    } else {
                        _uiState.update { it.copy(isLoading = false) }
                    }
                }

                else -> _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Every numeric field drops non-digit characters, so "12.5" becomes "125" and "-3" becomes
     * "3". Title and comment are stored exactly as typed.
     */
    fun onAction(action: BuildEditorAction) {
        when (action) {
            is BuildEditorAction.OnTitleChange -> _uiState.update { it.copy(title = action.value) }
            is BuildEditorAction.OnCommentChange -> _uiState.update {
                it.copy(comment = action.value)
            }
            is BuildEditorAction.OnAttackChange -> _uiState.update {
                it.copy(attack = action.value.filter(Char::isDigit))
            }
            is BuildEditorAction.OnCriticalHitChanceChange -> _uiState.update {
                it.copy(criticalHitChance = action.value.filter(Char::isDigit))
            }
            is BuildEditorAction.OnCriticalHitDamageChange -> _uiState.update {
                it.copy(criticalHitDamage = action.value.filter(Char::isDigit))
            }
            is BuildEditorAction.OnBonusAttackChange -> _uiState.update {
                it.copy(bonusAttack = action.value.filter(Char::isDigit))
            }
            is BuildEditorAction.OnBonusAttackActiveRateChange -> _uiState.update {
                it.copy(bonusAttackActiveRate = action.value.filter(Char::isDigit))
            }
            is BuildEditorAction.OnBonusAttackPercentageChange -> _uiState.update {
                it.copy(bonusAttackPercentage = action.value.filter(Char::isDigit))
            }
            is BuildEditorAction.OnBonusAttackPercentageActiveRateChange -> _uiState.update {
                it.copy(bonusAttackPercentageActiveRate = action.value.filter(Char::isDigit))
            }
            is BuildEditorAction.OnBonusCriticalHitChanceChange -> _uiState.update {
                it.copy(bonusCriticalHitChance = action.value.filter(Char::isDigit))
            }
            is BuildEditorAction.OnBonusCriticalHitChanceActiveRateChange -> _uiState.update {
                it.copy(bonusCriticalHitChanceActiveRate = action.value.filter(Char::isDigit))
            }
            is BuildEditorAction.OnCancel -> viewModelScope.launch {
                _events.emit(BuildEditorEvent.NavigateBack)
            }
            is BuildEditorAction.OnSave -> save()
        }
    }

    /**
     * An invalid form returns silently, with no event and no change to isSaving.
     */
    private fun save() {
        val state = _uiState.value
        if (!state.isFormValid) return

        _uiState.update { it.copy(isSaving = true) }

        // toIntOrNull gives 0 for an empty field. It also gives 0 for a digit string too large for
        // Int, so "99999999999" is saved as 0. The title is trimmed, and a blank comment is stored
        // as null.
        val build = Build(
            id = editingId ?: UUID.randomUUID(),
            title = state.title.trim(),
            attack = state.attack.toIntOrNull() ?: 0,
            criticalHitChance = state.criticalHitChance.toIntOrNull() ?: 0,
            criticalHitDamage = state.criticalHitDamage.toIntOrNull() ?: 0,
            bonusAttack = state.bonusAttack.toIntOrNull() ?: 0,
            bonusAttackActiveRate = state.bonusAttackActiveRate.toIntOrNull() ?: 0,
            bonusAttackPercentage = state.bonusAttackPercentage.toIntOrNull() ?: 0,
            bonusAttackPercentageActiveRate =
                state.bonusAttackPercentageActiveRate.toIntOrNull() ?: 0,
            bonusCriticalHitChance = state.bonusCriticalHitChance.toIntOrNull() ?: 0,
            bonusCriticalHitChanceActiveRate =
                state.bonusCriticalHitChanceActiveRate.toIntOrNull() ?: 0,
            comment = state.comment.ifBlank { null },
        )

        // On success isSaving stays true, because the screen is expected to leave on NavigateBack.
        // Only the failure path resets it, so the user can retry.
        viewModelScope.launch {
            try {
                buildRepository.save(build)
                _events.emit(BuildEditorEvent.NavigateBack)
            } catch (error: Exception) {
                _uiState.update { it.copy(isSaving = false) }
                _events.emit(BuildEditorEvent.ShowError(AppError.from(error)))
            }
        }
    }

    /**
     * Zero values load as empty fields, which save() turns back into 0, so unchanged zeros
     * round-trip. Attack is the exception and always shows its number. For example, attack 0
     * displays "0" while a critical hit chance of 0 displays "".
     */
    private fun BuildEditorUiState.applyBuild(build: Build): BuildEditorUiState = copy(
        title = build.title,
        comment = build.comment.orEmpty(),
        attack = build.attack.toString(),
        criticalHitChance = build.criticalHitChance.toString().emptyIfZero(),
        criticalHitDamage = build.criticalHitDamage.toString().emptyIfZero(),
        bonusAttack = build.bonusAttack.toString().emptyIfZero(),
        bonusAttackActiveRate = build.bonusAttackActiveRate.toString().emptyIfZero(),
        bonusAttackPercentage = build.bonusAttackPercentage.toString().emptyIfZero(),
        bonusAttackPercentageActiveRate =
            build.bonusAttackPercentageActiveRate.toString().emptyIfZero(),
        bonusCriticalHitChance = build.bonusCriticalHitChance.toString().emptyIfZero(),
        bonusCriticalHitChanceActiveRate =
            build.bonusCriticalHitChanceActiveRate.toString().emptyIfZero(),
    )

    /**
     * This compares the string form, so only the exact text "0" is blanked.
     */
    private fun String.emptyIfZero(): String = if (this == "0") "" else this
}
