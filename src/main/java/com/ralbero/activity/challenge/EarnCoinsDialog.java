/*
 * A modal dialog that offers a coin reward, in one of three modes: mode 1001 is the coin dungeon,
 * 1002 is coin exchange and 1003 is exploration. onInit loads textures, suspends the trigger
 * scripts, and installs RewardDialogRenderer. It also covers the dialog with a container whose
 * RewardTouchListener reacts to the first release. That listener starts a move effect, and the
 * effect's RewardDialogListener then resumes scripts and scheduling and dismisses the dialog. The
 * renderer, the listener and the effect all share their state through the fields below.
 */
package com.ralbero.activity.challenge;

import com.ralbero.app.sound.SoundBank;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.LoopAnimation;
import com.ralbero.ui.widget.ScheduleManager;
import com.ralbero.ui.widget.ScheduledItem;

public final class EarnCoinsDialog extends AnimatedScreen implements
		ScheduledItem {
	Texture confirmButtonImage;
	Texture coinsImage;
	Texture hasTimesImage;
	Texture backgroundImage;
	Texture titleImage;
	/**
	 * Written by RewardDialogRenderer on every paint, and used by RewardTouchListener as the
	 * effect's start point, so the dialog has to be painted before a release happens.
	 */
	int coinsX = 0;
	int coinsY = 0;
	/**
	 * gaugeDone holds the target's top y and gaugeTotal the distance from coinsY down to it.
	 * RewardTouchListener sets both before the effect starts, and RewardDialogListener uses them
	 * to scale the coins.
	 */
	int gaugeDone = 0;
	int gaugeTotal = 0;
	/**
	 * Set on the first release, so later releases start no further effect.
	 */
	boolean rewarded = false;
	Cursor tipText = DefaultPlatform.getDefault().createLabel("可以获得大量金币");
	Texture closeButtonImage;
	LoopAnimation animation;
	int mode = 1003;//这个参数的作用是用于界面显示

	public EarnCoinsDialog(int mode) {
		this.mode = mode;
	}

	@Override
	public final void onInit() {
		backgroundImage = DefaultPlatform.getDefault().loadTexture("/images/ui/tip/win_bg.png");
		titleImage = DefaultPlatform.getDefault().loadTexture("/images/ui/tip/win_title.png");
		closeButtonImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/tip/button_c.png");
		confirmButtonImage = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/buttons/bt2112.png");
		
		// Any other mode leaves hasTimesImage and coinsImage null, which is why cancel checks each
		// texture before disposing it.
		if (mode == 1001) {// 金币副本
			hasTimesImage = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/coins_copy_hasTimes.png");
			coinsImage = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/coins_copy.png");
		} else if (mode == 1002) {// 兑换金币
			hasTimesImage = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/exchange_coins_hasTimes.png");
			coinsImage = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/exchange_coins.png");
		} else if (mode == 1003) {// 探险
			hasTimesImage = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/exploration_hasTimes.png");
			coinsImage = DefaultPlatform.getDefault().loadTexture("/images/ui/earnCoins/exploration.png");
		}
		
		// 停止脚本
		TriggerManager.getInstance().setSuspended(true);
		super.setTitle("玩法指南");
		super.setBounds((DefaultPlatform.getDefault().getUiWidth() - 675) / 2,
				(DefaultPlatform.getDefault().getUiHeight() - 465) / 2, 675, 465);
		super.hideCloseButton();
		super.setModal();
		super.setWindowType((byte) 2);
		super.setAnimation(TRANSITION_SLIDE_TO_BOTTOM);
		super.setRenderer(new RewardDialogRenderer(this));

		// The container has the same size as the dialog, so a release anywhere inside the dialog
		// reaches RewardTouchListener.
		Container container = new Container();
		container.setBounds(0, 0, super.getWidth(), super.getHeight());
		super.addChild(container);
		container.setWidgetListener(new RewardTouchListener(this));

		ActionButton closeButton = new ActionButton();
		closeButton.setCommandKey(3);
		// The button sits 30 pixels in from the right edge and 50 pixels from the top. Its size is
		// taken from the close texture that CloseButtonRenderer draws.
		closeButton.setBounds(super.getWidth()
				- closeButtonImage.getWidth() - 30, 50, closeButtonImage
						.getWidth(), closeButtonImage.getHeight());
		closeButton.setRenderer(new CloseButtonRenderer(this));
		closeButton.setListener(new RefreshListener(this));
		super.getContentArea().addChild(closeButton);
		SoundBank.getInstance().play(3009);
	}

	@Override
	public final void cancel() {
		if (backgroundImage != null) {
			backgroundImage.dispose();
		}
		if (titleImage != null) {
			titleImage.dispose();
		}
		if (closeButtonImage != null) {
			closeButtonImage.dispose();
		}
		if (confirmButtonImage != null) {
			confirmButtonImage.dispose();
		}
		if (hasTimesImage != null) {
			hasTimesImage.dispose();
		}
		if (coinsImage != null) {
			coinsImage.dispose();
		}
		if (tipText != null) {
			tipText.dispose();
		}
		// Both cancel and dismiss remove the dialog from the schedule, so either path takes it out
		// of the ScheduleManager queue.
		ScheduleManager.getInstance().remove(this);
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		ScheduleManager.getInstance().remove(this);
	}

	@Override
	public final byte getPriority() {
		return 3;
	}//返回这个奖励ui的优先级

}
