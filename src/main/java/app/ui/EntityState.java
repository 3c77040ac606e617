/*
 * Mutable holder for one entity's position, owner, health, speed and raw bytes.
 */
package app.ui;

public final class EntityState {
  public short x;
  public short y;
  public EntityOwner owner;
  public int health;
  public int maxHealth;
  public int speed;
  public byte[] data;
}
