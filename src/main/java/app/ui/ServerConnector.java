package app.ui;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Random;

import lombok.SneakyThrows;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles server connections.
 */
public abstract class ServerConnector {

    /** The logger. */
    public static final Logger LOG = LoggerFactory.getLogger(ServerConnector.class);

    /**
     * Init network, if not already initialized.
     *
     * @return <code>true</code> if network could be initialized,
     *         <code>false</code> otherwise.
     */
    public static boolean initNetwork()
    {
        // A missing or disconnected client is replaced with a new one. A client that is still
        // connected is reused as is.
        if (GameClient.connection == null || !GameClient.connection.connected)
        {
            try
            {
                GameClient.connection = new ConnectionClient(TaskScheduler.instance);
                GameClient.connection.connect();
            }
            catch (Error e)
            {
                // Clearing the field makes the next call build a fresh client instead of reusing
                // one whose connect failed.
                GameClient.connection = null;

                return false;
            }
        }

        return true;
    }

    /**
     * Connects the main connection to the server.
     *
     * @param session
     *            the current session.
     * @return <code>true</code> if the connection was made, <code>false</code>
     *         otherwise.
     */
    public static boolean connectMain(NetworkSession session)
    {
        if (!initNetwork())
        {
            return false;
        }

        try
        {
            // The alternative server is used only when both its host is non-empty and its port is
            // positive. Otherwise the regular host and port are used.
            if (ServerSettings.altHost.isEmpty() || ServerSettings.altPort <= 0)
            {
                // Connect directly
                SecureConnection connection = connectToAddresses(ServerSettings.port, ServerSettings.host, null, null, session, null, false);

                return connection != null;
            }

            // Use alternative server info
            SecureConnection connection = connectToAddresses(ServerSettings.altPort, ServerSettings.altHost, null, null, session, null, false);

            return connection != null;
        }
        catch (Exception e)
        {
            LOG.error("failed " + ServerSettings.port, e);
        }

        return false;
    }

    /**
     * Connects to the login server using the given request.
     *
     * @param ctx
     *            the login request.
     * @return <code>true</code> if the connection was made, <code>false</code>
     *         otherwise.
     */
    public static boolean connectWithRequest(GameContext ctx)
        {
        if (!initNetwork())
        {
            return false;
        }

        try
        {
            // The endpoints and the fallback address from the login info apply only on the direct
            // path. The alternative login server is resolved by DNS alone.
            if (ServerSettings.loginHost.isEmpty() || ServerSettings.loginPort <= 0)
            {
                // Connect to login server directly
                Part loginInfo = ctx.connection;
                SecureConnection connection = connectToAddresses(loginInfo.port, loginInfo.host, loginInfo.address, loginInfo.entries, null, ctx, false);

                return connection != null;
            }

            // Use alternative server info
            SecureConnection connection = connectToAddresses(ServerSettings.loginPort, ServerSettings.loginHost, null, null, null, ctx, false);

            return connection != null;
        }
        catch (Exception e)
        {
            LOG.error("failed " + ServerSettings.loginPort, e);
        }

        return false;
    }

    /**
     * Connects the game connection to the server.
     *
     * @param session
     *            the current session.
     * @return <code>true</code> if the connection was made, <code>false</code>
     *         otherwise.
     */
    public static boolean connectWithSession(GameSession session)
        {
        if (!initNetwork())
        {
            return false;
        }

        try
        {
            // On the direct path, port 0 and a null host are passed, so only the session's
            // mapLinks endpoints can supply addresses.
            if (ServerSettings.sessionHost.isEmpty() || ServerSettings.sessionPort <= 0)
            {
                // Connect directly
                SecureConnection connection = connectToAddresses(0, null, null, session.mapLinks, null, session, true);

                return connection != null;
            }

            // Use alternative server info
            SecureConnection connection = connectToAddresses(ServerSettings.sessionPort, ServerSettings.sessionHost, null, null, null, session, true);

            return connection != null;
        }
        catch (Exception e)
        {
            LOG.error("failed", e);
        }

        return false;
    }

    /**
     * Addresses will be tried in order until it succeeds, or all fail.
     *
     * @param port
     *            the port to connect to.
     * @param host
     *            the DNS host.
     * @param address
     *            the fallback IP address.
     * @param endpoints
     *            the end points to use.
     * @param obj
     *            the {@link NetworkSession}.
     * @param obj2
     *            the {@link GameSession}.
     * @return the {@link SecureConnection}, or <code>null</code> if no
     *         connection could be made.
     */
    @SneakyThrows
    public static SecureConnection connectToAddresses(int port, String host, byte[] address, EndpointRecord[] endpoints, NetworkSession obj, GameSession obj2, boolean gameConnection)
    {
        // Only try IPv6 if enabled and a global IPv6 address is available
        boolean tryIPv6 = false;
        // IPv6 is tried only if some interface has an address that is not loopback, not link-local
        // and not IPv4. If the interfaces cannot be listed, IPv6 is tried anyway.
        if (ClientSettings.ipv6Enable)
        {
            try
            {
                search:
                for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces.hasMoreElements(); )
                {
                    for (InterfaceAddress interfaceAddress : interfaces.nextElement().getInterfaceAddresses())
                    {
                        InetAddress addr = interfaceAddress.getAddress();
                        if (!addr.isLoopbackAddress() && !addr.isLinkLocalAddress() && !(addr instanceof Inet4Address))
                        {
                            tryIPv6 = true;
                            break search;
                        }
                    }
                }
            }
            catch (SocketException e)
            {
                // Interfaces could not be checked, try anyway
                tryIPv6 = true;
            }
        }

        // This throws NullPointerException when GameClient.connection is null, before any address is built.
        GameClient.connection.getClass();

        List<SocketAddress> possibleAddresses = new ArrayList<SocketAddress>();

        /*
         * Weighted endpoints.
         */
        if (endpoints != null && endpoints.length > 0)
        {
            // Calculate order using weighted randomness
            List<EndpointRecord> result = new ArrayList<EndpointRecord>();
            List<EndpointRecord> pool = new ArrayList<EndpointRecord>(Arrays.asList(endpoints));
            // This is weighted random ordering without replacement. Each pass removes one record,
            // picked with probability weight/totalWeight.
            for (int entries = pool.size(); result.size() < entries; )
            {
                int totalWeight = 0;
                for (EndpointRecord record : pool)
                {
                    totalWeight += record.weight;
                }

                int randomSplit = RandomUtil.nextInt(totalWeight);
                int runningValue = 0;

                // Walk the running total of weights and take the first record whose total exceeds
                // randomSplit. With weights 2, 5, 3 and a split of 4: 4 < 2 fails, 4 < 7 holds, so
                // the second record is taken.
                for (EndpointRecord record : pool)
                {
                    if (randomSplit < runningValue + record.weight)
                    {
                        result.add(record);
                        pool.remove(record);
                        break;
                    }

                    runningValue += record.weight;
                }
            }

            // Build sockets
            for (EndpointRecord endpoint : result)
            {
                // An empty string skips that address family. getByAddress accepts only 4 or 16
                // bytes; other lengths throw UnknownHostException, which is rethrown unchecked.
                if (!endpoint.ipv4Address.isEmpty())
                {
                    try
                    {
                        possibleAddresses.add(new InetSocketAddress(InetAddress.getByAddress(endpoint.ipv4Address.getBytes()), endpoint.port));
                    }
                    catch (UnknownHostException e)
                    {
                        throw new RuntimeException(e);
                    }
                }

                if (tryIPv6 && !endpoint.ipv6Address.isEmpty())
                {
                    try
                    {
                        possibleAddresses.add(new InetSocketAddress(InetAddress.getByAddress(endpoint.ipv6Address.getBytes()), endpoint.port));
                    }
                    catch (UnknownHostException e)
                    {
                        throw new RuntimeException(e);
                    }
                }
            }
        }

        /*
         * DNS host.
         */
        if (host != null && !host.isEmpty())
        {
            try
            {
                // A failed lookup is ignored, so the fixed address below can still be used.
                // Endpoint addresses stay ahead of any DNS results.
                InetAddress[] addresses = InetAddress.getAllByName(host);

                // Shuffle addresses
                Random random = RandomUtil.shared.random;
                if (addresses != null)
                {
                    // Fisher-Yates shuffle from the end. Each step swaps the last unshuffled slot
                    // with a random index below length.
                    for (int length = addresses.length; length > 1; )
                    {
                        int swapIndex = random.nextInt(length);
                        InetAddress tmp = addresses[--length];
                        addresses[length] = addresses[swapIndex];
                        addresses[swapIndex] = tmp;
                    }
                }

                // IPv4 first
                for (InetAddress addr : addresses)
                {
                    if (addr instanceof Inet4Address)
                    {
                        possibleAddresses.add(new InetSocketAddress(addr, port));
                    }
                }

                // IPv6
                if (tryIPv6)
                {
                    for (InetAddress addr : addresses)
                    {
                        if (addr instanceof Inet6Address)
                        {
                            possibleAddresses.add(new InetSocketAddress(addr, port));
                        }
                    }
                }
            }
            catch (UnknownHostException e)
            {
            }
        }

        /*
         * Redundant IP address.
         */
        if (possibleAddresses.isEmpty() && address != null)
        {
            // The raw address is used only when neither the endpoints nor DNS produced anything.
            // @SneakyThrows lets its checked UnknownHostException propagate without being
            // declared.
            possibleAddresses.add(new InetSocketAddress(InetAddress.getByAddress(address), port));
        }

        if (possibleAddresses.isEmpty())
        {
            // No candidates gives the same null result as a failed connection.
            return null;
        }

        // Create a new attempt to connect
        ConnectionAttempt attempt = new ConnectionAttempt(possibleAddresses.toArray(new SocketAddress[0]), obj, obj2, gameConnection);

        // Wait for finish
        while (!attempt.tryNextAddress())
        {
            // Wait till attempt is done
            try
            {
                // Poll every 100 ms until the attempt reports that it is finished. An interrupt is
                // swallowed, and the wait goes on.
                Thread.sleep(100);
            }
            catch (InterruptedException e)
            {
            }
        }

        return attempt.connection;
    }
}
