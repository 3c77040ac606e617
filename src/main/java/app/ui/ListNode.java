/*
 * Bare link fields with no behavior; callers link and unlink nodes by setting them.
 */
package app.ui;

/**
 * One link of a doubly linked chain of values; nodes come from a pool and are reused.
 */
public final class ListNode {
    public ListNode prev;
    public ListNode next;
    public ActorList owner;
    public int value;
}
