/*
 * Modal screen for choosing life souls for an owner to devour. The constructor gathers every
 * non-empty store and pool target except the owner into candidates. It then lays out a header, a
 * label, a scrolling list over candidates and two buttons. DevourSelectionListener toggles entries
 * in selected, DevourListRenderer paints rows from both vectors, and DevourConfirmListener sends
 * the candidates that were not selected. onInit loads the textures the rows paint with, and cancel
 * disposes them and clears the cached instance.
 */
package com.ralbero.b.a.a.a.b.lifehunting;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.panel.ListRenderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.e.render.skin.PanelBorderPainter;

import java.util.Vector;

public final class DevourDialog extends AnimatedScreen {
	private static DevourDialog instance = null;

	Texture markImage;

	ActionButton devourButton = new ActionButton();

	private ListRenderer targetList = new ListRenderer(
			new DevourListRenderer(this));

	Texture lockImage = null;

	PanelBorderPainter panelBackground = PanelBorderPainter.getInstance();

	/**
	 * Store targets come before pool targets, each in slot order, and the list widget shows this
	 * same Vector.
	 */
	Vector/* <HunterBeast> */candidates = new Vector();
	/**
	 * Holds the chosen candidates; the renderer matches entries by reference and the confirm
	 * listener by timestamp.
	 */
	Vector/* <HunterBeast> */selected = new Vector();

	HunterBeast owner;
	long sessionId;
	/**
	 * Sent in the packet body; mode 1 makes the confirm listener write 0 instead of sessionId in
	 * the trailer.
	 */
	byte mode;

	Cursor font = DefaultPlatform.getDefault().loadCursor("吞噬者");

	private DevourDialog(HunterBeast owner, long sessionId, byte newMode) {
		this.owner = owner;
		System.out.println("--------------" + owner);
		this.sessionId = sessionId;
		this.mode = newMode;
		super.setTitle("命魂吞噬");
		super.setModal();
		// Centers the 450 by 660 dialog; on an 800 by 960 screen it lands at (175, 150).
		super
				.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 450) / 2,
						(DefaultPlatform.getDefault().getScreenHeight() - 660) / 2,
						450, 660);
		buildLayout();
	}

	public static DevourDialog open(HunterBeast owner, long sessionId,
			byte mode) {
		// The arguments take effect only when no instance exists; later calls return the cached
		// dialog unchanged.
		if (instance == null) {
			instance = new DevourDialog(owner, sessionId, mode);
		}
		return instance;
	}

	private void buildLayout() {
		Vector list = HuntManager.getInstance().getStore().getSlots();
		for (int i = 0; i < list.size(); ++i) {
			if (((HuntTarget) list.get(i)).getTarget() != null
					&& ((HuntTarget) list.get(i)).getTarget() != owner) {
				candidates.add(((HuntTarget) list.get(i)).getTarget());
			}
		}
		list = HuntManager.getInstance().getPool().getSlots();
		for (int i = 0; i < list.size(); ++i) {
			if (((HuntTarget) list.get(i)).getTarget() != null
					&& ((HuntTarget) list.get(i)).getTarget() != owner) {
				candidates.add(((HuntTarget) list.get(i)).getTarget());
			}
		}
		Container panel = new Container();
		panel.setBounds(0, 0, super.getContentArea().getWidth(), 135);
		panel.setPainter(new DevourPanelRenderer(this));
		super.getContentArea().addChild(panel);

		final int x = 0;
		int y = 0;
		y += panel.getHeight();
		y += 10;
		LabelItem label = new LabelItem();
		label.setBounds(x, y, super.getContentArea().getWidth(), 45);
		label.setText("被吞噬者");
		label.setTextColor(0xCCE5E6);
		super.getContentArea().addChild(label);
		y += label.getHeight();
		final ScrollPanel scroll = new ScrollPanel();
		// Rows start at y = 135 + 10 + 45 = 190, and the 70 px left below hold the 5 px gap and
		// the 65 px buttons.
		scroll.setBounds(x, y, super.getContentArea().getWidth(), super
				.getContentArea().getHeight()
				- y - 70);
		scroll.setDirection((byte) 1);
		scroll.setScrollEnabled(true);
		super.getContentArea().addChild(scroll);
		ListWidget listItem = new ListWidget();
		listItem.setBounds(0, 0, scroll.getWidth(), (targetList.getHeight() + targetList
				.getWidth())
				* candidates.size());
		listItem.setItemPainter(targetList);
		listItem.setItems(candidates);
		listItem.setSelectionListener(new DevourSelectionListener(this));
		scroll.addChild(listItem);

		y += scroll.getHeight();
		y += 5;
		final int width = 150;
		int rightx = super.getContentArea().getWidth() / 2 + 10;
		// The buttons are 150 wide with 20 px between them around the center; content width 430
		// gives left x 55 and right x 225.
		int leftx = super.getContentArea().getWidth() / 2 - width - 10;
		devourButton.setBounds(leftx, y, width, 65);
		devourButton.setText("吞噬");
		devourButton.setHandler(new DevourConfirmListener(this));
		super.getContentArea().addChild(devourButton);
		ActionButton okButton = new ActionButton();
		okButton.setBounds(rightx, y, width, 65);
		okButton.setText("取消");
		okButton.setHandler(new DevourCancelListener(this));
		super.getContentArea().addChild(okButton);
	}

	/**
	 * 加载界面图像。
	 */
	@Override
	public final void onInit() {
		lockImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/lifeHunting/locker.png");
		markImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/lifeHunting/V.png");
	}

	/**
	 * 释放界面图像。
	 */
	@Override
	public final void cancel() {
		// Clearing instance lets the next open build a fresh dialog from its new arguments.
		instance = null;
		lockImage.dispose();
		lockImage = null;
		markImage.dispose();
		markImage = null;
		targetList.dispose();
	}

	@Override
	public final void dismiss() {
		super.dismiss();
	}
}
