/*
 * Pairs an opcode with a display label. The widget sorts options by label while each option keeps
 * its opcode.
 */
package app.ui;

/**
 * One option of a ChannelOptionsWidget: the opcode its button sends for the channel, and its label.
 * Options sort by label.
 */
public final class ChannelOption implements Comparable<ChannelOption> {
    public final byte opcode;
    public final String label;

    public ChannelOption(byte opcode, String label) {
        this.opcode = opcode;
        this.label = label;
    }

    public static String label(ChannelOption option) {
        return option.label;
    }

    @Override
    public int compareTo(ChannelOption other) {
        // String.compareTo orders by UTF-16 code units, so uppercase labels come before lowercase
        // ones and no locale rules apply.
        return this.label.compareTo(other.label);
    }
}
