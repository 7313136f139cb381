/*
 * Plain holder for guild statistics: six integer counters that are set one by one and read back
 * for display. Only contributionRate and fundRate have getters here.
 */
package com.ralbero.guild;

public final class TongStats {

    private int contributionRate;
    private int fundRate;
    private int donorCount;
    private int memberCap;
    private int levelCap;
    private int rewardPool;

    public final int getContributionRate() {
        return this.contributionRate;
    }

    public final void setMemberCap(int memberCap) {
        this.memberCap = memberCap;
    }

    public final int getFundRate() {
        return this.fundRate;
    }

    public final void setDonorCount(int donorCount) {
        this.donorCount = donorCount;
    }

    public final void setRewardPool(int rewardPool) {
        this.rewardPool = rewardPool;
    }

    public final void setContributionRate(int contributionRate) {
        this.contributionRate = contributionRate;
    }

    public final void setFundRate(int fundRate) {
        this.fundRate = fundRate;
    }

    public final void setLevelCap(int levelCap) {
        this.levelCap = levelCap;
    }
}
