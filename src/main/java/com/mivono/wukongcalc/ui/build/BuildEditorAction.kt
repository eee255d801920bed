/*
 * Every edit on the build editor reaches its view model as one of these actions. Each field change
 * carries the field's raw text as typed, not a parsed number. Cancel and save carry nothing.
 */
package com.mivono.wukongcalc.ui.build

/** UI → [BuildEditorViewModel] 的唯一入口。 */
sealed interface BuildEditorAction {
    /**
     * Title and comment are free text. The numeric fields below also pass strings, so empty input
     * or stray characters arrive unchanged.
     */
    data class OnTitleChange(val value: String) : BuildEditorAction
    data class OnCommentChange(val value: String) : BuildEditorAction
    data class OnAttackChange(val value: String) : BuildEditorAction
    data class OnCriticalHitChanceChange(val value: String) : BuildEditorAction
    data class OnCriticalHitDamageChange(val value: String) : BuildEditorAction
    data class OnBonusAttackChange(val value: String) : BuildEditorAction
    data class OnBonusAttackActiveRateChange(val value: String) : BuildEditorAction
    data class OnBonusAttackPercentageChange(val value: String) : BuildEditorAction
    data class OnBonusAttackPercentageActiveRateChange(val value: String) : BuildEditorAction
    data class OnBonusCriticalHitChanceChange(val value: String) : BuildEditorAction
    data class OnBonusCriticalHitChanceActiveRateChange(val value: String) : BuildEditorAction

    /** 点击取消。 */
    data object OnCancel : BuildEditorAction

    /** 点击保存。 */
    data object OnSave : BuildEditorAction
}
