package com.ralbero.guild;

public final class TongStats {

    private int sacrificeCount;
    private int guildPoints;
    private int donorCount;
    private int memberCap;
    private int levelCap;
    private int rewardPool;

    public final int getContributionRate() {
        return this.sacrificeCount;
    }

    public final void setMemberCap(int memberCap) {
        this.memberCap = memberCap;
    }

    public final int getFundRate() {
        return this.guildPoints;
    }

    public final void setDonorCount(int donorCount) {
        this.donorCount = donorCount;
    }

    public final void setRewardPool(int rewardPool) {
        this.rewardPool = rewardPool;
    }

    public final void setSacrificeCount(int sacrificeCount) {
        this.sacrificeCount = sacrificeCount;
    }

    public final void setGuildPoints(int guildPoints) {
        this.guildPoints = guildPoints;
    }

    public final void setLevelCap(int levelCap) {
        this.levelCap = levelCap;
    }
}
