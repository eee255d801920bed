/*
 * Converts a build between its stored row and its model form in both directions, copying each
 * field unchanged except the id, which is a UUID in the model and a string in the row.
 */
@file:JvmName("BuildEntityKt")

package com.mivono.wukongcalc.data.local

import com.mivono.wukongcalc.model.Build

import java.util.UUID

/**
 * Throws IllegalArgumentException if a stored id is not a well-formed UUID string.
 */
fun BuildEntity.toBuild(): Build = Build(
    id = UUID.fromString(id),
    title = title,
    attack = attack,
    criticalHitChance = criticalHitChance,
    criticalHitDamage = criticalHitDamage,
    bonusAttack = bonusAttack,
    bonusAttackActiveRate = bonusAttackActiveRate,
    bonusAttackPercentage = bonusAttackPercentage,
    bonusAttackPercentageActiveRate = bonusAttackPercentageActiveRate,
    bonusCriticalHitChance = bonusCriticalHitChance,
    bonusCriticalHitChanceActiveRate = bonusCriticalHitChanceActiveRate,
    comment = comment,
)

/**
 * Stores the UUID's standard string form, the same form the repository uses for lookup and delete.
 */
fun Build.toEntity(): BuildEntity = BuildEntity(
    id = id.toString(),
    title = title,
    attack = attack,
    criticalHitChance = criticalHitChance,
    criticalHitDamage = criticalHitDamage,
    bonusAttack = bonusAttack,
    bonusAttackActiveRate = bonusAttackActiveRate,
    bonusAttackPercentage = bonusAttackPercentage,
    bonusAttackPercentageActiveRate = bonusAttackPercentageActiveRate,
    bonusCriticalHitChance = bonusCriticalHitChance,
    bonusCriticalHitChanceActiveRate = bonusCriticalHitChanceActiveRate,
    comment = comment,
)
