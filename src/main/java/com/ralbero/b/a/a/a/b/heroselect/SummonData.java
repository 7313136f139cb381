/*
 * Holds one summon's stats and the text labels that painters draw for it. Most setters only store
 * a value, but setName, setPower, setEvolveStage and setRank also write text into one of four
 * labels created in the constructor. The icon getters build image paths from templateId and load
 * them through ResourceCache. dispose releases the labels and every added skill, leaving the label
 * fields null, so the label-writing setters and the label getters must not be used after it.
 */
package com.ralbero.b.a.a.a.b.heroselect;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;
import com.ralbero.platform.Texture;
import com.ralbero.cache.ResourceCache;

import java.util.ArrayList;
import java.util.List;

public final class SummonData
{

    /**
     * Each label starts empty and gets text only from its setter; skills starts as an empty list.
     */
    public SummonData()
    {
        skills = new ArrayList();
        nameLabel = DefaultPlatform.getDefault().createLabel("");
        powerLabel = DefaultPlatform.getDefault().createLabel("");
        levelLabel = DefaultPlatform.getDefault().createLabel("");
        rankLabel = DefaultPlatform.getDefault().createLabel("");
    }

    public final int getHp()
    {
        return hp;
    }

    public final int getMaxHp()
    {
        return maxHp;
    }

    public final int getAttack()
    {
        return attack;
    }

    public final int getDefense()
    {
        return defense;
    }

    public final int getSpeed()
    {
        return speed;
    }

    public final int getCrit()
    {
        return crit;
    }

    public final int getDodge()
    {
        return dodge;
    }

    public final int getHit()
    {
        return hit;
    }

    public final int getMagic()
    {
        return magic;
    }

    public final int getResist()
    {
        return resist;
    }

    public final int getMp()
    {
        return mp;
    }

    public final int getMaxMp()
    {
        return maxMp;
    }

    public final int getExp()
    {
        return exp;
    }

    /**
     * Each call builds the path from templateId, e.g. 10404 gives
     * /images/ui/icons/heads/buttons/10404.png, and asks ResourceCache for it; the battle and
     * attribute getters below differ only in folder.
     */
    public final Texture getButtonIcon()
    {
        return ResourceCache.getInstance().loadImage((new StringBuilder("/images/ui/icons/heads/buttons/")).append(templateId).append(".png").toString());
    }

    public final Texture getBattleIcon()
    {
        return ResourceCache.getInstance().loadImage((new StringBuilder("/images/ui/icons/heads/battle/")).append(templateId).append(".png").toString());
    }

    public final Texture getAttributeIcon()
    {
        return ResourceCache.getInstance().loadImage((new StringBuilder("/images/ui/icons/bodies/attributes/")).append(templateId).append(".png").toString());
    }

    /**
     * Returns the label that setRank writes, not setEvolveStage.
     */
    public final Cursor getLevelLabel()
    {
        return levelLabel;
    }

    /**
     * Returns the label that setEvolveStage writes; SummonInfoRenderer draws it on the advance
     * badge.
     */
    public final Cursor getRankLabel()
    {
        return rankLabel;
    }

    /**
     * Disposes each label and nulls its field, then disposes every SpellEntry and empties the
     * list. The list object is kept, so addSkill still works afterwards. Run it at most once,
     * because the label fields are null after the first run.
     */
    public final void dispose()
    {
        nameLabel.dispose();
        nameLabel = null;
        levelLabel.dispose();
        levelLabel = null;
        powerLabel.dispose();
        powerLabel = null;
        rankLabel.dispose();
        rankLabel = null;
        for(int i = 0; i < skills.size(); i++)
            ((SpellEntry)skills.get(i)).dispose();

        skills.clear();
    }

    public final long getSummonId()
    {
        return summonId;
    }

    public final void setElement(byte value)
    {
        element = value;
    }

    public final void setSkillPoint(int value)
    {
        skillPoint = value;
    }

    public final void setSummonId(long value)
    {
        summonId = value;
    }

    public final void addSkill(SpellEntry entry)
    {
        // Entries keep their insertion order, duplicates included, and getSkillAt indexes that
        // order.
        skills.add(entry);
    }

    /**
     * Keeps name and nameLabel text in step; the label is what SummonInfoRenderer draws.
     */
    public final void setName(String value)
    {
        name = value;
        nameLabel.setText(value);
    }

    public final void setStar(short value)
    {
        star = value;
    }

    public final short getStar()
    {
        return star;
    }

    public final void setQuality(byte value)
    {
        quality = value;
    }

    public final void setExpValue(int value)
    {
        expValue = value;
    }

    public final void setTemplateId(short value)
    {
        templateId = value;
    }

    /**
     * Besides choosing icon paths, SummonInfoRenderer moves the body image for a few specific ids.
     */
    public final short getTemplateId()
    {
        return templateId;
    }

    public final void setFaction(byte value)
    {
        faction = value;
    }

    public final void setMaxExp(int value)
    {
        maxExp = value;
    }

    /**
     * The label shows the plain decimal value, e.g. 37 becomes "37".
     */
    public final void setPower(short value)
    {
        power = value;
        powerLabel.setText(String.valueOf(value));
    }

    public final String getName()
    {
        return name;
    }

    public final void setType(byte value)
    {
        type = value;
    }

    public final void setCombatPower(int value)
    {
        combatPower = value;
    }

    public final void setAttackRange(short value)
    {
        attackRange = value;
    }

    public final Cursor getNameLabel()
    {
        return nameLabel;
    }

    /**
     * The label text is the number followed by a fixed suffix, written to rankLabel.
     */
    public final void setEvolveStage(byte value)
    {
        evolveStage = value;
        rankLabel.setText((new StringBuilder(String.valueOf(value))).append("\u9636").toString());
    }

    public final void setCost(int value)
    {
        cost = value;
    }

    /**
     * Writes levelLabel, not rankLabel, with the number and a different fixed suffix.
     */
    public final void setRank(short value)
    {
        rank = value;
        levelLabel.setText((new StringBuilder(String.valueOf(value))).append("\u7EA7").toString());
    }

    /**
     * SummonInfoRenderer uses the last decimal digit as tenths of the star bar, e.g. 37 fills
     * 7/10.
     */
    public final short getPower()
    {
        return power;
    }

    public final void setTier(byte value)
    {
        tier = value;
    }

    public final void setSkill1Id(int value)
    {
        skill1Id = value;
    }

    public final void setStage(short value)
    {
        stage = value;
    }

    public final Cursor getPowerLabel()
    {
        return powerLabel;
    }

    public final void setSkill2Id(int value)
    {
        skill2Id = value;
    }

    public final void setMaxLevel(short value)
    {
        maxLevel = value;
    }

    public final byte getElement()
    {
        return element;
    }

    public final void setSkill3Id(int value)
    {
        skill3Id = value;
    }

    public final byte getQuality()
    {
        return quality;
    }

    public final void setSkill4Id(int value)
    {
        skill4Id = value;
    }

    /**
     * SummonInfoRenderer draws a faction flag only for 2 and 3.
     */
    public final byte getFaction()
    {
        return faction;
    }

    public final void setSkill5Id(int value)
    {
        skill5Id = value;
    }

    public final byte getType()
    {
        return type;
    }

    public final void setLevel(int value)
    {
        level = value;
    }

    public final int getSkillPoint()
    {
        return skillPoint;
    }

    public final void setHp(int value)
    {
        hp = value;
    }

    public final short getAttackRange()
    {
        return attackRange;
    }

    public final void setMaxHp(int value)
    {
        maxHp = value;
    }

    public final short getRank()
    {
        return rank;
    }

    public final void setAttack(int value)
    {
        attack = value;
    }

    public final short getStage()
    {
        return stage;
    }

    public final void setDefense(int value)
    {
        defense = value;
    }

    /**
     * SummonInfoRenderer draws expValue over maxExp as the fill of the experience bar.
     */
    public final int getExpValue()
    {
        return expValue;
    }

    public final void setSpeed(int value)
    {
        speed = value;
    }

    /**
     * SummonInfoRenderer shows a value of 0 or less as a fixed message over an empty bar.
     */
    public final int getMaxExp()
    {
        return maxExp;
    }

    public final void setCrit(int value)
    {
        crit = value;
    }

    public final int getCombatPower()
    {
        return combatPower;
    }

    public final void setDodge(int value)
    {
        dodge = value;
    }

    public final int getCost()
    {
        return cost;
    }

    public final void setHit(int value)
    {
        hit = value;
    }

    public final short getMaxLevel()
    {
        return maxLevel;
    }

    public final void setMagic(int value)
    {
        magic = value;
    }

    public final int getSkill1Id()
    {
        return skill1Id;
    }

    public final void setResist(int value)
    {
        resist = value;
    }

    public final int getSkill2Id()
    {
        return skill2Id;
    }

    public final void setMp(int value)
    {
        mp = value;
    }

    public final int getSkill3Id()
    {
        return skill3Id;
    }

    public final void setMaxMp(int value)
    {
        maxMp = value;
    }

    public final int getSkill4Id()
    {
        return skill4Id;
    }

    public final void setExp(int value)
    {
        exp = value;
    }

    public final int getSkill5Id()
    {
        return skill5Id;
    }

    /**
     * An index past the end gives null; a negative index is not checked and makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    public final SpellEntry getSkillAt(int i)
    {
        if(i >= skills.size())
            return null;
        else
            return (SpellEntry)skills.get(i);
    }

    public final int getLevel()
    {
        return level;
    }

    private long summonId;
    private byte element;
    private int skillPoint;
    /**
     * Raw list of SpellEntry in insertion order, emptied by dispose after each entry is disposed.
     */
    private List skills;
    private int crit;
    private int resist;
    private String name;
    private byte type;
    private int combatPower;
    private short attackRange;
    /**
     * The four labels are created in the constructor and set to null by dispose.
     */
    private Cursor nameLabel;
    private byte evolveStage;
    private int cost;
    private short rank;
    private short power;
    private byte tier;
    private int skill1Id;
    private short stage;
    private Cursor powerLabel;
    private int skill2Id;
    private short maxLevel;
    private int skill3Id;
    private byte quality;
    private int skill4Id;
    private byte faction;
    private int skill5Id;
    private int level;
    private int hp;
    private int maxHp;
    private int attack;
    private int defense;
    private int speed;
    private int dodge;
    private int hit;
    private int magic;
    private int mp;
    private int maxMp;
    private int exp;
    private int expValue;
    private int maxExp;
    private short star;
    private short templateId;
    private Cursor levelLabel;
    private Cursor rankLabel;
}
