/*
 * Builds the guild sacrifice window. onInit loads three textures, centres a 1080 × 650 window,
 * covers the content area with a loading overlay and sends request 12693. rebuildContent replaces
 * that overlay with a background strip, the record column at the top right and the card list
 * below. buildSacrificeList reads the guild's ListState for the remaining count and one card per
 * item. buildRecordList fills a vertical scroller with the pending texts. The painters in this
 * package read the three texture fields, so layout and drawing need onInit to have run and must
 * stop once cancel has released them.
 */
package com.ralbero.guild;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.ui.panel.Panel1Renderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TextField;
import java.util.Vector;

/**
 * Modal guild sacrifice screen kept as a single shared instance, which exists from the first
 * getInstance call until cancel clears it.
 */
public final class GuildPanel extends AnimatedScreen {
	private Container sacrificeList = new Container();
	/**
	 * Holds the record scroller. onInit sizes it to textBgImage and right-aligns it in the content
	 * area.
	 */
	private Container tabBar = new Container();
	private Panel1Renderer listStyle = new Panel1Renderer();
	/**
	 * These are package-visible so the painters can draw them. They are null once cancel has run.
	 */
	Texture textBgImage;
	Texture iconBgImage;
	Texture bgImage;

	private GuildPanel() {
	}

	private static GuildPanel instance;

	public static GuildPanel getInstance() {
		if (instance == null)
			instance = new GuildPanel();
		return instance;
	}

	/**
	 * True only between the first getInstance call and cancel.
	 */
	public static boolean isOpen() {
		return instance != null;
	}

	@Override
	public final void onInit() {
		this.textBgImage = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_sacrifice_textBg.png");
		this.iconBgImage = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_sacrifice_iconBg.png");
		this.bgImage = DefaultPlatform.getDefault().loadTexture("/images/ui/tong/tong_sacrifice_bg.png");

		// 标题
		super.setTitle("公会献祭");
		super.setModal();
		// 界面大小
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1080) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 650) / 2, 1080, 650);

		// The x value is content width minus texture width, which puts the column flush with the
		// right edge.
		this.tabBar.setBounds(super.getContentArea().getWidth() - this.textBgImage.getWidth(), 0,
				this.textBgImage.getWidth(), this.textBgImage.getHeight());
		this.tabBar.setPainter(new SacrificeBgPainter(GuildPanel.this));

		// The list starts 5 px below the record column and takes all the remaining height.
		this.sacrificeList.setBounds(0, this.tabBar.getHeight() + 5, super.getContentArea().getWidth(),
				super.getContentArea().getHeight() - (this.tabBar.getHeight() + 5));
		this.sacrificeList.setPainter(listStyle);
		this.sacrificeList.setForceRedraw(true);

		// This overlay fills the content area until rebuildContent resets it.
		LoadingOverlay loading = new LoadingOverlay();
		loading.setBounds(0, 0, super.getContentArea().getWidth(), super.getContentArea().getHeight());
		super.getContentArea().addChild(loading);

		// 公会献祭信息
		Packet.create(12693).send();
	}

	@Override
	public final void cancel() {
		this.textBgImage.release();
		this.textBgImage = null;

		this.iconBgImage.release();
		this.iconBgImage = null;

		this.bgImage.release();
		this.bgImage = null;

		GuildData.getInstance().getMyGuild().getListState().clearPending();
		GuildData.getInstance().getMyGuild().getListState().runItems();

		// After this, getInstance builds a fresh panel whose onInit reloads the textures.
		GuildPanel.instance = null;
	}

	public void rebuildContent() {
		// Clearing the content area drops the loading overlay and any earlier children, so
		// rebuildContent can run again without stacking duplicates.
		super.getContentArea().reset();

		super.getContentArea().addChild(this.sacrificeList);
		super.getContentArea().addChild(this.tabBar);

		Container iconBar = new Container();
		// The width leaves room for the record column plus a 5 px gap on the right.
		iconBar.setBounds(0, 2, super.getContentArea().getWidth() - this.textBgImage.getWidth() - 5,
				this.textBgImage.getHeight() - 10);
		iconBar.setPainter(new SacrificeIconPainter(GuildPanel.this));
		super.getContentArea().addChild(iconBar);

		// Each builder resets its own container first, so either one can also be called alone to
		// refresh just its part.
		buildRecordList();
		buildSacrificeList();
	}

	public void buildSacrificeList() {
		this.sacrificeList.reset();

		ListState recs = GuildData.getInstance().getMyGuild().getListState();

		TextField text = new TextField();
		text.setBounds(15, 15, this.sacrificeList.getWidth(), 55);
		text.disableInput();
		text.setText("今日剩余次数：");
		// Remaining count is getDailyLimit() minus getUsedCount(); 5 and 2 show "3".
		text.setTextSilently("" + (recs.getDailyLimit() - recs.getUsedCount()));
		text.setPainter(new SacrificeTitlePainter(GuildPanel.this));
		this.sacrificeList.addChild(text);

		// With the 55 px text field this comes to 10 + 45 = 55, so the cards start right under the
		// count line.
		int y = 10 + (text.getHeight() - 10);

		Vector items = recs.getItems();
		// This centres n cards of the icon width with 10 px gaps: for width 1000, icon 300 and n =
		// 3, (1000 − 900 − 20) / 2 = 40. With no items the loop never runs, so the value is
		// unused.
		int xx = (this.sacrificeList.getWidth() - this.iconBgImage.getWidth() * items.size() - (items.size() - 1) * 10)
				/ 2;

		for (int i = 0; i < items.size(); i++) {
			SacrificeInfo item = (SacrificeInfo) items.get(i);

			Container panel = new Container();
			panel.setBounds(xx, y, this.iconBgImage.getWidth(), this.iconBgImage.getHeight());
			panel.setPainter(new SacrificeItemPainter(GuildPanel.this, item));

			ActionButton button = new ActionButton();
			// The button sits in the card's bottom-left corner: 80 px up from the bottom and 65 px
			// tall, which leaves a 15 px margin below.
			button.setBounds(13, panel.getHeight() - 80, 105, 65);
			// 今日剩余次数为0
			if (recs.getDailyLimit() == recs.getUsedCount())
				button.setDisabled(true);
			button.setText("献祭");
			// Each handler captures its own item, so a click sends that card's level.
			button.setHandler(new SacrificeClickListener(GuildPanel.this, item));
			panel.addChild(button);

			sacrificeList.addChild(panel);

			// 下次间隔数
			xx += panel.getWidth() + 10;
		}
	}

	public void buildRecordList() {
		this.tabBar.reset();

		Vector reds = GuildData.getInstance().getMyGuild().getListState().getPending();

		ScrollPanel scroller = new ScrollPanel();
		// The scroller is inset 4 px on each side and starts 45 px below the column top.
		scroller.setBounds(4, 45, this.tabBar.getWidth() - 8, this.tabBar.getHeight() - 49);
		scroller.setDirection((byte) 1);

		this.tabBar.addChild(scroller);

		Container arena = new Container();
		arena.setBounds(0, 0, scroller.getWidth(), reds.size() * 66);
		scroller.addChild(arena);

		int yy = 0;

		// Walking backwards puts the last vector element at the top. Rows advance by 46 − 19 = 27
		// px, so each 46 px field overlaps the next by 19 px.
		for (int i = reds.size() - 1; i >= 0; i--) {
			TextField text = new TextField();
			text.setBounds(0, yy, arena.getWidth(), 46);
			text.disableInput();
			text.setTextSilently(((StringHolder) reds.get(i)).getText());
			text.setPainter(new RecordTextPainter(GuildPanel.this));

			arena.addChild(text);

			yy += text.getHeight() - 19;
		}
	}
}
