/*
 * Pool whose newObject creates a fresh Particle2 whenever no pooled instance is free.
 */
package app.ui;

public final class PayloadFactory
extends com.badlogic.gdx.utils.Pool
 {
  @Override
  public final Object newObject()
   { return new Particle2(); }
 }
