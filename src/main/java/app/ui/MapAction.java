/*
 * Each constant fixes its movement data in the constructor. Its id is its position in the
 * declaration, which of turns back into the constant.
 */
package app.ui;

/**
 * The actions an entity plays on the map: steps, turns on the spot, jumps, slides, emotes and
 * show or hide. direction is 0 down (+y), 1 up (-y), 2 left (-x), 3 right (+x), or -1 to keep the
 * facing; distance is in tiles and duration in milliseconds. A timed action with no distance
 * still holds the entity for its duration.
 */
public enum MapAction {
   walk_down(0, 1, 250),
   walk_up(1, 1, 250),
   walk_left(2, 1, 250),
   walk_right(3, 1, 250),
   npc_step(-1, 1, 250),
   nds_walk_12_down(0, 1, 200),
   nds_walk_12_up(1, 1, 200),
   nds_walk_12_left(2, 1, 200),
   nds_walk_12_right(3, 1, 200),
   nds_walk_16_down(0, 1, 267),
   nds_walk_16_up(1, 1, 267),
   nds_walk_16_left(2, 1, 267),
   nds_walk_16_right(3, 1, 267),
   slide_down(0, 1, 125, false, false),
   slide_up(1, 1, 125, false, false),
   slide_left(2, 1, 125, false, false),
   slide_right(3, 1, 125, false, false),
   /**
    * Two tiles in 533 ms, about 267 ms a tile like the nds_walk_16 steps, and it skips collision.
    */
   nds_jump_double_32_down(0, 2, 533, true, false),
   nds_jump_double_32_up(1, 2, 533, true, false),
   /**
    * Distance 0 with timed set: the entity turns and is held for 100 ms without moving.
    */
   spin_down(0, 0, 100, false, true),
   spin_up(1, 0, 100, false, true),
   spin_left(2, 0, 100, false, true),
   spin_right(3, 0, 100, false, true),
   nds_onspot_16_left(2, 0, 267, false, true),
   onspot_left_slow(2, 0, 500, false, true),
   onspot_right_slow(3, 0, 500, false, true),
   jump_onspot(-1, 0, 500, false, true),
   face_player(-1, 0, 0),
   fall_into_hole(-1, 0, 500, true, true),
   fly_in(-1, 0, 1000, true, true),
   fly_out(-1, 0, 1000, true, true),
   hold(-1, 0, 0),
   hold_repeat(-1, 0, 0),
   pause(-1, 0, 500, false, true),
   nds_pause_10(-1, 0, 167, false, true),
   nds_pause_32(-1, 0, 533, false, true),
   hide(-1, 0, 0),
   show(-1, 0, 0),
   nds_hide(-1, 0, 0),
   nds_show(-1, 0, 0),
   animation_cut(-1, 0, 0),
   custom_firework1(-1, 0, 1000, false, true),
   waitEmote(-1, 0, 1000, false, true),
   nds_say_single_exclamation(-1, 0, 1000, false, true),
   nds_say_single_exclamation_2(-1, 0, 1000, false, true),
   nds_say_question_mark(-1, 0, 1000, false, true),
   nds_say_elipsis(-1, 0, 1000, false, true),
   IDLE(-1, 0, 0),
   ALERT(-1, 0, 1000, false, true),
   WAVE(-1, 0, 1000, false, true),
   RESTING(-1, 0, 0),
   SLEEPING(-1, 0, 0),
   R3(-1, 0, 0);

   /**
    * Equal to the ordinal, so adding, removing or reordering a constant shifts the id of every one
    * after it.
    */
   public final byte id;
   public final byte direction;
   public final byte distance;
   public final int duration;
   public final boolean skipsCollision;
   public final boolean timed;
   /**
    * The animation code a surface reacts to, the item slot an attack draws, whether the action
    * waits on the server and whether it slows the next steps; none of these actions uses them.
    */
   public final byte animCode = 0;
   public final int slot = 0;
   public final boolean pending = false;
   public final boolean isFast = false;

   /** The action with this id; ids 0 to 3 are the one-tile walks down, up, left and right. */
   public static MapAction of(byte id) {
      // Indexes values(), which holds 53 actions, so an id of 53 or more, or a negative byte,
      // throws ArrayIndexOutOfBoundsException; values() also copies the array on each call.
      return values()[id];
   }

   MapAction(int direction, int distance, int duration) {
      // Leaves skipsCollision and timed false, so the walks, face_player and the hide and show
      // actions are untimed.
      this(direction, distance, duration, false, false);
   }

   MapAction(int direction, int distance, int duration, boolean skipsCollision, boolean timed) {
      this.id = (byte) this.ordinal();
      this.direction = (byte) direction;
      // Narrowed to byte; every distance given is 0, 1 or 2, so none is cut.
      this.distance = (byte) distance;
      this.duration = duration;
      this.skipsCollision = skipsCollision;
      this.timed = timed;
   }
}
