/*
 * Builds the refine confirmation window as one shared instance. onInit lays out a price message, a
 * checkbox with its label, and cancel and confirm buttons, and wires each to a listener. The price
 * comes from the item that RefineManager reports as selected when onInit runs; if no item matches,
 * a generic question is shown instead. The checkbox writes suppressPrompt and cancel clears it.
 * Confirm has AlchemyScreen send its collect request only while that screen is open.
 */
package com.ralbero.alchemy.ui;

import com.ralbero.ui.panel.Window02FrameRenderer;
import com.ralbero.ui.panel.Button1Renderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Font;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.CheckBox;
import com.ralbero.ui.TextField;
import com.ralbero.ui.Window;

/**
 * Confirmation window for refining; getInstance builds it lazily and cancel drops it so the
 * next open rebuilds it.
 */
public final class RefineConfirmDialog extends Window {
	private static RefineConfirmDialog instance;
	private Button1Renderer buttonStyle;
	private Window02FrameRenderer panelStyle;

	private RefineConfirmDialog() {
		this.buttonStyle = new Button1Renderer();
		this.panelStyle = new Window02FrameRenderer();
	}
	public static RefineConfirmDialog getInstance() {
		if (instance == null) {
			instance = new RefineConfirmDialog();
		}
		return instance;
	}
	@Override
	public final void onInit() {
		super.setTitle("");
		// Centres a 500x350 window on the screen; on a 1280x720 screen its corner is at (390,
		// 185).
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 500) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 350) / 2, 500, 350);
		super.setRenderer(this.panelStyle);
		super.setCloseOnMiss(true);
		Font font = DefaultPlatform.getDefault().createFont("黑体", 0, 24);
		TextField messageField = new TextField();
		messageField.setBounds(0, 10, super.getContentArea().getWidth(), 70);
		messageField.disableInput();
		RefineData refineItem;
		// The item is looked up by RefineManager's selected id. A null result selects the plain
		// question and is also passed to ConfirmTextRenderer, which then measures the field's text
		// as it stands.
		if ((refineItem = RefineManager.getInstance().findItemById(RefineManager.getInstance().getSelectedId())) != null) {
			messageField.setTextSilently("你确认花费<c=0xFFFF00>" + refineItem.getPrice() + "元宝</c>进行元宝炼化吗?");
		} else {
			messageField.setTextSilently("你确认要进行这样的操作吗?");
		}

		messageField.setPainter(new ConfirmTextRenderer(this, font, refineItem));
		super.getContentArea().addChild(messageField);
		// Centres a 145-pixel row made of the 40-pixel checkbox, a 5-pixel gap and the 100-pixel
		// label; if the content area is 500 wide, x is (500 - 145) / 2 = 177.
		int x = (super.getContentArea().getWidth() - 40 - 100 - 5) / 2;
		int y = messageField.getHeight();
		CheckBox promptBox;
		(promptBox = new CheckBox()).setBounds(x, y, 40, 40);
		promptBox.setListener(new PromptToggleListener(this));
		super.getContentArea().addChild(promptBox);
		x = x + (promptBox.getWidth() + 5);
		TextField reminderField;
		(reminderField = new TextField()).setBounds(x, y, 100, 58);
		reminderField.setTextSilently("不再提示 ");
		reminderField.disableInput();
		reminderField.setPainter(new ReminderRenderer(this, font));
		super.getContentArea().addChild(reminderField);
		// The buttons go below the label row; with the heights given to setBounds above, that is y
		// = 70 + 58 = 128.
		y = reminderField.getHeight() + y;
		// Centres two 105-pixel buttons with a 10-pixel gap (220 pixels in all), so a 500-wide
		// area gives x = 140.
		x = (super.getContentArea().getWidth() - 210 - 10) / 2;
		ActionButton button;
		(button = new ActionButton()).setBounds(x, y, 105, 67);
		button.setText("取消");
		button.setButtonPainter(this.buttonStyle);
		button.setHandler(new ConfirmCancelListener(this));
		super.getContentArea().addChild(button);
		x = x + (button.getWidth() + 10);
		(button = new ActionButton()).setBounds(x, y, 105, 67);
		button.setText("确认");
		button.setButtonPainter(this.buttonStyle);
		button.setHandler(new ConfirmOkListener(this));
		super.getContentArea().addChild(button);
	}

	@Override
	public final void cancel() {
		// Clearing the instance makes the next getInstance build a fresh dialog that reads
		// the current selection and price.
		instance = null;
	}
}
