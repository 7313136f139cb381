package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.Container;
import com.ralbero.e.render.ButtonPainter;
import com.ralbero.ui.ActionButtonHandler;

/**
 * Six assist slot buttons in a three-row, two-column grid beside a right-aligned rules column.
 */
public final class AssistPanel extends Container {
	Texture		panelBackground		= null;	//背景（外框）
	Texture		wordBackground		= null;	//文字背景
	Texture		infoBackground		= null;	//说明背景
	Texture		iconBackground		= null;	//图标背景

	Cursor		rulesTitle			= DefaultPlatform.getDefault().createCursor("");//说明标题
	Cursor		rulesText			= DefaultPlatform.getDefault().createCursor("");//说明内容	
	
	private boolean built = false;
	private ButtonPainter paintListener = new AssistHolePainter(this);
	private ActionButtonHandler clickListener =  new AssistHoleClickListener(this);
		
	/**
	 * loadImages() must have loaded all four textures first. built stays true here, so isBuilt() keeps
	 * returning true.
	 */
	@Override
	public void release() {
		this.panelBackground.dispose();
		this.panelBackground = null;
		this.wordBackground.dispose();
		this.wordBackground = null;
		this.infoBackground.dispose();
		this.infoBackground = null;
		this.iconBackground.dispose();
		this.iconBackground = null;
	}
	
	public boolean isBuilt() {
		return built;
	}

	public void build() {
		built = true;
		
		Container container = new Container();
		
		int x = 0;
		int y = 20;
		int width = 710;

		// Leaves a 20px margin at the top and the bottom.
		int height = super.getHeight() - 40;
		container.setBounds(x, y, width, height);
		super.addChild(container);


		ActionButton item1 = new ActionButton();
		item1.setBounds(30, 0, 320, 134);
		// All six buttons share one painter and one handler; this slot byte, the user data that both
		// read, is the only value set per button.
		item1.setUserData(Byte.valueOf((byte) 6));
		item1.setButtonPainter(paintListener);
		item1.setHandler(clickListener);
		container.addChild(item1);
		

		ActionButton item4 = new ActionButton();
		item4.setBounds(item1.getWidth() + 60, 0, 320, 134);
		item4.setUserData(Byte.valueOf((byte) 12));
		item4.setButtonPainter(paintListener);
		item4.setHandler(clickListener);
		container.addChild(item4);

		//第二行
		ActionButton item2 = new ActionButton();
		// Rows are 159px apart: 134 height plus a 25px gap. The second column starts at x=380.
		item2.setBounds(30, item1.getHeight() + 25, 320, 134);
		item2.setUserData(Byte.valueOf((byte) 13));
		item2.setButtonPainter(paintListener);
		item2.setHandler(clickListener);
		container.addChild(item2);
		
		ActionButton item5 = new ActionButton();
		item5.setBounds(item2.getWidth()+60, item1.getHeight() + 25, 320, 134);
		item5.setUserData(Byte.valueOf((byte) 14));
		item5.setButtonPainter(paintListener);
		item5.setHandler(clickListener);
		container.addChild(item5);
		
		//第三行
		ActionButton item3 = new ActionButton();
		item3.setBounds(30, item1.getHeight() + 25 + item1.getHeight() + 25, 320, 134);
		item3.setUserData(Byte.valueOf((byte) 15));
		item3.setButtonPainter(paintListener);
		item3.setHandler(clickListener);
		container.addChild(item3);
		
		ActionButton item6 = new ActionButton();
		// The third row's second column uses a 60px gap, which puts it at x=380.
		item6.setBounds(item3.getWidth()+60, item1.getHeight() + 25 + item1.getHeight() + 25, 320, 134);
		item6.setUserData(Byte.valueOf((byte) 18));
		item6.setButtonPainter(paintListener);
		item6.setHandler(clickListener);
		container.addChild(item6);
		
		Container container2 = new Container();
		// loadImages() must run before build(), because this column's width and x come from
		// infoBackground.
		container2.setBounds(super.getWidth()-infoBackground.getWidth(), 20, infoBackground.getWidth(), height);

		container2.setBackground(new AssistRulesPainter(this));
		super.addChild(container2);
	}



	public void loadImages() {
		
		panelBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/assist_bg.png");

		wordBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/assist_word_bg.png");
		infoBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/assist_info_bg.png");
		iconBackground = DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/assist_icon_bg.png");
		rulesTitle.setText("神将助战说明");
		// The lines of the rules text are separated with <br> markup.
		rulesText.
		setText("1. 六个助战栏分别对应人物的留个基础属性。<br>"+
	            "2. 六个助战栏分别对应人物的留个基础属性。<br>"+
	            "3. 六个助战栏分别对应人物的留个基础属性。<br>"+
	            "4. 六个助战栏分别对应人物的留个基础属性。");
	}
}
