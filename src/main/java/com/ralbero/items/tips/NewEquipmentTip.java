/*
 * Singleton tip window announcing newly obtained equipment, queued through ScheduleManager by
 * ItemUseHandler. setItem must supply the card before the tip shows, because drawIcon and
 * drawContent draw nothing while it is null. drawIcon records where the card was centred.
 * setCloseCallback then pauses the scheduler and launches a MoveEffect from that point toward the
 * screen's bottom-right, and its NewEquipmentGuideListener finishes the close. loadResources and
 * releaseResources bracket the title texture, and releaseResources also clears the singleton.
 */
package com.ralbero.items.tips;

import com.ralbero.ui.equipupgrade.TipCallback;
import com.ralbero.ui.equipupgrade.TipWindow;
import com.ralbero.app.sound.SoundBank;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.game.ui.GameResources;
import com.ralbero.equip.upgrade.EquipmentCard;
import com.ralbero.battle.effect.MoveEffect;
import com.ralbero.equip.slot.EquipSlot;
import com.ralbero.platform.Alignment;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.ui.FrameRenderer;

public final class NewEquipmentTip extends TipWindow
{
    private Texture tipImage;
    EquipSlot bagItem;
    EquipmentCard itemIcon;
    /**
     * This holds the card centre from the last drawIcon and is the animation's start point. It
     * stays at 0,0 if the icon was never drawn.
     */
    private int[] clickPos = new int[2];

	private static NewEquipmentTip instance;

    public static NewEquipmentTip getInstance()
    {
        if (instance == null)
        {
            instance = new NewEquipmentTip();
        }

        return instance;
    }

	/**
	 * The tip does not close here. The callback is passed to the animation's listener, which runs
	 * it in onMove.
	 */
	@Override
	public final void setCloseCallback(TipCallback listener) 
	{
        ScheduleManager.getInstance().setPaused(true);

        MoveEffect ani = new MoveEffect();

        // The animation ends 100 px in from the right and bottom edges, e.g. at (1180, 620) on a
        // 1280x720 screen.
        ani.setPosition(clickPos[0], clickPos[1],
            DefaultPlatform.getInstance().getScreenWidth() - 100,
            DefaultPlatform.getInstance().getScreenHeight() - 100);
        ani.setRadius(35);

        ani.setListener(new NewEquipmentGuideListener(this, listener));

        ani.start();
	}

	public final void setItem(EquipmentCard icon, EquipSlot button)
    {
        itemIcon = icon;
        bagItem = button;
    }

	@Override
	public final void drawIcon(Renderer g, int left, int top)
	{
		if (itemIcon != null)
		{
			// left and top are treated as the card's centre, so half the icon size is subtracted
			// to get the top-left corner.
			itemIcon.drawCardScaled(g, left - (itemIcon.getIconWidth() / 2),
					   top - (itemIcon.getIconHeight() / 2), false, 100);

			clickPos[0] = left;
			clickPos[1] = top;
		}
	}

	@Override
	public final void drawTitle(Renderer g, int left, int right, int bottom)
	{
        // This centres the texture: with right 600, a 200 px wide texture and left 40, x is
        // (600-200)/2+40 = 240. y is bottom minus 10.
        g.drawTexture(tipImage,
			(right - tipImage.getWidth()) / 2 + left, bottom - 10);
	}

	@Override
	public final void drawContent(Renderer g, int left, int right, int top, int thickness)
	{
		if (itemIcon != null)
		{
			// The caller's font is restored after the name is drawn, so later drawing is
			// unaffected.
			Font oldFont = g.getFont();
			g.setFont(GameResources.fontSize26);
			int text_x = FrameRenderer.centerTextX(g, itemIcon.getNameText(), left, right);
			g.drawText(itemIcon.getNameText(), 16777215, 0, text_x,
				FrameRenderer.centerTextY(g, top, thickness), Alignment.LEFT);
			g.setFont(oldFont);
		}
	}

	@Override
	public final byte getPriority()
	{
		// This is the same value NewItemTip returns.
		return 3;
	}

	@Override
	public final void loadResources()
	{
		tipImage = DefaultPlatform.getInstance().loadTexture(
			"/images/ui/tip/tip_title_newequipment.png");
        SoundBank.getInstance().play(3009);
	}

	@Override
	public final void releaseResources()
	{
		// Cleared so getInstance() builds a new window next time.
		instance = null;

		// The null check lets a release happen even if loadResources never ran.
		if (tipImage != null)
		{
			tipImage.release();
		}

		tipImage = null;
        SoundBank.getInstance().play(1007);
	}
}
