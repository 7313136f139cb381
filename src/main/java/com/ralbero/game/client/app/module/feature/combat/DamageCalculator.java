/*
 * Builds the result of one attack round. It resolves the attacker, target and spell from
 * ObjectPool and SpellCache, then uses a TriggerFlag to decide whether this client computes the
 * hit. When it does, crit and damage are worked out, shown as floating digits above the target
 * through its DamageTextLayer attribute, and queued as a DamageRecord in DamageReportQueue for
 * batched upload. The same flag is returned whether or not damage was computed.
 */
package com.ralbero.game.client.app.module.feature.combat;

import com.ralbero.quest.DamageTextLayer;
import com.ralbero.client.app.game.world.logic.module.spell.Spell;
import com.ralbero.client.app.game.world.logic.module.spell.SpellCache;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.unit.BattleUnit;
import com.ralbero.battle.unit.ObjectPool;
import com.ralbero.battle.round.RoundFactory;
import com.ralbero.battle.round.RoundResult;
import com.ralbero.battle.control.CombatUtil;

import java.util.Random;

/**
 * 战斗伤害计算钩子
 */
public class DamageCalculator extends RoundFactory
{

    /**
     * Shared by every instance; only the crit roll draws from it.
     */
    private static final Random random = new Random();

    @Override
    public final RoundResult createResult(long attackerId, long targetId, int spellId)
    {
        // 构建触发标志对象
        TriggerFlag flag = TriggerFlag.create();
        
        // 获取攻击者单位、目标单位以及技能信息
        BattleUnit attacker = ObjectPool.getInstance().findById(attackerId);
        BattleUnit target = ObjectPool.getInstance().findById(targetId);
        Spell spell = SpellCache.getInstance().getSpell(spellId);
        
        // 根据游戏状态和攻击者类型，检查是否满足触发条件
        if (GameManager.getInstance().getState().getStateType() == 6)
        {
            flag.trigger();
        }
        else if (attacker.getUnitType() == 5)
        {
            flag.trigger();
        }
        else if (attacker.getUnitType() == 1)
        {
            if (attacker == GameManager.getInstance().getPlayerStats().getPlayer())
            {
                flag.trigger(); // 攻击者是玩家单位，触发
            }
        }
        else if (attacker.getUnitType() == 3)
        {
            // Type 3 triggers only when it has no new action pending, and type 4 below only when
            // it is not moving.
            if (!attacker.hasNewAction())
            {
                flag.trigger();
            }
        }
        else if (attacker.getUnitType() == 4)
        {
            if (!attacker.isMoving())
            {
                flag.trigger();
            }
        }
        
        // 如果触发成功且技能ID不为999，进行伤害计算
        if (flag.isTriggered() && spellId != 999)
        {
            // 计算暴击概率
            int critDamage = attacker.getCritChance() - target.getMp();
            boolean isCritical = false;
            // Crit chance is in units of 1/10000. A difference of 2500 crits when nextInt(10000)
            // returns 0 to 2499, so 25% of rolls. A difference of 0 or below never crits, and
            // 10000 or more always crits without rolling.
            if (critDamage > 0)
            {
                if (critDamage >= 10000)
                {
                    isCritical = true; // 暴击概率超过最大值，直接判定暴击
                }
                else
                {
                    int randomValue = random.nextInt(10000);
                    if (critDamage >= 10000)
                    {
                        isCritical = true; // 计算暴击判断
                    }
                    else if (critDamage > 0 && randomValue < critDamage)
                    {
                        isCritical = true;
                    }
                }
            }

            // 根据技能状态和单位属性，计算实际攻击力
            int attackPower = 0;
            int adjustedAttack = 0;
            // Spell state 1 scales base attack against the target's max MP; any other state scales
            // attack power against the target's defense power. The factor is clamped at 0, so a
            // resisted spell scales to 0 rather than going negative.
            if (spell.getState() == 1)
            {
                attackPower = attacker.getBaseAttack();
                adjustedAttack = spell.getGroup() - target.getMaxMp();
                if (adjustedAttack < 0)
                {
                    adjustedAttack = 0;
                }
            }
            else
            {
                attackPower = attacker.getAttackPower();
                adjustedAttack = spell.getGroup() - target.getDefensePower();
                if (adjustedAttack < 0)
                {
                    adjustedAttack = 0;
                }
            }
            
            // 调整攻击力
            if (attackPower > 0)
            {
                // Long arithmetic keeps the product from overflowing int before the division; e.g.
                // attack 1200 with factor 7500 gives 1200*7500/10000 = 900. An attackPower of 0 or
                // below is left unscaled.
                attackPower = (int) (1L * attackPower * adjustedAttack / 10000L);
            }
            
            // 计算最终伤害
            int finalDamage = attackPower + attacker.getDamageBonus() - target.getDamageReduction();
            if (isCritical)
            {
                // Crit bonus is also in 1/10000 units on top of 10000. With attackPower 900 and
                // crit bonus 5000, criticalDamage is 900*15000/10000 = 1350, and the total adds
                // both 900 and 1350 before the flat bonus and reduction.
                int criticalDamage = (int) (1L * attackPower * (attacker.getCritBonus() + 10000) / 10000L);
                finalDamage = attackPower + criticalDamage + attacker.getDamageBonus() - target.getDamageReduction();
            }
            
            // 确保伤害值至少为1
            if (finalDamage <= 0)
            {
                finalDamage = 1;
            }
            
            // 如果最终伤害大于0，进行数值转换和事件分发
            if (finalDamage > 0)
            {
                String damageStr = String.valueOf(finalDamage);
                // Splits the decimal string into one int per digit, e.g. 1350 becomes {1,3,5,0},
                // which is what spawn receives.
                int[] damageArray = new int[damageStr.length()];
                for (int i = 0; i < damageArray.length; i++)
                {
                    damageArray[i] = Integer.parseInt(String.valueOf(damageStr.charAt(i)));
                }
                
                short[] position = target.getPosition();
                // Screen coordinates come from the target's short position corrected through
                // CombatUtil, with the target's hit height subtracted from y.
                int x = CombatUtil.correctByStartTime(position[0]);
                int y = CombatUtil.correctByEndTime(position[1]) - target.getHitHeight();
                ((DamageTextLayer) target.getAttribute("SpriteDamage.Option")).spawn(damageArray, isCritical, x, y);
                
                // 记录战斗数据并进行排队
                DamageRecord record = new DamageRecord();
                record.setAttackerType(attacker.getUnitType());
                record.setAttackerId(attacker.getUnitId());
                record.setSkillId(spellId);
                record.setTargetType(target.getUnitType());
                record.setTargetId(target.getUnitId());
                // Damage is stored negated, e.g. 1350 becomes -1350, and DamageReportQueue writes
                // that signed value as is.
                record.setDamage(-finalDamage);
                record.setCritical(isCritical);
                DamageReportQueue.getInstance().enqueue(record);
            }
        }
        // Returned even when the spell id is 999 or no trigger rule matched; isTriggered is the
        // only way the caller can tell whether damage was computed.
        return flag;

    }
}
