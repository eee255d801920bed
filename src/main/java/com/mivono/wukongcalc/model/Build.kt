package com.mivono.wukongcalc.model

import java.util.UUID
import kotlin.math.max
import kotlin.math.min

data class Build(
    val id: UUID = UUID.randomUUID(),
    val title: String = "",
    val attack: Int = 0,
    val criticalHitChance: Int = 0,
    val criticalHitDamage: Int = 0,
    val bonusAttack: Int = 0,
    val bonusAttackActiveRate: Int = 0,
    val bonusAttackPercentage: Int = 0,
    val bonusAttackPercentageActiveRate: Int = 0,
    val bonusCriticalHitChance: Int = 0,
    val bonusCriticalHitChanceActiveRate: Int = 0,
    val comment: String? = null
) {
    // Expected damage per hit, with bonuses weighted by how often they are active
    val effectiveDamage: Int get() {
        // Capped at 1.0 so crit chance beyond 100% adds nothing.
        val critRate = min(1.0, criticalHitChance.percent + bonusCriticalHitChance.percent * bonusCriticalHitChanceActiveRate.percent)
        val finalAttack = (attack + (bonusAttack * bonusAttackActiveRate.percent))
        val bonusAttackMult = (1.0 + (bonusAttackPercentage.percent * bonusAttackPercentageActiveRate.percent))
        // Crit damage counts only above 100; e.g. attack 100, crit 50, damage 150 gives 1 + 0.5 *
        // 0.5 = 1.25, so 125.
        val critMult = (1.0 + (critRate * max(0.0, criticalHitDamage.percent - 1.0)))
        val raw = finalAttack * bonusAttackMult * critMult
        // Truncates toward zero. The tiny nudge keeps a whole result whole: 100 * 1.15 comes out of
        // doubles as 114.99999999999999, which would otherwise truncate to 114.
        return (raw + 1e-9).toInt()
    }

    val hasBonusStats: Boolean get() = bonusAttack != 0 || bonusAttackPercentage != 0 || bonusCriticalHitChance != 0
}

private val Int.percent: Double
    get() = this / 100.0
