/*
 * Builds the modal window for exchanging and decomposing art pieces. onInit covers the content
 * with a loading overlay and sends request 12567, and the window stays that way until
 * showExchangeView replaces the content with two tabs. The exchange tab shows a grid of
 * ArtManager's active items and the decompose tab a grid of its equipped items. buildDecomposeTab
 * can be rerun alone to redraw the second tab, and refreshCount updates the balance label kept
 * from the first. The static instance doubles as the open flag: cancel clears it and disposes the
 * loaded textures.
 */
package com.ralbero.art.exchange;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.GridView;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TabbedPanel;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

public final class ExchangeWindow extends AnimatedScreen {

	private Container panel = null;
	private CounterPanel treasureLabel = null;

	/**
	 * These are loaded when the object is created, unlike the money and check icons that onInit
	 * loads; cancel disposes all five.
	 */
	private Texture hasArtNumImage = DefaultPlatform.getDefault().loadImage(
			"/images/ui/sixArt/has_sixArt_num.png");
	Texture moneyIcon = null;
	Texture checkIcon = null;

	Texture di11Image = DefaultPlatform.getDefault().loadImage(
			"/images/ui/sixArt/di11.png");
	Texture di22Image = DefaultPlatform.getDefault().loadImage(
			"/images/ui/sixArt/di22.png");

	private ButtonCellRenderer itemListListener = new ButtonCellRenderer(this);
	private ItemEntryRenderer clickListener = new ItemEntryRenderer(this);

	private ExchangeWindow() {
		super.setTitle("兑换艺衡");
		// Centres a 1170 by 670 window: on a 1920-wide screen, x is (1920 - 1170) / 2 = 375.
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1170) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 670) / 2, 1170, 670);
		super.setAnimation(TRANSITION_SLIDE_TO_RIGHT);
		scrollMode = 0;
		super.setModal();
	}

	static ExchangeWindow instance;

	public static ExchangeWindow getInstance() {
		if (instance == null) {
			instance = new ExchangeWindow();
		}
		return instance;
	}

	/**
	 * Reports only whether an instance exists; cancel resets it to null.
	 */
	public static boolean isOpen() {
		return (instance != null);
	}

	@Override
	public final void onInit() {
		moneyIcon = DefaultPlatform.getDefault().loadImage(
				"/images/ui/sixArt/moneyIcon.png");
		checkIcon = DefaultPlatform.getDefault().loadImage("/images/ui/sixArt/gou.png");
		super.getContentArea().reset();
		final LoadingOverlay overlay = new LoadingOverlay();
		overlay.setBounds(0, 0, super.getContentArea().getWidth(), super
				.getContentArea().getHeight());
		super.getContentArea().addChild(overlay);

		Packet request = Packet.create(12567);
		request.send();

	}

	@Override
	public final void cancel() {
		instance = null;

		moneyIcon.dispose();
		moneyIcon = null;
		checkIcon.dispose();
		checkIcon = null;
		di11Image.dispose();
		di11Image = null;
		di22Image.dispose();
		di22Image = null;
		hasArtNumImage.dispose();
		hasArtNumImage = null;

	}

	/**
	 * Resets the decompose container and refills it, so panel must already have been created by
	 * showExchangeView. The button starts disabled, and the button and gain label are passed to
	 * ItemSlotSelectListener.
	 */
	public final void buildDecomposeTab() {
		panel.reset();
		final ActionButton button = new ActionButton();
		final CounterPanel gainLabel = new CounterPanel();
		final ScrollPanel scrollPanel = new ScrollPanel();
		scrollPanel.setBounds(10, 0, 880, panel.getHeight());
		scrollPanel.setScrollable(true);
		scrollPanel.setDirection((byte) 1);
		panel.addChild(scrollPanel);
		final GridView grid = new GridView(3, 4);
		// The grid's height is three rows of cell height plus row gap, and further items are
		// reached by scrolling the panel.
		grid.setBounds(30, 30, scrollPanel.getWidth(), (itemListListener.getCellHeight() + itemListListener
				.getRowGap()) * 3);
		scrollPanel.addChild(grid);

		grid.setItems(ArtManager.getInstance().getEquippedItems(), itemListListener);
		grid.setGridPainter(clickListener);

		grid.setCellListener(new ItemSlotSelectListener(this, button, gainLabel));

		// The side column starts 20 to the right of the 880-wide scroll panel, at x = 900.
		final int x = scrollPanel.getWidth() + 10 + 10;
		// This balance label is local, so only rerunning this method updates it.
		final CounterPanel balanceLabel = new CounterPanel();
		balanceLabel.setBounds(x, 0, 180, 90);
		balanceLabel.setText("我的艺宝");
		balanceLabel.installPainter();
		balanceLabel.setCount(ArtManager.getInstance().getPool().getTreasureBalance());
		balanceLabel.setBackgroundImage(moneyIcon);
		panel.addChild(balanceLabel);

		// The second label sits below the first: 90 high plus a 20 gap gives y = 110.
		final int bottomY = balanceLabel.getHeight() + 20 + 0;
		gainLabel.setBounds(x, bottomY, 180, 90);
		gainLabel.setText("获取艺宝");
		gainLabel.setCount(0);
		gainLabel.setBackgroundImage(moneyIcon);
		panel.addChild(gainLabel);
		gainLabel.installPainter();

		// The button is placed 80 above the container's bottom edge.
		button.setBounds(x + 20, panel.getHeight() - 80, 120, 65);
		button.setText("分解");
		button.setDisabled(true);
		panel.addChild(button);
		button.setHandler(new ItemUseHandler(this));
	}

	/**
	 * Updates only the exchange tab's label, since treasureLabel stays null until showExchangeView
	 * has run.
	 */
	public final void refreshCount() {
		treasureLabel.setCount(ArtManager.getInstance().getPool().getTreasureBalance());
	}

	/**
	 * Replaces the loading overlay or any earlier content with a fresh tab set, so every grid and
	 * label is rebuilt from ArtManager's current data.
	 */
	public final void showExchangeView() {
		super.getContentArea().reset();
		final TabbedPanel tabs = new TabbedPanel();
		tabs.setBounds(0, 0, super.getContentArea().getWidth(), super
				.getContentArea().getHeight());
		super.getContentArea().addChild(tabs);
		final Container exchangeTab = new Container();
		exchangeTab.setBounds(0, 0, tabs.getWidth(), tabs.getHeight());
		exchangeTab.setText("兑换艺衡");
		tabs.addChild(exchangeTab);

		final ActionButton button = new ActionButton();
		final CounterPanel costLabel = new CounterPanel();
		final ScrollPanel scrollPanel = new ScrollPanel();
		scrollPanel.setBounds(10, 0, 880, exchangeTab.getHeight());
		scrollPanel.setScrollable(true);
		scrollPanel.setDirection((byte) 1);
		exchangeTab.addChild(scrollPanel);
		final GridView grid = new GridView(3, 4);
		grid.setBounds(30, 30, scrollPanel.getWidth(), (itemListListener.getCellHeight() + itemListListener
				.getRowGap()) * 3);
		scrollPanel.addChild(grid);
		grid.setItems(ArtManager.getInstance().getActiveItems(), itemListListener);
		grid.setGridPainter(clickListener);
		grid.setCellListener(new ItemSelectListener(this, button, costLabel));

		final int x = scrollPanel.getWidth() + 10 + 10;
		treasureLabel = new CounterPanel();
		treasureLabel.setBounds(x, 0, 180, 90);
		treasureLabel.setText("我的艺宝");
		treasureLabel.setCount(ArtManager.getInstance().getPool().getTreasureBalance());
		treasureLabel.setBackgroundImage(moneyIcon);
		exchangeTab.addChild(treasureLabel);
		treasureLabel.installPainter();

		int bottomY = treasureLabel.getHeight() + 20 + 0;
		costLabel.setBounds(x, bottomY, 180, 90);
		costLabel.setText("花费艺宝");
		costLabel.setCount(0);
		costLabel.setBackgroundImage(moneyIcon);
		exchangeTab.addChild(costLabel);
		costLabel.installPainter();

		// The labels stack at y = 0, 110 and 220, each 90 high with a 20 gap.
		bottomY = costLabel.getHeight() + 20 + bottomY;
		final CounterPanel storageLabel = new CounterPanel();
		storageLabel.setBounds(x, bottomY, 180, 90);
		storageLabel.setText("艺宝仓库");
		// Shows the number of equipped items, so that list must be current before this view is
		// built.
		storageLabel.setCount(ArtManager.getInstance().getEquippedItems().size());
		storageLabel.setBackgroundImage(hasArtNumImage);
		exchangeTab.addChild(storageLabel);
		storageLabel.installPainter();

		button.setBounds(x + 20, exchangeTab.getHeight() - 80, 120, 65);
		button.setText("兑换");
		button.setDisabled(true);
		// The button starts disabled, and it and the cost label are handed to ItemSelectListener
		// above.
		button.setHandler(new ItemSendHandler(this));
		exchangeTab.addChild(button);

		// Must be set before buildDecomposeTab, which fills it.
		panel = new Container();
		panel.setBounds(0, 0, tabs.getWidth(), tabs.getHeight());
		panel.setText("分解艺衡");
		tabs.addChild(panel);
		buildDecomposeTab();
		tabs.setSelectionListener(new ItemResponseHandler(this));

	}

}
