/*
 * Keeps a lazily created map for each thread, from string keys to last-in-first-out stacks. push
 * creates the map and the stack on demand, while pop, copyStack and clearStack return null or do
 * nothing when either one is absent. Null keys are ignored throughout.
 */
package app.ui;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Thread-local map from keys to stacks of string values.
 */
public final class ThreadLocalStackMap
{
    public final ThreadLocal stacks;
    
    /**
     * ArrayDeque rejects null elements, so push with a null value throws NullPointerException.
     */
    public final void push(final String key, final String value) {
        if (key == null) {
            return;
        }
        Map map;
        if ((map = (Map)this.stacks.get()) == null) {
            map = new HashMap();
            this.stacks.set(map);
        }
        Deque stack;
        if ((stack = (Deque)map.get(key)) == null) {
            stack = new ArrayDeque();
        }
        stack.push(value);
        // For a new stack, this put stores it; for an existing one, it replaces the entry with the
        // same object.
        map.put(key, stack);
    }
    
    public final String pop(final String key) {
        if (key == null) {
            return null;
        }
        Map map;
        if ((map = (Map)this.stacks.get()) == null) {
            return null;
        }
        Deque stack;
        if ((stack = (Deque)map.get(key)) == null) {
            return null;
        }
        // If the stack exists but is empty, this throws NoSuchElementException, as ArrayDeque.pop
        // does; clearStack leaves such an empty stack in the map.
        return (String)stack.pop();
    }
    
    public final ArrayDeque copyStack(final String key) {
        if (key == null) {
            return null;
        }
        Map map;
        if ((map = (Map)this.stacks.get()) == null) {
            return null;
        }
        Deque stack;
        if ((stack = (Deque)map.get(key)) == null) {
            return null;
        }
        // Returns a separate copy in top-first order, so changes to the result leave the stored
        // stack untouched.
        return new ArrayDeque(stack);
    }
    
    public final void clearStack(final String key) {
        if (key == null) {
            return;
        }
        Map map;
        if ((map = (Map)this.stacks.get()) == null) {
            return;
        }
        Collection stack;
        if ((stack = (Deque)map.get(key)) == null) {
            return;
        }
        stack.clear();
    }
    
    /**
     * Each thread sees its own value, which stays null until that thread's first push.
     */
    public ThreadLocalStackMap() {
        this.stacks = new ThreadLocal();
    }
}
