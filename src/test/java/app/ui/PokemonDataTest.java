/*
 * Checks the move-learning rule. A level move is learnable at level 10 but not at 9. Tutor moves
 * are learnable at any level. Moves in the evolution's learnsets count for the base form.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PokemonDataTest {
    @Test
    void movesAreLearnedByLevelByLearnMethodOrThroughALaterEvolution() {
        PokemonData base = new PokemonData((short) 1);
        PokemonData evolved = new PokemonData((short) 2);
        base.evolution = evolved;
        LevelMove tackle = new LevelMove();
        tackle.moveId = 33;
        tackle.level = 10;
        base.learnset.add(tackle);
        base.learnsets[LearnMethod.TUTOR.index] = new short[] { 7 };
        evolved.learnsets[LearnMethod.EGG.index] = new short[] { 9 };

        assertTrue(base.canLearn((byte) 10, (short) 33));
        assertFalse(base.canLearn((byte) 9, (short) 33));
        // Tutor move 7 is learnable at level 1.
        assertTrue(base.canLearn((byte) 1, (short) 7));
        // Move 9 appears only in the evolution's egg list, yet the base form can learn it.
        assertTrue(base.canLearn((byte) 1, (short) 9));
        // Move 8 is in no list, so even level 100 cannot learn it.
        assertFalse(base.canLearn((byte) 100, (short) 8));
    }
}
