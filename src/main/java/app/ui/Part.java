package app.ui;

/**
 * One game world of the login server's list: its name, how full it is (when it says), where it is
 * reached, and the ticket for it that the login server hands out.
 */
public final class Part {
    public final byte id;
    public String name;
    public boolean hasHealth;
    public int hp;
    public int maxValue;
    public String host;
    public int port;
    public byte[] address;
    public EndpointRecord[] entries;
    public String label;
    public byte[] data;
    public int time;

    public Part(byte id, String name) {
        this.id = id;
        this.name = name;
    }
}
