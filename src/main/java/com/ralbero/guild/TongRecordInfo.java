package com.ralbero.guild;

import com.ralbero.platform.Cursor;
import com.ralbero.platform.DefaultPlatform;

public final class TongRecordInfo {

    private byte type;
    private short index;
    private String ownerName;
    private String ownerTitle;
    private short count;
    private int points;
    private int rank;
    private String message;
    private Cursor messageText = DefaultPlatform.getDefault().createText("");

    public final Cursor getMessageText() {
        return this.messageText;
    }

    public final void setType(byte type) {
        this.type = type;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    public final void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
        this.messageText.setText(this.ownerName);
    }

    public final void setIndex(short index) {
        this.index = index;
    }

    public final void clear() {
        this.clearMessageText();
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final void setOwnerTitle(String ownerTitle) {
        this.ownerTitle = ownerTitle;
    }

    public final void setCount(short count) {
        this.count = count;
    }

    public final void clearMessageText() {
        this.messageText.release();
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final byte getType() {
        return this.type;
    }

    public final short getIndex() {
        return this.index;
    }

    public final String getOwnerName() {
        return this.ownerName;
    }

    public final String getOwnerTitle() {
        return this.ownerTitle;
    }

    public final short getCount() {
        return this.count;
    }

    public final int getPoints() {
        return this.points;
    }

    public final int getRank() {
        return this.rank;
    }

    public final String getMessage() {
        return this.message;
    }
}
