/*
 * These are one-shot events from the build list screen, and BuildListEventCollector turns each one
 * into navigation or a snackbar.
 */
package com.mivono.wukongcalc.ui.build

import com.mivono.wukongcalc.model.AppError
import java.util.UUID

// 列表页的单次事件：导航到详情/创建/复制，或显示错误。
sealed interface BuildListEvent {
    data class NavigateToDetail(val id: UUID) : BuildListEvent
    data object NavigateToCreate : BuildListEvent
    /**
     * The id here is the build to copy from, not the new build's id.
     */
    data class NavigateToCopy(val id: UUID) : BuildListEvent
    data class ShowError(val error: AppError) : BuildListEvent
}
