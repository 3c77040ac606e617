package app.ui;

/**
 * One part of a battle outcome or reward: a group of rewards (kind 0), coded values (kinds 1 and
 * 2) or a boost to a bag pocket (kind 3).
 */
public abstract class Component {
    private static final RewardInfo[] NO_MODULES = new RewardInfo[0];

    public abstract byte getKind();

    public byte getMode() {
        return 0;
    }

    public int getFlags() {
        return 0;
    }

    public RewardInfo[] getModules() {
        return NO_MODULES;
    }
}
