package com.ralbero.ui.equipupgrade;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.ItemPicker;
import com.ralbero.ui.panel.WindowCornerRenderer;

/**
 * Modal host for the equipment-upgrade flow: an {@link ItemPicker}
 * holding an {@link EnhanceMenuPanel} and a {@link MoneyMenuPanel}.
 * After {@link #requestReopen()} the next opening selects the second
 * page.
 */
public final class UpgradeDialog extends AnimatedScreen {

	/** Frame renderer of the dialog. */
	WindowCornerRenderer panel;

	private EnhanceMenuPanel listView;

	private MoneyMenuPanel detailView;

	/** Page index selected when the dialog opens; 0 keeps the first page. */
	private int reopenRequested;

	public UpgradeDialog() {
		reopenRequested = 0;
	}

	private static UpgradeDialog instance;

	public static UpgradeDialog getInstance() {
		if (instance == null)
			instance = new UpgradeDialog();
		return instance;
	}

	public static boolean isOpen() {
		return instance != null;
	}

	@Override
	public final void onInit() {
		panel = new WindowCornerRenderer();
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 450) / 2,
				(DefaultPlatform.getDefault().getScreenHeight() - 400) / 2, 450, 400);
		super.setHeaderHeight(0);
		super.setAnimation(TRANSITION_CENTER_CLEAR);
		super.setTint(0.5F);
		super.setRenderer(new UpgradeDialogPainter(this));
		ItemPicker picker = new ItemPicker();
		picker.setBounds(0, 0, super.getContentArea().getWidth(),
				super.getContentArea().getHeight());
		super.getContentArea().addChild(picker);
		listView = new EnhanceMenuPanel(this);
		picker.addChild(listView);
		listView.layoutButtons();
		detailView = new MoneyMenuPanel(
				this);
		picker.addChild(detailView);
		detailView.layoutButtons();
		// reopenRequested is not reset in this class. Every later opening of this instance selects
		// page 1, while a new instance created after cancel starts at 0.
		if (reopenRequested > 0)
			picker.setSelectedIndex((byte) reopenRequested);
	}

	@Override
	public final void cancel() {
		instance = null;
		panel.dispose();
	}

	/**
	 * Returns the list panel, which is null until onInit has run.
	 */
	public final EnhanceMenuPanel getEnhancePanel() {
		return listView;
	}

	/** Makes the next opening select the second page. */
	public final void requestReopen() {
		reopenRequested = 1;
	}
}
