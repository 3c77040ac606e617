/*
 * An immutable set of fourteen integer stats, built from a constructor that takes twenty values.
 */
package app.ui;

public class StatBlock2 {
    public final int hp;
    public final int maxHp;
    public final int attack;
    public final int defense;
    public final int speed;
    public final int luck;
    public final int magic;
    public final int resistance;
    public final int accuracy;
    public final int evasion;
    public final int critical;
    public final int mana;
    public final int stamina;
    public final int regen;

    /**
     * Arguments 3, 4, 12, 14, 15 and 16 are accepted but not stored, so callers must still pass
     * all twenty in order; for example, attack is the fifth argument, evasion the thirteenth and
     * regen the twentieth.
     */
    public StatBlock2(int hp, int maxHp, int unused3, int unused4, int attack, int defense, int speed, int luck, int magic, int resistance, int accuracy, int unused12, int evasion, int unused14, int unused15, int unused16, int critical, int mana, int stamina, int regen) {
        this.hp = hp;
        this.maxHp = maxHp;
        this.attack = attack;
        this.defense = defense;
        this.speed = speed;
        this.luck = luck;
        this.magic = magic;
        this.resistance = resistance;
        this.accuracy = accuracy;
        this.evasion = evasion;
        this.critical = critical;
        this.mana = mana;
        this.stamina = stamina;
        this.regen = regen;
    }
}
