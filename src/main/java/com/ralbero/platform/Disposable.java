/*
 * Anything freed by calling dispose; GlResources.disposeAll calls it on texture owners.
 */
package com.ralbero.platform;

public interface Disposable {
    void dispose();
}
