/*
 * Checks which name TrainerActor gives. Class 81 takes the name of section 0 from Strings4, and
 * class 5 takes string 1234.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TrainerActorTest {
    @Test
    void rivalClassesShowTheirCategoryNameInsteadOfTheirLabel() {
        // Strings4 is static, so these entries stay for other tests.
        Strings4.put(1234, "Blue");
        Strings4.sections.put((byte) 0, "Kanto");
        assertEquals("Kanto", new TrainerActor((byte) 0, (byte) 0, (byte) 81, (byte) 3, 1234, (byte) 1).getTrainerName());
        assertEquals("Blue", new TrainerActor((byte) 0, (byte) 0, (byte) 5, (byte) 3, 1234, (byte) 1).getTrainerName());
    }
}
