/*
 * Three-stove alchemy window. onInit loads the images, sizes and centers the window, covers the
 * content with a loading overlay and sends request 12438; AlchemyHandler later calls
 * buildStoveGrid once stove data arrives. buildStoveGrid lays out each stove: its image, then
 * either a start button or, for the stove RefineManager marks as selected, a progress panel built
 * by showProgress, and finally three item slots. Package fields share state with the painters and
 * listeners: stoveIndex holds the 1-based id used in requests and lookups, and currentTier holds
 * the 0-based index. StoveButtonPainter reads the showProgress and disableStart flags to gray out
 * start buttons.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.app.net.Packet;
import com.ralbero.ui.widget.LoadingOverlay;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;
import com.ralbero.ui.TextField;
import com.ralbero.ui.Window;

/**
 * Alchemy window. One instance exists from getInstance until cancel clears it.
 */
public final class AlchemyScreen extends Window {
	private static AlchemyScreen instance;
	/**
	 * A single text object reused by ItemSlotPainter, which overwrites it with each slot's level
	 * just before drawing.
	 */
	Cursor levelText;
	Texture backgroundImage, containerImage/*容器*/;
	private Texture wordsImage;
	private Button1Renderer buttonStyle = new Button1Renderer();
	/**
	 * Zero-based stove index set by setSelectedIndex; StoveButtonPainter compares it with its own
	 * index before applying disableStart.
	 */
	int currentTier;
	// 当前选中炼丹炉
	int stoveIndex = 0;
	boolean isStarted = false;
	/**
	 * One texture per stove, loaded by onInit as stove1001.png, stove1002.png and stove1003.png.
	 */
	private Texture stoveImages[] = new Texture[3];
	/**
	 * One start-button texture per stove; StoveButtonPainter grays the entry at its own index.
	 */
	Texture startImages[] = new Texture[3];
	private Container stoveButtons = new Container();
	// 进度
	private TextField progressLabel = new TextField();
	/**
	 * False while showProgress rebuilds the panel and true afterwards; updateProgressText writes
	 * the percentage only when it is true.
	 */
	private boolean selectionMade = false;
	/**
	 * Set by markRefining, or when buildStoveGrid meets the selected stove; while true, every
	 * StoveButtonPainter disables its start button.
	 */
	boolean showProgress = false;
	/**
	 * One-shot request set by disableStartButton; StoveButtonPainter clears it when it applies it.
	 */
	boolean disableStart = false;
	// 进度
	private Container progressPanel = new Container();

	private AlchemyScreen() {
	}

	public static AlchemyScreen getInstance() {
		if (instance == null) {
			instance = new AlchemyScreen();
		}
		return instance;
	}

	public static boolean isOpen() {
		return instance != null;
	}

	public final void setSelectedIndex(int index) {
		currentTier = index;
	}

	@Override
	public final void onInit() {
		// The flags are reset so the new layout starts with enabled start buttons and no pending
		// disable.
		showProgress = false;
		disableStart = false;
		selectionMade = false;
		levelText = DefaultPlatform.getDefault().createText("");
		backgroundImage = DefaultPlatform.getDefault().loadImage("/images/ui/alchemy/alchemy_bg.png");
		for (int i = 0; i < stoveImages.length; i++) {
			stoveImages[i] = DefaultPlatform.getDefault().loadImage("/images/ui/alchemy/stove100" + (i + 1) + ".png");
		}
		for (int i = 0; i < startImages.length; i++) {
			startImages[i] = DefaultPlatform.getDefault().loadImage("/images/ui/alchemy/start.png");
		}
		this.containerImage = DefaultPlatform.getDefault().loadImage("/images/ui/alchemy/container_bg.png");
		wordsImage = DefaultPlatform.getDefault().loadImage("/images/ui/alchemy/alchemy_words.png");
		super.setTitle("老君炼丹");
		// Centered horizontally at the top. Example: with screen width 800 and a 600-wide
		// background, x is 100, and the window is 660 wide and 80 taller than the background.
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - backgroundImage.getWidth()) / 2, 0,
				backgroundImage.getWidth() + 60, backgroundImage.getHeight() + 80);
		this.stoveButtons.setBounds(0, 0, super.getContentArea().getWidth(),
				super.getContentArea().getHeight());
		this.stoveButtons.setItemPainter(new BackgroundPainter(this));
		super.getContentArea().addChild(this.stoveButtons);
		// The overlay is added before the request so it shows while stove data is outstanding;
		// buildStoveGrid resets stoveButtons before adding its own children.
		LoadingOverlay loadingOverlay = new LoadingOverlay();
		loadingOverlay.setBounds(0, 0, this.stoveButtons.getWidth(),
				this.stoveButtons.getHeight());
		this.stoveButtons.addChild(loadingOverlay);
		Packet request = Packet.create(12438);
		request.send();
	}

	@Override
	public final void cancel() {
		// Releases every texture loaded in onInit before dropping the references.
		for (int i = 0; i < stoveImages.length; i++) {
			if (stoveImages[i] != null) {
				stoveImages[i].release();
			}
		}
		for (int i = 0; i < startImages.length; i++) {
			if (startImages[i] != null) {
				startImages[i].release();
				startImages[i] = null;
			}
		}
		levelText.dispose();
		containerImage.release();
		backgroundImage.release();
		wordsImage.release();
		levelText = null;
		wordsImage = null;
		containerImage = null;
		backgroundImage = null;
		// Clearing the instance makes isOpen false, so later replies stop touching this
		// window.
		instance = null;
	}

	public final void sendRefineRequest() {
		OverlayManager.showLoadingDialog();
		Packet request = Packet.create(12439);
		// stoveIndex is written as a byte in the trailer and as an int in the body, whereas
		// sendCollectRequest writes a byte to both.
		request.getTrailer().writeByte(stoveIndex);
		request.getBody().writeInt(stoveIndex);
		request.send();
	}

	public final void sendCollectRequest() {
		OverlayManager.showLoadingDialog();
		Packet request = Packet.create(12440);
		request.getTrailer().writeByte(stoveIndex);
		request.getBody().writeByte(stoveIndex);
		request.send();
	}

	public final void disableStartButton() {
		disableStart = true;
	}

	public final void markRefining() {
		showProgress = true;
	}

	public final void showPanel() {
		Container panel = new Container();
		panel.setBounds(0, 0, 100, 100);
		panel.setForceRedraw(true);
		panel.setItemPainter(new HighlightPainter(this));
		super.getContentArea().addChild(panel);
	}

	public final void updateProgressText() {
		// Skipped while selectionMade is false, which holds before the first showProgress call and
		// while showProgress is running.
		if (selectionMade) {
			RefineData refineData = RefineManager.getInstance().findItemById(stoveIndex);
			this.progressLabel.setText(String.valueOf(refineData.getBonusRate()) + "%");
		}
	}

	public final void showProgress() {
		this.selectionMade = false;
		// Panel x steps one third of the content width per stove, with an extra 45 for stove 3.
		// Example: content width 900 gives a step of 280 and x values of 30, 310 and 635.
		int offset = stoveIndex == 3 ? 45 : 0;
		RefineManager.getInstance().setSelectedId(stoveIndex);
		this.progressPanel.setBounds(30 + (super.getContentArea().getWidth() / 3 - 20) * (stoveIndex - 1) + offset, 352,
				this.stoveImages[0].getWidth(), this.backgroundImage.getHeight() / 5);
		super.getContentArea().addChild(this.progressPanel);
		this.progressPanel.reset();
		RefineData refineData = RefineManager.getInstance().findItemById(stoveIndex);
		// The words image and percentage label are centered as a pair. Example: with a 200-wide
		// panel and a 100-wide words image, x is 30 and the percentage starts at 130.
		int x = (this.progressPanel.getWidth() - wordsImage.getWidth() - 40) / 2;
		LabelItem wordsLabel = new LabelItem();
		wordsLabel.setBounds(x, 5, wordsImage.getWidth(), wordsImage.getHeight());
		wordsLabel.setImage(wordsImage);
		this.progressPanel.addChild(wordsLabel);
		x += wordsLabel.getWidth();
		this.progressLabel.setBounds(x, 5, 60, 60);
		this.progressLabel.disableInput();
		this.progressLabel.setText(String.valueOf(refineData.getBonusRate()) + "%");
		this.progressLabel.setPainter(new TitlePainter(this));
		this.progressPanel.addChild(this.progressLabel);
		int buttonX = (this.progressPanel.getWidth() - 160) / 2;
		// With the 60-high label, this places the button at y 35.
		int buttonY = this.progressLabel.getHeight() - 30 + 5;
		// Below 100 percent the panel gets the refine button; at 100 or more it gets a button
		// handled by OrderSendListener.
		if (refineData.getBonusRate() < 100) {
			ActionButton refineButton = new ActionButton();
			refineButton.setBounds(buttonX, buttonY, 160, 65);
			refineButton.setText("元宝炼化");
			refineButton.setStyle(buttonStyle);
			refineButton.setHandler(new RefineButtonListener(this));
			this.progressPanel.addChild(refineButton);
		} else {
			ActionButton collectButton = new ActionButton();
			collectButton.setBounds(buttonX, buttonY, 160, 65);
			collectButton.setText("收获丹药");
			collectButton.setStyle(buttonStyle);
			collectButton.setHandler(new OrderSendListener(this, refineData));
			this.progressPanel.addChild(collectButton);
		}
		// Set last, so updateProgressText writes to the label only after it has been attached and
		// filled.
		this.selectionMade = true;
	}

	public final void buildStoveGrid() {
		// Rebuilt on each call. x starts at 40 and advances by the stove width plus 65, so
		// 200-wide stoves sit at 40, 305 and 570.
		this.stoveButtons.reset();
		int x = 40;
		for (int index = 0; index < stoveImages.length; index++) {
			ActionButton stoveButton = new ActionButton();
			Texture stoveImage = stoveImages[index];
			stoveButton.setBounds(x, 0, stoveImage.getWidth(), stoveImage.getHeight());
			stoveButton.setButtonPainter(new SlotRenderer(this, index, stoveImage));
			this.stoveButtons.addChild(stoveButton);
			int panelY = 0 + stoveImage.getHeight() + 2;
			Container panel = new Container();
			// The third stove's panel is shifted 60 to the right.
			if (index == 2) {
				panel.setBounds(x + 60, panelY, stoveImages[0].getWidth(),
						(backgroundImage.getHeight() - stoveImage.getHeight()) / 2);
			} else {
				panel.setBounds(x, panelY, stoveImages[0].getWidth(),
						(backgroundImage.getHeight() - stoveImage.getHeight()) / 2);
			}
			this.stoveButtons.addChild(panel);
			// RefineManager ids are 1-based, so index + 1 is compared; every stove except the
			// selected one gets a start button.
			if (RefineManager.getInstance().getSelectedId() != index + 1) {
				ActionButton startButton = new ActionButton();
				startButton.setBounds((panel.getWidth() - startImages[index].getWidth()) / 2, 0,
						startImages[index].getWidth(), startImages[index].getHeight());
				startButton.setButtonPainter(new StoveButtonPainter(this, index, startButton));
				startButton.setHandler(new SelectStoveListener(this, index, panel));
				panel.addChild(startButton);
			} else {
				// 正在炼丹的炉子直接显示进度
				this.showProgress = true;
				// stoveIndex must be set before showProgress, which positions the panel and reads
				// the record by it; the panel is also stored as that record's cost item.
				this.stoveIndex = RefineManager.getInstance().getSelectedId();
				RefineManager.getInstance().findItemById(RefineManager.getInstance().getSelectedId())
						.setCostItem(panel);
				showProgress();
			}
			int slotY = panelY + (panel.getHeight() + 5);
			int slotX = x;
			// May be null when no record has this id; ItemSlotPainter then draws empty containers.
			RefineData refineData = RefineManager.getInstance().findItemById(index + 1);
			Font font = DefaultPlatform.getDefault().createFont("黑体", 0, 22);
			int slot = 0;
			// Runs exactly three times, with slot taking 1 to 3; the painter gets the 0-based slot
			// - 1 and the click listener gets the 1-based slot.
			while (slot < 3) {
				slot++;
				ActionButton slotButton = new ActionButton();
				// Each stove's slots are shifted index * 20 to the right and spaced containerImage
				// width + 15 apart.
				slotButton.setBounds(slotX + index * 20, slotY, this.containerImage.getWidth(),
						this.containerImage.getHeight());
				slotButton.setButtonPainter(new ItemSlotPainter(this, refineData, slot - 1, font));
				int posY = slotButton.getPosY();
				slotButton.setHandler(new SlotClickListener(this, index, slot, posY, x));
				this.stoveButtons.addChild(slotButton);
				slotX += this.containerImage.getWidth() + 15;
				if (slot == 3) {
					break;
				}
			}
			x += stoveImage.getWidth() + 65;
		}
	}
}
