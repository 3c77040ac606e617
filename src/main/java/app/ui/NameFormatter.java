/*
 * Static helpers that turn game objects into display strings: move power lines and tooltips, item
 * names, creature summaries and battle-slot tooltips, with labels from Strings4. The move line
 * repeats MoveRow's display rules, and the creature and slot texts read fields the same way the
 * battle panels do.
 */
package app.ui;

import java.text.DecimalFormat;

/**
 * Builds the names, labels and tooltips that the menus show for moves, items and creatures.
 * Markup text colours a part as "[#rrggbb]part[#]", as the "tooltip-markup" style reads it.
 */
public final class NameFormatter {
   public static final DecimalFormat numberFormat = new DecimalFormat("#,##0");
   /**
    * Opens the colour span that format(UnitCard, ...) closes with "[#]" around the name.
    */
   public static final String HIGHLIGHT = "[#ff8a00]";

   /** Power, accuracy and PP on one line, with the table's column titles 1713, 1714 and 1715. */
   public static String describe(MoveInfo move) {
      // As in the move table: power 0 shows "-", accuracy 0 or 101 shows "100".
      String power = move.getHp() == 0 ? "-" : Integer.toString(move.getHp());
      String accuracy = move.getLevel() == 0 || move.getLevel() == 101 ? "100" : Integer.toString(move.getLevel());
      // For example, power 90, accuracy 0 and PP 15 read as the 1713 label and 90, the 1714 label
      // and 100, then the 1715 label and 15, with two spaces between groups.
      return Strings4.get(1713) + " " + power + "  " + Strings4.get(1714) + " " + accuracy + "  " + Strings4.get(1715) + " " + move.getForm();
   }

   /** A move's tooltip: its power line, then its description (string formKey). */
   public static String format(MoveInfo move) {
      // The description comes after a single newline and is not joined to the power line.
      return describe(move) + "\n" + Strings4.get(move.formKey);
   }

   /**
    * A move's name for a creature. With withItem, a move whose type the held item sets (the type
    * differs from the move's own) names that item after it.
    */
   public static String format(MoveInfo move, Creature creature, Item2 heldItem, boolean withItem) {
      String name = move.getName();
      // resolveType is called with a null ability, so only a creature-dependent type (moves 237
      // and 363) can differ from move.type. Every other move keeps its plain name.
      if (withItem && heldItem != null && move.resolveType(creature, null) != move.type) {
         return name + " (" + heldItem.getName() + ")";
      }
      return name;
   }

   public static String format(Item2 item) {
      return item.getName();
   }

   public static String describe(Item2 item) {
      return item.getDescription();
   }

   /** An item's tooltip: its name, then its description. */
   public static String formatName(Item2 item) {
      String description = item.getDescription();
      // An empty description gives the bare name, with no trailing newline.
      return description.isEmpty() ? item.getName() : item.getName() + "\n" + description;
   }

   public static String format(UnitCard card) {
      return format(card, false, false, false);
   }

   /**
    * A creature's name and level (string 59). withMoves adds a line per known move, markup
    * colours the name, and details adds its types, ability, nature and held item.
    */
   public static String format(UnitCard card, boolean withMoves, boolean markup, boolean details) {
      Creature creature = card.source;
      StringBuilder text = new StringBuilder();
      if (markup) {
         text.append(HIGHLIGHT).append(card.getName()).append("[#]");
      } else {
         text.append(card.getName());
      }
      // The number placed after string 59 is creature.statusFlags.
      text.append(" ").append(Strings4.get(59)).append(" ").append(creature.statusFlags);
      if (details) {
         RangeKind primary = card.getPrimaryRange();
         RangeKind secondary = card.getSecondaryRange();
         text.append("\n").append(primary.getLabel());
         // A null second type, or one equal to the first, is not shown.
         if (secondary != null && secondary != primary) {
            text.append(" / ").append(secondary.getLabel());
         }
         // The ability is string 210000 + bonus and a move's name 110000 + move, as matchesAnyName
         // reads them.
         text.append("\n").append(Strings4.get(card.getBonus() + 210000));
         text.append("\n").append(creature.nature.getName());
         if (creature.getBaseSpeed() > 0) {
            // getBaseSpeed is used here as an ItemRegistry id, and the entry's nameId string forms
            // the held-item line. A value of 0 adds no line.
            text.append("\n").append(Strings4.get(ItemRegistry.instance.getOrCreate(creature.getBaseSpeed()).nameId));
         }
      }
      if (withMoves) {
         for (short move : creature.moves) {
            // Zero entries in creature.moves are empty slots and add no line.
            if (move != 0) {
               text.append("\n").append(Strings4.get(110000 + move));
            }
         }
      }
      return text.toString();
   }

   public static String formatLabel(BattleState battle, BattleTarget target) {
      return formatTarget(battle, target, false);
   }

   /**
    * A battle slot's tooltip: name with gender sign, level, and health as current/maximum when
    * exactHp, else as a percentage. An empty slot gives the empty string.
    */
   public static String formatTarget(BattleState battle, BattleTarget target, boolean exactHp) {
      if (target == null) {
         // A null target gives the empty string, so callers can show an empty slot directly.
         return "";
      }
      Creature stats = target.state.stats;
      StringBuilder text = new StringBuilder(target.getName());
      // Gender values 0 and 1 add a sign, and any other value adds none.
      if (target.gender == 0) {
         text.append(" \u2642");
      } else if (target.gender == 1) {
         text.append(" \u2640");
      }
      // The number after string 59 here is stats.hpEv.
      text.append(" ").append(Strings4.get(59)).append(" ").append(stats.hpEv).append("\n");
      // The slot's health is friendship against starCount, as the battle panels read it.
      if (exactHp) {
         text.append(stats.friendship).append("/").append(target.state.starCount);
      } else {
         // Integer division truncates: friendship 37 against a starCount of 120 gives 3700 / 120 =
         // 30%. A starCount below 1 shows 0% instead of dividing.
         text.append(target.state.starCount < 1 ? 0 : stats.friendship * 100 / target.state.starCount).append("%");
      }
      return text.toString();
   }
}
