/*
 * Holds one quest's data, filled through setters, and turns it into display text. Setting the
 * name, status, current progress, target name or target NPC reruns refreshDisplay, which rebuilds
 * the chapter, base name, suffix, status line and objective summary from name, status, category,
 * kind and subType. setStatus also calls back into QuestManager to pick the tracked quest and
 * refresh its counts. The getters that return Cursor pass the stored string through
 * ResourceCache.loadPage on every call. Because setMaxProgress does not refresh, the summary shows
 * a new total only after the next refreshing setter.
 */
package com.ralbero.quest.model;

import com.ralbero.equip.upgrade.ItemCard;
import com.ralbero.image.cache.ImageCache;
import com.ralbero.platform.Cursor;
import com.ralbero.platform.Texture;
import com.ralbero.cache.ResourceCache;

public class Quest {
	private byte mode = 1;
	private byte category;
	private byte subType;
	private byte status;
	/**
	 * Kind selects the objective text in refreshDisplay: 1 find an NPC, 2 clear an area, 3 kill a
	 * target, 4 complete a function; the default of 3 uses the kill text.
	 */
	private byte kind = 3;
	private short level;
	private short weight;
	private short submitNpcId;
	private short acceptNpcId;
	private short currentProgress;
	private short maxProgress;
	private int id;
	private int rank;
	private int iconId;
	private int altIconId;
	private int gold;
	private int exp;
	private int minLevel;
	private int maxLevel;
	private int minCount;
	private int maxCount;
	private int count;
	private int extra;
	private String name;
	private String title = "";
	private String description = "";
	private String targetName;
	private String targetNpc;
	private String summary = "";
	private String portrait = "";
	private String chapter = "";
	private String baseName = "";
	private String suffix = "";
	private String statusText = "";
	private String progress = "";
	private String shortTitle = "";
	private String longTitle = "";
	private String expLabel = "";
	private String expDescription = "";
	private String goldLabel = "";
	private String goldDescription = "";

	/**
	 * Starts empty, so setStep needs allocateSteps first.
	 */
	private ItemCard[] steps = new ItemCard[0];
	private int[] ids;

	/**
	 * Values 1 to 4 map to their own bracketed tags with a trailing space; any other value, 0
	 * included, gets the fifth tag, which has no trailing space.
	 */
	public static String typeLabel(byte type) {
		return type == 1 ? "[主线] " :
		type == 2 ? "[支线] " :
		type == 3 ? "[精英] " :
		type == 4 ? "[魔王] " : "[活动]";
	}

	/**
	 * Does nothing while name is null. A leading rematch prefix is moved into chapter, then the
	 * rest is split at the first parenthesis; for example "再战X(2)" gives chapter "再战", baseName
	 * "X" and suffix "(2)", while statusText and summary still use the full name.
	 */
	private void refreshDisplay() {
		if (this.name != null) {
			String text = this.name;
			if (text.startsWith("再战")) {
				this.chapter = "再战";
				text = text.substring(2);
			}

			// The ASCII parenthesis is tried first; the full-width one is used only when there is
			// no ASCII one.
			int bracket = text.indexOf("(");
			if (bracket < 0) {
				bracket = text.indexOf("（");
			}

			if (bracket >= 0) {
				this.baseName = text.substring(0, bracket);
				this.suffix = text.substring(bracket);
			} else {
				this.baseName = text;
			}

			// Statuses 0 to 4 each get a tag, the full name and a state word; any other status
			// leaves statusText unchanged.
			if (this.status == 1) {
				this.statusText = (typeLabel(this.category) + this.name + "  (可接)");
			} else if (this.status == 4) {
				this.statusText = (typeLabel(this.category) + this.name + "  (完成)");
			} else if (this.status == 2) {
				this.statusText = (typeLabel(this.category) + this.name + "  (进行中)");
			} else if (this.status == 3) {
				this.statusText = (typeLabel(this.category) + this.name + "  (可交)");
			} else if (this.status == 0) {
				this.statusText = (typeLabel(this.category) + this.name + "  (不可接)");			}

			// A kind outside 1 to 4 leaves the summary empty.
			String summaryText = "";
			if (this.kind == 1) {
				summaryText = "寻找到<c=0xFFDA00>" + this.targetNpc;
			} else if (this.kind == 2) {
				summaryText = "进入<c=0xFFDA00>" + this.targetName + "</c>消灭所有敌人";
				if (this.subType == 2)
					summaryText = "进入<c=0xFFDA00>精英" + this.targetName + "</c>消灭所有敌人";
				else if (this.subType == 3) {
					summaryText = "进入<c=0xFFDA00>魔王" + this.targetName + "</c>消灭所有敌人";
				}
				// For kind 2, progress is appended only while in progress (status 2) with a
				// positive total; kinds 3 and 4 append it whenever either count is positive.
				if ((this.status == 2) && (this.maxProgress > 0))
					summaryText = summaryText + "(" + this.progress + ")";
			}
			else if (this.kind == 3) {
				summaryText = "进入<c=0xFFDA00>" + this.targetName + "</c>杀死<c=0xFFDA00>" + this.targetNpc;
				if (this.subType == 2) {
					summaryText = "进入<c=0xFFDA00>精英" + this.targetName + "</c>杀死<c=0xFFDA00>" + this.targetNpc + "</c>";
				} else if (this.subType == 3) {
					summaryText = "进入<c=0xFFDA00>魔王" + this.targetName + "</c>杀死<c=0xFFDA00>" + this.targetNpc + "</c>";
				}
				if ((this.currentProgress > 0) || (this.maxProgress > 0))
					summaryText = summaryText + "(" + this.progress + ")";
			}
			else if (this.kind == 4)
			{
				summaryText = summaryText + "完成指定功能";
				if ((this.currentProgress > 0) || (this.maxProgress > 0)) {
					summaryText = summaryText + "(" + this.progress + ")";
				}

			}

			this.summary = summaryText;
		}
	}

	public final int getGold() {
		return this.gold;
	}

	public final Cursor getGoldLabel() {
		return ResourceCache.getInstance().loadPage(this.goldLabel);
	}

	public final Cursor getGoldDescription() {
		return ResourceCache.getInstance().loadPage(this.goldDescription);
	}

	public final ItemCard[] getSteps() {
		return this.steps;
	}

	public final int getMinLevel() {
		return this.minLevel;
	}

	public final int getMaxLevel() {
		return this.maxLevel;
	}

	public final int getMinCount() {
		return this.minCount;
	}

	public final int getMaxCount() {
		return this.maxCount;
	}

	public final String getShortTitle() {
		return this.shortTitle;
	}

	public final short getAcceptNpcId() {
		return this.acceptNpcId;
	}

	public final String getLongTitle() {
		return this.longTitle;
	}

	/**
	 * Status 1 yields acceptNpcId. Status 3, and status 2 with kind 1, yield submitNpcId. Any other
	 * status yields 0.
	 */
	public final short getTargetNpcId() {
		short val = 0;
		if (this.status == 1) {
			val = this.acceptNpcId;
		} else if (this.status == 3) {
			val = this.submitNpcId;
		}
		else if (this.status == 2) {
			if (this.kind == 1) {
				val = this.submitNpcId;
			}
			else if ((this.kind == 3) || (this.kind == 2)) {
				val = 0;
			}
			else if (this.kind == 4) {
				val = 0;
			}
		}

		return val;
	}

	public final int getExtra() {
		return this.extra;
	}

	public final byte getSubType() {
		return this.subType;
	}

	public final byte getStatus() {
		return this.status;
	}

	public final byte getCategory() {
		return this.category;
	}

	/**
	 * The index must lie within the array made by allocateSteps.
	 */
	public final void setStep(int index, ItemCard step) {
		this.steps[index] = step;
	}

	public final void setSubmitNpcId(short submitNpcId) {
		this.submitNpcId = submitNpcId;
	}

	public final void setIds(int[] ids) {
		this.ids = ids;
	}

	public final void setMode(byte mode) {
		this.mode = mode;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setLevel(short level) {
		this.level = level;
	}

	public final void setKind(byte kind) {
		this.kind = kind;
	}

	public final void setAltIconId(int altIconId) {
		this.altIconId = altIconId;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Rebuilds the progress text before refreshing, so the summary uses the new count; for
	 * example, current 3 with max 10 gives "3/10".
	 */
	public final void setCurrentProgress(short currentProgress)
	{
		this.currentProgress = currentProgress;
		this.progress = (this.currentProgress + "/" + this.maxProgress);
		refreshDisplay();
	}

	/**
	 * Every slot must hold a step, because refresh is called on each one. Afterwards steps is
	 * null, so getSteps returns null.
	 */
	public void dispose() {
		for (int i = 0; i < this.steps.length; i++) {
			this.steps[i].refresh();
			this.steps[i] = null;
		}
		this.steps = null;
	}

	public final void setSubType(byte subType) {
		this.subType = subType;
	}

	public final void setId(int id) {
		this.id = id;
	}

	/**
	 * The name must not be null. An elite prefix forces category 3, and setCategory then keeps
	 * that value whether it is called before or after this method.
	 */
	public final void setName(String name) {
		this.name = name;
		if (this.name.startsWith("精英"))
			this.category = 3;
		refreshDisplay();
	}

	/**
	 * Does not call refreshDisplay, so call it before setCurrentProgress for the summary to show
	 * the new total.
	 */
	public final void setMaxProgress(short maxProgress)
	{
		this.maxProgress = maxProgress;
		this.progress = (this.currentProgress + "/" + this.maxProgress);
	}

	public final byte getMode() {
		return this.mode;
	}

	/**
	 * Status 1 is tracked only when nothing is tracked yet. Statuses 2 and 3 request tracking
	 * without force, so QuestManager's category priority decides. The status 4 text set here is
	 * replaced by refreshDisplay whenever name is set.
	 */
	public final void setStatus(byte status) {
		this.status = status;
		if (status == 1) {
			if (QuestManager.getInstance().getCurrent() == null)
				QuestManager.getInstance().setCurrent(this, false);
		} else if (status == 4) {
			this.statusText = ("(完成)" + this.name);
		} else if (status == 2) {
			QuestManager.getInstance().setCurrent(this, false);
		} else if (status == 3) {
			QuestManager.getInstance().setCurrent(this, false);
		}

		refreshDisplay();
		QuestManager.getInstance().recountQuests();
	}

	public final void setRank(int rank) {
		this.rank = rank;
	}

	public final void setTargetNpc(String targetNpc) {
		this.targetNpc = targetNpc;
		refreshDisplay();
	}

	public final void setWeight(short weight) {
		this.weight = weight;
	}

	public final String getTitle() {
		return this.title;
	}

	/**
	 * The update is skipped only when the name has the elite prefix and the category is already 3.
	 */
	public final void setCategory(byte category) {
		if ((this.name == null) || (!this.name.startsWith("精英")) || (this.category != 3))
			this.category = category;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	public final void setAcceptNpcId(short acceptNpcId) {
		this.acceptNpcId = acceptNpcId;
	}

	public final short getSubmitNpcId() {
		return this.submitNpcId;
	}

	/**
	 * For example, exp 120 gives expLabel "120" and expDescription "经验:120".
	 */
	public final void setExp(int exp) {
		this.exp = exp;
		this.expDescription = ("经验:" + this.exp);
		this.expLabel = String.valueOf(this.exp);
	}

	public final void setLongTitle(String longTitle) {
		this.longTitle = longTitle;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setGold(int gold) {
		this.gold = gold;
		this.goldDescription = ("金币:" + this.gold);
		this.goldLabel = String.valueOf(this.gold);
	}

	public final void setTargetName(String targetName) {
		this.targetName = targetName;
		refreshDisplay();
	}

	public final void allocateSteps(int size) {
		this.steps = new ItemCard[size];
	}

	public final int[] getIds() {
		return this.ids;
	}

	/**
	 * Status 1 with a positive iconId uses that icon. Status 2 uses one fixed image for kinds 2
	 * and 3 and another for all other kinds. Status 3 with a positive altIconId uses that icon.
	 * Every other case falls back to the fixed default image.
	 */
	public final Texture getIcon() {
		if (this.status == 1) {
			if (this.iconId > 0)
				return ImageCache.getInstance().getImage("/images/ui/icons/heads/quests", this.iconId, 888888);
		} else {
			if (this.status == 2)
				return (this.kind == 3) || (this.kind == 2) ? ImageCache.getInstance().getImage("/images/ui/icons/heads/quests", 999999, 999999) :
					ImageCache.getInstance().getImage("/images/ui/icons/heads/quests", 777777, 777777);

			if ((this.status == 3) && (this.altIconId > 0)) {
				return ImageCache.getInstance().getImage("/images/ui/icons/heads/quests", this.altIconId, 888888);
			}

		}

		return ImageCache.getInstance().getImage("/images/ui/icons/heads/quests", 777777, 777777);
	}

	public final void setMinLevel(int minLevel) {
		this.minLevel = minLevel;
	}

	public final int getId() {
		return this.id;
	}

	public final void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}

	public final String getPortrait() {
		return this.portrait;
	}

	public final void setMinCount(int minCount) {
		this.minCount = minCount;
	}

	public final String getName() {
		return this.name;
	}

	public final void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public final Cursor getChapter() {
		return ResourceCache.getInstance().loadPage(this.chapter);
	}

	public final void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public final Cursor getBaseName() {
		return ResourceCache.getInstance().loadPage(this.baseName);
	}

	public final void setExtra(int extra) {
		this.extra = extra;
	}

	public final Cursor getSuffix() {
		return ResourceCache.getInstance().loadPage(this.suffix);
	}

	public final Cursor getStatusText() {
		return ResourceCache.getInstance().loadPage(this.statusText);
	}

	public final Cursor getProgress() {
		return ResourceCache.getInstance().loadPage(this.progress);
	}

	public final int getCount() {
		return this.count;
	}

	public final short getMaxProgress() {
		return this.maxProgress;
	}

	public final byte getKind() {
		return this.kind;
	}

	public final Cursor getSummary() {
		return ResourceCache.getInstance().loadPage(this.summary);
	}

	public final short getWeight() {
		return this.weight;
	}

	/**
	 * The reason a status 0 quest cannot be accepted yet: the player level it opens at (weight).
	 */
	public final String getRequirementText() {
		return "等级达到" + this.weight + "级后可接";
	}

	public final int getExp() {
		return this.exp;
	}

	public final Cursor getExpLabel() {
		return ResourceCache.getInstance().loadPage(this.expLabel);
	}

	public final Cursor getExpDescription() {
		return ResourceCache.getInstance().loadPage(this.expDescription);
	}
}
