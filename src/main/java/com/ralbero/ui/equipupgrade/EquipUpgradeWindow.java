package com.ralbero.ui.equipupgrade;

import com.ralbero.equip.upgrade.ChoiceDialog;
import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.app.net.Packet;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.client.core.framework.widget.scroller.ArrowScroller;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.e.render.ComboItemPainter;
import com.ralbero.ui.panel.ListItemRenderer;
import com.ralbero.ui.panel.WindowFooterRenderer;

import java.util.Vector;

/**
 * Equipment-upgrade option window, opened beside a {@link ChoiceDialog}.
 * Layout: a button plus a scrollable list of {@link UpgradeOption}
 * entries; a loading overlay is shown while the options are requested
 * from the server.
 *
 * <p>The window keeps a reference to the {@link ChoiceDialog} that
 * opened it via {@code hostScreen}; its bounds are taken from the
 * chooser, which is moved aside when there is not enough room.</p>
 */
public final class EquipUpgradeWindow extends AnimatedScreen {

	/** Back-reference to the chooser dialog that opened this window. */
	private ChoiceDialog hostScreen;

	/** Item whose value is sent with the option request. */
	ItemCard hostData;

	/** Inner container the scrollable option list lives in. */
	private ScrollPanel container;

	/**
	 * Row background painter. It is created in onInit, so UpgradeItemRenderer relies on onInit
	 * having run.
	 */
	ListItemRenderer itemStore;

	/** Frame renderer of this window. */
	private WindowFooterRenderer listRenderer;

	/** Cached title-bar texture. */
	Texture titleBg;

	/** Cached icon-frame texture behind per-row art. */
	Texture iconBg;

	/** Painter that draws each option row. */
	private ComboItemPainter itemRenderer;

	public EquipUpgradeWindow() {
		listRenderer = new WindowFooterRenderer();
		titleBg = null;
		iconBg = null;
		itemRenderer = new UpgradeItemRenderer(this);
	}

	private static EquipUpgradeWindow instance;

	public static EquipUpgradeWindow getInstance() {
		if (instance == null)
			instance = new EquipUpgradeWindow();
		return instance;
	}

	/**
	 * True from the first getInstance until cancel clears the instance, whether or not the
	 * window is showing.
	 */
	public static boolean isOpen() {
		return instance != null;
	}

	/**
	 * Host and item must be set before start, because onInit reads both.
	 */
	public final void open(ChoiceDialog hostScreen,
			ItemCard hostData) {
		this.hostScreen = hostScreen;
		this.hostData = hostData;
		super.start();
	}

	/**
	 * container is assigned in onInit, so this must only run after it. List height is count ×
	 * (painter width + painter height). For example, 3 options give 3 × (10 + 100) = 330.
	 */
	public final void showItems(Vector items) {
		ListWidget list = new ListWidget();
		list.setBounds(5, 5, container.getWidth() - 8,
				items.size()
						* (itemRenderer.getWidth() + itemRenderer
								.getHeight()));
		list.setItemsAndPainter(items, itemRenderer);
		list.setSelectionListener(new ItemActivateHandler(this));
		container.addChild(list);
	}

	@Override
	public final void onInit() {
		itemStore = new ListItemRenderer();
		titleBg = DefaultPlatform.getDefault().loadImage(
				"/images/ui/equips/v2/upgarding_titlebg1.png");
		iconBg = DefaultPlatform.getDefault().loadImage(
				"/images/fw/item_icon_bg.png");
		// Same size as the chooser, placed 20 px to its right at the same top.
		int width = hostScreen.getWidth();
		int height = hostScreen.getHeight();
		int x = hostScreen.getX() + hostScreen.getWidth() + 20;
		int y = hostScreen.getY();
		// Not enough room on the right: place this window at the edge and move the chooser left of it.
		if (x + width > DefaultPlatform.getDefault().getScreenWidth()
				- 10) {
			// For example, with a 1280 px screen and a 400 px width, x = 1280 - 10 - 400 = 870.
			x = DefaultPlatform.getDefault().getScreenWidth() - 10 - width;
			hostScreen.moveBy(x - 20 - hostScreen.getWidth(), y);
		}
		super.setBounds(x, y, width, height);
		super.setHeaderHeight(0);
		super.setRenderer(listRenderer);
		super.setAnimation(TRANSITION_CENTER_CLEAR);
		Container content = new Container();
		// The inner container is inset 20 px on every side, so 40 px is taken from each dimension.
		width -= 40;
		height -= 40;
		content.setBounds(20, 20, width, height);
		super.addChild(content);
		ActionButton button = new ActionButton();
		button.setBounds(0, 10, 50, 50);
		button.setPainter(new PanelBackgroundRenderer(
				this));
		super.getContentArea().addChild(button);
		// The list area starts below the button: 50 + 2 + 10 = 62. Its height is the content
		// area's height minus 75.
		int k = button.getHeight() + 2 + 10;
		Container container2 = new Container();
		container2.setBounds(0, k, super.getContentArea().getWidth(),
				super.getContentArea().getHeight() + 0 - 75);
		container2.setPainter(new UpgradeBackgroundRenderer(
				this));
		container2.setForceRedraw(true);
		super.getContentArea().addChild(container2);
		ArrowScroller scrollable = new ArrowScroller();
		scrollable.setBounds(10, 10, container2.getWidth() - 20,
				container2.getHeight() - 15);
		container2.addChild(scrollable);
		scrollable.layout();
		container = scrollable.getScrollParent();
		// The overlay covers the scroll area while the options are being requested.
		LoadingOverlay overlay = new LoadingOverlay();
		overlay.setBounds(0, 0, container.getWidth(),
				container.getHeight());
		container.addChild(overlay);
		// The request carries the item's getDuration value. Options come back through
		// UpgradePacketHandler, which calls showItems only while the window is open.
		Packet packet = Packet.create(12944);
		packet.getTrailer().write(hostData.getDuration());
		packet.send();
	}

	@Override
	public final void cancel() {
		// Clearing the instance makes isOpen false, so late option replies are no longer delivered
		// to this window.
		instance = null;
		listRenderer.dispose();
		// These textures are loaded in onInit, so cancel assumes onInit has run.
		titleBg.release();
		iconBg.release();
		if (ChoiceDialog.isOpen())
			ChoiceDialog.getInstance().dismiss();
	}
}
