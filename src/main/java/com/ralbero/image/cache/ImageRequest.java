package com.ralbero.image.cache;

/**
 * Holds the id and base path for one server image request.
 */
final class ImageRequest {
    boolean sent = false;
    int id;
    String name;
    final ImageRequestQueue owner;

    ImageRequest(ImageRequestQueue owner) {
        this.owner = owner;
    }
}
