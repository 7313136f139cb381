/*
 * Shows a single-instance popup for one AwardItem. The caller stores the item with setItem before
 * the dialog initializes. onInit then sizes the window and installs the background painter. When
 * an item is set, it also adds a read-only text field painted by TextRenderer, a reward button if
 * the item carries a card, and a top-right close button. The painters and listeners read
 * backgroundImage and item back through their owner reference. cancel releases the background
 * image and clears the shared instance, so isOpen reports false and the next getInstance builds a
 * fresh dialog.
 */
package com.ralbero.liveness;

import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.TextField;

public final class AwardDialog extends AnimatedScreen {
	com.ralbero.platform.Texture backgroundImage;
	AwardItem item;

	private static AwardDialog instance;

	private AwardDialog() {
	}

	/**
	 * Lazily creates the shared dialog, which lives until cancel sets instance back to null.
	 */
	public static AwardDialog getInstance() {
		if (instance == null)
			instance = new AwardDialog();
		return instance;
	}

	public static boolean isOpen() {
		return instance != null;
	}

	/**
	 * Must be called before onInit runs, because onInit reads item to choose the window width and
	 * which child widgets to add.
	 */
	public void setItem(AwardItem item) {
		this.item = item;
	}

	@Override
	public void onInit() {
		backgroundImage = DefaultPlatform.getDefault().loadImage("/images/ui/liveness/liveness_getAwardBg.png");
		setTitle("");
		// a reward card needs a wider dialog
		if (item != null && item.getCard() != null) {
			// Centers the window: on a 1280-wide screen the left edge is (1280 - 450) / 2 = 415.
			setBounds((DefaultPlatform.getDefault().getScreenWidth() - 450) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 280) / 2, 450, 280);
		} else {
			setBounds((DefaultPlatform.getDefault().getScreenWidth() - 400) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 280) / 2, 400,
					280);
		}
		hideCloseButton();
		setRenderer(new BackgroundRenderer(this));
		setHeaderHeight(20);
		setCloseOnMiss(true);

		if (item != null) {
			TextField detailField = new TextField();
			// The field starts 45 pixels down but keeps the full content-area height.
			detailField.setBounds(0, 45, getContentArea().getWidth(), getContentArea().getHeight());
			detailField.setText(item.getId() + "");
			detailField.setTextSilently("");
			detailField.disableInput();
			detailField.setPainter(new TextRenderer(this));
			getContentArea().addChild(detailField);

			if (item.getCard() != null) {
				ActionButton rewardButton = new ActionButton();
				rewardButton.setBounds(225, 120, 79, 79);
				rewardButton.setButtonPainter(new RewardCardPainter(this));
				rewardButton.setHandler(new ShowRewardListener(this));
				getContentArea().addChild(rewardButton);
			}

			Container headerPanel = new Container();
			// Positioned from the dialog's own width and added to the dialog itself, not the
			// content area, so it sits in the top-right corner.
			headerPanel.setBounds(getWidth() - 50, 5, 45, 45);
			addChild(headerPanel);

			// Takes the place of the built-in close button hidden above and dismisses the dialog
			// through CloseDialogListener.
			ActionButton closeButton = new ActionButton();
			closeButton.setBounds(0, 0, 42, 42);
			closeButton.setButtonPainter(new EmptyButtonPainter(this));
			closeButton.setHandler(new CloseDialogListener(this));
			headerPanel.addChild(closeButton);
		}

	}

	@Override
	public void cancel() {
		// backgroundImage is loaded in onInit, so cancel expects onInit to have run.
		this.backgroundImage.dispose();
		this.backgroundImage = null;
		instance = null;
	}
}
