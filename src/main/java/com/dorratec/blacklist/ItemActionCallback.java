/*
 * Receives the detail-fetch result started in ProfileListWindow.onItemSelected, reports it, and
 * closes the progress dialog that method stored in owner.dialog. A plain result hands navigation
 * to ShowRecordTask. A result with extra text replaces the progress dialog with a one-button
 * dialog.
 */
package com.dorratec.blacklist;

import com.dorratec.R;
import com.dorratec.db.generated.BookRecord;
import com.dorratec.settings.ProfileCallback;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.MessageHandler;

/**
 * 项目操作动作回调
 */
class ItemActionCallback implements ProfileCallback {
    /**
     * 所属页容器
     */
    final ProfileListWindow owner;

    /**
     * 构造函数
     *
     * @param owner 所属页容器
     */
    ItemActionCallback(final ProfileListWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BookRecord record, String source) {
        if(null != record) {
            // 记录上报信息
            ReportLogger.report(owner.pageId.id, 10704, record.getCoverUrl());
        }

        // onItemSelected sets dialog before it calls fetchDetail, so the field is expected to be
        // set when a result arrives.
        owner.dialog.dismiss();
        // Navigation is posted through MessageHandler rather than done inside this callback.
        MessageHandler.post2(new ShowRecordTask(this));
    }

    @Override
    public void onResultWithExtra(BookRecord record, String source, String extra) {
        if(null != record) {
            // 记录上报信息
            ReportLogger.report(owner.pageId.id, 10705, record.getCoverUrl());
        }
        owner.dialog.dismiss();
        // The new dialog is kept in owner.dialog so that ProfileListWindow.onPause can still
        // dismiss it.
        owner.dialog = DialogUtil.createOneButtonDialog(owner.getActivityContext(), R.string.bd,
                R.string.qu, null);
        owner.dialog.show();
    }
}
