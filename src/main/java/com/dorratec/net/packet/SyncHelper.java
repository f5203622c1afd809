/*
 * Queue policy for eight request types. shouldBlock vets a queued request before it is sent, and
 * createResponse turns it into a packet by choosing on type and then on the task's concrete class,
 * delegating the building to RequestSender. The two methods rely on each other: shouldBlock
 * rejects a ContactSyncTask without recommend and a ProfileUploadRequest without profileData,
 * which createResponse then reads without a null check. createResponse returns null whenever no
 * branch builds a packet, including for some tasks shouldBlock accepted.
 */
package com.dorratec.net.packet;

import com.dorratec.chat2.ResponseTask;
import com.dorratec.contact.ContactSyncTask;
import com.dorratec.contact.UserQueryTask;
import com.dorratec.feed2.MessageRequest;
import com.dorratec.profile.ProfileUploadRequest;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.queue.QueuedRequest;
import com.lorlerex.network.queue.RequestPolicy;
import com.lorlerex.report.ReportLogger;

/**
 * Queue policy for the request types 0 to 7. Type 5 is rejected by shouldBlock and builds
 * nothing.
 */
public class SyncHelper extends RequestPolicy {

    @Override
    public int getTypeCount() {
        return 8;
    }

    /**
     * 队列请求的准备工作，对该请求的参数进行检查
     * @param queuedTask 队列请求对象
     * @return 参数错误返回false
     * */
    @Override
    public boolean shouldBlock(QueuedRequest queuedTask) {
        // Types 0, 2, 4, 6 and 7 pass without any field checks. Type-4 tasks must still be
        // ResponseTask instances, because createResponse casts them without checking.
        switch (queuedTask.type) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
                return true;
            case 1:
                // Only ContactSyncTask is checked. Other type-1 tasks pass here and are handled by
                // the later branches of createResponse.
                if ((queuedTask instanceof ContactSyncTask)
                        && ((ContactSyncTask) queuedTask).recommend == null) {
                    // Reports under code 19904 and rejects the task, since createResponse would
                    // otherwise dereference the null recommend.
                    ReportLogger.report(19904,
                            "SyncHelper.send  syncFirListData.recommend == null");
                    return false;
                }
                return true;
            case 3:
                if ((queuedTask instanceof ProfileUploadRequest)
                        && ((ProfileUploadRequest) queuedTask).profileData == null) {
                    // Same guard for profile uploads, whose profileData is passed straight to
                    // sendProfileUpdate.
                    ReportLogger.report(19904,
                            "SyncHelper.send  editProfileData.usrInfo == null");
                    return false;
                }
                return true;
            // Any value outside 0 to 7 is rejected here as well.
            default:
                return false;
        }
    }

    /**
     * 队列中请求对应的发送报文接口
     * @param queuedTask 队列请求对象
     * @return 报文对象
     * */
    @Override
    public MsgPacket createResponse(QueuedRequest queuedTask) {
        MsgPacket pkt = null;
        switch (queuedTask.type) {
            case 0:
                pkt = RequestSender.buildPacketBody(queuedTask.callback);
                break;
            case 1:
                if (queuedTask instanceof ContactSyncTask) {
                    ContactSyncTask requestInfo = (ContactSyncTask) queuedTask;
                    // The contact task supplies its own index, and the last argument stays null.
                    // The user-query branch below passes its query in that place instead.
                    pkt = RequestSender.sendCachedPacket(requestInfo.recommend.getDetail(),
                            requestInfo.index, 1, queuedTask.callback,
                            null);
                } else if (queuedTask instanceof UserQueryTask) {
                    UserQueryTask requestInfo = (UserQueryTask) queuedTask;
                    // A type-0 query without a query object produces no packet, so createResponse
                    // returns null.
                    if(requestInfo.requestType == 0 && requestInfo.query == null)
                        break;
                    // The Account carries only the request type, as its rank, and is sent with the
                    // fixed index 11.
                    Account item = new Account();
                    item.setRank(requestInfo.requestType);
                    pkt = RequestSender.sendCachedPacket(item, 11,
                            1, queuedTask.callback, requestInfo.query);
                } else {
                    // Type-1 tasks of any other class build a sync-status packet instead.
                    pkt = RequestSender.sendSyncStatus(queuedTask.callback);
                }
                break;
            case 2:
                pkt = RequestSender.sendSettings(queuedTask.callback);
                break;
            case 3:
                if (queuedTask instanceof ProfileUploadRequest) {
                    ProfileUploadRequest requestInfo = (ProfileUploadRequest) queuedTask;
                    pkt = RequestSender.sendProfileUpdate(queuedTask.callback,
                            requestInfo.profileData);
                } else {
                    // Type-3 tasks that are not ProfileUploadRequest send a profile query without
                    // data.
                    pkt = RequestSender.sendProfileQuery(queuedTask.callback);
                }
                break;
            case 4:
                pkt = RequestSender.sendMessageList(((ResponseTask) queuedTask).response2,
                        queuedTask.callback);
                break;
            case 6:
                if (queuedTask instanceof MessageRequest) {
                    MessageRequest requestInfo = (MessageRequest) queuedTask;
                    // Both id and limit must be nonzero. Otherwise, or when the task is not a
                    // MessageRequest, type 6 yields null even though shouldBlock accepted it.
                    if (requestInfo.id != 0 && requestInfo.limit != 0) {
                        pkt = RequestSender.sendMediaPacket(requestInfo.id, requestInfo.limit, requestInfo.status, null, requestInfo.text,
                                requestInfo.callback);
                    }
                }
                break;
            case 7:
                pkt = RequestSender.sendTagQuery(queuedTask.callback);
                break;
            // Type 5 and unknown types build nothing, so null is returned.
            default:
                break;
        }
        return pkt;
    }

}
