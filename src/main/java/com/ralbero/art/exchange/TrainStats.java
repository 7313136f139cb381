/*
 * Plain holder for the training prices and the player's treasure balance, read from ArtManager's
 * pool by TrainPanel and LockToggle. Each cost shown is the base plus the per-train value times
 * the number of locked rows. The per-train fields are therefore multipliers, and the base fields
 * give the price when nothing is locked.
 */
package com.ralbero.art.exchange;

public final class TrainStats {
    private int baseTreasureCost;
    private int baseIngotCost;
    private int treasureBalance;
    private int treasurePerTrain;
    private int ingotPerTrain;

    public final int getBaseTreasureCost() {
        return baseTreasureCost;
    }

    public final void setBaseTreasureCost(int cost) {
        baseTreasureCost = cost;
    }

    public final int getBaseIngotCost() {
        return baseIngotCost;
    }

    public final void setBaseIngotCost(int cost) {
        baseIngotCost = cost;
    }

    public final int getTreasureBalance() {
        return treasureBalance;
    }

    public final void setTreasureBalance(int balance) {
        treasureBalance = balance;
    }

    public final int getTreasurePerTrain() {
        return treasurePerTrain;
    }

    public final void setTreasurePerTrain(int cost) {
        treasurePerTrain = cost;
    }

    public final int getIngotPerTrain() {
        return ingotPerTrain;
    }

    public final void setIngotPerTrain(int cost) {
        ingotPerTrain = cost;
    }
}
