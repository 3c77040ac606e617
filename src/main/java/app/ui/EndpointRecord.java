/*
 * Holds one server's address pair with its port and weight; name starts empty and items starts as
 * an empty set.
 */
package app.ui;

import java.util.HashSet;

/**
 * One address of a server, with the weight that sets how often it is tried first. An empty
 * address string means that family is not offered.
 */
public final class EndpointRecord {
    public final String ipv4Address;
    public final String ipv6Address;
    public final int port;
    public final int weight;
    /** For a chat server: the name the player picks it by, and the message types it carries. */
    public String name = "";
    public final HashSet items = new HashSet();

    public EndpointRecord(String ipv4Address, String ipv6Address, int port, int weight) {
        this.ipv4Address = ipv4Address;
        this.ipv6Address = ipv6Address;
        // A port read as a signed short is taken as the unsigned one it is.
        this.port = port & 0xFFFF;
        this.weight = weight;
    }
}
