/*
 * Adornment image that oscillates around a base of 0,0 on each draw, vertically, horizontally or
 * diagonally depending on mode. It is drawn stretched to the header width and height.
 */
package com.ralbero.world;

import com.ralbero.platform.Renderer;

public final class BobbingAdornment extends Adornment {

    private int mode;
    private float velocity;
    private float amplitude;
    private float offset;

    {
        this.mode = 1;
    }

    public BobbingAdornment(final String name) {
        super(0, 0);
        this.imageName = name;
    }

    public final void resetMode() {
        this.mode = 1;
    }

    @Override
    public final void drawContent(final Renderer renderer, int x, int y) {
        // velocity and amplitude are 0 until initDefaults runs, so the image stays still before
        // that.
        this.offset += this.velocity;
        // Mode 1 bobs vertically, 2 horizontally, 3 diagonally
        switch (this.mode) {
            case 1: {
                y = (int) (y + this.offset);
                break;
            }
            case 2: {
                x = (int) (x + this.offset);
                break;
            }
            case 3: {
                x = (int) (x + this.offset);
                y = (int) (y + this.offset);
                break;
            }
            default: {
                break;
            }
        }
        // The direction flips once the offset passes the amplitude. With 0.4 and 20, the offset
        // first exceeds 20 after about 51 draws, at roughly 20.4.
        if (this.offset > this.amplitude || this.offset < -this.amplitude) {
            this.velocity = -this.velocity;
        }
        renderer.drawRegion(this.image, x, y, this.imageWidth, this.imageHeight, 0, 0,
                this.image.getWidth(), this.image.getHeight());
    }

    public final void initDefaults() {
        this.velocity = 0.4f;
        this.amplitude = 20.0f;
    }
}
