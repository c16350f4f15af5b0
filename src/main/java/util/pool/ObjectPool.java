/*
 * Fixed-capacity LIFO pool: release and addIfAbsent push onto the end of items, and acquire pops
 * the most recently stored object. A full pool silently drops new objects, and acquire on an empty
 * pool returns null. The default constructor allows 256 slots.
 */
package util.pool;

import checks.Preconditions;

public class ObjectPool
{
    public final Object[] items;

    public int size;

    public ObjectPool(int maxPoolSize)
    {
        if (maxPoolSize <= 0)
        {
            Preconditions.fail("The max pool size must be > 0");
        }

        items = new Object[maxPoolSize];
    }

    public ObjectPool()
    {
        items = new Object[256];
    }

    public Object acquire()
    {
        if (size > 0)
        {
            final int lastPooledIndex = size - 1;
            Object instance = items[lastPooledIndex];
            instance.getClass();
            // Clears the slot so the pool holds no reference to an object it has handed out.
            items[lastPooledIndex] = null;
            size--;
            return instance;
        }
        return null;
    }

    public void release(Object instance)
    {
        if (size < items.length)
        {
            items[size] = instance;
            size++;
        }
    }

    public boolean addIfAbsent(Object instance)
    {
        instance.getClass();

        // Identity scan costing O(size); only addIfAbsent rejects duplicates, while release stores
        // the same object again.
        for (int i = 0; i < size; i++)
        {
            if (items[i] == instance)
            {
                Preconditions.warn("Already in the pool!");
                return false;
            }
        }
        if (size < items.length)
        {
            items[size] = instance;
            size++;
            return true;
        }
        return false;
    }
}
