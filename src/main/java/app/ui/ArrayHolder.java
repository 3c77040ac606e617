/*
 * Holds a byte tag, a cursor starting at 0, and either a string array or an int array, leaving the
 * other null.
 */
package app.ui;

public final
class ArrayHolder
{
  public final String[] strings;
  public final int[] ints;
  public byte tag;
  public int cursor = 0;

  public ArrayHolder (byte tag,String[ ] strings){
    this.tag = tag;
    this.strings = strings;
    ints = null;
  }

  public ArrayHolder (byte tag,int[ ] ints)
  {
    this.tag = tag;
    strings = null;
    this.ints = ints;
  }
}
