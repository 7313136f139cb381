/*
 * Builds the confirmation shown before refining starts, as one shared instance: a message with the
 * selected item's stone count, a checkbox with its label, and cancel and confirm buttons. The item
 * is fixed when the instance is created. Cancel drops the instance, so isOpen turns false and the
 * next getInstance looks up the selection again. The checkbox writes RefineManager's processing
 * flag and the cancel button resets it to false. Confirm has AlchemyScreen send its refine request
 * only while that screen is open.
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

public final class RefineStartDialog extends Window {
	private static RefineStartDialog instance;
	/**
	 * Resolved when the dialog object is created, so the selection must be set before the first
	 * getInstance; it stays fixed until cancel clears the instance.
	 */
	RefineData refineItem = RefineManager.getInstance().findItemById(RefineManager.getInstance().getSelectedId());
	private Button1Renderer buttonStyle;
	private Window02FrameRenderer panelStyle;

	private RefineStartDialog() {
		this.buttonStyle = new Button1Renderer();
		this.panelStyle = new Window02FrameRenderer();
	}
	public static RefineStartDialog getInstance() {
		if (instance == null) {
			instance = new RefineStartDialog();
		}
		return instance;
	}

	/**
	 * True from the first getInstance until cancel.
	 */
	public static boolean isOpen() {
		return instance != null;
	}
	@Override
	public final void onInit() {
		super.setTitle("");
		super.setCloseOnMiss(true);
		super.setRenderer(this.panelStyle);
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 500) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 350) / 2, 500, 350);
		Font font = DefaultPlatform.getDefault().createFont("黑体", 0, 24);
		TextField messageField;
		(messageField = new TextField()).setBounds(0, 10, super.getContentArea().getWidth(), 70);
		messageField.disableInput();
		if (this.refineItem != null) {
			messageField.setTextSilently("你确认花费<c=0xFFFF00>" + this.refineItem.getStoneCount() + "元宝</c>开始炼丹吗?");
		} else {
			messageField.setTextSilently("你确认要进行这样的操作吗?");
		}

		messageField.setPainter(new StartReminderRenderer(this, font));
		super.getContentArea().addChild(messageField);
		// Centres the checkbox and label with no gap between them: 40 + 100 = 140 pixels, so a
		// 500-wide area gives x = 180.
		int x = (super.getContentArea().getWidth() - 40 - 100) / 2;
		CheckBox promptBox;
		(promptBox = new CheckBox()).setBounds(x, 70, 40, 40);
		promptBox.setListener(new StartPromptToggleListener(this));
		super.getContentArea().addChild(promptBox);
		x = x + promptBox.getWidth();
		TextField reminderField;
		(reminderField = new TextField()).setBounds(x, 70, 100, 58);
		reminderField.setTextSilently("不再提示 ");
		reminderField.disableInput();
		reminderField.setPainter(new StartTextRenderer(this, font));
		super.getContentArea().addChild(reminderField);
		// Places the buttons 10 pixels below the 58-pixel label row, which starts at y = 70,
		// giving y = 138.
		int y = reminderField.getHeight() + 10 + 70;
		// Centres the two buttons the same way as the confirm dialog: 105 + 10 + 105 = 220 pixels
		// wide.
		x = (super.getContentArea().getWidth() - 210 - 10) / 2;
		ActionButton button;
		(button = new ActionButton()).setBounds(x, y, 105, 68);
		button.setText("取消");
		button.setButtonPainter(this.buttonStyle);
		button.setHandler(new StartCancelListener(this));
		super.getContentArea().addChild(button);
		x = x + (button.getWidth() + 10);
		(button = new ActionButton()).setBounds(x, y, 105, 68);
		button.setText("确认");
		button.setButtonPainter(this.buttonStyle);
		button.setHandler(new StartOkListener(this));
		super.getContentArea().addChild(button);
	}

	/**
	 * Clearing the instance makes isOpen return false, and the next getInstance recreates the
	 * dialog, which reloads refineItem from the current selection.
	 */
	@Override
	public final void cancel() {
		instance = null;
	}
}
