/*
 * Runs one pass of a selector loop. Each runSelectLoop call waits in select for up to the timeout,
 * registers the connections that enqueue queued, then sends each ready key to the accept, read or
 * write handler. The pendingRegistrations list is the state shared with other threads. Both sides
 * touch it only while holding its lock, so queued connections are registered from inside
 * runSelectLoop.
 */
package app.ui;

import java.nio.channels.SelectionKey;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages application-specific connections
 */
public final class SelectorThread extends ChannelLoop {

        public static final Logger log = LoggerFactory.getLogger(SelectorThread.class);
        /**
         * List of connections to register with the selector. They are registered inside the select-loop.
         */
        public final ArrayList pendingRegistrations = new ArrayList();

        public SelectorThread(String friendlyName, KeyProvider teamInfo) {
                super(friendlyName, teamInfo);
        }

        /**
         * Handles the ready operations of every selected key.
         */
        @Override
        public void runSelectLoop() {
                // Any Throwable, checked or not, leaves this method unwrapped through sneakyThrow,
                // so callers see the original exception type.
                try {
                        // Block until there is something to do or timeout is reached
                        int numKeys = selector.select(timeout);

                        //Do the registrations of the connections awaiting registration
                        synchronized(pendingRegistrations) {
                                // Registration runs only after select returns, so a queued
                                // connection waits for an event or the timeout. It runs even when
                                // no keys are ready, before the early return below.
                                for(Connection connection : (ArrayList<Connection>) pendingRegistrations) {
                                        this.register(connection);
                                }
                                // Clearing while the lock is still held keeps any enqueue from
                                // slipping in between the loop and the clear, where it would be
                                // dropped without being registered.
                                pendingRegistrations.clear();
                        }
                        
                        if(numKeys == 0) { //no events occurred
                                return;
                        } else {
                                //get a set of the events that occurred
                                Set keys = selector.selectedKeys();
                                Iterator itKeys = keys.iterator();
                                while(itKeys.hasNext()) {
                                        SelectionKey key = (SelectionKey) itKeys.next();

                                        //because we don't want to handle this event again
                                        itKeys.remove();
                                        
                                        // An invalid key is skipped, and its Connection
                                        // attachment, if any, is passed to register again.
                                        if(!key.isValid()) {
                                                if(key.attachment() != null) {
                                                        register((Connection) key.attachment());
                                                }
                                                continue;
                                        }

                                        int ops = key.readyOps();

                                        // The whole ready set is compared for equality, not single
                                        // bits. For example, READ|WRITE (1|4 = 5) matches only the
                                        // third branch, and a set with any other bit, such as
                                        // OP_CONNECT, reaches the log line.
                                        if(ops == (SelectionKey.OP_READ)) {
                                                handleRead(key);
                                        } else if(ops == (SelectionKey.OP_WRITE)) {
                                                handleWrite(key);
                                        } else if(ops == (SelectionKey.OP_WRITE | SelectionKey.OP_READ)) {
                                                handleRead(key);
                                                // The key may have been invalidated while it was
                                                // handled, so validity is checked again before
                                                // writing, and likewise before reading after an
                                                // accept.
                                                if(key.isValid()) {
                                                        handleWrite(key);
                                                }
                                        } else if(ops == SelectionKey.OP_ACCEPT) {
                                                handleAccept(key);
                                        } else if(ops == (SelectionKey.OP_ACCEPT | SelectionKey.OP_READ)) {
                                                handleAccept(key);
                                                if(key.isValid()) {
                                                        handleRead(key);
                                                }
                                        } else {
                                                log.info(Strings.builder("Unsupported readyOps ").append(key.readyOps()).toString());
                                        }
                                }
                        }

                } catch(Throwable e) {
                        throw sneakyThrow(e);
                }
        }

        /**
         * Add the connection to a "to-be-registered" list which will then do the registration in the selector
         */
        @Override
        public void enqueue(Connection connection) {
                // May be called from any thread. The connection is registered on the next pass of
                // runSelectLoop.
                synchronized(pendingRegistrations) {
                        pendingRegistrations.add(connection);
                }
        }

        /**
         * Rethrows the given throwable without wrapping it
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // At the call site T is inferred as RuntimeException, so no throws clause is
                // needed while the original throwable is thrown as it is. The erased cast cannot
                // fail, and the method never returns.
                throw (T) thrown;
        }
}
