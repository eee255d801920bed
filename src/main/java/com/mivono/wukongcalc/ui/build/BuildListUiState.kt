/*
 * Screen state for the build list; it starts as loading, with no builds and no error.
 */
package com.mivono.wukongcalc.ui.build

import com.mivono.wukongcalc.model.AppError
import com.mivono.wukongcalc.model.Build

data class BuildListUiState(
    val builds: List<Build> = emptyList(),
    val isLoading: Boolean = true,
    val error: AppError? = null,
)
