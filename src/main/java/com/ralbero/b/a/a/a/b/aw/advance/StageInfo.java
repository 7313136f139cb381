/*
 * Data for one stage: title, required level, cleared flag, reward id and other fields, plus a list
 * of slot ids. getStages lazily resolves those ids to StageSlot objects through CountdownState and
 * keeps the result. Ids should therefore be added before stages are read, and clearStages called
 * before the list is refilled.
 */
package com.ralbero.b.a.a.a.b.aw.advance;

import java.util.Vector;

public final class StageInfo
{
	//阶层名称
	private String title;
	
	private int order;
	
	private String description;
	
	private int rewardId;
	
	//等级限制
	private short requiredLevel;
	
	//是否已经标记通过
	private boolean cleared;
	
	private int cost;
	
	/**
	 * Boxed Integer ids in insertion order; duplicates are kept.
	 */
	private Vector stageIds=new Vector();
	
	private Vector stages=new Vector();
		
	public final String getTitle()
	{
		return title;
	}
	
	public final void addStageId(int stageId)
	{
		// Adding an id after stages were built makes the sizes differ, so the next getStages
		// rebuilds the list.
		this.stageIds.add((Integer)stageId);
	}
	
	public final void setTitle(String title)
	{
		this.title = title;
	}
	
	public final void setRequiredLevel(short requiredLevel)
	{
		this.requiredLevel = requiredLevel;
	}	

	public final void setCleared(boolean bIsCleared)
	{
		this.cleared = bIsCleared;
	}
	
	/**
	 * 加载并获取某阶层内的多个层级
	 */
	public final Vector getStages()
	{
		//当加载的层级数量与阶层内多个层级的ID数不一致时(该阶层未加载阶层内的层级)
		if (this.stages.size()!=this.stageIds.size())
		{
			// The list is rebuilt only when the counts differ. Ids that find no slot are skipped,
			// leaving the sizes unequal, so later calls retry every id; for example, 4 ids with
			// one not found give 3 slots and a rebuild on each call.
			this.stages.removeAllElements();			
			for (int i=0;i<this.stageIds.size();i++)
			{
				int stageId=((Integer)this.stageIds.elementAt(i)).intValue();
				StageSlot slot= CountdownState.getInstance().findOrderById(stageId);
				if (slot!=null)
				{
					this.stages.add(slot);
				}
			}
		}
		return this.stages;
	}
	
	public final void setOrder(int order)
	{
		this.order = order;
	}
	
	public final void setDescription(String description)
	{
		this.description = description;
	}
	
	public final int getRewardId()
	{
		return rewardId;
	}
	
	public final void setCost(int cost)
	{
		this.cost = cost;
	}
	
	public final short getRequiredLevel()
	{
		return requiredLevel;
	}
	
	public final void setRewardId(int rewardId)
	{
		this.rewardId = rewardId;
	}
	
	public final boolean isCleared()
	{
		return cleared;
	}
	
	/**
	 * 清除层级缓存数据
	 */
	public final void clearStages()
	{
		// Both lists are cleared together, so getStages' size check starts again from 0 = 0.
		this.stageIds.removeAllElements();
		this.stages.removeAllElements();
	}
}
