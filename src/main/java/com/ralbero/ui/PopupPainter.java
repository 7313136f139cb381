/*
 * Draws a PopupList's border and background through FrameRenderer, computing the inner layout once
 * from the popup's border sizes. It also times paints so that closing on a miss is enabled only
 * once the popup has been shown for a while.
 */
package com.ralbero.ui;

import com.ralbero.e.render.WindowFramePainter;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Renderer;

final class PopupPainter implements WindowFramePainter {

  final PopupList owner;

  PopupPainter(PopupList owner){
    this.owner=owner;

  }
  @Override
  public final void paintWindowFrame(Renderer renderer, Cursor cursor, int x, int y, int width, int height, byte state ) {

    if(owner.firstPaintTime==0) owner.firstPaintTime=System.currentTimeMillis();
    // A miss cannot close the popup until a paint happens more than 100 ms after the first one.
    if(System.currentTimeMillis() - owner.firstPaintTime > 100) {
      owner.setCloseOnMiss(true);
    }
    
    if (owner.contentBounds == null) {
       //create the layout
       owner.contentBounds = new int[4];
       // Each entry subtracts two corner sizes: [0] top corners from width, [1] bottom corners
       // from width, [2] left corners from height, [3] right corners from height; 8-pixel corners
       // on a 150-wide popup give 134. Computed once from the first paint's size, and from zeros
       // if onInit has not yet filled borderSizes.
       owner.contentBounds[0] = width - owner.borderSizes[0] - owner.borderSizes[2];
       owner.contentBounds[1] = width - owner.borderSizes[4] - owner.borderSizes[6];
       owner.contentBounds[2] = height - owner.borderSizes[1] - owner.borderSizes[5];
       owner.contentBounds[3] = height - owner.borderSizes[3] - owner.borderSizes[7];
    }

    FrameRenderer.drawFrame(renderer, PopupList.borderImages, owner.borderSizes, owner.contentBounds, PopupList.backgroundImage,  x, y, width, height);

  }

}
