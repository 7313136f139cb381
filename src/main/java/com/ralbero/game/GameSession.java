/*
 * Outbound channel through which the game reports input, selection and entity actions. In the
 * shown code, MoveKeyController drives it with sendIntPair steps and resetSession.
 */
package com.ralbero.game;

public interface GameSession
{
    void sendByte(byte value);
    void sendInt(int value);
    /**
     * MoveKeyController sends each component as -1, 0 or 1, with a negative y for up and a
     * negative x for left.
     */
    void sendIntPair(int x, int y);
    void sendChat(long entityId, String message, boolean flag);
    void selectEntities(long[] entityIds);
    void selectEntity(long entityId);
    void deselectEntity(long entityId);

    void sendIntReply(int value);
    void sendByteReply(byte value);
    void sendIntPairReply(int first, int second);

    void moveEntity(long entityId, int x, int y);
    void notifyBlocked(long id, byte side);
    void setEntityBool(long entityId, int high, boolean low);
    void attackEntity(long entityId, int spellId, int targetX, int targetY);
    void renameEntity(long id, String name);
    void setEntityTag(long id, String tag, int damage);
    void setEntityShort(long entityId, short low, short high);
    void setEntityTargets(long entityId, long[] targetIds);
    void sendLabel(long id, String label);
    void offsetEntity(long id, int deltaX, int deltaY);
    void setEntityTargetList(long id, long[] targets);
    void setEntityShortPair(long entityId, short low, short high);

    void resetSession();
    void chooseOption(byte option);
    void focusEntity(long id);
    void notifyStandUp(long id);
    void completeEntity(long id);
    void notifyStep(long id);
    void finishEntity(long id);
    void flushSession();
    boolean trySpawnEntity(long id, long parentId, byte state, String title, int startFrame, long entityId, byte mode, float factor);
}
