package com.mivono.wukongcalc.ui.build

import java.util.UUID

/** UI → [BuildListViewModel] 的唯一入口。 */
sealed interface BuildListAction {
    /** 点击构筑行。 */
    data class OnBuildClick(val id: UUID) : BuildListAction

    /** 点击新建按钮。 */
    data object OnAddClick : BuildListAction

    /** 复制构筑。 */
    data class OnCopyClick(val id: UUID) : BuildListAction

    /** 删除构筑。 */
    data class OnDeleteClick(val id: UUID) : BuildListAction
}
