/*
 * Runs after ItemActionCallback.onResult and reads the current profile's score. A positive score
 * stacks a ProfileWindow that carries the list page's id as its source, then drops the list page;
 * zero or below sends the list page back.
 */
package com.dorratec.blacklist;

import com.dorratec.profile.ProfileManager;

/**
 * 显示记录任务
 */
class ShowRecordTask implements Runnable {
    /**
     * 关联的数据回调
     */
    final ItemActionCallback callback;

    /**
     * 构造函数
     *
     * @param callback 数据回调
     */
    ShowRecordTask(final ItemActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ProfileManager profileManager = ProfileManager.getInstance();
        // 数值大于0时显示资料页，否则返回上一页
        if(profileManager.getProfile().getScoreValue() > 0){
            callback.owner.getPageContext().pushPage(new ProfileWindow(
                    callback.owner.pageId.id));
            // Removal follows the push, so the profile page is already stacked when the list page
            // leaves.
            callback.owner.getPageContext().removePage(callback.owner);
        }else{
            callback.owner.getPageContext().goBack(true);
        }
    }
}
