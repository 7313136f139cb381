/*
 * Single list of sign-in reward entries plus a title, filled by the packet handler and read by the
 * panel's grid and the reward popup. The instance is created eagerly and never replaced, and clear
 * releases each entry's item as it removes it.
 */
package com.ralbero.ui.signin;

import java.util.Vector;

public final class RewardEntryList
{
  private static RewardEntryList instance = new RewardEntryList();
  private String title;
  private Vector entries;

  private RewardEntryList()
  {
    this.entries = new Vector();
  }

  public static RewardEntryList getInstance() {
    return instance; } 
  /**
   * Linear search that returns the first entry with a matching key, or null when none matches.
   */
  public final RewardEntry findByKey(byte key) { for (int i = 0; i < this.entries.size(); i++)
    {
      RewardEntry entry = (RewardEntry)this.entries.elementAt(i);
      if (entry.getKey() == key)
      {
        return entry;
      }
    }
    return null;
  }

  public final void add(RewardEntry entry) {
    this.entries.add(entry);
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final String getTitle() {
    return this.title;
  }

  public final Vector getEntries() {
    return this.entries;
  }

  public final void clear() {
    while (this.entries.size() > 0)
      ((RewardEntry)this.entries.remove(0)).releaseItem();
  }
}
