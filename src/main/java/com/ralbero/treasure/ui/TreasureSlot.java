/*
 * Represents one slot on a recipe board: it stores the fields decoded for it, keeps its title and
 * description labels in step with their setters, owns a list of candidate items, and draws itself.
 * drawSlot paints the panel's circle background and adds a glow for completed slots. It then draws
 * a frame with the panel's selected icon when the slot's group id appears in that selection's
 * status code, and finally the icon in a style chosen by state. Animations are created on first
 * draw and dropped on release, which also releases every item and disposes both labels.
 */
package com.ralbero.treasure.ui;

import com.ralbero.cache.ResourceCache;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.widget.LoopAnimation;

import java.util.Vector;

public final class TreasureSlot {

    /**
     * Compared against the byte state field. Any state other than 1 and 2, completed included,
     * draws the icon in colour over a plain background.
     */
    public static int STATE_COMPLETED = 3;
    public static int STATE_SELECTED = 1;
    public static int STATE_FOCUSED = 2;
    private int groupId;
    private byte state;
    private int goldCost;
    private int level;
    private int id;
    private String description;
    private int itemId;
    private String title;
    private TreasureItem selectedItem;
    /**
     * Candidate items filled by the detail packet and emptied by clearItems or release.
     */
    private Vector itemList = new Vector();
    private Cursor titleLabel = DefaultPlatform.getDefault().createCursor("");
    private Cursor descLabel = DefaultPlatform.getDefault().createCursor("");
    private LoopAnimation focusAnim;
    LoopAnimation glowAnim;
    private LoopAnimation auxAnim;

    /**
     * Removes items from the front until the list is empty, releasing each so its label is
     * disposed; the selected item is not touched.
     */
    public final void clearItems() {
        while (this.itemList.size() > 0)
            ((TreasureItem) this.itemList.remove(0)).release();
    }

    public final void setState(byte newState) 
    {
        this.state = newState;
    }

    public final void setGoldCost(int cost) 
    {
        this.goldCost = cost;
    }

    public final void setSelectedItem(TreasureItem item) {
        this.selectedItem = item;
    }

    public final void drawSlot(Renderer graphics, int startX, int startY, int width, int height, Texture icon) {
        Texture slotBackground = TreasurePanel.getInstance().getCircleBg();
        TreasurePanel.getInstance().getCompoundLocker();
        // The background is scaled into a fixed 93 by 93 square at the start point, whatever width
        // and height are passed in.
        graphics.drawImage(slotBackground, startX, startY, 93, 93, 0, 0, slotBackground.getWidth(), slotBackground.getHeight());

        if (this.state == STATE_COMPLETED) 
        {
            
            // Inside save and restore, the clip is widened to the full screen so the glow can
            // spill past the slot, and the caller's clip returns afterwards.
            graphics.save();
            graphics.clip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
            if (this.glowAnim == null) 
            {
                this.glowAnim = new LoopAnimation("/ani/ui/12011.ani");
            }
            if (icon != null)
            {
                // Centres the glow on the icon with small offsets, so for an 80 by 80 icon it sits
                // at startX + 48, startY + 46.
                this.glowAnim.draw(startX + icon.getWidth() / 2 + 8, startY + 3 + icon.getHeight() / 2 + 3);
            }
            graphics.restore();
        }
        
        
        // highlight the slot when its group id is in the comma-separated list
        if(TreasurePanel.getInstance().getSelectedItem()!=null){
        
     	   // Each entry is parsed as an int and compared with this slot's group id, so "0,3"
     	   // frames the slots at board positions 0 and 3.
     	   String gid[]=  TreasurePanel.getInstance().getSelectedItem().getStatusCode().split(",");
     	
     	   for(int i=0;i<gid.length;i++){
     		  
     		  if(Integer.parseInt(gid[i])==this.groupId){
     	          // The frame extends 10 pixels past each edge. With a width of 87 the clip is 107
     	          // wide from startX - 10, and the icon is drawn 99 wide from startX - 6.
     	          int x1=startX -10;
     	          int y1=startY -10;
     	          int width1=width+20;
     	          int height1=height+20;	  
     			  graphics.save();
     		      graphics.clip(x1, y1, width1, height1);
     			  graphics.drawImage(TreasurePanel.getInstance().getSelectedItem().getIcon(), x1+4, y1+4,
		 	                 width + 12, height + 12, 0, 0, TreasurePanel.getInstance().getSelectedItem().getIcon().getWidth(),
		 	                 TreasurePanel.getInstance().getSelectedItem().getIcon().getHeight());
     			      graphics.restore(); 
     		  }
       } 
     }
     	

        if (icon != null)
        {
            if (this.state == STATE_SELECTED) 
            {
                // Grayscale is switched off right after drawing so later draws of the same texture
                // are in colour.
                icon.setGrayscale(true);
                graphics.drawImage(icon, startX + 3, startY + 3, 87, 87, 0, 0, icon.getWidth(), icon.getHeight());
                icon.setGrayscale(false);

               
            } else if (this.state == STATE_FOCUSED) 
            {
                icon.setGrayscale(true);
                graphics.drawImage(icon, startX + 3, startY + 3, 87, 87, 0, 0, icon.getWidth(), icon.getHeight());
                icon.setGrayscale(false);

                // Focused slots also get an animation at 0.6 scale, drawn with the clip widened as
                // for the glow.
                graphics.save();
                graphics.clip(0, 0, DefaultPlatform.getDefault().getScreenWidth(), DefaultPlatform.getDefault().getScreenHeight());
                if (this.focusAnim == null) 
                {
                    this.focusAnim = new LoopAnimation("/ani/ui/1001.ani");
                }
                this.focusAnim.drawScaled(startX + 3 + icon.getWidth() / 2 + 10, startY + 3 + icon.getHeight() / 2 + 4, 0.6F);
                graphics.restore();
            } else 
            {
                // The default look is the plain icon background, then the icon inset 3 pixels at
                // 87 by 87.
                graphics.drawImage(ResourceCache.getInstance().loadImage("/images/ui/treasure/icon_bg_001.png"), startX, startY);
                graphics.drawImage(icon, startX + 3, startY + 3, 87, 87, 0, 0, icon.getWidth(), icon.getHeight());
            }
        }
    }

    public final void setTitle(String value) {
        this.title = value;
        this.titleLabel.setText(this.title);
    }

    public final int getGoldCost() {
        return this.goldCost;
    }

    public final void setDescription(String value) {
        this.description = value;
        this.descLabel.setText(this.description);
    }

    public final void setLevel(int value) {
        this.level = value;
    }

    public final TreasureItem getSelectedItem() {
        return this.selectedItem;
    }

    public final void setId(int value) {
        this.id = value;
    }

    public final Cursor getTitleLabel() {
        return this.titleLabel;
    }

    public final void setGroupId(int value) {
        this.groupId = value;
    }

    public final int getId() {
        return this.id;
    }

    public final void setItemId(int value) {
        this.itemId = value;
    }

    public final String getDescription() {
        return this.description;
    }

    public final Cursor getDescLabel() {
        return this.descLabel;
    }

    public final byte getState() {
        return this.state;
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public final int getItemId() {
        return this.itemId;
    }

    public final Vector getItemList() {
        return this.itemList;
    }

    /**
     * Releases every item as clearItems does, disposes both labels, and drops the animations so
     * the next draw recreates them; the selected item is left as is.
     */
    public final void release() {
        while (this.itemList.size() > 0) {
            ((TreasureItem) this.itemList.remove(0)).release();
        }

        this.descLabel.dispose();
        this.titleLabel.dispose();
        if (this.glowAnim != null) {
            this.glowAnim = null;
        }
        if (this.focusAnim != null) {
            this.focusAnim = null;
        }
        if (this.auxAnim != null) {
            this.auxAnim = null;
        }
    }
}
