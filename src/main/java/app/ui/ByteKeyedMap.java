package app.ui;

/**
 * Interface for a map of bytes to objects.
 */
public interface ByteKeyedMap {

  /**
   * Returns the amount of elements in the map.
   * 
   * @return map size
   */
  int size();


  /**
   * Returns whether a key exists in the map.
   * 
   * @param key
   *        byte key to check for existence
   * @return true if the key exists, false otherwise
   */
  boolean containsKey(byte key);


  /**
   * Returns the value corresponding to the key supplied.
   * 
   * @param key
   *        key corresponding to the value
   * @return the value corresponding to the key supplied
   */
  Object get(byte key);


  /**
   * Places the given key/value mapping in the map.
   * 
   * @param key
   *        key to add to the map
   * @param value
   *        value for the given key
   * @return the object previously at the given key, if any
   */
  Object put(byte key, Object value);


  /**
   * Removes the key/value mapping corresponding to the key.
   * 
   * @param key
   *        key corresponding to the mapping to remove
   * @return the object at the removed key, if any
   */
  Object remove(byte key);


  /**
   * Clears all mappings in the map.
   */
  void clear();

}
