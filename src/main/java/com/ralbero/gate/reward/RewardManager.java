/*
 * Eagerly created single store for the player's reward records and for the exchange page's infos.
 * Both are kept in insertion order in Vectors that are returned directly to callers. Lookups scan
 * linearly by id. removeById takes out and releases only the first match. clearAll releases every
 * record but drops the infos without releasing them.
 */
package com.ralbero.gate.reward;

import java.util.Vector;

public final class RewardManager
{
  private static RewardManager instance = new RewardManager();
  private Vector records;
  private Vector infos;
  
  private RewardManager()
  {
    this.records = new Vector();
    this.infos = new Vector();
  }
  
  public static RewardManager getInstance()
  {
    return instance;
  }
  
  public final RewardRecord findById(long paramLong)
  {
    for (int i = 0; i < this.records.size(); i++)
    {
      RewardRecord localRewardRecord = (RewardRecord)this.records.elementAt(i);
      // Returns the first record with the id, or null when none matches.
      if (localRewardRecord.getId() == paramLong) {
        return localRewardRecord;
      }
    }
    return null;
  }
  
  public final void addInfo(RewardInfo paramRewardInfo)
  {
    this.infos.add(paramRewardInfo);
  }
  
  public final void addRecord(RewardRecord paramRewardRecord)
  {
    this.records.add(paramRewardRecord);
  }
  
  public final Vector getInfos()
  {
    return this.infos;
  }
  
  public final void removeById(long paramLong)
  {
    for (int i = 0; i < this.records.size(); i++)
    {
      RewardRecord localRewardRecord = (RewardRecord)this.records.elementAt(i);
      if (localRewardRecord.getId() == paramLong)
      {
        localRewardRecord = (RewardRecord)this.records.remove(i);
        localRewardRecord.release();
        // Stops after the first match, so any later records with a duplicate id stay in place.
        break;
      }
    }
  }
  
  public final Vector getRecords()
  {
    return this.records;
  }
  
  public final void clearAll()
  {
    while (this.records.size() > 0)
    {
      RewardRecord localRewardRecord = (RewardRecord)this.records.remove(0);
      localRewardRecord.release();
    }
    while (this.infos.size() > 0) {
      this.infos.remove(0);
    }
  }
}
