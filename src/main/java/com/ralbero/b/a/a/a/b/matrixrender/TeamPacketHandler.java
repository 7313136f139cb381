/*
 * Decodes team-related server replies and applies them to the team state in TeamManager, the
 * shortcut entries in ShortcutSlots, and whichever team screens are open. parse switches on the
 * inherited protocolId and reads each reply in the exact field order it was written, so every
 * branch must read even the values it drops to keep later reads aligned. Most replies start with a
 * result byte and a message string. A result of 1 applies the payload, and other values usually
 * show the message as floating text. Several replies rebuild the current team in a fixed sequence:
 * team fields, readMembers, then handleTeamUpdate or applyTeamMembers. Some replies also reread
 * the bytes of the request they answer, through getData, to recover a member id.
 */
package com.ralbero.b.a.a.a.b.matrixrender;

import com.ralbero.app.log.Log;
import com.ralbero.app.net.Packet;
import com.ralbero.game.ui.OverlayManager;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlot;
import com.ralbero.client.app.game.world.logic.module.shortcut.ShortcutSlots;
import com.ralbero.battle.state.GameManager;
import com.ralbero.battle.effect.FloatingText;
import com.ralbero.net.socket.PacketHandler;
import com.ralbero.ui.ActionButtonHandler;
import com.ralbero.ui.Container;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class TeamPacketHandler extends PacketHandler
{
    /**
     * Created once when the class loads, and no shown code reassigns it, so every caller of
     * getInstance shares this one handler.
     */
    private static TeamPacketHandler instance = new TeamPacketHandler();

    @Override
    public final void parse(DataInputStream input)
    {
        switch (protocolId){
            case 3153921:
                try
                {
                    // Here, as in most cases, the result byte and message are read first, even on
                    // paths that never use the message.
                    byte result = input.readByte();
                    String message = input.readUTF();
                    if (result == 1) {
                        // The success payload is four current-team fields, then the member list,
                        // then the shortcut entries, and the reads must keep that order.
                        TeamManager.getInstance().getCurrentTeam().setLevel(input.readInt());
                        TeamManager.getInstance().getCurrentTeam().setDescription(input.readUTF());
                        TeamManager.getInstance().getCurrentTeam().setTimestamp(input.readLong());
                        TeamManager.getInstance().getCurrentTeam().setName(input.readUTF());
                        // store is true, so the stored slot list is replaced rather than only read
                        // past, and the stream then sits at the shortcut entries handleTeamUpdate
                        // expects.
                        readMembers(input, true);
                        handleTeamUpdate(input);
                        if (TeamCreatePanel.isOpen()) {
                            TeamCreatePanel.getInstance().dismiss();
                        }
                        // When the room screen is closed it is started before rebuildMemberList
                        // runs, so after a success the screen is always showing with a fresh list.
                        if (!TeamRoomScreen.isOpen()) {
                            TeamRoomScreen.getInstance().start();
                            TeamRoomScreen.getInstance().rebuildMemberList();
                        }
                        else {
                            TeamRoomScreen.getInstance().rebuildMemberList();
                        }
                    }
                    else{
                        // On any result other than 1 only the message is shown, and nothing after
                        // it is read.
                        new FloatingText(message, 16711680, 0).start();
                    }
                }
                catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            // On success the reply carries a target id and a place name. The two handlers are
            // paired by position with the two button labels, so only the second button's listener
            // receives targetId.
            case 3220481:
                try{
                    byte result = input.readByte();
                    String message = input.readUTF();
                    if (result == 1){
                        int targetId = input.readInt();
                        String placeName = input.readUTF();
                        OverlayManager.showChoiceDialog("队伍行动", "队长进入了[" + placeName + "],你是否进入?", new String[] { "拒绝", "进入" }, new ActionButtonHandler[] { new RefuseEnterListener(this), new FollowEnterListener(this, targetId) });
                    }
                    else{
                        new FloatingText(message, 16711680, 0).start();
                    }
                }catch (IOException e){
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            // Only failure has a visible effect here. A result of 1 does nothing, and any bytes
            // after the message stay unread.
            case 3154689:
                try{

                    byte result = input.readByte();
                    String message = input.readUTF();
                    if (result != 1){
                        new FloatingText(message, 16711680, 0).start();
                    }
                }
                catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            // Same success payload as the first case, but TeamRoomScreen is only refreshed if it
            // is already open. It is never started from here.
            case 3154945:
                try
                {
                    byte result = input.readByte();
                    String message = input.readUTF();
                    if (result == 1)
                    {
                        TeamManager.getInstance().getCurrentTeam().setLevel(input.readInt());
                        TeamManager.getInstance().getCurrentTeam().setDescription(input.readUTF());
                        TeamManager.getInstance().getCurrentTeam().setTimestamp(input.readLong());
                        TeamManager.getInstance().getCurrentTeam().setName(input.readUTF());
                        readMembers(input, true);
                        handleTeamUpdate(input);
                        if (TeamCreatePanel.isOpen()) {
                            TeamCreatePanel.getInstance().dismiss();
                        }
                        if (TeamRoomScreen.isOpen())
                            TeamRoomScreen.getInstance().rebuildMemberList();
                    }
                    else{
                        // On failure the panel is closed before the error text appears.
                        if (TeamRoomScreen.isOpen()) {
                            TeamRoomScreen.getInstance().dismiss();
                        }
                        new FloatingText(message, 16711680, 0).start();
                    }
                }
                catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            // Same success payload again. Here the member list is rebuilt before the create panel
            // is dismissed, and on failure the floating text starts before the room screen is
            // dismissed.
            case 3154433:
                try
                {
                    byte result = input.readByte();
                    String message = input.readUTF();
                    if (result == 1)
                    {
                        TeamManager.getInstance().getCurrentTeam().setLevel(input.readInt());
                        TeamManager.getInstance().getCurrentTeam().setDescription(input.readUTF());
                        TeamManager.getInstance().getCurrentTeam().setTimestamp(input.readLong());
                        TeamManager.getInstance().getCurrentTeam().setName(input.readUTF());
                        readMembers(input, true);
                        handleTeamUpdate(input);
                        if (TeamRoomScreen.isOpen())
                            TeamRoomScreen.getInstance().rebuildMemberList();
                        if (TeamCreatePanel.isOpen()){
                            TeamCreatePanel.getInstance().dismiss();
                        }
                    }
                    else{
                        new FloatingText(message, 16711680, 0).start();
                        if (TeamRoomScreen.isOpen()) {
                            TeamRoomScreen.getInstance().dismiss();
                        }
                    }
                }
                catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            case 3155201:
                handleTeamInfo(input);
                break;
            // This success payload carries only the shortcut entries, with no team fields or slot
            // list ahead of them, so handleTeamUpdate reads straight after the message.
            case 3156225:
                try {
                    byte result = input.readByte();
                    String message = input.readUTF();
                    if (result == 1)
                    {
                        handleTeamUpdate(input);
                        if (TeamRoomScreen.isOpen())
                            TeamRoomScreen.getInstance().rebuildMemberList();
                    }
                    else
                    {
                        new FloatingText(message, 16711680, 0).start();
                    }
                }
                catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            case 3155457:
                try
                {
                    byte result = input.readByte();
                    String message = input.readUTF();
                    if (result == 1)
                    {
                        TeamManager.getInstance().getCurrentTeam().setLevel(input.readInt());
                        TeamManager.getInstance().getCurrentTeam().setDescription(input.readUTF());
                        TeamManager.getInstance().getCurrentTeam().setTimestamp(input.readLong());
                        TeamManager.getInstance().getCurrentTeam().setName(input.readUTF());
                        readMembers(input, true);
                        handleTeamUpdate(input);
                        // This is an else-if, so the create panel is closed only while
                        // TeamRoomScreen is not showing.
                        if (TeamRoomScreen.isOpen())
                            TeamRoomScreen.getInstance().rebuildMemberList();
                        else if (TeamCreatePanel.isOpen())
                            TeamCreatePanel.getInstance().dismiss();
                    }
                    else
                    {
                        new FloatingText(message, 16711680, 0).start();
                        // After the error text, a packet created with 12325 gets an int 0 in its
                        // trailer and false in its body. Both writes come before send, so both go
                        // out with it.
                        Packet request = Packet.create(12325);
                        request.getTrailer().writeInt(0);
                        request.getBody().writeBoolean(false);
                        request.send();
                    }
                }catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            // On success refreshTeamView closes or resets the team view before the fixed text is
            // shown. On failure the server message is shown instead.
            case 3155969:
                try
                {
                    byte result = input.readByte();
                    String message = input.readUTF();
                    if (result == 1)
                    {
                        refreshTeamView();
                        new FloatingText("您离开了所在队伍！", 16711680, 0).start();
                    }
                    else
                    {
                        new FloatingText(message, 16711680, 0).start();
                    }
                }
                catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            case 3155713:
                try
                {
                    byte result = input.readByte();
                    String message = input.readUTF();
                    // The result and message are always written through Log.print before any
                    // check. Only a result other than 1 is also shown on screen.
                    Log.getInstance().print(3027, "_result=" + result + "   " + message);
                    if (result != 1)
                        new FloatingText(message, 16711680, 0).start();
                }
                catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            case 3158273:
                handleNewLeader(input);
                break;
            // Same shape as the leave case: on success refreshTeamView runs and a fixed text is
            // shown, otherwise the server message.
            case 3158017:
                try
                {
                    byte result = input.readByte();
                    String message = input.readUTF();
                    if (result == 1)
                    {
                        refreshTeamView();
                        new FloatingText("您解散了您的队伍！", 16711680, 0).start();
                    }
                    else
                    {
                        new FloatingText(message, 16711680, 0).start();
                    }
                }
                catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            case 3158785:
                try
                {
                    byte result = input.readByte();
                    // The message is read only to move past it. When the result is not 1, nothing
                    // is shown at all.
                    input.readUTF();
                    if (result == 1)
                    {
                        refreshTeamView();
                        new FloatingText("您所在的队伍解散了！", 16711680, 0).start();
                    }
                }
                catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            case 3159041:
                try
                {
                    // Same shape as the case above, with a different fixed text and again nothing
                    // shown on failure.
                    byte result = input.readByte();
                    input.readUTF();
                    if (result == 1)
                    {
                        refreshTeamView();
                        new FloatingText("你被踢出了队伍！", 16711680, 0).start();
                    }
                }
                catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            case 3232001:
                updateMemberOnline(input);
                break;
            case 3166721:
                updateFriendList(input);
                break;
            // Both listeners receive inviterId, so whichever button is pressed carries the id of
            // the player who sent the invitation.
            case 3158529:
                try
                {
                    byte result = input.readByte();
                    String message = input.readUTF();
                    if (result == 1)
                    {
                        int inviterId = input.readInt();
                        String inviterName = input.readUTF();
                        OverlayManager.showChoiceDialog("邀请", inviterName + "向你发送了组队邀请!", new String[] { "拒绝", "同意" }, new ActionButtonHandler[] { new TeamInviteRefuseListener(this, inviterId), new TeamInviteAcceptListener(this, inviterId) });
                    }
                    else
                    {
                        new FloatingText(message, 16711680, 0).start();
                    }
                }
                catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            case 3154177:
                try
                {
                    byte result = input.readByte();
                    String message = input.readUTF();
                    // Only a failed reply acts here. An info dialog shows the message, then the
                    // member the request named is flagged as not inviting and its card is rebuilt.
                    if (result != 1)
                    {
                        OverlayManager.showInfoDialog("组队邀请", message);

                        TeamMemberInfo member = null;
                        // the request this reply answers starts with the member id
                        DataInputStream request = new DataInputStream(new ByteArrayInputStream(super.getData()));
                        // The id comes from the stored request bytes, not from this reply. Members
                        // are matched on getPlayerId, and every match is marked not inviting;
                        // member holds the last match, or null if none matched.
                        int memberId = request.readInt();
                        Vector members = TeamManager.getInstance().getMembers();
                        for (int i = 0; i < members.size(); i++) {
                            if (((TeamMemberInfo)members.get(i)).getPlayerId() == memberId) {
                                member = (TeamMemberInfo)members.get(i);
                                member.setInviting(false);
                            }
                        }
                        // The request stream wraps an in-memory array and is only needed for the
                        // one id, so it is closed straight after the member scan.
                        request.close();
                        // Every card whose id equals memberId is passed back to addMemberCard
                        // together with its own index i, so the card is rebuilt in place in the
                        // list.
                        if (TeamPanel.isOpen()){
                            Container listPanel = TeamPanel.getInstance().getListPanel();
                            for (int i = 0; i < listPanel.getChildren().size(); i++) {
                                Container card = (Container)listPanel.getChildren().get(i);
                                // A card belongs to a member when its id equals that member's
                                // id.
                                if (card.getId() == memberId) {
                                    TeamPanel.getInstance().addMemberCard(card, member, i);
                                }
                            }
                        }
                    }
                }catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
            case 3301377:
                updateMemberStatus(input);
                break;
            // default sits before case 3231745, but Java matches case labels by value, not by
            // position, so that case is still reached; default itself only breaks.
            default:
                break;
                case 3231745:
                    updateMemberLevel(input);
                    break;
            case 3301633:
                try
                {
                    // The result byte and message are read and dropped, so the team is rebuilt
                    // whatever the result. applyTeamMembers registers the entries without the join
                    // and leave notice that handleTeamUpdate builds.
                    input.readByte();
                    input.readUTF();
                    TeamManager.getInstance().getCurrentTeam().setLevel(input.readInt());
                    TeamManager.getInstance().getCurrentTeam().setDescription(input.readUTF());
                    TeamManager.getInstance().getCurrentTeam().setTimestamp(input.readLong());
                    TeamManager.getInstance().getCurrentTeam().setName(input.readUTF());
                    readMembers(input, true);
                    applyTeamMembers(input);
                }
                catch (IOException e)
                {
                    Log.getInstance();
                    Log.logException(e);
                }
                break;
        }
    }

    /**
     * Reads a list id, the slot list, then a short-prefixed list of rows that replaces the stored
     * rows, and finally has the create panel build its list for that id if it is open. Whether the
     * slot list is stored or not, readMembers reads it through in full, so the row count that
     * follows lines up.
     */
    private void handleTeamInfo(DataInputStream input) {
        try {
            byte result = input.readByte();
            String message = input.readUTF();
            if (result == 1) {
                // listId is held until the end and is used only by buildMemberList, after all rows
                // have been stored.
                int listId = input.readInt();
                // slots are only stored when the flag of the sent request is not set
                if ( (new DataInputStream(new ByteArrayInputStream(super.getData()))).readBoolean()) {
                    readMembers(input, false);
                } else {
                    readMembers(input, true);
                }
                // rowCount is a signed short, so zero or a negative value reads no rows, yet
                // clearRows has still emptied the stored list. Example: a count of 2 reads two
                // rows as it goes from 2 to 1 to 0.
                short rowCount = input.readShort();
                TeamManager.getInstance().clearRows();
                while (rowCount > 0) {
                    TeamRow row = new TeamRow();
                    // The six row fields must be read in this order (long, string, int, string,
                    // string, byte) to match the stream.
                    row.setTimestamp(input.readLong());
                    row.setActionText(input.readUTF());
                    row.setCount(input.readInt());
                    row.setNameText(input.readUTF());
                    row.setStatusText(input.readUTF());
                    row.setCountText(input.readByte());
                    TeamManager.getInstance().addRow(row);
                    rowCount = (short)(rowCount - 1);
                }
                if (TeamCreatePanel.isOpen())
                    TeamCreatePanel.getInstance().buildMemberList(listId);
            } else {
                new FloatingText(message, 16711680, 0).start();
            }
        } catch (IOException e) {
            Log.getInstance();
            Log.logException(e);
        }
    }

    /**
     * Reads a short count followed by that many entries of id, position and title. With store
     * false each entry is still read in full and then dropped, which leaves the stream just after
     * the list. With store true the stored slots are cleared first, so even a count of 0 leaves an
     * empty list; a negative count reads no entries.
     */
    private static void readMembers(DataInputStream input, boolean store) throws IOException {
        int count = input.readShort();
        TeamSlot slot;
        if (store)
        {
            TeamManager.getInstance().clearSlots();
        }
        for (int i = 0; i < count; i++) {
            slot = new TeamSlot();
            slot.setId(input.readInt());
            slot.setPosition(input.readInt());
            slot.setTitle(input.readUTF());
            if (store)
                TeamManager.getInstance().addSlot(slot);
        }
    }

    public static TeamPacketHandler getInstance() {
        return instance;
    }

    /**
     * Returns true only when id is non-zero and equal to some non-zero entry of ids; zero entries
     * act as empty places and never match. Example: ids {5, 0, 7} with id 7 gives true, but with
     * id 0 gives false even though a 0 is present.
     */
    private static boolean containsNonZero(int[] ids, int id)
    {
        boolean found = false;
        for (int i = 0; i < ids.length; i++) {
            if ((ids[i] != 0) && (id != 0) && (ids[i] == id))
            {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * When TeamRoomScreen is showing, a close listener is installed and the panel is closed.
     * Otherwise the manager is reset right away.
     */
    private void refreshTeamView()
    {
        if (TeamRoomScreen.isOpen()) {
            // The listener is installed before dismiss, so it is already in place when the screen
            // closes.
            TeamRoomScreen.getInstance().setListener(new TeamCloseListener(this));
            TeamRoomScreen.getInstance().dismiss();
        } else {
            TeamManager.getInstance().reset();
        }
    }

    /**
     * Replaces the shortcut entries from the stream and builds one floating notice of who joined
     * and who left. It snapshots the ids and name texts of the current entries, clears
     * ShortcutSlots, reads a byte count, then reads each entry and registers the ones with a
     * positive id on the current team under their index i. An id of 0 or less ends that entry
     * after its four id bytes.
     */
    private static void handleTeamUpdate(DataInputStream input) {
        try {
            // The snapshot is taken before clearSlots. Empty places keep id 0 and a null name, and
            // containsNonZero ignores those zeros.
            int[] oldIds = new int[ShortcutSlots.getInstance().getSlots().length];
            String[] oldNames = new String[oldIds.length];
            for (int i = 0; i < ShortcutSlots.getInstance().getSlots().length; i++) {
                if (ShortcutSlots.getInstance().getSlots()[i] != null) {
                    oldIds[i] = ShortcutSlots.getInstance().getSlots()[i].getId();
                    oldNames[i] = ShortcutSlots.getInstance().getSlots()[i].getNameLabel().toString();
                }
            }
            TeamManager.getInstance().getCurrentTeam();
            ShortcutSlots.getInstance().clearSlots();
            // The count is read as a signed byte, and the array built from it only supplies the
            // loop bound.
            ShortcutSlot[] newSlots = new ShortcutSlot[input.readByte()];
            ShortcutSlot slot;
            String notice = null;
            for (int i = 0; i < newSlots.length; i++) {
                int id = input.readInt();
                if (id > 0) {
                    slot = new ShortcutSlot();
                    slot.setId(id);
                    slot.setName(input.readUTF());
                    slot.setVipLevel(input.readByte());
                    slot.setSlotGroup(input.readByte());
                    slot.setLinkedKey(Byte.valueOf(input.readByte()));
                    slot.setLevel(input.readShort());
                    slot.setLocked(input.readBoolean());
                    slot.setVisible(input.readBoolean());
                    TeamManager.getInstance().getCurrentTeam().registerListener((byte)i, slot);
                    // A join line is added for each positive id not found in the snapshot, and
                    // lines are joined with <br>. Example: old ids {5, 7} and new ids {7, 9} give
                    // a join line for 9 here, and a leave line for 5 in the pass below.
                    if (!containsNonZero(oldIds, id)) {
                        if (notice == null) {
                            notice = slot.getNameLabel() + " 加入队伍";
                        } else {
                            notice = notice + "<br>" + slot.getNameLabel() + " 加入队伍";
                        }
                    }
                }
            }
            // newIds is read back from ShortcutSlots after the registrations, not from the stream,
            // so the leave check compares the snapshot against what the slots hold now.
            int[] newIds = new int[ShortcutSlots.getInstance().getSlots().length];
            for (int i = 0; i < ShortcutSlots.getInstance().getSlots().length; i++) {
                if (ShortcutSlots.getInstance().getSlots()[i] != null) {
                    newIds[i] = ShortcutSlots.getInstance().getSlots()[i].getId();
                }
            }
            // A leave line is added for each positive old id missing from newIds. An old name
            // equal to the local player's unit name gets no leave line. All join lines come before
            // all leave lines.
            for (int i = 0; i < oldIds.length; i++) {
                if ((oldIds[i] > 0) && (!containsNonZero(newIds, oldIds[i])) && (!oldNames[i].equals(GameManager.getInstance().getPlayerStats().getPlayer().getUnitName())))
                {
                    if (notice == null) {
                        notice = oldNames[i] + " 离开队伍";
                    } else {
                        notice = notice + "<br>" + oldNames[i] + " 离开队伍";
                    }
                }
            }
            if (notice != null) {
                // The combined notice is started once, after both passes, so several joins and
                // leaves appear together in one text.
                new FloatingText(notice, 16777215, 0).start();
            }


        } catch (IOException e) {
            // A read error here is printed with printStackTrace instead of going through Log, and
            // no notice is shown.
            e.printStackTrace();
        }
    }

    /**
     * Reads the same shortcut entry layout as handleTeamUpdate and registers each entry with a
     * positive id under its index. It takes no snapshot and builds no join or leave notice. An
     * entry id of 0 or less has no further fields.
     */
    private static void applyTeamMembers(DataInputStream input) {
        try {
            TeamManager.getInstance().getCurrentTeam();
            ShortcutSlots.getInstance().clearSlots();
            ShortcutSlot[] newSlots = new ShortcutSlot[input.readByte()];
            ShortcutSlot slot;
            for (int i = 0; i < newSlots.length; i++) {
                int id = input.readInt();
                if (id > 0) {
                    slot = new ShortcutSlot();
                    slot.setId(id);
                    slot.setName(input.readUTF());
                    slot.setVipLevel(input.readByte());
                    slot.setSlotGroup(input.readByte());
                    slot.setLinkedKey(Byte.valueOf(input.readByte()));
                    slot.setLevel(input.readShort());
                    slot.setLocked(input.readBoolean());
                    slot.setVisible(input.readBoolean());
                    TeamManager.getInstance().getCurrentTeam().registerListener((byte)i, slot);

                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload order is the max level gap (short), invite times, max count, then a short count of entries.
     * Each entry has eleven fields in the order read below.
     */
    private static void updateFriendList(DataInputStream input) {
        // Before any entry is read, members not flagged as inviting are removed and disposed. Only
        // inviting members survive to be matched and updated, and the rest return only as new
        // members if the list names them again.
        try{
            byte result = input.readByte();
            String message = input.readUTF();
            if (result == 1) {
                TeamManager.getInstance().setMaxLevelGap(input.readShort());
                TeamManager.getInstance().setInviteTimes(input.readInt());
                TeamManager.getInstance().setMaxCount(input.readInt());
                int friendCount = input.readShort();
                System.out.println("friendsNum:" + friendCount);
                Vector members = TeamManager.getInstance().getMembers();
                for (int i = 0; i < members.size(); i++) {
                    if (!((TeamMemberInfo)members.get(i)).isInviting()) {
                        ((TeamMemberInfo)members.remove(i)).dispose();
                        // i-- undoes the loop increment so the element that shifted into index i
                        // is checked too. Example: with members A and B, neither inviting, A is
                        // removed at index 0 and B shifts to 0, which the next pass then checks.
                        i--;
                    }
                }
                // friendCount is decremented at the top, so a count of 3 runs the body three times
                // and a count of 0 or less runs none. All ten fields are read before matching, so
                // the stream stays aligned whether or not a member matches.
                while (friendCount > 0) {
                    friendCount--;
                    // found is set when any member had this id, and every member with that id is
                    // updated, not only the first.
                    byte found = 0;
                    int id = input.readInt();
                    String name = input.readUTF();
                    byte headIndex = input.readByte();
                    byte role = input.readByte();
                    short level = input.readShort();
                    String hint = input.readUTF();
                    int usableCount = input.readInt();
                    int price = input.readInt();
                    byte type = input.readByte();
                    boolean ready = input.readBoolean();
                    for (int i = 0; i < members.size(); i++) {
                        // getPlayerId is the key matched against the entry id. A match is updated
                        // in place; otherwise a new member is appended.
                        if (((TeamMemberInfo)members.get(i)).getPlayerId() == id) {
                            ((TeamMemberInfo)members.get(i)).setPlayerId(id);
                            ((TeamMemberInfo)members.get(i)).setName(name);
                            ((TeamMemberInfo)members.get(i)).setRole(role);
                            ((TeamMemberInfo)members.get(i)).setLevel(level);
                            ((TeamMemberInfo)members.get(i)).setReady(ready);
                            ((TeamMemberInfo)members.get(i)).setHint(hint);
                            ((TeamMemberInfo)members.get(i)).setType(type);
                            ((TeamMemberInfo)members.get(i)).setUsableCount(usableCount);
                            ((TeamMemberInfo)members.get(i)).setPrice(price);
                            ((TeamMemberInfo)members.get(i)).setHeadIndex(headIndex);
                            found = 1;
                        }
                    }
                    // A new member is appended only when no member matched. It gets the same ten
                    // values the update path sets.
                    if (found == 0) {
                        TeamMemberInfo member = new TeamMemberInfo();
                        member.setPlayerId(id);
                        member.setName(name);
                        member.setRole(role);
                        member.setLevel(level);
                        member.setHint(hint);
                        member.setHeadIndex(headIndex);
                        member.setUsableCount(usableCount);
                        member.setPrice(price);
                        member.setType(type);
                        member.setReady(ready);
                        members.add(member);
                    }
                }
                // The panel list is rebuilt once, after all entries are applied, and only while
                // the panel is open.
                if (TeamPanel.isOpen())
                    TeamPanel.getInstance().rebuildMemberList();
            }
            else
            {
                new FloatingText(message, 16711680, 0).start();
            }
        }catch (IOException e){
            Log.getInstance();
            Log.logException(e);
        }

    }

    /**
     * Applies a reply to one member, found by the id at the start of the stored request bytes. A
     * failure shows the message but still goes on to refresh that member's card below.
     */
    private void updateMemberStatus(DataInputStream input)
    {
        try
        {
            byte result = input.readByte();
            String message = input.readUTF();
            if (result != 1) {
                new FloatingText(message, 16711680, 0).start();
            }
            TeamMemberInfo member = null;
            // the request this reply answers starts with the member id
            DataInputStream request = new DataInputStream(new ByteArrayInputStream(super.getData()));
            int memberId = request.readInt();
            Vector members = TeamManager.getInstance().getMembers();
            for (int i = 0; i < members.size(); i++) {
                if (((TeamMemberInfo)members.get(i)).getPlayerId() == memberId)
                    member = (TeamMemberInfo)members.get(i);
            }
            request.close();
            // The reply's own id is read only when result is 1, because && stops early. When that
            // id differs from memberId, the three ints after it are left unread and nothing is
            // updated.
            if ((result == 1) && (input.readInt() == memberId)) {
                TeamManager.getInstance().setInviteTimes(input.readInt());
                member.setUsableCount(input.readInt());
                member.setPrice(input.readInt());
            }

            if (TeamPanel.isOpen()){
                Container listPanel = TeamPanel.getInstance().getListPanel();
                for (int i = 0; i < listPanel.getChildren().size(); i++) {
                    Container card = (Container)listPanel.getChildren().get(i);
                    if (card.getId() == memberId) {
                        if (result == 1) {
                            // A successful reply sets the member type to 3 before the card is
                            // rebuilt. A failed one rebuilds the card from the member as it was.
                            member.setType((byte) 3);
                        }
                        TeamPanel.getInstance().addMemberCard(card, member, i);
                    }
                }
            }
        }
        catch (IOException e)
        {
            Log.getInstance();
            Log.logException(e);
        }
    }

    /**
     * After skipping the result and message, reads an entry id and an int, and stores the int,
     * cast to short, as the item id of each non-null shortcut slot with that id. The cast keeps
     * only the low 16 bits, so 70000 becomes 4464. Any Exception is caught and logged, not only
     * IOException.
     */
    private static void updateMemberLevel(DataInputStream input) {
        try {
            input.readByte();
            input.readUTF();
            int id = input.readInt();
            int value = input.readInt();
            for (int i = 0; i < ShortcutSlots.getInstance().getSlots().length; i++) {
                ShortcutSlot slot = ShortcutSlots.getInstance().getSlots()[i];
                if ((slot != null) && (slot.getId() == id))
                    slot.setItemId((short)value);
            }
        }
        catch (Exception e)
        {
            Log.getInstance();
            Log.logException(e);
        }
    }

    /**
     * Skips the result and message, then updates each non-null shortcut slot with the given id. A
     * state byte of 1 makes the slot inactive, and any other value, 0 included, makes it active.
     */
    private static void updateMemberOnline(DataInputStream input) {
        try {
            input.readByte();
            input.readUTF();
            int id = input.readInt();
            byte state = input.readByte();
            for (int i = 0; i < ShortcutSlots.getInstance().getSlots().length; i++) {
                ShortcutSlot slot = ShortcutSlots.getInstance().getSlots()[i];
                if ((slot != null) && (slot.getId() == id))
                    slot.setActive(state != 1);
            }
        }
        catch (Exception e) {
            Log.getInstance();
            Log.logException(e);
        }
    }

    /**
     * On success handleTeamUpdate replaces the shortcut entries and the room list is rebuilt. If
     * TeamPanel is open, one member of type 1 whose name matches a slot name is then marked not
     * inviting, switched to type 2, and has its card rebuilt.
     */
    private static void handleNewLeader(DataInputStream input){
        try{
            byte result = input.readByte();
            String message = input.readUTF();
            if (result == 1) {
                handleTeamUpdate(input);
                if (TeamRoomScreen.isOpen())
                    TeamRoomScreen.getInstance().rebuildMemberList();
                if (TeamPanel.isOpen())
                {
                    Vector slotNames = new Vector();
                    TeamManager.getInstance().getCurrentTeam();
                    ShortcutSlot[] slots = ShortcutSlots.getInstance().getSlots();
                    // Only slots with a name label add to the list, and the label's text is what
                    // gets compared with member names.
                    for (int i = 0; i < slots.length; i++) {
                        if ((slots[i] != null) && (slots[i].getNameLabel() != null))
                            slotNames.add(slots[i].getNameLabel().getText());
                    }
                    TeamMemberInfo teamMember = null;
                    Vector members = TeamManager.getInstance().getMembers();
                    for (int i = 0; i < members.size(); i++) {
                        String memberName = ((TeamMemberInfo)members.get(i)).getNameText().getText();
                        // break leaves only the inner loop, so the outer scan goes on. teamMember
                        // ends as the last member in list order with type 1 whose name equals any
                        // slot name, ignoring case.
                        for (int j = 0; j < slotNames.size(); j++) {
                            if ((((String)slotNames.get(j)).equalsIgnoreCase(memberName)) && (((TeamMemberInfo)members.get(i)).getType() == 1)) {
                                teamMember = (TeamMemberInfo)members.get(i);
                                break;
                            }
                        }
                    }
                    if (teamMember != null)
                    {
                        Container listPanel = TeamPanel.getInstance().getListPanel();
                        for (int i = 0; i < listPanel.getChildren().size(); i++) {
                            Container card = (Container)listPanel.getChildren().get(i);
                            // Each card whose id equals the chosen member's player id is rebuilt
                            // at its own index.
                            if (card.getId() == teamMember.getPlayerId())
                            {
                                teamMember.setInviting(false);
                                teamMember.setType((byte) 2);
                                TeamPanel.getInstance().addMemberCard(card, teamMember, i);
                            }
                        }
                    }
                }
            }
            else
            {
                // On failure only the message is shown, and no shortcut or panel state is touched.
                new FloatingText(message, 16711680, 0).start();
            }
        }
        catch (IOException e)
        {
            Log.getInstance();
            Log.logException(e);
        }
    }
}
