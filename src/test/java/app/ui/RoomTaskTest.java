/*
 * Checks that running the add-if-absent task twice adds the layout to the room's items only once.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RoomTaskTest {
   @Test
   void addIfAbsentAddsTheLayoutOnce() {
      Room room = new Room();
      Layout layout = new Layout();
      AddIfAbsentTask task = new AddIfAbsentTask(room, layout);
      task.run();
      // The second run finds the layout already present and adds nothing.
      task.run();
      assertEquals(1, room.items.size());
      assertEquals(layout, room.items.get(0));
   }
}
