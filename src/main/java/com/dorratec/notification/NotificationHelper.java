/*
 * Posts status-bar notifications for server messages, contact alerts, counts and reminders, and
 * records which ids it posted per channel so they can be cancelled later. Each notify method picks
 * a channel, builds a broadcast intent with buildIntent and ends in showNotification, either
 * directly or after a portrait loads through NotificationIconCallback. The per-channel id lists
 * live in offlineMsgIds, accessed while synchronized on that array, and are saved in
 * PublicSettingManager as comma-joined strings keyed by channel. run registers for session events
 * and loads the lists, and reset unregisters. A tapped notification's bundle comes back through
 * parseIntentData and is kept as pendingData.
 */
package com.dorratec.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dorratec.R;
import com.dorratec.db.generated.ReadingStateRecord;
import com.dorratec.db.helper.ContactHandler;
import com.dorratec.main.AppBootManager;
import com.dorratec.main.AppContext;
import com.dorratec.main.AppState;
import com.dorratec.main.MainActivity;
import com.dorratec.main.PublicSettingManager;
import com.dorratec.main.window.FunctionPageId;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.user.UserPreferences;
import com.dorratec.utils.DebugHelper;
import com.dorratec.utils.ImageLoaderUtil;
import com.lorlerex.app.Resettable;
import com.lorlerex.app.Task;
import com.lorlerex.app.TaskStep;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.locate.user.SessionListener;
import com.lorlerex.network.proto.Notice3;
import com.lorlerex.network.proto.ResponseBody;
import com.lorlerex.network.proto.ResponseInfo;
import com.lorlerex.util.BitmapUtils;
import com.lorlerex.util.DeviceInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class NotificationHelper implements SessionListener, Task, Resettable {

    /**
     * Set only in the constructor, so it is filled once getInstance has run;
     * NotificationIconCallback reads it directly as the notification title.
     */
    static String appName;
    private static NotificationHelper instance = null;

    // ids of the notifications shown per channel, persisted in the public settings
    private SparseArray<ArrayList<Integer>> offlineMsgIds = null;
    private NotificationManager notificationManager = null;
    private NotificationData pendingData = null;

    /**
     * Requires AppContext to already hold a context; offlineMsgIds stays empty until run or
     * onSessionRefreshed calls reloadChannels.
     */
    private NotificationHelper() {
        Context context = AppContext.getInstance().getContext();

        appName = DebugHelper.identity(context.getString(R.string.b1));

        offlineMsgIds = new SparseArray<ArrayList<Integer>>();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Lazily creates the singleton; the second null check inside the class lock keeps two racing
     * first callers from both constructing it.
     */
    public static NotificationHelper getInstance() {
        if (null == instance) {
            synchronized (NotificationHelper.class) {
                if (null == instance) {
                    instance = new NotificationHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void run(TaskStep step) {
        // notification data
        LoginManager.getInstance().addListener(this);
        // Reloads the lists before the step is completed; a null step is accepted and simply not
        // signalled.
        reloadChannels();

        if (step != null) {
            step.complete();
        }
    }

    @Override
    public void reset() {
        LoginManager.getInstance().removeListener(this);
    }

    /**
     * Rebuilds each channel 1 to 14 from its stored string, giving an empty list when nothing is
     * stored; for example a stored "3,3,7" becomes [3, 3, 7]. A non-integer token makes
     * Integer.valueOf throw NumberFormatException after the array was already cleared.
     */
    protected void reloadChannels() {
        synchronized (offlineMsgIds) {
            offlineMsgIds.clear();
            int typeStart = 1;
            int typeEnd = 14;
            for (int type = typeStart; type <= typeEnd; ++type) {
                ArrayList<Integer> msgIds = new ArrayList<Integer>();
                String value = PublicSettingManager.getInstance().getValue(type);
                if (!TextUtils.isEmpty(value)) {
                    String[] tokens = TextUtils.split(value, ",");
                    for (String token : tokens) {
                        msgIds.add(Integer.valueOf(token));
                    }
                }
                offlineMsgIds.put(type, msgIds);
            }
        }
    }

    @Override
    public void onSessionChanged(int cmd, ResponseBody response_body) {
        // do nothing
    }

    /**
     * Ending the session cancels the tracked notifications of channels 1 to 14 and stores their
     * emptied lists.
     */
    @Override
    public void onSessionCleared() {
        Context context = AppContext.getInstance().getContext();
        cancelAll(context);
    }

    @Override
    public void onSessionRefreshed() {
        reloadChannels();
    }

    /**
     * Shows a notification and records its id under the channel so that it can be cancelled later.
     */
    final void showNotification(Context context, int icon, Bitmap largeIcon, CharSequence ticker, CharSequence title, CharSequence text,
                                int channel, int ext, Intent intent, int number) {
        // A disabled channel gets neither a notification nor a recorded id.
        if (isNotificationEnabled(channel)) {
            // The same channel and ext always give the same id, so a repeat replaces the earlier
            // notification instead of adding a second one.
            int id = notificationId(channel, ext);

            // priority becomes the badge number; on channel 0 it stays 1, no id is recorded and no
            // badge is shown.
            int priority = 1;
            int RECYCLING_MSG_SIZE = number;
            if (channel != 0) {
                synchronized (offlineMsgIds) {
                    ArrayList<Integer> array = offlineMsgIds.get(channel);
                    if (array == null) {
                        array = new ArrayList<Integer>();
                        priority = number;
                    } else {
                        priority = number;
                        // Adds one for every earlier entry equal to ext; with number 1 and a list
                        // [4, 4, 9], ext 4 gives priority 3.
                        for (Integer item : array) {
                            if (item.equals(ext)) {
                                // count earlier notifications with the same id
                                priority++;
                            }
                        }
                    }
                    // ext is appended number times, so later calls on this channel count these
                    // entries; the whole list is then saved as a comma-joined string.
                    for (int i = 0; i < RECYCLING_MSG_SIZE; i++) {
                        array.add(ext);
                    }
                    PublicSettingManager.getInstance().setValue(channel, TextUtils.join(",", array));
                }
            }

            Notification.Builder builder = new Notification.Builder(context);
            builder.setAutoCancel(true);
            builder.setSmallIcon(icon);
            builder.setLargeIcon(largeIcon);
            builder.setWhen(System.currentTimeMillis());
            builder.setTicker(ticker);
            builder.setContentText(text);
            builder.setContentTitle(title);
            // A badge number is only shown when it exceeds 1.
            if (priority > 1) {
                builder.setNumber(priority);
            }

            // The notification id doubles as the request code, and FLAG_CANCEL_CURRENT drops any
            // earlier pending intent with that code so the newest extras are the ones delivered.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);

            builder.setContentIntent(pendingIntent);

            // Sound and vibration defaults are each added only when their own preference flag is
            // set; with neither, defaults are 0.
            int defaultNoti = 0;

            // sound
            if (UserPreferences.getInstance().isSecretFlag201()) {
                defaultNoti |= Notification.DEFAULT_SOUND;
            }

            // vibrate
            if (UserPreferences.getInstance().isSecretFlag202()) {
                defaultNoti |= Notification.DEFAULT_VIBRATE;
            }

            builder.setDefaults(defaultNoti);

            Notification statusBar = buildNotification(builder);
            notificationManager.notify(id, statusBar);
        }
    }

    /**
     * Hashes the string ext + "_" + channel, e.g. ext 7 on channel 5 hashes "7_5";
     * cancelNotifications recomputes the same value from the stored ext to cancel it.
     */
    private static int notificationId(int channel, int ext) {
        return (ext + "_" + channel).hashCode();
    }

    /**
     * With a nonzero channel and assigned false, ext becomes one more than the last stored id on
     * that channel, or 0 when there is none; a last id of 4 gives 5, so each message gets a new
     * notification id. Otherwise ext stays 0 and every call reuses one id per channel.
     */
    public void notifyMessage(Context context, String title, String msg, int channel, int number, boolean assigned) {

        // 每一条消息都有通知
        int senderUin = 0;
        if (channel != 0 && !assigned) {
            synchronized (offlineMsgIds) {
                ArrayList<Integer> ids = offlineMsgIds.get(channel);
                senderUin = (ids == null || ids.isEmpty()) ? 0 : ids.get(ids.size() - 1) + 1;
            }
        }

        // ext 0 is passed here, so on channel 5 the intent carries offline_msg_uin 0 rather than
        // the computed ext.
        Intent intent = buildIntent(context, channel, 0);

        showNotification(context, R.drawable.zk, BitmapUtils.decodeResource(context.getResources(), R.drawable.w_), msg, title, msg, channel, senderUin, intent, number);
    }

    /**
     * Only infos with a nonempty label are posted; the count field is mapped to a channel by
     * mapNotificationType and the id field, when present, is the number (default 1).
     */
    public void notifyMessages(List<ResponseInfo> infos) {
        for (ResponseInfo info : infos) {
            String msg = info.getLabel();

            String id = AppContext.getInstance().getContext().getString(R.string.b1);
            int number = info.hasId() ? info.getId() : 1;

            // an empty label indicates no notification needed.
            if (!TextUtils.isEmpty(msg)) {
                int channelCode = info.getCount();

                int channel = mapNotificationType(channelCode);
                NotificationHelper.getInstance().notifyMessage(AppContext.getInstance().getContext(), id, msg, channel, number, false);
            }

        }
    }

    /**
     * The channel is 5 with content and 7 without, overridden to 14 when uin is 1. The portrait
     * loads asynchronously and the notification is posted from NotificationIconCallback, which
     * checks the top page again because it may change while loading.
     */
    public void showNotificationAsync(Context context, String portrait, final String msg, final int uin, final int number, final boolean hasContent) {
        int channel;
        if (hasContent) {
            channel = 5;
        } else {
            channel = 7;
        }

        if (uin == 1) {
            channel = 14;
        }

        // skip when the target page is already on top
        if (MainWindowManager.getInstance().isNotificationPending() || !MainWindowManager.getInstance().isTopPage(NotificationHelper.getPageId(channel, uin))) {
            ImageLoaderUtil.displayCroppedImage(portrait, true, new NotificationIconCallback(this, channel, uin, context, msg, number));
        }
    }

    /**
     * Each record's avatar field is the text, prefixed with the contact title and ": " when
     * ContactHandler knows the name; the icon is the contact body or null. The record name must
     * parse as an integer or Integer.valueOf throws.
     */
    public void notifyContacts(Context context, Collection<ReadingStateRecord> contactAlerts) {
        if (contactAlerts != null && !contactAlerts.isEmpty()) {
            for (ReadingStateRecord record : contactAlerts) {
                Notice3 notice = ContactHandler.getInstance().getContactInfo(record.getName());

                String content;
                String icon = null;
                content = record.getAvatar();

                if (notice != null) {
                    content = notice.getTitle() + ": " + content;
                }
                if (notice != null) {
                    icon = notice.getBody();
                }
                int uin = Integer.valueOf(record.getName());
                showNotificationAsync(context, icon, content, uin, 1, record.needsPrompt());
            }
        }
    }

    /**
     * Posts on channel msgType with ext 0, so repeated counts replace a single notification. Type
     * 9 uses nk for counts above 1 and nj otherwise, type 8 uses nl either way, and any other type
     * uses nj; messageCount is the format argument.
     */
    public void notifyCount(int msgType, int messageCount) {
        // skip when the message page is already shown
        if (MainWindowManager.getInstance().isNotificationPending() || !MainWindowManager.getInstance().containsPageId(13)) {
            Context context = AppContext.getInstance().getContext();
            int stringId;
            if (msgType == 9) {
                if (messageCount > 1) {
                    stringId = R.string.nk;
                } else {
                    stringId = R.string.nj;
                }
            } else if (msgType == 8) {
                if (messageCount > 1) {
                    stringId = R.string.nl;
                } else {
                    stringId = R.string.nl;
                }
            } else {
                stringId = R.string.nj;
            }

            String str = context.getResources().getString(stringId, messageCount);

            Intent intent = buildIntent(context, msgType, 0);
            showNotification(context, R.drawable.zk, BitmapFactory.decodeResource(context.getResources(), R.drawable.zk), str, appName, str, msgType, 0, intent, 1);
        }
    }

    /**
     * Posts only while MainWindowManager reports a notification pending; a null notice3 gives an
     * empty title argument and no portrait.
     */
    public void notifyPersonal(Context context, int uin, Notice3 notice3) {
        if (MainWindowManager.getInstance().isNotificationPending()) {
            String msg = context.getString(R.string.lb, notice3 != null ? notice3.getTitle() : "");
            String portrait = notice3 != null ? notice3.getBody() : null;
            showNotificationAsync(context, portrait, msg, uin, 1, true);
        }
    }

    /**
     * Follows the same pattern as notifyCount, checking page 33 and posting the pw string with ext
     * 0 on channel reminderType.
     */
    public void notifyReminder(int reminderType) {
        // skip when the reminder page is already shown
        if (MainWindowManager.getInstance().isNotificationPending() || !MainWindowManager.getInstance().containsPageId(33)) {
            Context context = AppContext.getInstance().getContext();
            int stringId = R.string.pw;
            String str = context.getResources().getString(stringId);

            Intent intent = buildIntent(context, reminderType, 0);
            showNotification(context, R.drawable.zk, BitmapFactory.decodeResource(context.getResources(), R.drawable.zk), str, appName, str, reminderType, 0, intent, 1);
        }
    }

    /**
     * Only channels 5 and 14 put the uin into the page id, and 7 uses Integer.MAX_VALUE. Channels
     * without a case (0, 1, 6, 13 and any other) return null, which the receiver treats as nothing
     * to open.
     */
    public static FunctionPageId getPageId(int notificationType, int receipientUin) {
        FunctionPageId pageId = null;

        switch (notificationType) {
            case 2:
            case 3:
                pageId = new FunctionPageId(5, 0);
                break;

            case 4:
                pageId = new FunctionPageId(1, 0);
                break;

            case 5:
                pageId = new FunctionPageId(12, receipientUin);
                break;

            case 7:
                pageId = new FunctionPageId(11, Integer.MAX_VALUE);
                break;

            case 8:
            case 9:
                pageId = new FunctionPageId(13, 0);
                break;

            case 10:
                pageId = new FunctionPageId(9, 0);
                break;

            case 11:
                pageId = new FunctionPageId(8, 0);
                break;

            case 12:
                pageId = new FunctionPageId(33, 0);
                break;

            case 14:
                pageId = new FunctionPageId(75, receipientUin);
                break;
        }
        return pageId;
    }

    /**
     * Builds a plain notification that starts MainActivity in a new task; unlike showNotification
     * it neither posts nor records anything here.
     */
    public Notification buildDefaultNotification(Context context) {
        Intent messageIntent = new Intent(context, MainActivity.class);
        messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, messageIntent, 0);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.w_);
        builder.setContentTitle(context.getResources().getString(R.string.b1));
        builder.setContentIntent(contentIntent);
        return buildNotification(builder);
    }

    /**
     * Packs the channel (left out when 0), the current login uin and, for channels 5 and 14, ext
     * as offline_msg_uin into a bundle under notification_data on a
     * com.lorlerex.ACTION_NOTIFICATION broadcast. parseIntentData reads back these same keys.
     */
    Intent buildIntent(Context context, int channel, int ext) {
        Bundle b = new Bundle();

        if (channel != 0) {
            b.putInt("type", channel);
        }

        b.putInt("notifier_uin", LoginManager.getInstance().getUin());
        switch (channel) {
            // Has no break, so it falls through into case 14 and both channels store ext.
            case 5:

            case 14:
                b.putInt("offline_msg_uin", ext);
                break;

            default:
                break;
        }
        Intent intent = new Intent("com.lorlerex.ACTION_NOTIFICATION");
        intent.putExtra("notification_data", b);

        return intent;
    }

    /**
     * Missing keys default to 0, and the result is also kept as pendingData until clearPendingData
     * runs. A null bundle returns null and leaves pendingData as it was.
     */
    public NotificationData parseIntentData(Bundle data) {
        if (data != null) {
            int notifiedUin = data.getInt("notifier_uin", 0);
            int msgType = data.getInt("type", 0);
            int offlineMsgUin = data.getInt("offline_msg_uin", 0);
            pendingData = new NotificationData(notifiedUin, msgType, offlineMsgUin);
            return pendingData;
        }

        return null;
    }

    public NotificationData getPendingData() {
        return pendingData;
    }

    /**
     * Unlisted codes give channel 0, which notifyMessage treats as untracked and
     * isNotificationEnabled allows.
     */
    public static int mapNotificationType(int cmd) {
        int channel;
        switch (cmd) {
            case 15:
                channel = 9;
                break;
            case 16:
                channel = 2;
                break;
            case 17:
                channel = 3;
                break;
            case 18:
                channel = 4;
                break;
            case 27:
                channel = 5;
                break;
            case 53:
                channel = 10;
                break;
            case 73:
                channel = 11;
                break;
            default:
                channel = 0;
        }
        return channel;
    }

    public void clearPendingData() {
        pendingData = null;
    }

    /**
     * Cancels every id recorded for the type by recomputing notificationId, then clears the list
     * and stores the empty string. Type 0 and a missing or empty list do nothing.
     */
    public void cancelNotifications(Context context, int notificationType) {
        if (notificationType == 0) {
            return;
        }

        synchronized (offlineMsgIds) {
            ArrayList<Integer> ids = offlineMsgIds.get(notificationType);
            if (ids != null && !ids.isEmpty()) {
                for (Integer id : ids) {
                    int notifyId = notificationId(notificationType, id);
                    notificationManager.cancel(notifyId);
                }

                ids.clear();
                PublicSettingManager.getInstance().setValue(notificationType, TextUtils.join(",", ids));
            }
        }
    }

    public void cancelAll(Context context) {
        int typeStart = 1;
        int typeEnd = 14;
        for (int type = typeStart; type <= typeEnd; type++) {
            NotificationHelper.getInstance().cancelNotifications(context, type);
        }
    }

    /**
     * All channels are off while the boot state is REGISTER or page 55 is on top. Otherwise
     * channels 5, 3, 8 and 9, and 12 follow their own preference flag, and every other channel is
     * on.
     */
    public boolean isNotificationEnabled(int channel) {
        if (AppBootManager.getInstance().getState() == AppState.REGISTER
                || MainWindowManager.getInstance().isTopPage(new FunctionPageId(55, 0))) {
            return false;
        }

        switch (channel) {
            case 5:
                return UserPreferences.getInstance().isSecretFlag211();

            case 3:
                return UserPreferences.getInstance().isSecretFlag204();

            case 8:
            case 9:
                return UserPreferences.getInstance().isSecretFlag206();

            case 12:
                return UserPreferences.getInstance().isSecretFlag203();

            default:
                break;
        }

        return true;
    }

    /**
     * Uses getNotification below SDK 16 and build from 16 on.
     */
    public static Notification buildNotification(Notification.Builder builder) {
        if (DeviceInfo.getSdkVersion() < 16) {
            return builder.getNotification();
        } else {
            return builder.build();
        }
    }
}
