/*
 * Container for the summon refine page, laid out in three columns: a scrolling list of the
 * player's summons, an info column, and an attribute column holding the refine and deploy buttons.
 * loadImages must run before buildUi and release, since both read the textures without null
 * checks. buildUi must run before the refresh methods, which use the buttons and the scroll panel
 * it creates. The helper painters and listeners hold this panel and read its package-visible
 * textures and the selected summon, which the list's selection callback sets.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.client.core.framework.widget.scroller.ArrowScroller;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.ListWidget;
import com.ralbero.ui.ScrollPanel;
import com.ralbero.ui.ValueListener;
import com.ralbero.e.render.ComboItemPainter;

import java.util.Vector;

/*
 * 神将洗炼 - 页面
 */
public final class RefinePanel extends Container {
	/**
	 * The summon chosen in the list, or null; the refine and deploy listeners prompt the player
	 * when it is null.
	 */
	SummonData selected;
	Texture[] qualityIcons;
	Texture iconBg;
	Texture attrTitleBg;
	Texture retinueBg;
	Texture retinueBgSel;
	Texture battleWord;
	Texture assistWord;
	Texture nameBgSmall;
	Texture battlePointIcon;
	Texture fightingNum;
	Texture line;
	Texture spellBg;
	/**
	 * buildUi replaces this with the arrow scroller's scroll parent; the instance from the
	 * constructor is used only until then.
	 */
	private ScrollPanel list;
	private ComboItemPainter listAdapter;
	private ValueListener selectCallback;
	private boolean built;
	private ActionButton refineButton;
	private ActionButton deployButton;
	private int selectedIndex;

	public RefinePanel() {
		this.built = false;
		this.selectedIndex = 0;
		this.selected = null;

		this.qualityIcons = null;
		this.iconBg = null;
		this.attrTitleBg = null;
		this.retinueBg = null;
		this.retinueBgSel = null;
		this.battleWord = null;
		this.assistWord = null;
		this.nameBgSmall = null;
		this.battlePointIcon = null;
		this.fightingNum = null;
		this.line = null;
		this.spellBg = null;

		this.list = new ScrollPanel();

		this.listAdapter = new RetinueListRenderer(this);

		this.selectCallback = new RetinueSelectCallback(this);
	}

	/*
	 * 释放资源
	 */
	@Override
	public final void release() {
		this.iconBg.dispose();
		this.iconBg = null;

		this.attrTitleBg.dispose();
		this.attrTitleBg = null;

		this.retinueBg.dispose();
		this.retinueBg = null;

		this.retinueBgSel.dispose();
		this.retinueBgSel = null;

		this.battleWord.dispose();
		this.battleWord = null;

		this.assistWord.dispose();
		this.assistWord = null;

		this.nameBgSmall.dispose();
		this.nameBgSmall = null;

		this.battlePointIcon.dispose();
		this.battlePointIcon = null;

		this.fightingNum.dispose();
		this.fightingNum = null;

		this.line.dispose();
		this.line = null;

		this.spellBg.dispose();
		this.spellBg = null;
		int i;
		for (i = 0; i < this.qualityIcons.length; i++) {
			this.qualityIcons[i].dispose();
			this.qualityIcons[i] = null;
		}
		this.qualityIcons = null;

		this.listAdapter = null;
		this.selectCallback = null;
		super.release();
	}

	/**
	 * Reports whether buildUi has run; the flag is never cleared, not even by release.
	 */
	public final boolean isBuilt() {
		return this.built;
	}

	public final void buildUi() {
		this.built = true;

		Container listColumn = new Container();
		// The list column is as wide as the title background plus an 8-pixel margin on each side,
		// and it spans the panel's full height.
		listColumn.setBounds(0, 0, this.attrTitleBg.getWidth() + 16,
				getHeight());
		listColumn.setForceRedraw(true);
		addChild(listColumn);

		ActionButton titleButton = new ActionButton();
		titleButton.setBounds(8, 8, this.attrTitleBg.getWidth(),
				this.attrTitleBg.getHeight());
		titleButton.setText("神    将");
		titleButton.setRenderer(new SelectedNamePainter(this));
		listColumn.addChild(titleButton);

		// The scroller starts just below the title button and keeps an 8-pixel margin on the other
		// sides.
		int i = this.attrTitleBg.getHeight() + 8;
		ArrowScroller scroller = new ArrowScroller();
		scroller.setBounds(8, i, listColumn.getWidth() - 16,
				listColumn.getHeight() - i - 8);
		listColumn.addChild(scroller);
		scroller.layout();
		this.list = scroller.getScrollParent();
		this.list.setDirection((byte) 1);

		// The info column overlaps the list column's right margin by 8 pixels and is as wide as
		// the icon background.
		int j = listColumn.getWidth() - 8;

		Container infoColumn = new Container();
		infoColumn.setBounds(j, 0, this.iconBg.getWidth(), getHeight());
		infoColumn.setPainter(new CharacterInfoPainter(this));
		addChild(infoColumn);

		// The attribute column starts 400 pixels past the list column and takes the remaining
		// width minus 18.
		int k = listColumn.getWidth() + 400;
		Container attrColumn = new Container();
		attrColumn.setBounds(k, 0,
				getWidth() - listColumn.getWidth() - 400 - 18,
				getHeight());
		attrColumn.setPainter(new AttributesPainter(this));
		addChild(attrColumn);

		this.refineButton = new ActionButton();
		// The label chosen here also tells RefineButtonListener which currency to charge. 普通洗炼
		// (gold) wins over 元宝洗炼 (ingots), and with neither left the button is disabled.
		if (RetinueManager.getInstance().getGoldRefinesLeft() > 0)
			this.refineButton.setText("普通洗炼");
		else if (RetinueManager.getInstance().getIngotRefinesLeft() > 0)
			this.refineButton.setText("元宝洗炼");
		else {
			this.refineButton.setText("明日继续");
			this.refineButton.setDisabled(true);
		}
		// The refine button is centred in the left half of the attribute column and the deploy
		// button in the right half, both 65 pixels above the bottom; in a 500-pixel column they
		// start at 55 and 310.
		this.refineButton.setBounds(
				(attrColumn.getWidth() / 2 - 140) / 2,
				attrColumn.getHeight() - 65, 140, 50);
		this.refineButton.setHandler(new RefineButtonListener(this));
		attrColumn.addChild(this.refineButton);

		this.deployButton = new ActionButton();
		this.deployButton.setText("出战");
		this.deployButton.setBounds(
				attrColumn.getWidth() / 2
						+ (attrColumn.getWidth() / 2 - 130) / 2,
				attrColumn.getHeight() - 65, 130, 50);
		this.deployButton.setHandler(new DeployButtonListener(this));
		attrColumn.addChild(this.deployButton);
	}

	/**
	 * Repeats buildUi's label choice after the refine counts change, and also re-enables the
	 * button, which buildUi never does.
	 */
	public final void refreshRefineButton() {
		if (RetinueManager.getInstance().getGoldRefinesLeft() > 0) {
			this.refineButton.setText("普通洗炼");
			this.refineButton.setDisabled(false);
		} else if (RetinueManager.getInstance().getIngotRefinesLeft() > 0) {
			this.refineButton.setText("元宝洗炼");
			this.refineButton.setDisabled(false);
		} else {
			this.refineButton.setText("明日继续");
			this.refineButton.setDisabled(true);
		}
	}

	/**
	 * Clears the selection and rebuilds the list from RetinueManager's retinues; with no retinues
	 * the scroll panel stays empty and selected stays null.
	 */
	public final void refreshRetinueList() {
		this.selected = null;
		this.selectedIndex = 0;
		this.list.reset();

		Vector retinues = RetinueManager.getInstance().getRetinues();
		if (!retinues.isEmpty()) {
			// The height is one row per item plus the renderer's 10-pixel gap between rows: three
			// 120-pixel rows give 3 × 130 − 10 = 380.
			int i = retinues.size()
					* (this.listAdapter.getHeight() + this.listAdapter
							.getWidth()) - this.listAdapter.getWidth();

			ListWidget listWidget = new ListWidget();
			listWidget.setBounds(0, 0, this.list.getWidth(), i);
			listWidget.setItemPainter(this.listAdapter);
			listWidget.setSelectionListener(this.selectCallback);
			listWidget.setItems(retinues);
			listWidget.selectItem(this.selectedIndex, true);
			this.list.addChild(listWidget);
		}
	}

	/**
	 * Shows 休战 for a selected summon whose faction is 2 and 出战 otherwise; with nothing selected,
	 * the previous label stays.
	 */
	public final void refreshDeployButton() {
		if (this.selected != null) {
			if (this.selected.getFaction() == 2)
				this.deployButton.setText("休战");
			else
				this.deployButton.setText("出战");
		}
	}

	/*
	 * 加载资源
	 */
	public final void loadImages() {
		this.iconBg = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/retinue/icon_bg.png");

		this.attrTitleBg = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/retinue/attr_title_bg.png");

		this.retinueBg = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/retinue/retinue_bg.png");

		this.retinueBgSel = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/retinue/retinue_bg_sel.png");

		// The order matters: RetinueListRenderer indexes this array by element minus 1, so element
		// 1 maps to q_green and 5 to q_darkgolden.
		this.qualityIcons = new Texture[5];
		this.qualityIcons[0] = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/share/q_green.png");

		this.qualityIcons[1] = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/share/q_blue.png");

		this.qualityIcons[2] = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/share/q_purple.png");

		this.qualityIcons[3] = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/share/q_golden.png");

		this.qualityIcons[4] = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/share/q_darkgolden.png");

		this.battleWord = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/retinue/word_battle.png");

		this.assistWord = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/retinue/word_assist.png");

		this.nameBgSmall = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/retinue/namg_bg_small.png");

		this.battlePointIcon = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/attribute/battlepoint.png");

		this.fightingNum = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/retinue/fighting_num.png");

		this.line = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/retinue/line.png");

		this.spellBg = DefaultPlatform.getDefault().loadTexture(
				"/images/ui/retinue/spell_bg.png");
	}
}
