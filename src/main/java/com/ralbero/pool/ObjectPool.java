/*
 * Reuses objects of one Poolable class: acquire takes the oldest stored one, first creating
 * batchSize more by reflection if none remain; release resets an object and stores it again.
 */
package com.ralbero.pool;

import java.util.Vector;

public final class ObjectPool {
    private int batchSize = 5;
    private Vector items = new Vector();
    private Class type;

    public ObjectPool(Class type, int initialSize, int batchSize) {
        this.type = type;
        this.batchSize = batchSize;
        this.fill(initialSize);
    }

    private static Poolable createInstance(Class type) {
        Poolable result = null;
        try {
            // Failures, including a class that is not Poolable, are printed and give null, which
            // fill skips; if nothing gets added, acquire's remove(0) throws.
            result = (Poolable) type.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void fill(int count) {
        for (int i = 0; i < count; ++i) {
            Poolable item = createInstance(this.type);
            if (item != null) {
                this.items.add(item);
            }
        }
    }

    public final synchronized Object acquire() {
        if (this.items.size() <= 0) {
            this.fill(this.batchSize);
        }
        return (Poolable) this.items.remove(0);
    }

    public final synchronized void release(Poolable item) {
        // A second release of the same item is ignored.
        if (!this.items.contains(item)) {
            item.reset();
            this.items.add(item);
        }
    }
}
