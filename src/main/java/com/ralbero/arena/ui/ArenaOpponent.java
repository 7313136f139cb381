package com.ralbero.arena.ui;

/**
 * Holder for one opponent entry from the arena result packet. It is filled field by field in the
 * order the stream sends them.
 */
public final class ArenaOpponent {

    private String           name;

    private int              rank;

    private int              count;

    private byte             type;

    private int              playerId;

    private int              power;


    public final int getPower() {
        return power;
    }


    public final void setType( byte type) {
        this.type = type;
    }


    public final void setPower( int power) {
        this.power = power;
    }


    public final void setName( String name) {
        this.name = name;
    }


    public final String getName() {
        return name;
    }


    public final void setCount( int count) {
        this.count = count;
    }


    public final int getRank() {
        return rank;
    }


    public final void setRank( int rank) {
        this.rank = rank;
    }


    public final byte getType() {
        return type;
    }


    public final void setPlayerId( int playerId) {
        this.playerId = playerId;
    }


    public final int getPlayerId() {
        return playerId;
    }
}
