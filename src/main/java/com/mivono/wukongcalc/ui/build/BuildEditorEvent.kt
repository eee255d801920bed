package com.mivono.wukongcalc.ui.build

import com.mivono.wukongcalc.model.AppError

/** 构筑编辑页的一次性事件。 */
sealed interface BuildEditorEvent {
    /** 返回上一页。 */
    data object NavigateBack : BuildEditorEvent

    /** 展示错误信息。 */
    data class ShowError(val error: AppError) : BuildEditorEvent
}
