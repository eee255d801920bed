/*
 * Checks the plain rules behind builds and the editor form: how effective damage is worked out and
 * truncated, which field values make the form valid, and when the editor reports a damage change.
 */
package com.mivono.wukongcalc

import com.mivono.wukongcalc.model.Build
import com.mivono.wukongcalc.ui.build.BuildEditorUiState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class BuildRulesTest {
    @Test
    fun effectiveDamage() {
        // Critical rate capped at 100%: 80% + 50% of a 100%-active bonus counts as 100%.
        assertEquals(200, Build(attack = 100, criticalHitChance = 80, criticalHitDamage = 200, bonusCriticalHitChance = 50, bonusCriticalHitChanceActiveRate = 100).effectiveDamage)
        // Critical damage counts only above 100.
        assertEquals(100, Build(attack = 100, criticalHitChance = 100, criticalHitDamage = 80).effectiveDamage)
        // Bonuses weighted by their active rates: (100 + 40 * 0.5) * (1 + 0.2 * 0.5) * (1 + 0.2 * 0.5 * 0.5) = 138.6
        assertEquals(138, Build(attack = 100, criticalHitDamage = 150, bonusAttack = 40, bonusAttackActiveRate = 50, bonusAttackPercentage = 20, bonusAttackPercentageActiveRate = 50, bonusCriticalHitChance = 20, bonusCriticalHitChanceActiveRate = 50).effectiveDamage)
        // Truncated toward zero: 99 * 1.015 = 100.485
        assertEquals(100, Build(attack = 99, criticalHitChance = 3, criticalHitDamage = 150).effectiveDamage)
        // A whole result stays whole: 100 * 1.15 is 115, though doubles give 114.99999999999999.
        assertEquals(115, Build(attack = 100, bonusAttackPercentage = 15, bonusAttackPercentageActiveRate = 100).effectiveDamage)
    }

    /**
     * The critical damage field accepts 0 and values above 100 but rejects 1 and 100; a blank
     * title, an empty attack or an attack of 0 also make the form invalid.
     */
    @Test
    fun formValidity() {
        val valid = BuildEditorUiState(title = "Staff", attack = "1")
        assertTrue(valid.isFormValid)
        assertFalse(valid.copy(title = "  ").isFormValid)
        assertFalse(valid.copy(attack = "").isFormValid)
        assertFalse(valid.copy(attack = "0").isFormValid)
        assertFalse(valid.copy(criticalHitDamage = "1").isFormValid)
        // This case and the 0 case test the field's own check, not the whole form.
        assertFalse(valid.copy(criticalHitDamage = "100").isCriticalHitDamageValid)
        assertTrue(valid.copy(criticalHitDamage = "101").isFormValid)
        assertTrue(valid.copy(criticalHitDamage = "0").isCriticalHitDamageValid)
    }

    @Test
    fun damageChange() {
        val state = BuildEditorUiState(attack = "100")
        // Null while there is no original damage to compare against.
        assertNull(state.getDamageChange())
        // Attack "100" works out to 100, as the -20 below shows, so an equal original gives null
        // rather than 0.
        assertNull(state.copy(originalEffectiveDamage = 100).getDamageChange())
        // The change is current minus original: 100 - 120 = -20.
        assertEquals(-20, state.copy(originalEffectiveDamage = 120).getDamageChange())
    }
}
