package com.mivono.wukongcalc.ui.build

import com.mivono.wukongcalc.model.AppError
import com.mivono.wukongcalc.model.Build

/**
 * 构筑详情页的 UI 状态。
 */
data class BuildDetailUiState(
    val build: Build? = null,
    val isLoading: Boolean = true,
    val error: AppError? = null,
)
