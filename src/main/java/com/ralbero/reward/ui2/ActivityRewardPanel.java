/*
 * Builds the activity-reward tab: four disabled header fields laid out left to right, a list area
 * holding a scroll box, and one row per ResourceGroup taken from RewardDataManager's shared list.
 * Each row gets a RewardRowRenderer to draw its texts and a claim button whose ClaimButtonListener
 * sends a request for that entry. When the list is empty, a single message field is added to
 * contentPanel instead. release recycles backgroundImage, which RewardRowRenderer draws under
 * every row.
 */
package com.ralbero.reward.ui2;

import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.TextField;
import com.ralbero.ui.panel.Panel2Renderer;

import java.util.Vector;

public final class ActivityRewardPanel extends Container {
	// 活动奖励背景
	Texture backgroundImage = null;
	private Panel2Renderer listPanel = null;
	private ScrollPanel headerBox;
	private Container contentPanel;

	@Override
	public final void release() {
		// 调用父类的release方法
		super.release();
		// 释放backgroundImage
		if (this.backgroundImage != null) this.backgroundImage.recycle();
		this.backgroundImage = null;
	}

	// 初始化组件
	public final void buildLayout() {

		// 序号列
		TextField serialField = new TextField();
		// This layout reads the panel's own width and height, so setBounds must be called before
		// buildLayout. Headers are 140x50 at y = 20.
		serialField.setBounds(30, 20, 140, 50);
		// 设置标题
		serialField.setTextSilently("序号");
		serialField.disableInput();
		// 设置渲染器
		serialField.setPainter(new SerialColumnRenderer(this));

		// 将标题添加到当前组件
		super.addChild(serialField);

		// 活动名称列
		TextField nameField = new TextField();
		// Each header starts 70 pixels after the previous one ends, so with 140-wide fields the x
		// positions are 30, 240, 450 and 660.
		int nameX = 30 + serialField.getWidth() + 10 * 7;
		nameField.setBounds(nameX, 20, 140, 50);

		// 标题名称
		nameField.setTextSilently("活动名称");
		nameField.disableInput();
		// 设置渲染器
		nameField.setPainter(new NameColumnRenderer(this));

		// 将标题添加到当前组件
		super.addChild(nameField);

		// 活动时间列
		TextField timeField = new TextField();
		int timeX = nameX + timeField.getWidth() * 0 + nameField.getWidth() + 10 * 7;
		timeField.setBounds(timeX, 20, 140, 50);

		// 标题名称
		timeField.setTextSilently("活动时间");
		timeField.disableInput();
		// 设置渲染器
		timeField.setPainter(new TimeColumnRenderer(this));

		// 将标题添加到当前组件
		super.addChild(timeField);

		// 我的排名列
		TextField rankField = new TextField();
		int rankX = timeX + timeField.getWidth() + 10 * 7;
		rankField.setBounds(rankX, 20, 140, 50);

		// 标题名称
		rankField.setTextSilently("我的排名");
		rankField.disableInput();
		// 设置渲染器
		rankField.setPainter(new RankColumnRenderer(this));

		// 将标题添加到当前组件
		super.addChild(rankField);

		// 创建列表面板容器
		Container listArea = new Container();
		// The list area starts at y = 20 + 50 - 5 = 65, overlapping the headers by 5, and keeps a
		// 10-pixel bottom margin: a 500-high panel gives 500 - 65 - 10 = 425.
		listArea.setBounds(15, (20 + rankField.getHeight() - 5),
				super.getWidth() - 30, super.getHeight()
						- (20 + rankField.getHeight() - 5) - 10);
		listArea.setItemPainter(this.listPanel);
		listArea.setForceRedraw(true);

		// 将列表面板容器添加到当前组件
		super.addChild(listArea);
		headerBox = new ScrollPanel();
		// The scroll box is inset 3 pixels on each side and 5 at top and bottom inside the list
		// area.
		headerBox.setBounds(3, 5, listArea.getWidth() - 6,
				listArea.getHeight() - 10);
		headerBox.setDirection((byte) 1);
		// 将头部容器添加到列表面板容器中
		listArea.addChild(headerBox);
		contentPanel = new Container();
		contentPanel.setBounds(0, 0, super.getWidth(), super
				.getHeight());
		super.addChild(contentPanel);
		headerBox.reset();
		// This is the manager's own Vector, not a copy; RewardWindow.cancel empties it and
		// releases its entries through releaseAll.
		Vector rewardList = RewardDataManager.getInstance().getDisposables();
		if (rewardList.size() == 0) {
			// 无数据
			TextField emptyField = new TextField();
			emptyField.setBounds(0, 80, headerBox.getWidth(), headerBox
					.getHeight());
			// 提示文字
			emptyField.setTextSilently("暂无活动奖励信息。");
			emptyField.disableInput();
			// 设置渲染器
			emptyField.setPainter(new EmptyMessageRenderer(this));
			contentPanel.addChild(emptyField);
		} else {
			contentPanel.reset();
			Container rewardArea = new Container();
			// Integer division happens before the multiply: a 400-high box with 4 entries gives
			// 400 / 3 * 4 = 133 * 4 = 532.
			rewardArea.setBounds(0, 0, headerBox.getWidth(), headerBox
					.getHeight()
					/ 3 * rewardList.size());
			headerBox.addChild(rewardArea);
			// Running y offset; each row is placed directly below the previous one.
			int priceYFirst = 0;
			for (int i = 0; i < rewardList.size(); i++) {
				Container rewardBarTemp = new Container();
				// Held in a final local so that both the row renderer and the claim listener bind
				// to this row's own entry.
				final ResourceGroup reward = (ResourceGroup) rewardList.get(i);
				rewardBarTemp.setBounds(0, priceYFirst, rewardArea.getWidth(),
						headerBox.getHeight() / 3);
				rewardBarTemp.setItemPainter(new RewardRowRenderer(this, reward));
				ActionButton valueBtnFirst = new ActionButton();
				// The button is 175x65, with its right edge 35 pixels inside the row, and is
				// centred vertically: a 133-high row gives y = (133 - 65) / 2 = 34.
				valueBtnFirst.setBounds(rewardBarTemp.getWidth() - 210,
						(rewardBarTemp.getHeight() - 65) / 2, 175,
						65);
				valueBtnFirst.setText("领取奖励");
				valueBtnFirst.setHandler(new ClaimButtonListener(this, reward));
				rewardBarTemp.addChild(valueBtnFirst);
				rewardArea.addChild(rewardBarTemp);
				priceYFirst += rewardBarTemp.getHeight();
			}
		}// end if

	}
}
