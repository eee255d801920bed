/*
 * Defines the Room row for the build table: one row per build, keyed by a string id, holding
 * integer stat columns and an optional comment.
 */
package com.mivono.wukongcalc.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "build")
data class BuildEntity(
    @PrimaryKey
    val id: String,
    val title: String,
    val attack: Int,
    val criticalHitChance: Int,
    val criticalHitDamage: Int,
    val bonusAttack: Int,
    val bonusAttackActiveRate: Int,
    val bonusAttackPercentage: Int,
    val bonusAttackPercentageActiveRate: Int,
    val bonusCriticalHitChance: Int,
    val bonusCriticalHitChanceActiveRate: Int,
    val comment: String?
)
