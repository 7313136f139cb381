/*
 * Singleton modal screen that shows the compound recipes held by CompoundState, one recipe
 * ("layer") per page. onInit loads every texture, lays out a left page area and a right help
 * column holding the navigation buttons, and ends by sending packet 12434. loadItemIcons and
 * refreshAll rebuild the page for pageIndex. The painter classes receive this panel and read its
 * package-private textures and fields while drawing. onInit must run before any page build,
 * because buildPage measures attrContainerBg01 and pageContent. cancel releases everything, resets
 * CompoundState and clears the singleton.
 */
package com.ralbero.treasure.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.GameResources;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.TextField;
import com.ralbero.ui.panel.WPanel02Renderer;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;

import java.util.Date;
import java.util.HashMap;

public final class TreasurePanel extends AnimatedScreen {
	/**
	 * Created by getInstance and set back to null in cancel, so the next call
	 * builds a fresh panel.
	 */
	private static TreasurePanel instance;
	private Texture lineLightImage02;
	private Texture lineLightImage03;
	private Texture lineLightImage04;
	private Texture lineLightImage05;
	private Texture lineLightImage06;
	/**
	 * Built lazily by buildPage as a fixed reordering of the numbered light images (05, 02, 04,
	 * 03, 06, 01). It is null until the first build that has recipes.
	 */
	Texture[] lineLightImages;
	private Texture lineImage01;
	private Texture lineImage02;
	private Texture lineImage03;
	private Texture lineImage04;
	private Texture lineImage05;
	private Texture lineImage06;
	Texture[] lineImages;
	private Texture circleImgBg;
	Texture middleBg;
	/**
	 * Created on the first buildPage that reaches the recipe layout.
	 */
	HashMap cache;
	Texture windowLeftBg;
	Texture windowRightBg;
	Texture windowTopBg;
	Texture windowBottomBg;
	Texture windowCloseBtn;
	Texture leftPanelBg;
	Texture leftCircleBg;
	Texture bgFrame;
	/**
	 * Six entries, reset to -1 on every buildPage. Entry k is set to k when the card mapped to
	 * slot k is highlighted.
	 */
	int[] slotOrder;
	private Texture[] attrContainerBgs;
	private Texture attrContainerBg01;
	private Texture attrContainerBg02;
	private Texture attrContainerBg03;
	private Texture attrContainerBg04;
	private Texture attrContainerBg05;
	private Texture attrContainerBg06;
	private Texture compoundLocker;
	private Texture rightPanelBg;
	private Texture lineLightImage01;
	private Texture lineBaseImage;
	/**
	 * While set, TreasureInfoPainter waits until 80 ms past this time, then clears it and rebuilds
	 * the navigation buttons.
	 */
	Date lastClickTime = null;
	/**
	 * Holds the previous and next buttons. It is placed in the right column below the help text.
	 */
	private Container contentPanel = new Container();
	AttributeCard selectedItem = null;
	private int unlockCount = 0;
	/**
	 * Six textures, loaded in onInit with file suffixes 0 to 5.
	 */
	private Texture[] colorBorders = new Texture[6];
	private WPanel02Renderer itemStatus = new WPanel02Renderer();
	/**
	 * Twelve slots, one per item button; index i holds the icon of the page's board i.
	 */
	Texture[] itemIcons = new Texture[12];
	/**
	 * The page area inside the left frame. Until the first buildPage resets it, it holds only the
	 * loading overlay.
	 */
	private Container pageContent = new Container();
	/**
	 * Shown centred on the page only when CompoundState has no recipes.
	 */
	private String description = null;

	/**
	 * -1 means no page has been chosen yet. buildPage then takes the last recipe and stores that
	 * index here.
	 */
	int pageIndex = -1;

	private TreasurePanel() {

	}

	/**
	 * Returns the single panel. It is created on the first call and again after cancel
	 * has cleared it.
	 */
	public static TreasurePanel getInstance() {
		if (instance == null) {
			instance = new TreasurePanel();
		}
		return instance;
	}

	/**
	 * True from the first getInstance call until cancel clears the instance.
	 */
	public static boolean isOpen() {
		return instance != null;
	}

	final void rebuildNavButtons() {
		// Resetting first stops repeated rebuilds from stacking duplicate buttons. With no
		// recipes, the panel is left empty.
		contentPanel.reset();
		if (CompoundState.getInstance().getRecipes().size() == 0) {
			return;
		}
		ActionButton upButton = new ActionButton();
		upButton.setBounds(20, 80, 120, 50);
		upButton.setText("上一层");
		if (pageIndex == 0) {
			System.out.println("-------------------不可点击");
			upButton.setDisabled(true);
		}
		upButton.setListener(new PreviousPageHandler(this));
		contentPanel.addChild(upButton);
		ActionButton nextButton = new ActionButton();
		nextButton.setBounds(150, 80, 120, 50);
		nextButton.paletteIndex = 65280;

		// -1 counts as the last page, as in buildPage. For example, with 3 recipes, pageIndex 2 or
		// -1 disables the next button.
		if (pageIndex == -1
				|| pageIndex == CompoundState.getInstance().getRecipes().size() - 1) {
			nextButton.setDisabled(true);
		}
		nextButton.setText("下一层");
		nextButton.setListener(new NextPageHandler(this));
		contentPanel.addChild(nextButton);
	}

	private void buildPage() {
		// The reset also removes the loading overlay that onInit added.
		pageContent.reset();

		slotOrder = new int[] { -1, -1, -1, -1, -1, -1 };
		// With no recipes and no description, control falls through to the index check below and
		// the page stays empty.
		if (CompoundState.getInstance().getRecipes().size() == 0 && description != null) {
			TextField descriptionLabel = new TextField();
			descriptionLabel.setBounds(0, 0,
					pageContent.getWidth(),
					pageContent.getHeight());
			descriptionLabel.setTextSilently(description);
			descriptionLabel.disableInput();
			descriptionLabel.setPainter(new TitleLabelPainter(this));
			pageContent.addChild(descriptionLabel);
			return;
		}

		if (cache == null)
			cache = new HashMap();
		// These arrays reuse textures loaded in onInit, so a build before onInit would fill them
		// with nulls.
		if (lineImages == null)
			lineImages = new Texture[] { lineImage05, lineImage02, lineImage04,
					lineImage03, lineImage06, lineImage01 };
		if (attrContainerBgs == null)
			attrContainerBgs = new Texture[] { attrContainerBg02,
					attrContainerBg05, attrContainerBg06, attrContainerBg03,
					attrContainerBg01, attrContainerBg04 };
		if (lineLightImages == null)
			lineLightImages = new Texture[] { lineLightImage05,
					lineLightImage02, lineLightImage04, lineLightImage03,
					lineLightImage06, lineLightImage01 };

		if (pageIndex == -1) {
			// With an empty recipe list this yields -1 again, so the block below is skipped.
			pageIndex = CompoundState.getInstance().getRecipes().size() - 1;
		}
		if (pageIndex != -1) {
			CompoundRecipe page = (CompoundRecipe) CompoundState.getInstance()
					.getRecipes().get(pageIndex);
			unlockCount = page.getLayer();

			Container middle = new Container();
			middle.setBounds(0, 0, pageContent.getWidth(), pageContent.getHeight());
			middle.setPainter(new TreasureInfoPainter(this, page));
			pageContent.addChild(middle);

			int cardTop = 8;
			int cardLeft = 0;
			// Worked layout: card 0 is centred at top 8. Cards 1 and 2 sit at x 100 and 680, top
			// 193. Cards 3 and 4 sit at the same x values, top 398. Card 5 is centred at top 588.
			// This works because cardLeft is forced back to 100 after each even index, and 580 is
			// added after odd ones.
			for (int i = 0; i < 6; i++) {
				ActionButton cardButton = new ActionButton();
				if (i == 0 || i == 5) {
					cardLeft = (pageContent.getWidth() - attrContainerBg01
							.getWidth()) / 2;
				}
				// Slots beyond the recipe's widget count get no user data.
				if (i < page.getWidgets().size())
					cardButton.setUserData(page.getWidgets().get(i));
				cardButton.setBounds(cardLeft, cardTop,
						attrContainerBg01.getWidth(),
						attrContainerBg01.getHeight());
				cardButton.setRenderer(new ChildPainterDelegate(this));
				cardButton.setWidgetListener(new PositionSlotListener(this));
				pageContent.addChild(cardButton);
				cardLeft += 580;
				cardLeft = i % 2 == 0 ? 100 : cardLeft;
				cardTop = i == 0 ? cardTop + 185 : i == 2 ? cardTop + 205
						: i == 4 ? cardTop + 190 : cardTop;
			}

			// Highlighted widget index to slot mapping is 0→1, 1→0, 2→4, 3→3, 4→5, 5→2.
			// Unhighlighted slots keep -1.
			for (int i = 0; i < page.getWidgets().size(); i++) {
				if (((AttributeCard) page
						.getWidgets().get(i)).isHighlighted()) {
					if (i == 0) {
						slotOrder[1] = 1;
					}
					if (i == 1) {
						slotOrder[0] = 0;
					}
					if (i == 2) {
						slotOrder[4] = 4;
					}

					if (i == 3) {
						slotOrder[3] = 3;
					}
					if (i == 4) {
						slotOrder[5] = 5;
					}
					if (i == 5) {
						slotOrder[2] = 2;
					}
				}
			}

			// Covers the whole page and is added after the six card buttons, so it comes later in
			// pageContent's child order.
			ActionButton slotIcons = new ActionButton();

			slotIcons.setBounds(0, 0, pageContent.getWidth(),
					pageContent.getHeight());
			slotIcons.setRenderer(new SlotIconPainter(this));
			pageContent.addChild(slotIcons);

			cardLeft = 0;
			cardTop = attrContainerBg01.getHeight() + 5;
			// Worked layout for the 850-pixel page, with T the card height + 5. Item 0 is at x
			// 377, top T. Items 1–4 are at x 192, 320, 448, 576, top T+103. Items 5–6 are at x 258
			// and 508, top T+206. Items 7–10 are at x 192 to 576, top T+319. Item 11 is at x 377,
			// top T+412.
			for (int i = 0; i < 12; i++) {

				ActionButton itemButton = new ActionButton();
				if (i == 0 || i == 11) {
					cardLeft = (pageContent.getWidth() - 93) / 2 - 1;
				}
				if (i < page.getBoards().size())
					itemButton.setUserData(page.getBoards().get(i));
				itemButton.setBounds(cardLeft, cardTop, 93, 93);
				itemButton.setRenderer(new IndexedCardPainter(this, i));
				itemButton.setListener(new ItemClickHandler(this, page));
				pageContent.addChild(itemButton);
				if (i >= 5 && i <= 6) {
					cardLeft = cardLeft + 250;
				} else {
					cardLeft = cardLeft + itemButton.getWidth() + 35;
				}
				// Rows break after items 0, 4, 6 and 10. The later ±10 adjustments pull the fourth
				// row down and the last row back up.
				cardTop = i == 0 || i == 4 || i == 6 || i == 10 ? cardTop + 103
						: cardTop;
				if (i == 0 || i == 4 || i == 6 || i == 10) {
					if (i == 4) {
						cardLeft = 220 + itemButton.getWidth() - 55;
					} else {
						cardLeft = 230 - itemButton.getWidth() + 55;
					}
				}
				cardTop = i == 6 ? cardTop + 10 : cardTop;
				cardTop = i == 10 ? cardTop - 10 : cardTop;
			}
			return;
		}
	}

	/**
	 * Releases the previous icons, loads one per board (at most 12), then rebuilds the page. With
	 * no recipes, no icons are loaded and the page is rebuilt directly.
	 */
	final void loadItemIcons() {
		// Frees the icons of the previously shown page before loading the new one.
		if (itemIcons != null) {
			for (int i = 0; i < itemIcons.length; i++) {
				if (itemIcons[i] != null) {
					itemIcons[i].release();
					itemIcons[i] = null;
				}
			}
		}
		if (CompoundState.getInstance().getRecipes().size() == 0) {
			buildPage();
			return;
		}
		CompoundRecipe page;
		// Resolves -1 to the last recipe only locally; buildPage stores the resolved index.
		if (pageIndex == -1)
			page = (CompoundRecipe) CompoundState.getInstance()
					.getRecipes().get(
							CompoundState.getInstance().getRecipes().size() - 1);
		else
			page = (CompoundRecipe) CompoundState.getInstance()
					.getRecipes().get(pageIndex);
		for (int index = 0; index < page.getBoards().size(); index++) {
			// The icon file name is the slot's item id, for example 7 loads
			// /images/ui/icons/items/7.png.
			if (index < itemIcons.length)
				itemIcons[index] = DefaultPlatform
						.getDefault()
						.loadTexture(
								"/images/ui/icons/items/"
										+ ((TreasureSlot) page
												.getBoards().get(index))
												.getItemId() + ".png");
		}
		buildPage();
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	@Override
	public final void onInit() {
		// Textures loaded here are released in cancel. Their presence is a precondition for
		// buildPage and the painters.
		rightPanelBg = DefaultPlatform
				.getDefault()
				.loadTexture("/images/ui/treasure/treasure_rightPanel_bg.png");
		lineImage01 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_line_01.png");
		lineImage02 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_line_02.png");
		lineImage03 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_line_03.png");
		lineImage04 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_line_04.png");
		lineImage05 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_line_05.png");
		lineImage06 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_line_06.png");

		attrContainerBg01 = DefaultPlatform
				.getDefault()
				.loadTexture(
						"/images/ui/treasure/treasure_attrContainerBg01.png");
		attrContainerBg02 = DefaultPlatform
				.getDefault()
				.loadTexture(
						"/images/ui/treasure/treasure_attrContainerBg02.png");
		attrContainerBg03 = DefaultPlatform
				.getDefault()
				.loadTexture(
						"/images/ui/treasure/treasure_attrContainerBg03.png");
		attrContainerBg04 = DefaultPlatform
				.getDefault()
				.loadTexture(
						"/images/ui/treasure/treasure_attrContainerBg04.png");
		attrContainerBg05 = DefaultPlatform
				.getDefault()
				.loadTexture(
						"/images/ui/treasure/treasure_attrContainerBg05.png");
		attrContainerBg06 = DefaultPlatform
				.getDefault()
				.loadTexture(
						"/images/ui/treasure/treasure_attrContainerBg06.png");

		circleImgBg = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/share/circle_img_bg.png");
		lineBaseImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_line_.png");
		lineLightImage01 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_lineLight_01.png");
		lineLightImage02 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_lineLight_02.png");
		lineLightImage03 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_lineLight_03.png");
		lineLightImage04 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_lineLight_04.png");
		lineLightImage05 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_lineLight_05.png");
		lineLightImage06 = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_lineLight_06.png");
		middleBg = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_middle_bg.png");
		compoundLocker = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/treasure_compound_locker.png");
		for (int index = 0; index < colorBorders.length; index++) {
			colorBorders[index] = DefaultPlatform.getDefault().loadTexture(
					"/images/ui/treasure/colorBorder/treasure_color_borlderLight0"

					+ index + ".png");
		}
		windowLeftBg = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/windowleftbg.png");
		windowRightBg = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/windowrightbg.png");
		windowTopBg = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/windowtopbg.png");
		windowBottomBg = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/windowBottombg.png");
		leftPanelBg = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/leftpanelbg.png");
		leftCircleBg = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/leftcirclebg.png");
		windowCloseBtn = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/treasure/windowclosebtn.png");
		bgFrame = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/share/bgframe.png");
		super.setTitle("灵宝");
		// Centres the 1220×715 window on screen. For example, a 1280×720 screen places it at (30,
		// 2).
		super
				.setBounds(
						(DefaultPlatform.getDefault().getScreenWidth() - 1220) / 2,
						(DefaultPlatform.getDefault().getScreenHeight() - 715) / 2,
						1220, 715);
		super.setModal();

		super.setHeaderHeight(0);
		super.setListener(new CloseAllPanelsListener(this));
		super.setRenderer(new FramePainter(this));

		Container bg = new Container();
		bg.setBounds(10, 0, super.getWidth(), super.getHeight());
		super.addChild(bg);
		Container filterBar = new Container();
		// An 850-pixel-wide page frame. pageContent gets the same width, which the item layout
		// above depends on.
		filterBar.setBounds(30, 15, 850, super.getContentArea().getHeight() - 30);
		filterBar.setForceRedraw(true);
		filterBar.setBackground(new BackgroundPainter(this));
		super.getContentArea().addChild(filterBar);
		pageContent.setBounds(0, 0, filterBar.getWidth(), filterBar.getHeight() + 10);
		filterBar.addChild(pageContent);

		LoadingOverlay loadingPanel = new LoadingOverlay();
		loadingPanel.setBounds(0, 0, pageContent.getWidth(), pageContent.getHeight());
		pageContent.addChild(loadingPanel);

		Container rightPanel = new Container();
		// The right column spans the remaining width: 1220 - 850 - 80 = 290 pixels.
		rightPanel.setBounds(filterBar.getWidth() + 30, 15, 1220
				- filterBar.getWidth() - 80, super.getContentArea().getHeight() - 30);
		rightPanel.setForceRedraw(true);
		super.getContentArea().addChild(rightPanel);
		Container bg1 = new Container();
		bg1.setBounds(filterBar.getWidth() + 30, 15, 1220
				- filterBar.getWidth() - 80, super.getContentArea().getHeight() - 30);
		bg1.setForceRedraw(true);
		bg1.setBackground(new DecorationPainter(this));
		super.getContentArea().addChild(bg1);

		// Centres the 110-pixel title: (290 - 110) / 2 = 90.
		int __titleLeft = (bg1.getWidth() - 110) / 2;
		LabelItem topTitle = new LabelItem();
		topTitle.setBounds(__titleLeft, 20, 110, 60);
		topTitle.setText("玩法说明");
		topTitle.setFont(GameResources.fontSize24);
		topTitle.setTextColor(16429315);
		bg1.addChild(topTitle);
		// Running top starts at 70. The three help fields then move it to 195, 360 and 405, since
		// each later step overlaps the next field by 35 pixels.
		int top = topTitle.getHeight() - 10 + 20;
		TextField textField = new TextField();
		textField.disableInput();
		textField.setBounds(17, top, bg1.getWidth(), 120);
		textField
				.setTextSilently("1.通过图纸来激活灵宝。");
		textField
				.setText("2.每激活一个灵宝成功后，都可以增加生命值。");
		textField.setPainter(new DualLabelPainter(this));
		bg1.addChild(textField);
		top += textField.getHeight() + 5;

		TextField textField1 = new TextField();
		textField1.disableInput();
		textField1.setBounds(17, top, bg1.getWidth(), 200);
		textField1
				.setTextSilently("3.激活的灵宝放置于灵宝阁内，当直线上的所有灵宝被激活,可永久增加玩家相应的属性。");
		textField1
				.setText("4.图纸及图纸碎片可由魔王副本获得。");
		textField1.setPainter(new DetailTextPainter(this));
		bg1.addChild(textField1);
		top += textField1.getHeight() - 35;

		TextField textField2 = new TextField();
		textField2.disableInput();
		textField2.setBounds(17, top, bg1.getWidth(), 80);
		textField2
				.setTextSilently("5.当前层灵宝全部激活后自动开启下一层灵宝阁，直到最后一层灵宝阁。");
		textField2.setPainter(new SingleTextPainter(this));
		bg1.addChild(textField2);
		top += textField2.getHeight() - 35;
		// Navigation buttons fill the column from 10 pixels below the help text to 30 pixels above
		// its bottom.
		contentPanel.setBounds(0, top + 10, bg1.getWidth(),
				bg1.getHeight() - top - 30);
		bg1.addChild(contentPanel);
		// Setup ends by sending packet 12434. Until a refresh builds the page, pageContent shows
		// only the loading overlay.
		Packet pk = Packet.create(12434);
		pk.send();

	}

	@Override
	public final void cancel() {
		this.itemStatus = null;
		lineBaseImage.release();
		lineImage01.release();
		lineImage02.release();
		lineImage03.release();
		lineImage04.release();
		lineImage05.release();
		lineImage06.release();
		attrContainerBg01.release();
		attrContainerBg02.release();
		attrContainerBg03.release();
		attrContainerBg04.release();
		attrContainerBg05.release();
		attrContainerBg06.release();
		circleImgBg.release();
		lineLightImage01.release();
		lineLightImage02.release();
		lineLightImage03.release();
		lineLightImage04.release();
		lineLightImage05.release();
		lineLightImage06.release();
		middleBg.release();
		compoundLocker.release();
		for (int index = 0; index < colorBorders.length; index++) {
			if (colorBorders[index] != null) {
				colorBorders[index].release();
				colorBorders[index] = null;
			}
		}
		this.compoundLocker = null;
		this.middleBg = null;
		this.lineLightImage01 = null;
		this.lineLightImage02 = null;
		this.lineLightImage03 = null;
		this.lineLightImage04 = null;
		this.lineLightImage05 = null;
		this.lineLightImage06 = null;
		this.circleImgBg = null;
		this.attrContainerBg01 = null;
		this.attrContainerBg02 = null;
		this.attrContainerBg03 = null;
		this.attrContainerBg04 = null;
		this.attrContainerBg05 = null;
		this.attrContainerBg06 = null;
		this.lineImage06 = null;
		this.lineImage05 = null;
		this.lineImage04 = null;
		this.lineImage03 = null;
		this.lineImage02 = null;
		this.lineImage01 = null;
		if (itemIcons != null) {
			for (int index = 0; index < itemIcons.length; index++) {
				if (itemIcons[index] != null) {
					itemIcons[index].release();
					itemIcons[index] = null;
				}
			}
		}

		windowLeftBg.release();
		windowLeftBg = null;
		windowRightBg.release();
		windowRightBg = null;
		windowTopBg.release();
		windowTopBg = null;
		windowBottomBg.release();
		windowBottomBg = null;
		leftPanelBg.release();
		leftPanelBg = null;
		leftCircleBg.release();
		leftCircleBg = null;
		windowCloseBtn.release();
		windowCloseBtn = null;
		bgFrame.release();
		bgFrame = null;
		CompoundState.getInstance().reset();
		instance = null;
		this.rightPanelBg.release();

	}

	public final AttributeCard getSelectedItem() {
		return selectedItem;
	}

	/**
	 * Null until buildPage has laid out a recipe.
	 */
	public final Texture[] getAttrContainerBgs() {
		return attrContainerBgs;
	}

	public final Texture[] getColorBorders() {
		return colorBorders;
	}

	public final Texture getCompoundLocker() {
		return compoundLocker;
	}

	public final Texture getCircleBg() {
		return circleImgBg;
	}

	public final Texture[] getItemIcons() {
		return itemIcons;
	}

	/**
	 * Loading icons runs buildPage, which resolves pageIndex before rebuildNavButtons reads it to
	 * enable or disable the buttons.
	 */
	public final void refreshAll() {

		loadItemIcons();
		rebuildNavButtons();
	}

}
