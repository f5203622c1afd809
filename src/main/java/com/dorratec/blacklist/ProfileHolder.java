/*
 * Row holder for BlackListView's profile list. bind turns a Vouch record into a Profile and fills
 * the ChatGroupItemView with the head image, name and summary. It also attaches click handlers
 * carrying the row's profile and uin: LikeClickListener on d and PassClickListener on the icon
 * view, both reporting to the owning list's listener.
 */
package com.dorratec.blacklist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorratec.R;
import com.dorratec.chat.ChatGroupItemView;
import com.dorratec.db.generated.Vouch;
import com.dorratec.profile.Profile;
import com.libs.recyclerview.bh;

/**
 * 用户数据持有器
 */
class ProfileHolder extends bh {
    /**
     * 视图持有者
     */
    final BlackListView owner;

    public ProfileHolder(final BlackListView list, final ChatGroupItemView itemView) {
        super(itemView);
        owner = list;
    }

    public void bind(final Vouch bind) {
        final Profile member = new Profile(bind.getUsrInfoMsg());
        // uid must be a decimal int string, because Integer.valueOf below throws
        // NumberFormatException otherwise, including for null.
        final String uid = bind.getUin();
        // New listeners are made on every bind, so a reused row reports the record it currently
        // shows.
        d.setOnClickListener(new LikeClickListener(this, member, uid));
        ChatGroupItemView groupChatItemView = (ChatGroupItemView) d;
        groupChatItemView.headView.loadProfile(member, Integer.valueOf(uid), 0, true);
        ViewGroup.MarginLayoutParams headParam = (ViewGroup.MarginLayoutParams)groupChatItemView.headView.getLayoutParams();
        headParam.leftMargin = owner.getContext().getResources().getDimensionPixelSize(R.dimen.ek);
        // 根据资料状态设置名字颜色
        if (member.isHidden()) {
            groupChatItemView.nameView.setTextColor(owner.getResources().getColor(R.color.b0));
        } else {
            groupChatItemView.nameView.setTextColor(owner.getResources().getColor(R.color.ca));
        }
        groupChatItemView.nameView.setText(member.nickname);
        // 设置简述
        groupChatItemView.contentView.setText(member.buildSummary());
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) groupChatItemView.contentView.getLayoutParams();
        layoutParam.addRule(RelativeLayout.LEFT_OF, 3);
        // The icon is made visible on each bind and carries this row's pass action.
        groupChatItemView.iconView.setVisibility(View.VISIBLE);
        groupChatItemView.iconView.setOnClickListener(new PassClickListener(this, member, uid));
    }
}
