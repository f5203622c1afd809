/*
 * Writes the outcome of a request about one Message2 back to the local store. On success the
 * stored record whose id equals the item's text is deleted. On failure the record is kept and its
 * status is set to 4.
 */
package com.dorratec.chat2;

import com.dorratec.db.helper.MomentsDbHelper;
import com.dorratec.user.UserPreferences;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Message2;
import com.lorlerex.network.proto.MessageList;
import com.lorlerex.network.proto.Result;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.network.queue.ParsedRequest;

public class FriendRequestTask extends ParsedRequest<MessageList> {
    final MessageManager host;
    /**
     * Its text serves as the record id in both callbacks.
     */
    Message2 item;

    public FriendRequestTask(MessageManager host, Message2 i, MessageList response) {
        super(response);
        this.host = host;
        item = i;
    }

    @Override
    public void onResponse(Request<?> request, ClientConfig context, Result info, MessageList response, boolean is304, int netSecond) {
        UserPreferences.getInstance().setMatchInfo(context.getEndpoint(), info);
        MomentsDbHelper.getInstance().deleteMomentsById(item.getText());
    }


    @Override
    public void onFailure(Request<?> request, ErrorCode errorCode) {
        MomentsDbHelper.getInstance().updateMomentsStatus(item.getText(),  4);
    }


}
