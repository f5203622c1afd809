/*
 * Carries the arguments of showNotificationAsync until the portrait finishes loading, then posts
 * the notification through its owner. The top-page check is repeated on load, and a missing or
 * recycled bitmap is replaced by the w_ drawable. uin serves both as ext and as the buildIntent
 * argument, so the notification id and offline_msg_uin derive from it.
 */
package com.dorratec.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.dorratec.R;
import com.dorratec.main.window.MainWindowManager;
import com.dorratec.utils.BitmapCallback;
import com.lorlerex.util.BitmapUtils;

class NotificationIconCallback implements BitmapCallback {

    final NotificationHelper owner;
    final int channel;
    final int uin;
    final Context context;
    final String msg;
    final int number;

    NotificationIconCallback(NotificationHelper owner, int channel, int uin, Context context, String msg, int number) {
        this.owner = owner;
        this.channel = channel;
        this.uin = uin;
        this.context = context;
        this.msg = msg;
        this.number = number;
    }

    @Override
    public void onBitmapLoaded(String imageURL, View view, Bitmap bitmap) {

        // skip when the target page is already on top
        if (MainWindowManager.getInstance().isNotificationPending() || !MainWindowManager.getInstance().isTopPage(NotificationHelper.getPageId(channel, uin))) {
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = BitmapUtils.decodeResource(context.getResources(), R.drawable.w_);
            }
            Intent intent = owner.buildIntent(context, channel, uin);
            owner.showNotification(context, R.drawable.zk, bitmap, msg, NotificationHelper.appName, msg, channel, uin, intent, number);
        }
    }
}
