/*
 * Holds the client's retinue collection and related state as a lazily created singleton. Each
 * SummonData is indexed by id in a map, kept in an id list in arrival order, and grouped by its
 * star value. Six attribute codes (6, 12, 13, 14, 15, 18) recur throughout and map to slots 0 to 5
 * of the equipped-id array and to the base stats, so the static lookups, getEquippedId,
 * setEquippedId and getBaseStat must stay in step. The packet handler fills this state through the
 * setters and addRetinue. loadImages must run before release, which recycles the textures,
 * disposes every retinue and drops the singleton.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;

import java.util.HashMap;
import java.util.Vector;

public final class RetinueManager {
	/**
	 * Created by the first getInstance call and set back to null by release, so the next call
	 * after release builds a fresh manager with constructor defaults.
	 */
	private static RetinueManager instance;
	/**
	 * The refine counters and costs and the advance cost are plain values stored from server
	 * replies; this class never derives or changes them itself.
	 */
	private int goldRefinesLeft;
	private int goldRefineCost;
	private int ingotRefinesLeft;
	private int ingotRefineCost;
	private int advanceCost;
	/**
	 * Base value per attribute code, returned by getBaseStat; these keep the constructor defaults
	 * until the setters overwrite them, and clear does not touch them.
	 */
	private short hp;
	private short physAttack;
	private short physDefense;
	private short magicAttack;
	private short magicDefense;
	private short critical;
	/**
	 * Retinue ids as Long in the order they were added; release walks this list to dispose each
	 * retinue, so it must hold the same ids as retinueById.
	 */
	private Vector retinues;
	/**
	 * Keyed by each retinue's star value as a Short, each entry a Vector of Long ids;
	 * removeRetinue drops a key once its Vector empties, so a lookup returns null rather than an
	 * empty list.
	 */
	private HashMap retinuesByOwner;
	/**
	 * Id as Long to SummonData; getRetinue and unequipRetinue both look retinues up here.
	 */
	private HashMap retinueById;
	/**
	 * One id per attribute slot, indexed 0 to 5 in the order of codes 6, 12, 13, 14, 15, 18; 0
	 * means the slot is empty.
	 */
	private long[] equippedIds;
	Texture starBgImage;
	Texture starProgressImage;
	Texture starScaleImage;
	Texture nameBgImage;
	Texture advanceBgImage;
	Texture battleFlagImage;
	Texture assistFlagImage;
	Texture levelBgImage;
	Texture levelFullImage;
	Texture[] frameImages;
	/**
	 * Zero entries mean unused; setAssistIds packs non-zero ids to the front, while resetBattle
	 * and clearAssistIds replace the array with six zeros.
	 */
	private long[] assistIds;
	/**
	 * 0 means no retinue is chosen; the devour and advance replies in the packet handler find
	 * their target through this id.
	 */
	private long battleRetinueId;
	private long selectedRetinueId;

	private RetinueManager() {
		this.hp=20;
		this.physAttack=30;
		this.physDefense=40;
		this.magicAttack=50;
		this.magicDefense=60;
		this.critical=70;
		this.retinues=new Vector();
		this.retinuesByOwner=new HashMap();
		this.retinueById=new HashMap();
		this.equippedIds=new long[6];
		this.starBgImage=null;
		this.starProgressImage=null;
		this.starScaleImage=null;
		this.nameBgImage=null;
		this.advanceBgImage=null;
		this.battleFlagImage=null;
		this.assistFlagImage=null;
		this.levelBgImage=null;
		this.levelFullImage=null;
		this.frameImages=null;
		this.assistIds=new long[6];
		this.battleRetinueId=0L;
		this.selectedRetinueId=0L;
	}

	// Attribute value scaled by the summon's ratio, given in ten-thousandths
	public static int computeStat(byte b, SummonData summon) {
		// Each case picks the summon field tied to that attribute code and scales it by
		// getAttackRange. Multiplying by 1L first does the product in long, so a large field times
		// the ratio cannot overflow int before the division. Example: a field of 4000 with ratio
		// 2500 gives 4000*2500/10000 = 1000. Unknown codes give 0.
		switch(b) {
		case 6:
			return (int)(summon.getSkill2Id()*1L*summon.getAttackRange()/10000L);
		case 12:
			return (int)(summon.getSkill5Id()*1L*summon.getAttackRange()/10000L);
		case 13:
			return (int)(summon.getMaxHp()*1L*summon.getAttackRange()/10000L);
		case 14:
			return (int)(summon.getSpeed()*1L*summon.getAttackRange()/10000L);
		case 15:
			return (int)(summon.getHit()*1L*summon.getAttackRange()/10000L);
		case 18:
			return (int)(summon.getMp()*1L*summon.getAttackRange()/10000L);
		default:
			return 0;
		}
	}

	public static RetinueManager getInstance() {
		// Created on first use.
		if(instance==null) {
			instance=new RetinueManager();
		}
		return instance;
	}

	public static String getGradeName(byte b) {
		switch(b) {
		case 2:
			return "精英";
		case 3:
			return "魔王";
		case 4:
			return "至尊";
		default:
			return "普通";
		}
	}

	public static int getGradeColor(byte b) {
		// Uses the same code split as getGradeName, so a new grade needs a case in both methods.
		switch(b) {
		case 2:
			return 2770626;
		case 3:
			return 9057209;
		case 4:
			return 13357120;
		default:
			return 16777215;
		}
	}

	public static String getColorName(byte b) {
		// Codes 2 to 5 each have a name and every other code falls to the default; getColorValue
		// keeps the same split.
		switch(b) {
		case 2:
			return "蓝";
		case 3:
			return "紫";
		case 4:
			return "金";
		case 5:
			return "暗金";
		default:
			return "绿";
		}
	}

	public static int getColorValue(byte b) {
		switch(b) {
		case 2:
			return 2770626;
		case 3:
			return 9057209;
		case 4:
			return 13357120;
		case 5:
			return 11174442;
		default:
			return 4641402;
		}
	}

	public static byte getTypeIndex(byte b) {
		// Code 6 and any unrecognised code both give 0, so a caller cannot tell them apart from
		// the result alone.
		byte index=0;
		switch(b) {
		case 12:
			index=1;
			break;
		case 13:
			index=2;
			break;
		case 14:
			index=3;
			break;
		case 15:
			index=4;
			break;
		case 18:
			index=5;
		}
		return index;
	}

	public static String getAttrName(byte b) {
		// Returns the empty string for any code outside the six attribute codes.
		String name="";
		switch(b) {
		case 6:
			name="生命";
			break;
		case 12:
			name="物攻";
			break;
		case 13:
			name="物防";
			break;
		case 14:
			name="魔攻";
			break;
		case 15:
			name="魔防";
			break;
		case 18:
			name="暴击";
		}
		return name;
	}

	public final void setEquippedId(byte b, long l) {
		// Codes outside the six attribute codes are ignored, so a retinue of type 0 stores
		// nothing.
		switch(b) {
		case 6:
			this.equippedIds[0]=l;
			break;
		case 12:
			this.equippedIds[1]=l;
			break;
		case 13:
			this.equippedIds[2]=l;
			break;
		case 14:
			this.equippedIds[3]=l;
			break;
		case 15:
			this.equippedIds[4]=l;
			break;
		case 18:
			this.equippedIds[5]=l;
		}
	}

	public final void setGoldRefinesLeft(int i) {
		this.goldRefinesLeft=i;
	}

	public final void setBattleRetinueId(long l) {
		this.battleRetinueId=l;
	}

	/**
	 * Registers the retinue in all three indexes and, through setEquippedId, in the slot for its
	 * type. Adding an id twice leaves a duplicate in the list and in its group, while the map
	 * keeps only the latest object.
	 */
	public final void addRetinue(SummonData summon) {
		this.retinues.add(new Long(summon.getSummonId()));
		this.retinueById.put(new Long(summon.getSummonId()), summon);
		// A group is created the first time a star value is seen.
		Vector ids=(Vector)this.retinuesByOwner.get(new Short(summon.getStar()));
		if(ids==null) {
			ids=new Vector();
			this.retinuesByOwner.put(new Short(summon.getStar()), ids);
		}
		ids.add(new Long(summon.getSummonId()));
		this.setEquippedId(summon.getType(), summon.getSummonId());
	}

	public final void setHp(short hp) {
		this.hp=hp;
	}

	// Keeps only the non-zero ids, packed to the front
	public final void setAssistIds(long[] longArr) {
		// The new array has the input's length, not a fixed six, and its trailing entries stay 0.
		// Example: {0, 7, 0, 9} becomes {7, 9, 0, 0}.
		this.assistIds=new long[longArr.length];
		int index=0;
		for(int i=0; i<longArr.length; ++i) {
			if(longArr[i]!=0L) {
				this.assistIds[index++]=longArr[i];
			}
		}
	}

	/**
	 * Each texture loads only while its field is null, so repeated calls do nothing once
	 * everything is loaded; after release, the next call loads everything again.
	 */
	public final void loadImages() {
		if(this.starBgImage==null) {
			this.starBgImage=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/star_bg.png");
		}
		if(this.starProgressImage==null) {
			this.starProgressImage=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/star_progress.png");
		}
		if(this.starScaleImage==null) {
			this.starScaleImage=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/star_scale.png");
		}
		if(this.nameBgImage==null) {
			this.nameBgImage=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/name_bg_big.png");
		}
		if(this.advanceBgImage==null) {
			this.advanceBgImage=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/advance_bg.png");
		}
		if(this.battleFlagImage==null) {
			this.battleFlagImage=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/flag_battle.png");
		}
		if(this.assistFlagImage==null) {
			this.assistFlagImage=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/flag_assist.png");
		}
		if(this.levelBgImage==null) {
			this.levelBgImage=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/level_bg.png");
		}
		if(this.levelFullImage==null) {
			this.levelFullImage=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/level_full.png");
		}
		if(this.frameImages==null) {
			this.frameImages=new Texture[5];
			this.frameImages[0]=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/green_frame.png");
			this.frameImages[1]=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/blue_frame.png");
			this.frameImages[2]=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/purple_frame.png");
			this.frameImages[3]=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/golden_frame.png");
			this.frameImages[4]=DefaultPlatform.getDefault().loadTexture("/images/ui/retinue/darkgolden_frame.png");
		}
	}

	public final void setGoldRefineCost(int i) {
		this.goldRefineCost=i;
	}

	public final void setSelectedRetinueId(long l) {
		this.selectedRetinueId=l;
	}

	public final void setPhysAttack(short sh) {
		this.physAttack=sh;
	}

	/**
	 * Clears the battle, selected and assist ids but leaves the retinue collections and equipped
	 * slots alone.
	 */
	public final void resetBattle() {
		this.battleRetinueId=0L;
		this.selectedRetinueId=0L;
		this.assistIds=new long[6];
	}

	public final void setIngotRefinesLeft(int i) {
		this.ingotRefinesLeft=i;
	}

	/**
	 * Acts only on a known retinue whose type is non-zero. It resets faction to 1 and type and
	 * skill point to 0, then zeroes every slot holding this id by scanning all six slots rather
	 * than going by the type.
	 */
	public final void unequipRetinue(long retinueId) {
		SummonData summon=(SummonData)this.retinueById.get(new Long(retinueId));
		if(summon!=null&&summon.getType()!=0) {
			summon.setFaction((byte)1);
			summon.setType((byte)0);
			summon.setSkillPoint(0);

			for(int index=0; index<this.equippedIds.length; ++index) {
				if(this.equippedIds[index]==retinueId) {
					this.equippedIds[index]=0L;
				}
			}
		}
	}

	public final void setPhysDefense(short sh) {
		this.physDefense=sh;
	}

	/**
	 * Empties the three collections and the battle choices; the list reply in the packet handler
	 * calls this before re-adding every retinue.
	 */
	public final void clear() {
		this.resetBattle();
		this.retinuesByOwner.clear();
		this.retinues.clear();
		this.retinueById.clear();
	}

	public final void setIngotRefineCost(int i) {
		this.ingotRefineCost=i;
	}

	public final void removeRetinue(long l) {
		// This must run first, while the retinue is still in retinueById, because unequipRetinue
		// looks the retinue up there and does nothing once the entry is gone.
		this.unequipRetinue(l);
		this.retinues.remove(new Long(l));
		SummonData summonData=(SummonData)this.retinueById.remove(new Long(l));
		// The group is found through the removed object's star value and dropped when it becomes
		// empty.
		Vector vector=(Vector)this.retinuesByOwner.get(new Short(summonData.getStar()));
		if(vector!=null) {
			vector.remove(new Long(l));
			if(vector.isEmpty()) {
				this.retinuesByOwner.remove(new Short(summonData.getStar()));
			}
		}
	}

	public final void setMagicAttack(short sh) {
		this.magicAttack=sh;
	}

	public final int getGoldRefinesLeft() {
		return this.goldRefinesLeft;
	}

	/**
	 * Reverse of setEquippedId; codes outside the six give 0, the same value as an empty slot.
	 */
	public final long getEquippedId(byte b) {
		long longValue=0L;
		switch(b) {
		case 6:
			longValue=this.equippedIds[0];
			break;
		case 12:
			longValue=this.equippedIds[1];
			break;
		case 13:
			longValue=this.equippedIds[2];
			break;
		case 14:
			longValue=this.equippedIds[3];
			break;
		case 15:
			longValue=this.equippedIds[4];
			break;
		case 18:
			longValue=this.equippedIds[5];
		}
		return longValue;
	}

	public final SummonData getRetinue(long l) {
		// Null when the id is unknown.
		return (SummonData)this.retinueById.get(new Long(l));
	}

	public final void setAdvanceCost(int i) {
		this.advanceCost=i;
	}

	public final void setMagicDefense(short sh) {
		this.magicDefense=sh;
	}

	public final int getGoldRefineCost() {
		return this.goldRefineCost;
	}

	public final long getAssistIdAt(int index) {
		// The index must be below the current assistIds length, which setAssistIds can make other
		// than six.
		return this.assistIds[index];
	}

	public final void setCritical(short sh) {
		this.critical=sh;
	}

	public final int getIngotRefinesLeft() {
		return this.ingotRefinesLeft;
	}

	public final long getEquippedIdAt(int index) {
		// Indexes 0 to 5 follow the code order used by setEquippedId.
		return this.equippedIds[index];
	}

	public final Vector getRetinuesByOwner(short owner) {
		// The key is a star value; this returns the live Vector, or null when no retinue has that
		// value.
		return (Vector)this.retinuesByOwner.get(new Short(owner));
	}

	public final int getIngotRefineCost() {
		return this.ingotRefineCost;
	}

	/**
	 * Codes outside the six give 0.
	 */
	public final short getBaseStat(byte b) {
		short value=0;
		switch(b) {
		case 6:
			value=this.hp;
			break;
		case 12:
			value=this.physAttack;
			break;
		case 13:
			value=this.physDefense;
			break;
		case 14:
			value=this.magicAttack;
			break;
		case 15:
			value=this.magicDefense;
			break;
		case 18:
			value=this.critical;
		}
		return value;
	}

	public final int getAdvanceCost() {
		return this.advanceCost;
	}

	public final long getBattleRetinueId() {
		return this.battleRetinueId;
	}

	public final long getSelectedRetinueId() {
		return this.selectedRetinueId;
	}

	public final void clearAssistIds() {
		this.assistIds=new long[6];
	}

	public final long[] getAssistIds() {
		// Returns the stored array itself, so a caller's writes change this manager's assist ids.
		return this.assistIds;
	}

	/**
	 * True as soon as any entry is non-zero; an all-zero or empty array gives false.
	 */
	public final boolean hasAssist() {
		boolean found=false;

		for(int index=0; index<this.assistIds.length; ++index) {
			if(this.assistIds[index]!=0L) {
				found=true;
				break;
			}
		}

		return found;
	}

	public final Vector getRetinues() {
		// The live list, not a copy.
		return this.retinues;
	}

	public final void release() {
		// Every texture is recycled without a null check, so loadImages must have run first; each
		// retinue is then disposed through the id list before the collections are cleared.
		this.starBgImage.recycle();
		this.starBgImage=null;
		this.starProgressImage.recycle();
		this.starProgressImage=null;
		this.starScaleImage.recycle();
		this.starScaleImage=null;
		this.nameBgImage.recycle();
		this.nameBgImage=null;
		this.advanceBgImage.recycle();
		this.advanceBgImage=null;
		this.assistFlagImage.recycle();
		this.assistFlagImage=null;
		this.battleFlagImage.recycle();
		this.battleFlagImage=null;
		this.levelBgImage.recycle();
		this.levelBgImage=null;
		this.levelFullImage.recycle();
		this.levelFullImage=null;

		for(int i=0; i<this.frameImages.length; ++i) {
			this.frameImages[i].recycle();
			this.frameImages[i]=null;
		}

		this.frameImages=null;

		for(int i=0; i<this.retinues.size(); ++i) {
			((SummonData)this.retinueById.get(this.retinues.get(i))).dispose();
		}

		this.retinuesByOwner.clear();
		this.retinues.clear();
		this.retinueById.clear();
		// Dropping the singleton makes the next getInstance start from constructor defaults.
		instance=null;
	}
}
