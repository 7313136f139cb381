/*
 * Name and description of one exchange entry; ExchangeItemPainter loads both as text pages and
 * draws them in its row.
 */
package com.ralbero.gate.reward;

public final class RewardInfo
{
  private String name;
  private String description;
  
  public final String getName()
  {
    return this.name;
  }
  
  public final void setName(String paramString)
  {
    this.name = paramString;
  }
  
  public final String getDescription()
  {
    return this.description;
  }
  
  public final void setDescription(String paramString)
  {
    this.description = paramString;
  }
}
