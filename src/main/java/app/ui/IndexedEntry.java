/*
 * Map entry tied to one slot of an owner's values array, so setValue writes through to that array.
 * equals and hashCode follow the Map.Entry rules: key and value are compared with null-tolerant
 * equals, and the hash is the XOR of both hashes, with null counting as 0.
 */
package app.ui;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class IndexedEntry implements Map.Entry {

    public Object key;
    public Object value;
    public final BackingStore owner;
    /**
     * Fixed slot in owner.values that this entry mirrors.
     */
    public final int        index;

    public IndexedEntry(BackingStore owner, Object key, Object value, int index){
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.index = index;
    }

    public Object getKey(){
        return key;
    }
    public Object getValue(){
        return value;
    }
    // fails when the backing slot no longer holds this entry's value
    public Object setValue(Object val){
        // The check is by reference, so an equal but distinct object in the slot also counts as a
        // change. On success, the new value goes into both the array and this entry.
        if(owner.values[index] == value){
            owner.values[index] = val;
            Object prev = value;
            value = val;
            return prev;
        }else{
            throw new ConcurrentModificationException();
        }
    }

    public boolean equals(Object obj){
        if(obj instanceof Map.Entry){
            Map.Entry e = (Map.Entry) obj;
            return java.util.Objects.equals(key, e.getKey()) && java.util.Objects.equals(value, e.getValue());
        }else{
            return false;
        }
    }

    public int hashCode(){
        return (key == null ? 0 : key.hashCode()) ^
            (value == null ? 0 : value.hashCode());
    }

    public String toString(){
        return key + "=" + value;
    }
}
