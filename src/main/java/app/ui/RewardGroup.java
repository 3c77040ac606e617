/*
 * Pairs a reward id with its rewards; the array given is stored as is.
 */
package app.ui;

/**
 * One group of the rewards an item gives: its id and the rewards in it.
 */
public final class RewardGroup {
    public final int rewardId;
    public final RewardInfo[] rewards;

    public RewardGroup(int rewardId, RewardInfo[] rewards) {
        this.rewardId = rewardId;
        this.rewards = rewards;
    }
}
