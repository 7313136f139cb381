/*
 * Draws a nine-piece panel frame from four corner images, four edge images and a center image, all
 * loaded once in the constructor. The constructor also caches each piece's width and height, so
 * painting does no texture queries. Each paint works out how far the four edges must stretch for
 * the given bounds, then hands pieces, sizes and center to FrameRenderer.drawFrame. The object
 * owns the nine textures until dispose releases them.
 */
package com.ralbero.ui.panel;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.Container;
import com.ralbero.ui.FrameRenderer;
import com.ralbero.e.render.ItemPainter;

public final class PanelFrame implements ItemPainter {
   // corners (tl, tr, bl, br) followed by edges (t, b, l, r)
   private Texture[] pieces = new Texture[8];
   private Texture center = null;
   // width/height pairs of each piece, in the order of pieces
   private int[] edgeSizes = new int[16];
   // stretched lengths of the top, bottom, left and right edges
   private int[] innerSizes = new int[4];

   public PanelFrame() {
      this.pieces[0] = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/liwei/panel08/panel_tl.png");
      this.pieces[1] = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/liwei/panel08/panel_tr.png");
      this.pieces[2] = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/liwei/panel08/panel_bl.png");
      this.pieces[3] = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/liwei/panel08/panel_br.png");
      this.pieces[4] = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/liwei/panel08/panel_t.png");
      this.pieces[5] = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/liwei/panel08/panel_b.png");
      this.pieces[6] = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/liwei/panel08/panel_l.png");
      this.pieces[7] = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/liwei/panel08/panel_r.png");
      this.center = DefaultPlatform.getDefault().loadTexture("/images/fw/quiext/liwei/panel08/panel_c.png");
      // Pairs follow piece order: index 2i holds the width and 2i+1 the height of pieces[i].
      this.edgeSizes[0] = this.pieces[0].getWidth();
      this.edgeSizes[1] = this.pieces[0].getHeight();
      this.edgeSizes[2] = this.pieces[1].getWidth();
      this.edgeSizes[3] = this.pieces[1].getHeight();
      this.edgeSizes[4] = this.pieces[2].getWidth();
      this.edgeSizes[5] = this.pieces[2].getHeight();
      this.edgeSizes[6] = this.pieces[3].getWidth();
      this.edgeSizes[7] = this.pieces[3].getHeight();
      this.edgeSizes[8] = this.pieces[4].getWidth();
      this.edgeSizes[9] = this.pieces[4].getHeight();
      this.edgeSizes[10] = this.pieces[5].getWidth();
      this.edgeSizes[11] = this.pieces[5].getHeight();
      this.edgeSizes[12] = this.pieces[6].getWidth();
      this.edgeSizes[13] = this.pieces[6].getHeight();
      this.edgeSizes[14] = this.pieces[7].getWidth();
      this.edgeSizes[15] = this.pieces[7].getHeight();
   }

   /**
    * Releases the eight pieces and the center loaded by the constructor.
    */
   public final void dispose() {
      for(int i = 0; i < this.pieces.length; ++i) {
         this.pieces[i].release();
      }

      this.center.release();
   }

   @Override
   public final void paintItem(Renderer renderer, int x, int y, int width, int height, boolean focused, Container container) {
      // The top edge spans the width left between the top-left and top-right corners; for width
      // 100 with 8 px and 10 px corners that is 82. The bottom edge uses the bottom corners, and
      // the left and right edges use the corner heights on their side. Bounds narrower than the
      // corners give a negative length, which is passed on unclamped.
      this.innerSizes[0] = width - this.edgeSizes[0] - this.edgeSizes[2];
      this.innerSizes[1] = width - this.edgeSizes[4] - this.edgeSizes[6];
      this.innerSizes[2] = height - this.edgeSizes[1] - this.edgeSizes[5];
      this.innerSizes[3] = height - this.edgeSizes[3] - this.edgeSizes[7];
      FrameRenderer.drawFrame(renderer, this.pieces, this.edgeSizes, this.innerSizes, this.center, x, y, width, height);
   }
}
