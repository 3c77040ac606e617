/*
 * Checks that a ConditionGroup of a lower and an upper threshold on ATTACK holds a creature only
 * when that stat lies between both bounds.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConditionGroupTest {
    @Test
    void aStatMustLieBetweenBothBoundsOfTheSearch() {
        // Two thresholds on ATTACK, one of kind 5 with 10 and one of kind 6 with 25, make up the
        // group.
        ConditionGroup attackBetween10And25 = new ConditionGroup(new ItemThresholdCondition[] {
            new ItemThresholdCondition((byte) 5, Group.ATTACK, (short) 10),
            new ItemThresholdCondition((byte) 6, Group.ATTACK, (short) 25)}, (byte) 1);
        Creature creature = new Creature(50);
        // Each stat takes five bits of ivBits at its index times 5, so 20 sits in the ATTACK bits
        // and the other stats stay 0.
        creature.ivBits = 20 << (Group.ATTACK.index * 5);
        assertTrue(attackBetween10And25.isAvailable(creature, null));
        // 30 is above the bound of 25.
        creature.ivBits = 30 << (Group.ATTACK.index * 5);
        assertFalse(attackBetween10And25.isAvailable(creature, null));
        // 5 is below the bound of 10.
        creature.ivBits = 5 << (Group.ATTACK.index * 5);
        assertFalse(attackBetween10And25.isAvailable(creature, null));
    }
}
