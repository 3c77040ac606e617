/*
 * Holds one world record: the identity and fill fields are final, while data, label, time,
 * entries, host, port and address stay open for later steps to set.
 */
package app.ui;

/**
 * One game world of the login server's list: its id and name, how full it is (hp of maxValue,
 * when hasHealth says the server tells), and once it is chosen, the ticket data, label and time
 * for it and the endpoints where it is reached. A world with no host and port is reached through
 * its endpoints alone.
 */
public final class Part {
    public final byte id;
    public final String name;
    public byte[] data;
    public String label;
    public int time;
    public final int hp;
    public final int maxValue;
    public final boolean hasHealth;
    /**
     * The constructor sets none of entries, host, port or address, so they start as null or zero.
     */
    public EndpointRecord[] entries;
    public String host;
    public int port;
    public byte[] address;

    public Part(byte id, String name, byte[] data, String label, int time, int hp, int maxValue, boolean hasHealth) {
        this.id = id;
        this.name = name;
        this.data = data;
        this.label = label;
        this.time = time;
        this.hp = hp;
        this.maxValue = maxValue;
        this.hasHealth = hasHealth;
    }
}
