/*
 * Implemented by pooled objects; ObjectPool.release calls reset before storing one.
 */
package com.ralbero.pool;

public interface Poolable {
    void reset();
}
