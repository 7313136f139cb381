/*
 * Parses the packet given by the inherited protocolId, and only 3147009 is handled. When its
 * result byte is 1, it reads stage and reward fields into a PassData, appends any reward items
 * read by ItemListReader, and passes the data to PassScreen. It then registers PassScreen with
 * TriggerManager. Any other result reads only the byte and the string. Exceptions are printed and
 * swallowed, so a failure while reading stops before PassScreen receives data.
 */
package com.ralbero.game.client.app.module.feature.combat;

import com.ralbero.game.client.screens.modules.features.reward.ItemListReader;
import com.ralbero.game.client.screens.modules.features.reward.RewardItem;
import com.ralbero.battle.pass.PassData;
import com.ralbero.battle.pass.PassScreen;
import com.ralbero.scripting.TriggerManager;
import com.ralbero.net.socket.PacketHandler;

import java.io.DataInputStream;
import java.util.Vector;

/**
 * EquipmentDataLoader：解析服务器返回的结算数据，交给结算界面并注册到触发管理器。
 * 单例模式。
 */
public final class EquipmentDataLoader extends PacketHandler
{

    private static EquipmentDataLoader INSTANCE = new EquipmentDataLoader();

    /**
     * 获取数据加载器单例。
     */
    public static EquipmentDataLoader getInstance()
    {
        return INSTANCE;
    }

    /** 解析服务器推送的数据并更新客户端状态。*/
    @Override
    public final void parse(DataInputStream in)
    {
        try
        {
            // Ids other than 3147009 match no case and read nothing from the stream.
            switch (this.protocolId)
            {
                case 3147009:
                {
                    byte result = in.readByte();
                    // The UTF string is read only to advance the stream; its value is discarded.
                    in.readUTF();
                    if (result == 1)
                    {
                        PassData data = new PassData();

                        // Each read consumes exactly the bytes of its type, so this order and
                        // these widths must match the packet layout field for field.
                        data.setStageId(in.readInt());
                        data.setMaxTurns(in.readInt());
                        data.setDifficulty(in.readByte());
                        data.setDurationSeconds(in.readInt());
                        data.setLootFlag(in.readByte());
                        data.setKills(in.readInt());
                        data.setGrade(in.readByte());
                        data.setGoldGain(in.readInt());
                        data.setExpGain(in.readInt());
                        data.setRank(in.readInt());
                        // A count of zero or less skips item reading; when positive,
                        // ItemListReader reads the list from the stream itself and the count is
                        // not passed to it.
                        int itemCount = in.readInt();
                        if (itemCount > 0)
                        {
                            new ItemListReader();

                            Vector items = ItemListReader.readItems(in);
                            for (int i = 0; i < items.size(); i++)
                            {
                                data.addReward((RewardItem) items.elementAt(i));
                            }
                        }
                        PassScreen.getInstance().setData(data);

                        // Added only after setData, so PassScreen already holds the new data when
                        // it becomes a listener.
                        TriggerManager.getInstance().addListener(PassScreen.getInstance());
                    }
                    break;
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
