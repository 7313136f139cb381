/*
 * Builds the modal award screen. onInit loads textures, sizes a 1130 by 699 window, shows a
 * loading overlay and sends a request. The screen stays empty until the reply, handled by
 * AwardPacketHandler, calls buildContent. buildContent lays out reward cards in the top panel from
 * the registry's reward list, then calls buildRankBar. buildRankBar places award markers along a
 * progress line in the bottom panel, and it also runs alone when a single award is claimed. The
 * helper painters and handlers read the package-private textures and texts through their owner
 * reference; cancel releases them and clears the registry.
 */
package com.ralbero.liveness;

import com.ralbero.battle.state.GameManager;
import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.ui.panel.DailyWillDoPanelRenderer;
import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;

import java.util.Vector;

public final class AwardScreen extends AnimatedScreen {
	/**
	 * Package-private so the painter classes in this package can draw these textures.
	 */
	Texture buttonBgImage;
	Texture progressLineImage;
	private Texture lineSpaceImage;
	Texture progressBgImage;
	Texture buttonGetBgImage;
	Texture progressSpaceImage;
	Texture iconBgImage;
	private Texture itemTextBgImage;
	Texture girlImage;
	Texture completedImage;
	Cursor titleText;
	Cursor tipText;
	LoopAnimation listView;
	private Container topPanel;
	private Container bottomPanel;
	private DailyWillDoPanelRenderer cardStyle = new DailyWillDoPanelRenderer();
	private Button1Renderer buttonStyle = new Button1Renderer();

	private static AwardScreen instance;

	private AwardScreen() {
	}

	/**
	 * True from getInstance until cancel; the packet handler uses it to decide whether to rebuild
	 * the screen or discard the parsed data.
	 */
	public static boolean isOpen() {
		return instance != null;
	}

	public static AwardScreen getInstance() {
		if (instance == null)
			instance = new AwardScreen();
		return instance;
	}

	@Override
	public void onInit()
	{
		this.buttonBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/liveness/liveness_button_bg.png");
		this.progressLineImage = DefaultPlatform.getDefault().loadImage("/images/ui/liveness/liveness_progress_line.png");
		this.lineSpaceImage = DefaultPlatform.getDefault().loadImage("/images/ui/liveness/liveness_line_space.png");
		this.progressBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/liveness/liveness_progress_bg.png");
		this.buttonGetBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/liveness/liveness_buttonGet_bg.png");
		this.progressSpaceImage = DefaultPlatform.getDefault().loadImage("/images/ui/liveness/liveness_progress_space.png");
		this.iconBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/dailywilldo/iconbg.png");
		this.itemTextBgImage = DefaultPlatform.getDefault().loadImage("/images/ui/liveness/item_text_bg.png");
		this.girlImage = DefaultPlatform.getDefault().loadImage("/images/ui/dailywilldo/girl.png");
		this.completedImage = DefaultPlatform.getDefault().loadImage("/images/ui/dailywilldo/completed.png");

		this.titleText = DefaultPlatform.getDefault().createText("");
		this.tipText = DefaultPlatform.getDefault().createText("");

		setTitle("");
		// Centers the fixed-size window; on a 1920 by 1080 screen the origin is (395, 190).
		setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1130) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 699) / 2, 1130, 699);
		setAnimation((byte) 5);
		setModal();

		// Placeholder that stays until buildContent resets the content area.
		LoadingOverlay loading=new LoadingOverlay();
		loading.setBounds(0, 0, getContentArea().getWidth(), getContentArea().getHeight());
		getContentArea().addChild(loading);
		// The reply arrives through AwardPacketHandler, which fills the registry and then calls
		// buildContent.
		Packet.create(12818).send();
	}

	@Override
	public void cancel()
	{
		// Clearing instance first makes isOpen false, so a reply that arrives later clears the
		// registry instead of rebuilding the screen.
		instance = null;
		this.buttonBgImage.dispose();
		this.buttonBgImage = null;
		this.progressLineImage.dispose();
		this.progressLineImage = null;
		this.lineSpaceImage.dispose();
		this.lineSpaceImage = null;
		this.progressBgImage.dispose();
		this.progressBgImage = null;
		this.buttonGetBgImage.dispose();
		this.buttonGetBgImage = null;
		this.progressSpaceImage.dispose();
		this.progressSpaceImage = null;

		this.cardStyle = null;

		this.girlImage.dispose();
		this.girlImage = null;
		this.completedImage.dispose();
		this.completedImage = null;
		this.iconBgImage.dispose();
		this.iconBgImage = null;
		this.itemTextBgImage.dispose();
		this.itemTextBgImage = null;

		this.titleText.release();
		this.titleText = null;

		this.buttonStyle = null;
		this.tipText.release();
		this.tipText = null;

		// Disposes every award and reward entry so their text objects are released along with the
		// screen.
		AwardRegistry.getInstance().clear();
	}

	public void buildContent() {
		// Removes the loading overlay and any earlier layout, so a repeated reply rebuilds from
		// scratch.
		getContentArea().reset();

		this.topPanel = new Container();
		this.topPanel.setBounds(0, 0, getContentArea().getWidth(), 460);
		getContentArea().addChild(this.topPanel);

		// The bottom panel starts 5 pixels below the 460-high top panel, at y = 465.
		int y = this.topPanel.getHeight() + 5 + 0;
		this.bottomPanel = new Container();
		this.bottomPanel.setBounds(5, y, getContentArea().getWidth() - 10, 150);
		getContentArea().addChild(this.bottomPanel);

		this.topPanel.reset();

		Container itemListPanel = new Container();
		// The list panel is 760 wide and right-aligned with a 10-pixel margin, leaving the left
		// side of the top panel for imagePanel.
		itemListPanel.setBounds(this.topPanel.getWidth() - 760 - 10, 10, 760, this.topPanel.getHeight() - 10);
		itemListPanel.setForceRedraw(true);
		this.topPanel.addChild(itemListPanel);

		ItemPicker itemBox = new ItemPicker();
		itemBox.setBounds(25, 20, itemListPanel.getWidth() - 50, itemListPanel.getHeight() - 40);
		itemListPanel.addChild(itemBox);

		// six rewards per page, two per row
		Vector vector = AwardRegistry.getInstance().getRewards();
		// The page count rounds up: 7 rewards give 7 / 6 = 1, plus 1 for the remainder, so two row
		// panels.
		int row = vector.size() / 6;
		if (vector.size() % 6 != 0) {
			row++;
		}
		for (int s = 0; s < row; s++) {
			Container rowPanel = new Container();
			itemBox.addChild(rowPanel);

			int x = 0;
			y = 0;
			// Stops at the end of the list, so the last page may hold fewer than six cards.
			for (int q = 0; (q < 6) && (s * 6 + q < vector.size()); q++)
			{
				Container itemPanel = new Container();
				itemPanel.setBounds(x, y, 340, 115);
				itemPanel.setForceRedraw(true);
				itemPanel.setPainter(this.cardStyle);
				rowPanel.addChild(itemPanel);

				RewardItem item = (RewardItem)vector.get(s * 6 + q);
				// This is the absolute index in the reward list; only the first card's button
				// receives the extra id below.
				int lookup = s * 6 + q;

				ActionButton icon = new ActionButton();
				icon.setBounds(15, 5, this.iconBgImage.getWidth(), this.iconBgImage.getHeight());
				itemPanel.addChild(icon);
				icon.setButtonPainter(new IconPainter(this, item));

				Container detailPanel = new Container();
				// The detail area fills the card to the right of the icon, with 10 pixels left on
				// the right and 15 above and below.
				detailPanel.setBounds(icon.getWidth() + 20, 15, itemPanel.getWidth() - icon.getWidth() - 20 - 10, itemPanel.getHeight() - 30);
				itemPanel.addChild(detailPanel);

				detailPanel.setPainter(new InfoPanelPainter(this, item));

				ActionButton button = new ActionButton();
				button.setBounds(detailPanel.getWidth() - 100, detailPanel.getHeight() - 50, 100, 50);
				// A reward whose progress has reached its maximum gets a disabled button with no
				// handler.
				if (item.getCurrent() == item.getMax()) {
					button.setText("");
					button.setDisabled(true);
					button.setButtonPainter(new CornerPainter(this));
				}
				else {
					// Below the required level, the button is disabled but keeps its handler, and
					// its text shows the required level.
					if (item.getRequiredLevel() > GameManager.getInstance().getPlayerStats().getPlayer().getLevel()) {
						button.setDisabled(true);
						button.setText(new StringBuilder().append(item.getRequiredLevel()).append("").toString());
					} else {
						button.setText("");
					}
					if (lookup == 0) {
						button.setId(8002027);
					}
					button.setButtonPainter(this.buttonStyle);
					button.setHandler(new OpenModuleAction(this, item));
				}
				detailPanel.addChild(button);

				// Each card advances x by its width plus 15. After every odd q the row ends, x
				// returns to 0 and y moves down 130. So q=0 sits at (0,0), q=1 at (355,0) and q=2
				// at (0,130).
				x = itemPanel.getWidth() + 15 + x;
				if (q % 2 == 1) {
					y = itemPanel.getHeight() + 15 + y;
					x = 0;
				}
			}

		}

		Container imagePanel = new Container();
		// Its width is the top panel's width minus the 710-wide item box; it is added last, so it
		// is the top panel's final child.
		imagePanel.setBounds(0, 0, this.topPanel.getWidth() - itemBox.getWidth(), this.topPanel.getHeight());
		imagePanel.setPainter(new ScreenBackgroundRenderer(this));
		this.topPanel.addChild(imagePanel);

		buildRankBar();
	}

	public void buildRankBar() {
		// Resets only the bottom panel, so a claim refreshes the bar without rebuilding the reward
		// cards.
		this.bottomPanel.reset();

		Vector vector = AwardRegistry.getInstance().getAwards();

		// The current round sets the bar's scale and must be nonzero, because the marker offset
		// below divides by it.
		int last = AwardRegistry.getInstance().getCurrentRound();

		Container linePanel = new Container();
		linePanel.setBounds(100, 10, 712, this.bottomPanel.getHeight() - 20);
		this.bottomPanel.addChild(linePanel);

		linePanel.setPainter(new LevelBarPainter(this, vector, last));

		for (int i = 0; i < vector.size(); i++) {
			int id = ((AwardItem)vector.get(i)).getId();
			// Each marker is placed in proportion to its id over the round and centered on that
			// point. With a 712-wide line, id 50, round 100 and a 60-wide button, the offset is
			// 712 * 50 / 100 - 30 = 326. Multiplying before dividing keeps integer truncation
			// small.
			int offset = linePanel.getWidth() * id / last - this.buttonBgImage.getWidth() / 2;

			ActionButton button = new ActionButton();
			button.setBounds(offset, 55, this.buttonBgImage.getWidth(), this.buttonBgImage.getHeight());
			linePanel.addChild(button);

			// The painter and handler receive the vector and the index, so they read the shared
			// award list when painting or clicking.
			button.setButtonPainter(new ItemBackgroundPainter(this, vector, i, id));
			button.setHandler(new TipClickHandler(this, vector, i));
		}
		Container infoPanel = new Container();
		infoPanel.setBounds(this.bottomPanel.getWidth() - 200, 30, 200, this.bottomPanel.getHeight() - 30 - 10);
		this.bottomPanel.addChild(infoPanel);

		infoPanel.setPainter(new TitlePainter(this));

		ActionButton closeButton = new ActionButton();
		// Centers the 120-wide button horizontally at the bottom of the info panel.
		closeButton.setBounds((infoPanel.getWidth() - 120) / 2, infoPanel.getHeight() - 65, 120, 65);
		closeButton.setText("");
		closeButton.setId(8002038);
		closeButton.setHandler(new CloseTipHandler(this));
		infoPanel.addChild(closeButton);
	}
}
