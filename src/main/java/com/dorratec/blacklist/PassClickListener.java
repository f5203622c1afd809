/*
 * Click handler for a profile row's icon. It passes the row's profile and id to the owning list's
 * listener as onPass; with no listener set the click does nothing. ProfileHolder makes a new one
 * on each bind.
 */
package com.dorratec.blacklist;

import android.view.View;

import com.dorratec.profile.Profile;

/**
 * 略过点击监听器
 */
class PassClickListener implements View.OnClickListener {
    /**
     * 关联的数据持有者
     */
    final ProfileHolder holder;
    /**
     * 关联的用户数据
     */
    final Profile profile;
    /**
     * 关联的用户ID
     */
    final String profileId;

    /**
     * 构造函数
     *
     * @param holder    关联的数据持有者
     * @param profile   关联的用户数据
     * @param profileId 关联的用户ID
     */
    PassClickListener(final ProfileHolder holder, final Profile profile, final String profileId) {
        this.holder = holder;
        this.profile = profile;
        this.profileId = profileId;
    }

    @Override
    public void onClick(View v) {
        if (null != holder.owner.listener) {
            holder.owner.listener.onPass(profile, profileId);
        }
    }
}
