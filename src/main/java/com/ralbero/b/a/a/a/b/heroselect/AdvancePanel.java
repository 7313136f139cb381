/*
 * Builds and holds the advance screen: a background, a main-retinue slot and an assist-retinue
 * slot side by side, and a stats strip below that holds the advance button. loadImages() must run
 * before build(), because the background label takes panelBackground, and release() disposes the
 * textures afterwards. The slot painters and StatsPainter read this panel's package fields on each
 * paint. Each painter caches one light texture per slot here, with the element it was loaded for,
 * and refreshBonus() stores the values and strings that StatsPainter draws.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.ui.LabelItem;

public final class AdvancePanel extends Container {
	
	private Texture		panelBackground		= null;				//背景（外框）
	Texture		mainLight			= null;				//主将灯光效果
	Texture		assistLight			= null;				//副将灯光效果
	/**
	 * Element value whose light is cached in mainLight; 0 means none is cached, so the next paint
	 * of a retinue with element 1 to 5 loads one.
	 */
	byte 		mainLevel			= 0;				//主神将颜色
	byte		assistLevel			= 0;				//副神将颜色
	
	private boolean built = false;
	/**
	 * Set by refreshBonus() from its defaultValue argument; StatsPainter shows a max-level
	 * increase only when this is nonzero.
	 */
	short	baseValue		= 0;				//升阶后最高等级上限
	String 	basePercent		= "0%";				//提升百分比
	String	deltaPercent	= "0%";				//支持加成提升百分比	
	
	/**
	 * loadImages() must have loaded panelBackground before this runs; only the two light textures may be
	 * null here.
	 */
	@Override
	public void release() {
		// Clearing the flag makes isBuilt() return false after a release.
		built = false;
		this.panelBackground.dispose();
		this.panelBackground = null;
		if (mainLight != null) {
			mainLight.dispose();	
		}
		mainLight = null;
		if (assistLight != null) {
			assistLight.dispose();	
		}
		assistLight = null;		
	}
	
	
	/**
	 * 刷新最高等级上限及资质提升百分比
	 */
	public void refreshBonus(short defaultValue, short extraValue) {
		//资质加成，101 表示 1.01%
		SummonData mainRetinue =  RetinueManager.getInstance().getRetinue(RetinueManager.getInstance().getBattleRetinueId());
		// Percent strings come from the main retinue's stage, counted in hundredths: 101 gives
		// "1.01%", 250 gives "2.50%", and 300 gives "3%" with no decimals. A missing retinue
		// counts as 0 and gives "0%".
		short baseValue = mainRetinue == null ? 0 : mainRetinue.getStage();
		
		this.baseValue = defaultValue;
		this.basePercent = String.valueOf(baseValue / 100);
		int mod = baseValue % 100;
		if (mod > 0) {
			if (mod < 10) {
				this.basePercent = this.basePercent + (".0" + mod);
			} else {
				this.basePercent = this.basePercent + ("." + mod);
			}
		}
		this.basePercent = this.basePercent + "%";
		
		
		if (extraValue > 0) {
			// The bonus is extraValue minus the stage, formatted the same way: extraValue 350 with
			// stage 250 gives delta 100, so "1%". An extraValue of 0 or less stores "0%", which
			// StatsPainter takes as no bonus.
			int delta = extraValue - baseValue;			//支持加成资质加成百分比
			this.deltaPercent = String.valueOf(delta / 100);
			mod = delta % 100;
			if (mod > 0) {
				if (mod < 10) {
					this.deltaPercent = this.deltaPercent + (".0" + mod);
				} else {
					this.deltaPercent = this.deltaPercent + ("." + mod);
				}
			}
			this.deltaPercent = this.deltaPercent + "%";
		} else {
			this.deltaPercent = "0%";
		}
		
	}
	
	public boolean isBuilt() {
		return built;
	}

	public void build() {
		built = true;
		LabelItem labelItem = new LabelItem();
		labelItem.setImage(panelBackground);
		labelItem.setBounds(0, 0, super.getWidth(), super.getHeight());
		super.addChild(labelItem);
		
		ActionButton item = new ActionButton();
		// Each slot button covers half the width and the top 360 pixels, and the stats strip
		// starts right below them at y=360.
		item.setBounds(0, 0, super.getWidth() / 2, 360);		
		item.setButtonPainter(new MainSlotPainter(this));
		item.setHandler(new MainSlotClickListener(this));
		super.addChild(item);
		
		ActionButton item3 = new ActionButton();
		item3.setBounds(super.getWidth() / 2, 0, super.getWidth() / 2, 360);		
		item3.setButtonPainter(new AssistSlotPainter(this));
		item3.setHandler(new AssistSlotClickListener(this));
		super.addChild(item3);

		Container container = new Container();
		container.setBounds(0, 360, super.getWidth(), 130);
		container.setBackground(new StatsPainter(this));
		
		ActionButton item4 = new ActionButton();
		item4.setText("升阶");
		item4.setBounds(790, 60, 140, 50);		
		item4.setHandler(new AdvanceClickListener(this));
		container.addChild(item4);
		
		super.addChild(container);
	}

	public void loadImages() {
		panelBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/advance_panel_bg.png");
	}
}
