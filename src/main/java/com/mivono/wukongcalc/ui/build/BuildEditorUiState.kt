/*
 * Holds the build editor's form fields as raw strings, along with loading, saving and editing
 * flags. Validation and damage figures are worked out each time they are read. Each field is
 * parsed with toIntOrNull, and blank or non-numeric text counts as 0. The parsed numbers fill a
 * Build, whose effectiveDamage is compared with originalEffectiveDamage to give the change.
 */
package com.mivono.wukongcalc.ui.build

import com.mivono.wukongcalc.model.Build

data class BuildEditorUiState(
    val isEditing: Boolean = false,
    val title: String = "",
    val comment: String = "",
    val attack: String = "",
    val criticalHitChance: String = "",
    val criticalHitDamage: String = "",
    val bonusAttack: String = "",
    val bonusAttackActiveRate: String = "",
    val bonusAttackPercentage: String = "",
    val bonusAttackPercentageActiveRate: String = "",
    val bonusCriticalHitChance: String = "",
    val bonusCriticalHitChanceActiveRate: String = "",
    val originalEffectiveDamage: Int? = null,
    val isSaving: Boolean = false,
    val isLoading: Boolean = true
) {
    /**
     * The form is valid when the title is not blank, attack parses to more than 0, and crit damage
     * is 0 or above 100; for example, attack "abc" becomes 0 and fails.
     */
    val isFormValid: Boolean
        get() {
            val attackValue = attack.toIntOrNull() ?: 0
            val critDmgValue = criticalHitDamage.toIntOrNull() ?: 0
            return title.isNotBlank() &&
                    attackValue > 0 &&
                    (critDmgValue == 0 || critDmgValue > 100)
        }

    /**
     * Uses the same crit damage rule as isFormValid on its own: "100" fails, while "" or "0"
     * passes.
     */
    val isCriticalHitDamageValid: Boolean
        get() {
            val critDmgValue = criticalHitDamage.toIntOrNull() ?: 0
            return critDmgValue == 0 || critDmgValue > 100
        }

    /**
     * 根据当前输入的属性值计算有效伤害
     */
    fun getCurrentEffectiveDamage(): Int {
        val attack = this.attack.toIntOrNull() ?: 0
        val criticalHitChance = this.criticalHitChance.toIntOrNull() ?: 0
        val criticalHitDamage = this.criticalHitDamage.toIntOrNull() ?: 0
        val bonusAttack = this.bonusAttack.toIntOrNull() ?: 0
        val bonusAttackActiveRate = this.bonusAttackActiveRate.toIntOrNull() ?: 0
        val bonusAttackPercentage = this.bonusAttackPercentage.toIntOrNull() ?: 0
        val bonusAttackPercentageActiveRate = this.bonusAttackPercentageActiveRate.toIntOrNull() ?: 0
        val bonusCriticalHitChance = this.bonusCriticalHitChance.toIntOrNull() ?: 0
        val bonusCriticalHitChanceActiveRate = this.bonusCriticalHitChanceActiveRate.toIntOrNull() ?: 0

        return Build(
            attack = attack,
            criticalHitChance = criticalHitChance,
            criticalHitDamage = criticalHitDamage,
            bonusAttack = bonusAttack,
            bonusAttackActiveRate = bonusAttackActiveRate,
            bonusAttackPercentage = bonusAttackPercentage,
            bonusAttackPercentageActiveRate = bonusAttackPercentageActiveRate,
            bonusCriticalHitChance = bonusCriticalHitChance,
            bonusCriticalHitChanceActiveRate = bonusCriticalHitChanceActiveRate
        ).effectiveDamage
    }

    /**
     * 计算伤害变化
     */
    fun getDamageChange(): Int? {
        val originalDamage = originalEffectiveDamage ?: return null
        val currentDamage = getCurrentEffectiveDamage()
        // Returns null rather than 0 when the values are equal; for example, original 1200 and
        // current 1150 give -50, while 1200 and 1200 give null.
        return if (currentDamage != originalDamage) currentDamage - originalDamage else null
    }
}
