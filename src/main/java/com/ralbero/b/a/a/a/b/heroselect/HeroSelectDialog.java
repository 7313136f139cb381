/*
 * Modal retinue picker whose mode, 1 to 5, sets the title, which retinues are listed, and what
 * applySelection does with the chosen ids. onInit loads frame textures and fills an ItemPicker
 * with rows of up to four cell buttons, painted by HeroCellRenderer and handled by
 * SlotAssignListener. It then seeds heroIds from RetinueManager's current state. The confirm
 * button uses SwallowCloseListener. HeroCellRenderer reads heroIds to mark cells, and
 * applySelection reads it to apply the choice.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.ui.panel.WindowHeaderRenderer;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.ui.ActionButton;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;
import com.ralbero.ui.ItemPicker;
import com.ralbero.ui.Window;
import com.ralbero.e.render.ButtonPainter;

import java.util.Vector;

public final class HeroSelectDialog extends Window {
	
	/**
	 * The length is the count passed to the constructor. Modes 2 and 5 seed every slot, while
	 * modes 1, 3 and 4 use only index 0.
	 */
	long[] heroIds=null;
	
	private WindowHeaderRenderer listPanel=null;
	Texture frameBgImage=null;
	Texture frameBgSelImage=null;
	Texture tickIcon=null;
	
	private ButtonPainter cellRenderer=new HeroCellRenderer(this);
	private ActionButtonHandler cellListener=new SlotAssignListener(this);
	int mode;
	/**
	 * The param's type depends on mode: a Short owner filter in mode 4 and a Byte attribute type
	 * in mode 5; the other modes never read it.
	 */
	Object param;
	
	public HeroSelectDialog(int mode,int count,Object param)
	{
		this.mode=mode;
		this.heroIds=new long[count];
		this.param=param;
	}
	
	// Applies the selected retinue ids according to the dialog mode
	static void applySelection(HeroSelectDialog dialog)
	{
		// Mode 1 sets the battle retinue, clears the assists and zeroes the devour info. Mode 2
		// stores the assists and requests devour info only if RetinueManager reports any assist.
		// Mode 3 acts only when the pick differs from the current battle retinue.
		switch(dialog.mode)
		{
			case 1:
				RetinueManager.getInstance().setBattleRetinueId(dialog.heroIds[0]);
				RetinueManager.getInstance().clearAssistIds();
				SummonScreen.getInstance().setDevourInfo(0, 0, 0);
				break;
			case 2:
				RetinueManager.getInstance().setAssistIds(dialog.heroIds);
				if(RetinueManager.getInstance().hasAssist())
				{
					RetinueSender.getInstance();
					RetinueSender.requestDevourInfo(RetinueManager.getInstance().getBattleRetinueId(), dialog.heroIds);
					break;
				}
				SummonScreen.getInstance().setDevourInfo(0, 0, 0);
				break;
			case 3:
				if(dialog.heroIds[0]!=RetinueManager.getInstance().getBattleRetinueId())
				{
					RetinueManager.getInstance().setBattleRetinueId(dialog.heroIds[0]);
					// When the battle retinue changes, the selected retinue is cleared, and the
					// upgrade bonus refreshes only if the new id resolves.
					RetinueManager.getInstance().setSelectedRetinueId(0L);
					SummonData sd=RetinueManager.getInstance().getRetinue(dialog.heroIds[0]);
					if(sd!=null)
					{
						SummonScreen.getInstance().refreshUpgradeBonus(sd.getPower(), sd.getRank());
					}
				}
				break;
			case 4:
				// Mode 4 records the chosen retinue and asks for the advance bonus of pairing it
				// with the battle retinue.
				RetinueManager.getInstance().setSelectedRetinueId(dialog.heroIds[0]);
				RetinueSender.getInstance();
				RetinueSender.requestAdvanceBonus(RetinueManager.getInstance().getBattleRetinueId(), dialog.heroIds[0]);
				break;
			case 5:
				byte attrType=((Byte)dialog.param).byteValue();
				RetinueManager.getInstance();
				// The attribute type maps to a slot index. The id chosen for that slot is sent
				// only when it differs from what is equipped there, which includes clearing the
				// slot to 0.
				byte slot=RetinueManager.getTypeIndex(attrType);
				long current=RetinueManager.getInstance().getEquippedIdAt(slot);
				if((dialog.heroIds[slot]==0L && current!=0L) || dialog.heroIds[slot]!=current)
				{
					RetinueSender.getInstance();
					RetinueSender.sendEquipSlot(attrType, dialog.heroIds[slot]);
				}
				break;
		}
	}

	@Override
	public final void onInit() {
		listPanel=new WindowHeaderRenderer();
		this.frameBgImage=DefaultPlatform.getDefault().loadImage("/images/ui/share/frame_bg1.png");
		this.frameBgSelImage=DefaultPlatform.getDefault().loadImage("/images/ui/share/frame_bg1_sel.png");
		this.tickIcon=DefaultPlatform.getDefault().loadImage("/images/ui/retinue/tick_icon.png");
		
		super.setModal();
		
		String title="";
		switch(this.mode)
		{
			case 1:
				title="选择吞噬主神将";
				break;
			case 2:
				title="选择被吞噬神将";
				break;
			case 3:
				title="选择升阶主神将";
				break;
			case 4:
				title="选择升阶副神将";
				break;
			case 5:
				title="选择助阵神将";
				break;
		}
		super.setTitle(title);
		super.setFramePainter(listPanel);
		super.setAnimation(TRANSITION_CENTER_CLEAR);
		super.setTint(0.5F);
		// The window is a fixed 920x420, centred on screen.
		super.setBounds((DefaultPlatform.getDefault().getScreenWidth()-920)/2, (DefaultPlatform.getDefault().getScreenHeight()-420)/2, 920, 420);
		
		int xp;
		int total=0;
		Container c=null;
		ItemPicker retinuePicker=new ItemPicker();
		retinuePicker.setBounds((super.getWidth()-900)/2, 0, 900, 260);
		super.getContentArea().addChild(retinuePicker);
		
		Vector rIds=null;
		switch(this.mode)
		{
			case 1:
				rIds=RetinueManager.getInstance().getRetinues();
				break;
			case 2:
				rIds=RetinueManager.getInstance().getRetinues();
				break;
			case 3:
				rIds=RetinueManager.getInstance().getRetinues();
				break;
			case 4:
				rIds=RetinueManager.getInstance().getRetinuesByOwner(((Short)this.param).shortValue());
				break;
			case 5:
				rIds=RetinueManager.getInstance().getRetinues();
				break;
		}
		
		
		if(rIds!=null)
		{
			// The start x centres four frames plus 120 pixels of gaps, then shifts 60 left; with a
			// 180-wide frame, (900-840)/2-60 gives -30.
			xp=(retinuePicker.getWidth()-(frameBgImage.getWidth()*4+120))/2-60;
			for(int i=0;i<rIds.size();i++)
			{
				long rid=((Long)rIds.get(i)).longValue();
				
				// four cells per row
				if ((c == null && total==0) || total == 4) 
				{
					// A new row container starts for the first retinue and whenever four cells
					// have been placed; total counts the cells in the current row.
					c = new Container();
					retinuePicker.addChild(c);
					total = 0;
					xp = (retinuePicker.getWidth()-(frameBgImage.getWidth()*4+120))/2-60;
				}
				
				// Modes 1 and 3 list every retinue, and modes 2 and 4 skip the current battle
				// retinue. Mode 5 keeps faction 1 or retinues whose type matches the param. A
				// skipped retinue neither advances xp nor counts toward the row.
				switch(this.mode)
				{
					case 1:
					case 3:
						
						ActionButton bc=new ActionButton();
						// Each button is 28 pixels wider than the frame, matching
						// HeroCellRenderer's 28-pixel offset, and cells step by the frame width
						// plus 40.
						bc.setBounds(xp, 5, frameBgImage.getWidth()+28, frameBgImage.getHeight());
						bc.setButtonPainter(this.cellRenderer);
						bc.setHandler(this.cellListener);
						bc.setUserData(Long.valueOf(rid));
						
						c.addChild(bc);
						
						xp+=frameBgImage.getWidth()+40;
						total++;
						
						break;
						
					case 2:
					case 4:
						
						if(rid!=RetinueManager.getInstance().getBattleRetinueId())
						{
							ActionButton b=new ActionButton();
							b.setBounds(xp, 5, frameBgImage.getWidth()+28, frameBgImage.getHeight());
							b.setButtonPainter(this.cellRenderer);
							b.setHandler(this.cellListener);
							b.setUserData(Long.valueOf(rid));
							
							c.addChild(b);
							
							xp+=frameBgImage.getWidth()+40;
							total++;
						}
						break;
						
					case 5:
						
						byte attrType=((Byte)this.param).byteValue();
						// Ids from getRetinues are assumed to resolve, because sd is used without
						// a null check.
						SummonData sd=RetinueManager.getInstance().getRetinue(rid);
						if(sd.getFaction()==1 || sd.getType()==attrType)
						{
							ActionButton b=new ActionButton();
							b.setBounds(xp, 5, frameBgImage.getWidth()+28, frameBgImage.getHeight());
							b.setButtonPainter(this.cellRenderer);
							b.setHandler(this.cellListener);
							b.setUserData(Long.valueOf(rid));
							
							c.addChild(b);
							
							xp+=frameBgImage.getWidth()+40;
							total++;
						}
						break;
				}
			}
			
			// heroIds is seeded only when rIds is non-null, so it reflects the current state
			// before any cell is clicked.
			switch(this.mode)
			{
				case 1:
				case 3:
					heroIds[0]=RetinueManager.getInstance().getBattleRetinueId();
					break;
				case 2:
					for(int i=0;i<heroIds.length;i++)heroIds[i]=RetinueManager.getInstance().getAssistIdAt(i);
					break;
				case 4:
					heroIds[0]=RetinueManager.getInstance().getSelectedRetinueId();
					break;
				case 5:
					for(int i=0;i<heroIds.length;i++)heroIds[i]=RetinueManager.getInstance().getEquippedIdAt(i);
					break;
			}
			
		}
		
	
		ActionButton confirmBtn = new ActionButton();
		confirmBtn.setText("确定");
		// The 140x50 confirm button is centred, with its bottom edge on the content area's bottom.
		confirmBtn.setBounds((super.getWidth()-140)/2, super.getContentArea().getHeight() - 20-30,140, 50);
		confirmBtn.setHandler(new SwallowCloseListener(this));
		super.getContentArea().addChild(confirmBtn);
		
		
		
	}

	@Override
	public final void cancel() {
		// Each resource is released and then nulled, so cancel relies on onInit having created
		// them.
		listPanel.dispose();
		listPanel=null;
		
		this.frameBgImage.release();
		this.frameBgImage=null;
		this.frameBgSelImage.release();
		this.frameBgSelImage=null;
		this.tickIcon.release();
		this.tickIcon=null;
	}


}
