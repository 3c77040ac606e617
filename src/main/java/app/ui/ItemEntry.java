/*
 * Holds one stack entry built from exactly one of three templates: gear, species data or a glyph
 * record, with the other two left null. The level, stack-limit, sprite-id and text methods test
 * which template is set and fall back to neutral values such as 1, 0 or an empty string when
 * theirs is absent. count is the only value with a setter. level and limit are public and mutable.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class ItemEntry {

    public final Item2 gearTemplate;
    public final PokemonData skillTemplate;
    public final GlyphRecord itemTemplate;

    public final Currency owner;
    public int level;
    public final short divisor;
    public int count;
    public short limit;
    /**
     * getEntries hands out this list itself, so callers can change it directly.
     */
    public final ArrayList<Trade> entries = new ArrayList<>();
    public final ArrayList<Trade> pending = new ArrayList<>();

    public ItemEntry(Item2 item, Currency owner, int level, short divisor, int count, short limit) {
        this.gearTemplate = item;
        this.skillTemplate = null;
        this.itemTemplate = null;
        this.owner = owner;
        this.level = level;
        this.divisor = divisor;
        this.count = count;
        this.limit = limit;
    }

    /**
     * Species entries fix divisor at 1 and limit at Short.MAX_VALUE. Only level and count come
     * from the caller.
     */
    public ItemEntry(PokemonData pokemon, Currency owner, int level, int count) {
        this.gearTemplate = null;
        this.skillTemplate = pokemon;
        this.itemTemplate = null;
        this.owner = owner;
        this.level = level;
        this.divisor = (short) 1;
        this.count = count;
        this.limit = Short.MAX_VALUE;
    }

    /**
     * Record entries always start at level 0. effectiveLevel returns that unchanged, since only
     * gear substitutes a price.
     */
    public ItemEntry(GlyphRecord record, Currency owner, short divisor, int count, short limit) {
        this.gearTemplate = null;
        this.skillTemplate = null;
        this.itemTemplate = record;
        this.owner = owner;
        this.level = 0;
        this.divisor = divisor;
        this.count = count;
        this.limit = limit;
    }

    public final Item2 getGearTemplate() { return this.gearTemplate; }
    public final PokemonData getSkillTemplate() { return this.skillTemplate; }
    public final GlyphRecord getItemTemplate() { return this.itemTemplate; }

    public int effectiveLevel() {
        // A gear entry with level below 1 reports the template's price instead. Level 0 with price
        // 5 gives 5, and level 3 gives 3.
        if (gearTemplate != null && this.level < 1) return gearTemplate.price;
        return this.level;
    }

    public final short getDivisor() { return this.divisor; }

    /**
     * For gear, a limit below the template's priority wins outright. Otherwise priority is divided
     * by a positive divisor. With priority 20 and divisor 4, limit 10 gives 10, limit 50 gives 5,
     * and limit 50 with divisor 0 gives 20. Non-gear entries always return 1.
     */
    public short maxStack() {
        if (gearTemplate != null) {
            short v = this.limit;
            if (v < gearTemplate.priority) return v;
            if (this.divisor > 0) return (short) (gearTemplate.priority / this.divisor);
            return gearTemplate.priority;
        }
        return 1;
    }

    /**
     * Always throws a RuntimeException and never returns a value.
     */
    public int rejectCall() {
        throw new RuntimeException("Not supported");
    }

    public final int getCount() { return this.count; }
    public final void setCount(int c) { this.count = c; }

    /**
     * The id comes from gear, then species, then record, with 0 when none is set.
     */
    public final short getSpriteId() {
        if (gearTemplate != null) return gearTemplate.itemId;
        if (skillTemplate != null) return skillTemplate.speciesId;
        return itemTemplate != null ? itemTemplate.nameId : 0;
    }

    public final List getEntries() { return this.entries; }

    public final String describe() {
        if (this.gearTemplate != null) {
            // Non-droppable gear gets its name plus a bracketed text 1425 suffix unless
            // isNotSandbox holds, in which case only the plain name is returned.
            if (!gearTemplate.isDroppable() && !GameClient.isNotSandbox()) {
                StringBuilder sb = new StringBuilder();
                sb.append(Strings4.getText(gearTemplate.nameId));
                if (!gearTemplate.isDroppable()) {
                    sb.append(" (").append(Strings4.getText(1425)).append(")");
                } else if (gearTemplate.bound) {
                    sb.append(" (").append(Strings4.getText(1447)).append(")");
                }
                return sb.toString();
            }
            return Strings4.getText(gearTemplate.nameId);
        }
        if (this.itemTemplate != null) return this.itemTemplate.getName();
        return "";
    }

    public final String describeDetail() {
        if (this.gearTemplate != null) {
            // Non-droppable gear, unless isSandboxOrMobile holds, gets text 1425 and a newline
            // before the description text.
            if (!gearTemplate.isDroppable() && !GameClient.isSandboxOrMobile()) {
                StringBuilder sb = new StringBuilder();
                if (!gearTemplate.isDroppable()) {
                    sb.append(Strings4.getText(1425)); sb.append("\n");
                } else if (gearTemplate.bound) {
                    sb.append(Strings4.getText(1448)); sb.append("\n");
                }
                // The second newline is added only after a notice was written, leaving one blank
                // line between the notice and the description.
                if (sb.length() > 0) sb.append("\n");
                sb.append(gearTemplate.getDescriptionText(38));
                return sb.toString();
            }
            return gearTemplate.getDescriptionText(38);
        }
        if (this.itemTemplate != null) {
            // Unlocalized records show fixed text 1451. Localized ones read the text at 295000
            // plus the name id, so name id 12 reads text 295012.
            return !itemTemplate.localized ? Strings4.getText(1451) : Strings4.getText(295000 + itemTemplate.nameId);
        }
        return "";
    }
}
