package com.dorratec.blacklist;

import com.dorratec.profile.Profile;

/**
 * 用户操作回调接口
 */
public interface ProfileActionListener {
    /**
     * 处理略过用户动作
     *
     * @param profile 用户数据
     * @param tid     用户ID
     */
    void onPass(final Profile profile, final String tid);

    /**
     * 处理喜欢用户动作
     *
     * @param profile 用户数据
     * @param tid     用户ID
     */
    void onLike(final Profile profile, final String tid);
}
