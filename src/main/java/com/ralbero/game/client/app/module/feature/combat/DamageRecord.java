/*
 * Holds one hit's attacker, target, skill, damage and crit flag. DamageCalculator fills it through
 * the setters, and DamageReportQueue reads it back through the getters when writing the upload
 * packet. Type fields are bytes and ids are longs, matching the widths the queue writes per
 * record.
 */
package com.ralbero.game.client.app.module.feature.combat;

/**
 * DamageRecord：记录一次伤害事件的核心数据模型，包含攻击者与目标信息、技能与伤害数值。
 */
public final class DamageRecord
{

    private long targetId;
    private byte targetType;
    /**
     * DamageCalculator sets this to the negated damage, so values it records are negative.
     */
    private int damage;
    private boolean critical;
    private long attackerId;
    private byte attackerType;
    private int skillId;

    public final long getTargetId()
    {
        return targetId;
    }

    public final void setTargetType(byte targetType)
    {
        this.targetType = targetType;
    }

    public final void setDamage(int damage)
    {
        this.damage = damage;
    }

    public final void setTargetId(long targetId)
    {
        this.targetId = targetId;
    }

    public final void setCritical(boolean critical)
    {
        this.critical = critical;
    }

    public final byte getTargetType()
    {
        return targetType;
    }

    public final void setAttackerType(byte attackerType)
    {
        this.attackerType = attackerType;
    }

    public final void setSkillId(int skillId)
    {
        this.skillId = skillId;
    }

    public final void setAttackerId(long attackerId)
    {
        this.attackerId = attackerId;
    }

    public final int getDamage()
    {
        return this.damage;
    }

    public final long getAttackerId()
    {
        return this.attackerId;
    }

    public final byte getAttackerType()
    {
        return this.attackerType;
    }

    public final int getSkillId()
    {
        return this.skillId;
    }

    public final boolean isCritical()
    {
        return this.critical;
    }
}
