/*
 * Holds a name, its cached String.hashCode and two fresh ActorLists. A null name throws
 * NullPointerException when hashCode is called in the constructor.
 */
package app.ui;

public final class NameEntry {
	public ActorList secondaryQueue;

	public String name;
	public int nameHash;
	public ActorList primaryQueue;

	public NameEntry(String name) {
		this.primaryQueue = new ActorList();
		this.secondaryQueue = new ActorList();
		this.name = name;
		this.nameHash = name.hashCode();
	}
}
