/*
 * Page listing selectable records for entry 2030 from PromoManager. It starts with the cached
 * entries, or with three blank placeholder records shown in progress mode. When opened it asks
 * DataSyncManager for config, and while resumed it listens for sync so a posted RefreshTask can
 * redraw the list. Picking a record either opens VipWindow or shows a progress dialog and fetches
 * details, and ItemActionCallback handles the result.
 */
package com.dorratec.blacklist;

import android.app.Dialog;

import com.dorratec.R;
import com.dorratec.db.generated.BookRecord;
import com.dorratec.feed2.PromoManager;
import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.profile.ProfileManager;
import com.dorratec.settings.DataSyncManager;
import com.dorratec.settings.SyncStateListener;
import com.dorratec.settings.VipWindow;
import com.dorratec.utils.DialogUtil;
import com.lorlerex.network.proto.Ints;
import com.lorlerex.report.ReportLogger;
import com.lorlerex.util.MessageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项列表页
 */
public class ProfileListWindow extends BasePage implements ItemSelectListener,
        SyncStateListener {
    /**
     * 选择列表视图
     */
    ItemListView listView = null;
    /**
     * 等待对话框
     */
    Dialog dialog = null;

    /**
     * 构造函数
     *
     * @param source 来源页ID
     */
    public ProfileListWindow(final int source) {
        // Page id 59 is also the source id passed to VipWindow and, through ShowRecordTask, to
        // ProfileWindow.
        pageId.id = 59;
        // 记录上报信息
        ReportLogger.report(pageId.id, 10703, Ints.toText(source));

        List<BookRecord> items = PromoManager.getInstance().getEntries(2030);
        if (null == items) {
            items = new ArrayList<BookRecord>();
        }
        // 初始化为空数据时，设置3个默认项
        boolean showingProgress = items.isEmpty();
        // Progress mode is decided before padding, so it is true exactly when no entries were
        // available; the three blank records only provide rows to draw.
        if (items.isEmpty()) {
            for (int index = 0; index < 3; ++index) {
                items.add(new BookRecord());
            }
        }

        // Select 5 is past three placeholder rows, so refreshItems clamps it to index 2;
        // RefreshTask passes 5 again.
        listView = new ItemListView(getActivityContext(), showingProgress, 5,
                items, this);

        ListTitleBar titleBar = new ListTitleBar(this, getActivityContext());
        pageData = new PageStack();
        pageData.view = titleBar;
        pageData.scrollable = false;
        pageData.state = 3;
    }

    @Override
    public void onOpened() {
        super.onOpened();
        // onOpened only requests config. The answer reaches onStateChanged only while the page is
        // registered between onResume and onPause.
        DataSyncManager.getInstance().requestConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list follows the configuration while the page shows.
        DataSyncManager.getInstance().addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering on pause stops refreshes while hidden, and any stored dialog, progress or
        // one-button, is dismissed.
        DataSyncManager.getInstance().removeListener(this);
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @Override
    public void refreshPage() {
        setParam(2, (byte) 0);
    }

    @Override
    public void onStateChanged(boolean isSync) {
        if (isSync) {
            List<BookRecord> items = PromoManager.getInstance()
                    .getEntries(2030);
            // A null or empty sync result is ignored, so the current rows, placeholders included,
            // stay.
            if (items != null && !items.isEmpty()) {
                // The redraw is posted through MessageHandler rather than done inside this
                // callback.
                MessageHandler.post2(new RefreshTask(this, items));
            }
        }
    }
    @Override
    public void onRefresh() {}

    @Override
    public void onItemSelected(BookRecord item) {
        // 当前数值不足时跳转到其他页面
        if (ProfileManager.getInstance().getTimeValue(true) < item
                .getStatusCodeInt()) {
            // When the time value is below the record's status code, the VIP page opens and no
            // request is made; equal values go on to the fetch.
            getPageContext().pushPage(new VipWindow(pageId.id));
        } else {
            // The dialog is stored so that the callback and onPause can dismiss it; it shows
            // before the request, whose answer may come at once.
            dialog = DialogUtil.createProgressDialog(getActivityContext(),
                    R.string.bk, null);
            dialog.show();
            // 请求获取详情
            DataSyncManager.getInstance().fetchDetail(item, 0,
                    new ItemActionCallback(this));
        }
    }
}
