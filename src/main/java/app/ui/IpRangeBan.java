/*
 * An address-range ban built on BanRule, whose target type is always IP_RANGE.
 */
package app.ui;

public final class IpRangeBan extends BanRule {
    /**
     * id and active are accepted but not passed on.
     */
    public IpRangeBan(int id, SerialIterable entries, int start, int end, String reason, boolean active) {
        // Only the entries, the two bounds and the reason reach BanRule.
        super(entries, start, end, reason);
    }

    @Override
    public final BanType getTargetType() {
        return BanType.IP_RANGE;
    }
}
