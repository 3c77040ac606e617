/*
 * FIFO queue of Entity messages: enqueue adds at the tail, and dequeue takes from the head and
 * returns null once the queue is empty.
 */
package app.ui;

import java.util.ArrayDeque;

public final class EntityBucket
{
    public final ArrayDeque messages;
    
    public EntityBucket() {
        this.messages = new ArrayDeque();
    }
    
    public final void enqueue(final Entity message) {
        this.messages.add(message);
    }
    
    public final boolean hasMessages() {
        return !this.messages.isEmpty();
    }
    
    public final Entity dequeue() {
        return (Entity)this.messages.poll();
    }
}
