/*
 * Batches image requests to the server and routes the replies back into ImageCache. enqueue adds
 * requests to pendingRequests. flush, which UpdateTask calls on each run, moves every pending
 * request into sentRequests and writes all of them in one packet. onResponse matches a reply to a
 * sent request by id, offers the bytes to the matching cache entry and stores them on the device.
 */
package com.ralbero.image.cache;

import com.ralbero.app.net.Packet;
import com.ralbero.platform.DefaultPlatform;

import java.util.Vector;

public final class ImageRequestQueue {
    private static ImageRequestQueue instance = new ImageRequestQueue();
    private Vector pendingRequests = new Vector();
    private Vector sentRequests = new Vector();

    private ImageRequestQueue() {
    }

    public static ImageRequestQueue getInstance() {
        return instance;
    }

    /**
     * No duplicate check is made here; ImageCache avoids duplicates by keeping its entry listed.
     */
    final void enqueue(int id, String basePath) {
        ImageRequest req = new ImageRequest(this);
        req.id = id;
        req.name = basePath;
        this.pendingRequests.add(req);
    }

    final void onResponse(int id, byte[] data) {
        int i;
        ImageRequest req = null;
        // Matching uses the id alone, and the earliest sent request with that id wins. A reply
        // that matches nothing is ignored.
        for (i = 0; i < this.sentRequests.size(); i++) {
            ImageRequest r = (ImageRequest) this.sentRequests.elementAt(i);
            if (r.id == id) {
                req = r;
                this.sentRequests.removeElementAt(i);
                break;
            }
        }
        if (req != null) {
            CachedImage ci = ImageCache.getInstance().findEntry(id, req.name);
            // If the entry is missing or has expired, the bytes are dropped and not written to
            // storage.
            if (ci != null && !ci.isExpired()) {
                // image bytes start after the first 3 bytes of the response
                byte[] imageData = new byte[(data.length - 3)];
                System.arraycopy(data, 3, imageData, 0, imageData.length);
                ci.offerData(imageData);
                // The bytes are written to basePath/id.png, the same path CachedImage.load reads,
                // so the next request for this image is served locally.
                DefaultPlatform.getDefault().getStorage().writeBytes(imageData, new StringBuilder(String.valueOf(req.name)).append("/").append(req.id).append(".png").toString());
            }
        }
    }

    final void flush() {
        int size = this.pendingRequests.size();
        if (size != 0) {
            Packet p = Packet.create(32769);
            // The packet holds the request count as a short, then an int id and a UTF path for
            // each request, in queue order.
            p.getTrailer().writeShort((short) size);
            while (size > 0) {
                ImageRequest req = (ImageRequest) this.pendingRequests.remove(0);
                this.sentRequests.add(req);
                p.getTrailer().writeInt(req.id);
                p.getTrailer().writeUTF(new StringBuilder(String.valueOf(req.name)).append("/").append(req.id).append(".png").toString());
                size--;
            }
            p.transmit((byte) 1);
        }
    }
}
