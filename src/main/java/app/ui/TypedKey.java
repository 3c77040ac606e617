/*
 * Immutable key that holds a name, a class, a payload and an id; toString gives
 * id:name:SimpleName, such as 3:speed:Float.
 */
package app.ui;

public final class TypedKey
{
  public final String name;
  public final Class type;
  public final Object payload;
  public final int id;

  public TypedKey(String name, Class c, Object payload, int id)
  {
    this.name = name;
    this.type = c;
    this.payload = payload;
    this.id = id;
  }

  @Override
  public final String toString()
  {
    return this.id + ":" + this.name + ":" + this.type.getSimpleName();
  }
}
