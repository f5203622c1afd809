/*
 * Applies a server sync. The response's state bytes are parsed as ItemList3 and merged through
 * MomentsDbHelper, and the changed records go to MessageManager.notifyListAdded before the badge
 * is updated. Unread like and comment counts are read before and after the merge, so a
 * notification is posted only when a count grew. If parsing throws, that whole block is skipped,
 * yet a response code of 1 still makes host start another sync.
 */
package com.dorratec.chat2;

import com.dorratec.db.generated.ConversationRecord;
import com.dorratec.db.helper.MomentsDbHelper;
import com.dorratec.main.BadgeNumberManager;
import com.dorratec.notification.NotificationHelper;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ItemList3;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.libs.data.codec.InvalidDataException;

import java.util.List;

public class SyncResultHandler extends ResponseHandler<com.lorlerex.network.proto.SessionInfo> {
    final MessageManager host;

    public SyncResultHandler(MessageManager host) {
        super(new com.lorlerex.network.proto.SessionInfo());
        this.host = host;
    }

    @Override
    public void onSuccess(Request<?> request, ClientConfig context, com.lorlerex.network.proto.SessionInfo response) {
        try {
            ItemList3 list = ItemList3.parseFrom(response.getState().toByteArray());

            // Snapshot taken before syncMomentsFromServer, so the later reads show what the merge
            // added.
            int likeBefore = MomentsDbHelper.getInstance().getUnreadLikeCount();
            int commentBefore = MomentsDbHelper.getInstance().getUnreadCommentCount();
            List<ConversationRecord> changed = MomentsDbHelper.getInstance().syncMomentsFromServer(list);
            host.notifyListAdded(changed);
            BadgeNumberManager.getInstance().updateBadge(1);
            int likeAfter = MomentsDbHelper.getInstance().getUnreadLikeCount();
            int commentAfter = MomentsDbHelper.getInstance().getUnreadCommentCount();
            // Example: likeBefore 2 and likeAfter 5 post notifyCount(8, 5), the new total rather
            // than the difference of 3.
            if (likeAfter > likeBefore) {
                NotificationHelper.getInstance().notifyCount(8, likeAfter);
            }
            if (commentAfter > commentBefore) {
                NotificationHelper.getInstance().notifyCount(9, commentAfter);
            }
        } catch (InvalidDataException e) {
        }
        if (response.getCode() == 1) {
            host.syncFromServer();
        }

    }

    @Override
    public void onFailure(Request<?> request, ErrorCode errorCode) {

    }

}
