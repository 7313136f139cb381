/*
 * Empty class whose instances ObjectPool.fill puts into its store.
 */
package com.ralbero.render.pool;

final class PoolSlot {
}
