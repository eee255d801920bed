package com.mivono.wukongcalc.ui.build

/** 构筑详情页的一次性事件。 */
sealed interface BuildDetailEvent {
    /** 打开该构筑的编辑页。 */
    data class NavigateToEditor(val id: String) : BuildDetailEvent
}
