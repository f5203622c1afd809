/*
 * Page with id 68 that shows the current profile in a ProfileCardView and acts as the card's
 * ItemCallback. onCancel stacks BlackListWindow on top. onConfirm replaces this page with a
 * ProfileListWindow, which can lead back here through ShowRecordTask.
 */
package com.dorratec.blacklist;

import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.profile.ProfileManager;
import com.lorlerex.network.proto.Ints;
import com.lorlerex.report.ReportLogger;

/**
 * 资料页
 */
public class ProfileWindow extends BasePage implements ItemCallback {
    /**
     * 详情文案内容视图
     */
    ProfileCardView profileCard = null;

    /**
     * 构造函数
     *
     * @param source 来源页ID
     */
    public ProfileWindow(final int source) {
        pageId.id = 68;
        // 记录上报信息
        ReportLogger.report(pageId.id, 10710, Ints.toText(source));
        profileCard = new ProfileCardView(getActivityContext(),
                ProfileManager.getInstance().getProfile(), this);

        DetailTitleBar titleBar = new DetailTitleBar(this, getActivityContext());
        pageData = new PageStack();
        pageData.view = titleBar;
        pageData.scrollable = false;
        pageData.state = 3;
    }

    @Override
    public void refreshPage() {
        setParam(2, (byte) 0);
    }

    @Override
    public void onCancel() {
        getPageContext().pushPage(new BlackListWindow());
    }

    @Override
    public void onConfirm() {
        getPageContext().pushPage(new ProfileListWindow(pageId.id));
        // The list page is pushed with 68 as its source before this page is removed.
        getPageContext().removePage(this);
    }
}
