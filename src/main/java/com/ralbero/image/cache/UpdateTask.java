/*
 * Runs periodically for ImageCache. It releases and removes expired entries from both lists, then
 * flushes the request queue so new requests go out once per run.
 */
package com.ralbero.image.cache;

import com.ralbero.client.core.framework.task.ScheduledTask;

final class UpdateTask extends ScheduledTask {
    final ImageCache owner;

    UpdateTask(ImageCache owner) {
        this.owner = owner;
    }

    @Override
    public final void update() {
        int i;
        for (i = 0; i < this.owner.pendingImages.size(); i++) {
            CachedImage ci = (CachedImage) this.owner.pendingImages.get(i);
            if (ci.isExpired()) {
                ci.release();
                // Decrementing i makes the element that shifts into slot i get checked next.
                this.owner.pendingImages.removeElementAt(i--);
            }
        }
        for (i = 0; i < this.owner.loadedImages.size(); i++) {
            CachedImage ci = (CachedImage) this.owner.loadedImages.get(i);
            if (ci.isExpired()) {
                ci.release();
                this.owner.loadedImages.removeElementAt(i--);
            }
        }
        ImageRequestQueue.getInstance().flush();
    }
}
