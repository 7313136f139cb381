/*
 * Singleton modal screen that lists the souls held in the hunt pool so the player can pick some to
 * sell. The constructor copies the occupied pool slots into ownedItems and builds a scroll list;
 * ItemRenderer paints its rows, and SelectionListener toggles clicked souls into selectedItems.
 * The sell button opens SellClickHandler's confirmation. Icon textures load in onInit and are
 * released in cancel, which also drops the shared instance so the next getInstance rebuilds from
 * the current pool.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.ui.panel.ListRenderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ScrollPanel;

import java.util.Vector;

public final class SellWindow extends AnimatedScreen {
    private ListRenderer itemCache;
    Texture lockerImage;
    Texture checkImage;
    private Vector ownedItems;
    /**
     * Souls chosen for sale, in click order; read by the renderer, the confirm handler and the
     * dialog text.
     */
    Vector selectedItems;
    ActionButton sellButton;
    /**
     * The sell handlers dismiss through this field, and cancel clears it.
     */
    static SellWindow instance;

    /**
     * Creation is lazy, so the list reflects the pool as it was when the window was first built
     * after the last cancel.
     */
    public static SellWindow getInstance() {
        if (instance == null) {
            instance = new SellWindow();
        }
        return instance;
    }

    private SellWindow() {
        // Fields are set before buildLayout, which fills ownedItems and places sellButton.
        sellButton = new ActionButton();
        itemCache = new ListRenderer(new ItemRenderer(this));
        lockerImage = null;
        checkImage = null;
        ownedItems = new Vector();
        selectedItems = new Vector();
        this.setTitle("卖出命魄");
        this.setModal();
        this.setCloseOnMiss(true);
        // Right-aligned with a 50-pixel margin and centred vertically: on a 1280 by 720 screen the
        // window sits at x 680, y 30.
        this.setBounds(DefaultPlatform.getDefault().getScreenWidth() - 550 - 50, (DefaultPlatform.getDefault().getScreenHeight() - 660) / 2, 550, 660);
        this.setAnimation(TRANSITION_SLIDE_TO_RIGHT);
        scrollMode = 0;
        this.buildLayout();
    }

    private void buildLayout() {
        HuntManager manager = HuntManager.getInstance();
        SlotList pool = manager.getPool();
        Vector slots = pool.getSlots();
        for (int i = 0; i < slots.size(); i++) {
            // Empty slots are skipped, so the list holds only souls that are present.
            if (((HuntTarget)slots.get(i)).getTarget() != null) {
                ownedItems.add(((HuntTarget)slots.get(i)).getTarget());
            }
        }
        ScrollPanel scrollPanel = new ScrollPanel();
        scrollPanel.setBounds(0, 0, this.getContentArea().getWidth(), 500);
        scrollPanel.setDirection((byte)1);
        scrollPanel.setScrollable(true);
        this.getContentArea().addChild(scrollPanel);
        ListWidget listWidget = new ListWidget();
        // List height is the row painter's width plus height, times the item count, so an empty
        // pool gives a zero-height list.
        listWidget.setBounds(0, 0, scrollPanel.getWidth(), (itemCache.getWidth() + itemCache.getHeight()) * ownedItems.size());
        listWidget.setItems(ownedItems);
        listWidget.setSelectionListener(new SelectionListener(this));
        listWidget.setItemPainter(itemCache);
        scrollPanel.addChild(listWidget);
        // Buttons sit 10 pixels below the 500-high scroll panel, at y 510.
        int buttonY = scrollPanel.getHeight() + 10 + 0;
        // Sell and cancel are each 150 wide and mirrored around the centre with a 20-pixel gap;
        // for a content width of 550, sell starts at 115 and cancel at 285.
        int confirmX = this.getContentArea().getWidth() / 2 - 150 - 10;
        sellButton.setBounds(confirmX, buttonY, 150, 65);
        sellButton.setText("卖出");
        sellButton.setHandler(new SellClickHandler(this));
        this.getContentArea().addChild(sellButton);
        int cancelX = this.getContentArea().getWidth() / 2 + 10;
        ActionButton cancelButton = new ActionButton();
        cancelButton.setBounds(cancelX, buttonY, 150, 65);
        cancelButton.setText("取消");
        cancelButton.setHandler(new PanelRefreshListener(this));
        this.getContentArea().addChild(cancelButton);
    }

    @Override
    public final void onInit() {
        // The icons load here rather than in the constructor, and cancel releases and nulls both.
        checkImage = DefaultPlatform.getDefault().loadTexture("/images/ui/lifeHunting/V.png");
        lockerImage = DefaultPlatform.getDefault().loadTexture("/images/ui/lifeHunting/locker.png");
    }

    @Override
    public final void cancel() {
        // Clearing instance first means a later getInstance builds a fresh window with an empty
        // selection.
        instance = null;
        super.dismiss();
        checkImage.release();
        checkImage = null;
        lockerImage.release();
        lockerImage = null;
        itemCache.dispose();
    }
}
