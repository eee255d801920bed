package com.mivono.wukongcalc.ui.build

/** UI → [BuildDetailViewModel] 的唯一入口。 */
sealed interface BuildDetailAction {
    /** 点击编辑按钮。 */
    data object OnEditClick : BuildDetailAction
}
