package app.ui;

import com.badlogic.gdx.math.MathUtils;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.util.Arrays;

/**
 * <p>Базовый класс для реализации хэш таблиц на открытой адресации.</p>
 *
 */
public abstract class OpenHashTable implements Externalizable {
    public static final long serialVersionUID = -1792948471915530295L;

    /** Marks a key slot that never held a key. */
    public static final Object EMPTY = new Object();

    /** Marks a key slot whose key was removed. */
    public static final Object REMOVED = new Object();

    /** Коэфициент заполненности таблицы до которого идет расширение. */
    public float loadFactor;

    public float growthFactor;

    /** Пороговое значение заполненности. Измеряется в добавленых ключах. */
    public int threshold;

    public int version;

    public transient boolean dirty = false;

    /** Количество добавленых ключей. */
    public transient int count;

    /** Количество доступных free и removed слотов. Используется для подсчета момента расширения таблицы. */
    public transient int remaining;

    /**
     * Проверяет что таблица пуста.
     * @return {@code true} если таблица пуста.
     */
    public final boolean isEmpty() {
        return count == 0;
    }

    /**
     * Возвращает размер массива данных. Иначе говоря возвращает размер хранилища. */
    public abstract int getCapacity();

    /**
     * Возвращает количество добавленых ключей.
     * @return количество добавленых ключей
     */
    public final int size() {
        return count;
    }

    /**
     * Выполняет расширение хранилища.
     *
     * @param newCapacity новый размер хранилища
     */
    public abstract void rehash(int newCapacity);


    /**
     * Создает массивы хранилища нужного размера.
     *
     * @param capacity размер массивов хранилища
     * @return действительный размер хранилища
     */
    public abstract int allocate(int capacity);


    /**
     * Вызывается при добавлении элемента в хранилище и соответсвенно корректирует данные о количестве
     * доступных слотов и расширяет таблицу при необходимости.
     *
     * @param notFree признак не свободного слота
     */
    public final void insert(boolean notFree) {
        // remaining drops only when notFree is true. It starts at capacity and is reset by clear
        // and by every rehash.
        if (notFree) {
            remaining--;
        }

        // If count passes threshold, the table grows. If only remaining hits zero, the table is
        // rehashed at its current capacity.
        if (++count > threshold || remaining == 0) {
            int newCapacity;
            if (count > threshold) {
                // smallest tabled prime not below twice the current capacity
                int[] primes = PrimeTable.primes;
                // PrimeTable.primes must be sorted ascending. A miss becomes its insertion point,
                // so capacity 23 searches 46 and takes 47 when 47 is the next entry.
                int index = Arrays.binarySearch(primes, getCapacity() << 1);
                if (index < 0) {
                    index = -index - 1;
                }
                newCapacity = primes[index];
            } else {
                newCapacity = getCapacity();
            }
            rehash(newCapacity);

            int capacity = getCapacity();
            // The threshold stays below capacity. For example, capacity 47 at load factor 0.5
            // gives min(46, 23) = 23.
            threshold = Math.min(capacity - 1, (int) ((float) capacity * loadFactor));
            // After a rehash, every slot that holds no key is counted as available.
            remaining = capacity - count;
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        // The stream holds a leading byte, loadFactor, then growthFactor. Storage is reallocated
        // for ten keys only when loadFactor changed. For example, 0.5 gives 20 slots.
        in.readByte();  // Read and discard the leading byte

        float tmpLoadFactor = loadFactor;
        loadFactor = in.readFloat();
        growthFactor = in.readFloat();

        if (tmpLoadFactor != loadFactor) { allocate((int) Math.ceil(10.0F / loadFactor)); }
    }

    public OpenHashTable() { this(10, 0); }

    public OpenHashTable(int expectedMaxCount) { this(expectedMaxCount, 0); }

    /**
     * hint is unused. At load factor 0.5 the requested size doubles, so the default of 10 keys
     * asks for 20 slots. allocate returns the real size.
     */
    public OpenHashTable(int expectedMaxCount, int hint) {
        this.loadFactor = 0.5f;
        this.growthFactor = 0.5f;
        allocate(MathUtils.ceil(expectedMaxCount / 0.5f));
    }

    /**
     * Очищает таблицу от всех слотов.
     */
    public void clear() {
        // Only the counters are reset here. The slot arrays belong to subclasses.
        this.count = 0;
        this.remaining = getCapacity();
    }

    /**
     * Two values are equal when they are the same reference or equal by equals.
     */
    public static boolean valuesEqual(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }
}
