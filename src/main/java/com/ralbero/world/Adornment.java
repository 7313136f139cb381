/*
 * Base for world images that load their texture lazily on the first draw and then pass screen
 * coordinates to a subclass. draw subtracts the view offset from the stored world position and
 * calls drawContent only when the image overlaps the 1280-pixel-wide view. dispose releases the
 * texture if one was loaded.
 */
package com.ralbero.world;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;

import java.io.IOException;
import java.io.InputStream;

public abstract class Adornment implements Drawable {

    float x;
    float y;
    Texture image;
    String imageName;
    int imageWidth;
    int imageHeight;
    private boolean loaded;

    public Adornment(final int x, final int y) {
        super();
        this.x = x;
        this.y = y;
    }

    @Override
    public final void dispose() {
        if (this.image != null) {
            this.image.release();
        }
    }

    @Override
    public final void draw(final Renderer renderer, final int x, final int y) {
        if (this.imageName != null && !this.loaded) {
            // Tries the platform storage stream first and the fallback stream second. If neither
            // opens, loaded stays false and the lookup repeats on every draw.
            InputStream fi = DefaultPlatform.getDefault().getStorage()
                    .openStream("/map/adorn/" + this.imageName);
            if (fi == null) {
                fi = DefaultPlatform.getDefault().getStorage().openFallbackStream("/map/adorn/" + this.imageName);
            }
            if (fi != null) {
                try {
                    // Header: width, height and an unused word precede the image data
                    final byte[] buf = new byte[4];
                    fi.read(buf);
                    // Each header field is a big-endian 32-bit integer assembled from four bytes.
                    final int w = (0xFF & buf[0]) << 24 | (0xFF & buf[1]) << 16 | (0xFF & buf[2]) << 8
                            | (0xFF & buf[3]) << 0;
                    fi.read(buf);
                    final int h = (0xFF & buf[0]) << 24 | (0xFF & buf[1]) << 16 | (0xFF & buf[2]) << 8
                            | (0xFF & buf[3]) << 0;
                    fi.read(buf);
                    this.image = DefaultPlatform.getDefault().loadTexture("SEBC", fi);

                    this.imageWidth = w;
                    this.imageHeight = h;
                    // Set only after the texture call returns, so an IOException leaves it false
                    // and a later draw tries again.
                    this.loaded = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        fi.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Visible when the span from this.x to this.x plus the image width overlaps x to x plus
        // 1280, with the width counted as 0 when there is no image. Example: offset 100, this.x
        // 500 and width 200 pass, and the image draws at screen x 400.
        if (x <= this.x + ((this.image == null) ? 0 : this.imageWidth) && x + 1280 >= this.x) {
            this.drawContent(renderer, (int) (this.x - x), (int) (this.y - y));
        }
    }

    abstract void drawContent(final Renderer p0, final int p1, final int p2);
}
