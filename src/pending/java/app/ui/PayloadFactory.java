package app.ui;

public final class PayloadFactory
extends ObjectFactory
 {
  @Override
  public final Object newObject()
   { return new Particle2(); }
 }
