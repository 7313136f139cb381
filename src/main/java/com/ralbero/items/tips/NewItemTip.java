/*
 * Singleton modal window announcing a newly obtained non-equipment item, queued through
 * ScheduleManager by ItemUseHandler. setItem supplies the card and bag slot before display. onInit
 * loads the background and title textures, suspends triggers, lays out the window and its use
 * button, and installs NewItemTipPainter. That painter draws the card and records its position in
 * imageX and imageY. Pressing the button hands control to NewItemTipClickListener, while cancel
 * releases the textures and cursor and clears the singleton.
 */
package com.ralbero.items.tips;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.ui.widget.ScheduledItem;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;

public final class NewItemTip extends AnimatedScreen implements ScheduledItem
{
    Texture titleImage;
    ItemCard itemIcon;
    Texture bgImage;
    EquipSlot bagItem;
    LoopAnimation animation;
    /**
     * imageX and imageY hold the card's top-left as last painted, which is where the click
     * animation starts.
     */
    int imageX = 0;
    int imageY = 0;
    /**
     * The cursor is created with each instance, so every new tip has a fresh cursor for cancel to
     * release.
     */
    Cursor headerText = DefaultPlatform.getInstance().createCursor("获得新物品");
    private static NewItemTip instance;

    private NewItemTip()
    {
    }

    public static NewItemTip getInstance()
    {
        if (instance == null)
        {
            instance = new NewItemTip();
        }

        return instance;
    }

    public final void setItem(ItemCard icon, EquipSlot button)
    {
        itemIcon = icon;
        bagItem = button;
    }

    @Override
    public final void onInit()
    {
        bgImage = DefaultPlatform.getInstance().loadTexture("/images/ui/tip/win_bg.png");
        titleImage = DefaultPlatform.getInstance().loadTexture("/images/ui/tip/win_title.png");
        // Triggers stay suspended until NewItemGuideListener resumes them after the use button's
        // animation.
        TriggerManager.getInstance().setSuspended(true);
        super.setTitle("获得新物品");
        // This centres a 675x465 window, e.g. at (302, 127) on a 1280x720 screen, since integer
        // division drops the halves.
        super.setBounds((DefaultPlatform.getInstance().getScreenWidth() -
                675) / 2, (DefaultPlatform.getInstance().getScreenHeight() -
                465) / 2, 675, 465);
        super.hideCloseButton();
        super.setModal();
        super.setWindowType((byte)2);
        super.setAnimation(TRANSITION_SLIDE_TO_BOTTOM);
        super.setRenderer(new NewItemTipPainter(this));

        Container center = new Container();
        center.setBounds(0, 0, this.getWidth(), this.getHeight());
        this.addChild(center);

        ActionButton action = new ActionButton();
        action.setText("立即使用");
        action.setFocused(true);
        // The button is horizontally centred, with its top edge 170 px above the content area's
        // bottom.
        action.setBounds((super.getContentArea().getWidth() -
                160) / 2, super.getContentArea().getHeight() - 100 - 70, 160, 65);
        action.setHandler(new NewItemTipClickListener(this));
        super.getContentArea().addChild(action);
        SoundBank.getInstance().play(3009);
    }

    @Override
    public final void cancel()
    {
        // Clearing instance lets getInstance() build a new window later. The cursor and both
        // textures are released here.
        instance = null;
        headerText.release();
        bgImage.release();
        titleImage.release();
        ScheduleManager.getInstance().remove(this);
    }

    @Override
    public final void dismiss()
    {
        super.dismiss();
        // This removes the tip from the scheduler queue after it is dismissed.
        ScheduleManager.getInstance().remove(instance);
    }

    @Override
    public final byte getPriority()
    {
        return 3;
    }
}
