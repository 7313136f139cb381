/*
 * Builds a screen-centred window of stage maps: each chapter from StageDataCache becomes a page of
 * a scrolling ItemPicker, and each unit of that chapter a button sharing one HeroTileRenderer and
 * one click handler. A single instance is created lazily; onInit reads the selection to choose the
 * shown page, then stores it as the current stage. Textures are loaded in onInit, read by the
 * painters through package-visible fields, and disposed in cancel, which also drops the instance.
 * HeroTileRenderer records the selected hero's tile while painting, and drawGuideMarker consumes
 * it.
 */
package com.ralbero.b.a.a.a.b.aq.stageinfo;

import com.ralbero.autofight.BattleStage;
import com.ralbero.autofight.BattleUnit;
import com.ralbero.ui.widget.AnimatedScreen;
import com.ralbero.ui.widget.Oscillator;
import com.ralbero.platform.Renderer;
import com.ralbero.platform.Texture;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.battle.control.SpriteRegistry;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;
import com.ralbero.ui.panel.ButtonAltRenderer;
import com.ralbero.ui.panel.ButtonRenderer;
import com.ralbero.ui.panel.WindowBodyRenderer;

public final class StageWindow extends AnimatedScreen
{
	/**
	 * Held until cancel clears it, so isOpen reports whether a window exists, not whether it is
	 * drawn.
	 */
	private static StageWindow instance;
	private ItemPicker scrollList;
	private ButtonPainter heroTileRenderer;
	private ActionButtonHandler heroSelectListener;
	private ButtonRenderer normalTabStyle;
	private ButtonAltRenderer eliteTabStyle;
	WindowBodyRenderer stageLayout;
	Texture closeButtonImage;
	Texture heroMarkImage;
	Texture stageIcon1;
	Texture stageIcon2;
	Texture titleBackground;
	Texture starImage;
	Texture guideImage;
	Texture heroBorderImage;
	Texture linkingImage;
	Texture topImage;
	/**
	 * Current opacity of the guide marker; it rises by 0.05 per drawn marker up to 0.9 and is
	 * never lowered in this class.
	 */
	float glowAlpha;
	private Texture buttonBackground;
	Oscillator effectRenderer;
	/**
	 * Top centre of the selected hero's tile, set by HeroTileRenderer; 0,0 means no position is
	 * pending.
	 */
	int pendingEffectX;
	int pendingEffectY;
	/**
	 * Chapter index to show; 0 means use the cache's current chapter.
	 */
	private int selectedStageId;
	int selectedHeroId;
	BattleStage selectedStage;


	/**
	 * Linear search of the chapter list for the chapter whose getIndex() equals stageId, returning
	 * its list position or -1 when none matches.
	 */
	private static int findStageIndex(int stageId)
	{
		for (int index = 0; index < StageDataCache.getInstance().getChapters().size(); index++)
		{
			if (((BattleStage) StageDataCache.getInstance().getChapters().elementAt(index)).getIndex() == stageId)
				return index;
		}
		return -1;
	}

	public static StageWindow getInstance()
	{
		if (instance == null)
		{
			instance = new StageWindow();
		}
		return instance;
	}

	/**
	 * Draws the fading guide marker above the hero tile recorded while painting, then clears the recorded position.
	 */
	final void drawGuideMarker(Renderer renderer)
	{
		// Draws nothing unless a tile recorded a position since the last marker, so the marker
		// only appears on frames where the selected tile was painted first.
		if (this.pendingEffectX != 0 || this.pendingEffectY != 0)
		{
			renderer.beginClip();
			// The marker is centred over the recorded point with a 5 px gap above it, shifted by
			// the oscillator, and clipped to its own size.
			int[] position = this.effectRenderer.computePosition(this.pendingEffectX - this.guideImage.getWidth() / 2, this.pendingEffectY - this.guideImage.getHeight() - 5);
			renderer.clip(position[0], position[1], this.guideImage.getWidth(), this.guideImage.getHeight());
			renderer.setAlpha(this.glowAlpha);
			renderer.drawTexture(this.guideImage, position[0], position[1]);
			this.glowAlpha += 0.05F;

			if (this.glowAlpha > 0.9F)
			{
				this.glowAlpha = 0.9F;
			}

			renderer.resetAlpha();
			renderer.endClip();
			// Clearing the point means each frame needs a fresh paint of the selected tile to show
			// the marker again.
			this.pendingEffectX = 0;
			this.pendingEffectY = 0;
		}
	}


	public static boolean isOpen()
	{
		return instance != null;
	}

	public StageWindow()
	{
		this.effectRenderer = new Oscillator((byte) 0);
		this.pendingEffectX = 0;
		this.pendingEffectY = 0;
		this.heroTileRenderer = new HeroTileRenderer(this);
		this.heroSelectListener = new StageItemClickHandler(this);
	}

	/**
	 * The stage id is read by onInit to pick the page; the hero id is read on every tile paint.
	 */
	public final void setSelection(int stageId, int heroId)
	{
		this.selectedStageId = stageId;
		this.selectedHeroId = heroId;
	}

	@Override
	public final void onInit()
	{
		this.stageLayout = new WindowBodyRenderer();
		this.normalTabStyle = new ButtonRenderer();
		this.eliteTabStyle = new ButtonAltRenderer();
		this.stageIcon1 = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/icon_stage_1.png");
		this.stageIcon2 = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/icon_stage_2.png");
		this.titleBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/stage_window_titlebg.png");
		this.starImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/star.png");
		this.guideImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stage/guide.png");
		this.buttonBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/buttonbg.png");
		this.closeButtonImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/buttonclose.png");
		this.linkingImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/stage_button_linking.png");
		this.topImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/stage_button_top.png");
		this.heroBorderImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/stage_hero_broder1.png");
		this.heroMarkImage = DefaultPlatform.getDefault().loadTexture("/images/ui/stagev2/stage_hero_mark.png");
		// 1175x720 centred on screen: a 1280x720 screen puts the window at 52, 0.
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth() - 1175) / 2, (DefaultPlatform.getDefault().getScreenHeight() - 720) / 2, 1175, 720);
		super.setTitle("");
		super.setHeaderHeight(0);
		super.setModal();
		super.hideCloseButton();
		super.setTint(0.5F);
		super.setRenderer(new EmptyPainter(this));
		Container staticContainer = new Container();
		staticContainer.setBounds(0, 0, super.getWidth(), super.getHeight());
		super.addChild(staticContainer);
		Container layer = new Container();
		layer.setBounds(0, 20, staticContainer.getWidth(), staticContainer.getHeight() - 20);
		layer.setRenderer(new StageLayerPainter(this));
		super.getContentArea().addChild(layer);

		// The two tabs appear only when the sprite registry finds the name used as the second
		// tab's label; pieces are laid left to right from x 715 as end cap, first button, linking
		// piece, second button and mirrored end cap, each placed after the previous widths.
		if (SpriteRegistry.getInstance().findByName("精英") != null)
		{
			Container container = new Container();
			container.setBounds(715, 0, this.topImage.getWidth(), this.topImage.getHeight());
			container.setRenderer(new StageBadgePainter(this));
			super.getContentArea().addChild(container);
			ActionButton actionButton = new ActionButton();
			actionButton.setBounds(715 + container.getWidth(), 0, 150, 60);
			actionButton.setText("普通");
			actionButton.setRenderer(this.normalTabStyle);
			actionButton.setHandler(new StageStartHandler(this));
			super.getContentArea().addChild(actionButton);
			Container container2 = new Container();
			container2.setBounds(715 + container.getWidth() + actionButton.getWidth(), 0, this.linkingImage.getWidth(), this.linkingImage.getHeight());
			container2.setRenderer(new StageTagPainter(this));
			super.getContentArea().addChild(container2);
			ActionButton actionButton2 = new ActionButton();
			actionButton2.setBounds(715 + container.getWidth() + actionButton.getWidth() + container2.getWidth(), 0, 150, 60);
			actionButton2.setText("精英");
			actionButton2.setRenderer(this.eliteTabStyle);
			super.getContentArea().addChild(actionButton2);
			Container container3 = new Container();
			container3.setBounds(715 + container.getWidth() + actionButton.getWidth() + container2.getWidth() + actionButton2.getWidth(), 0, this.topImage.getWidth(), this.topImage.getHeight());
			container3.setRenderer(new MirroredPainter(this));
			super.getContentArea().addChild(container3);
		}

		this.scrollList = new ItemPicker();
		this.scrollList.setBounds(3, 0, layer.getWidth() - 6, layer.getHeight() - 10);
		this.scrollList.setListener(new StageChapterClickHandler(this));
		this.scrollList.alignment = (byte) 1;
		layer.addChild(this.scrollList);
		ItemPicker picker = this.scrollList;

		// One page per chapter, in cache order, so a page's list position is what findStageIndex
		// returns.
		for (int idx = 0; idx < StageDataCache.getInstance().getChapters().size(); idx++)
		{
			BattleStage scn = (BattleStage) StageDataCache.getInstance().getChapters().elementAt(idx);
			Container container4 = new Container();
			container4.setRenderer(new StageMapBackground(this, scn));
			container4.setUserData(scn);
			picker.addChild(container4);

			for (int idx1 = 0; idx1 < scn.getUnits().size(); idx1++)
			{
				BattleUnit data = (BattleUnit) scn.getUnits().elementAt(idx1);
				// A saved position, when present, overrides the unit's map position.
				short[] position = StageDataCache.getInstance().getUnitPosition(scn.getIndex(), data.getStageId());

				if (position != null)
				{
					data.setPosition(position[0], position[1]);
				}

				ActionButton actionButton3 = new ActionButton();

				// Buttons are centred on the unit's position: 100x110 with a body icon, 60x60
				// otherwise; a unit at 200,300 with a body icon gets bounds starting at 150,245.
				if (data.getBodyIcon() != null)
				{
					actionButton3.setBounds(data.getPosition()[0] + 0 - 50, data.getPosition()[1] + 0 - 55, 100, 110);
				} else
				{
					actionButton3.setBounds(data.getPosition()[0] + 0 - 30, data.getPosition()[1] + 0 - 30, 60, 60);
				}

				actionButton3.setText(data.getName());
				actionButton3.setUserData(data);
				actionButton3.setRenderer(this.heroTileRenderer);
				actionButton3.setHandler(this.heroSelectListener);
				container4.addChild(actionButton3);
			}
		}

		// 0 stands for no explicit selection, so the cache's current chapter is shown.
		if (this.selectedStageId == 0)
		{
			this.selectedStageId = StageDataCache.getInstance().getCurrentChapter();
		}

		// When the chosen chapter differs from the cache's current stage, the current one stays
		// highlighted and the list only scrolls to the chosen one; both indexes are cast to byte,
		// and a missing chapter yields -1.
		if (StageDataCache.getInstance().getCurrentStage() != this.selectedStageId)
		{
			picker.setSelectedIndex((byte) findStageIndex(StageDataCache.getInstance().getCurrentStage()));
			picker.scrollToItem((byte) findStageIndex(this.selectedStageId));
		} else
		{
			picker.setSelectedIndex((byte) findStageIndex(this.selectedStageId));
		}

		// This overwrite must come after the comparison above, which needs the previous current
		// stage.
		StageDataCache.getInstance().setCurrentStage(this.selectedStageId);
		Container container5 = new Container();
		container5.setBounds(65, 0, this.titleBackground.getWidth(), this.titleBackground.getHeight());
		container5.setRenderer(new StageMapOverlay(this));
		layer.addChild(container5);
		ActionButton actionButton4 = new ActionButton();
		actionButton4.setBounds(layer.getWidth() - 80, 0, 80, 80);
		actionButton4.setRenderer(new CloseButtonPainter(this));
		actionButton4.setHandler(new StageCloseHandler(this));
		layer.addChild(actionButton4);
	}

	@Override
	public final void cancel()
	{
		// Disposes every texture loaded in onInit and drops the singleton, so the next getInstance
		// builds a fresh window that loads them again.
		this.stageIcon1.dispose();
		this.stageIcon2.dispose();
		this.titleBackground.dispose();
		this.starImage.dispose();
		this.guideImage.dispose();
		this.buttonBackground.dispose();
		this.closeButtonImage.dispose();
		this.linkingImage.dispose();
		this.topImage.dispose();
		this.heroMarkImage.dispose();
		this.heroBorderImage.dispose();
		instance = null;
	}
}
