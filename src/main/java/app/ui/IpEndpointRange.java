/*
 * Adds only a serialization version to a SerialIterable base.
 */
package app.ui;

/**
 * The addresses from a first to a last one, both included, that a BanRule covers; walking it gives
 * each address in order.
 */
public abstract class IpEndpointRange implements SerialIterable {
    public static final long serialVersionUID = 1L;
}
