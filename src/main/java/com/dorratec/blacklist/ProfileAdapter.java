/*
 * Adapter over the owning BlackListView's data list of Vouch records. a(position) returns each
 * record's flags, and both a(holder, position) and a(parent, viewType) switch on those values.
 * Type 1 builds an empty-data tip row, any other type builds a ChatGroupItemView profile row, and
 * only type 0 is bound to data.
 */
package com.dorratec.blacklist;

import android.view.ViewGroup;

import com.dorratec.R;
import com.dorratec.chat.ChatGroupItemView;
import com.dorratec.db.generated.Vouch;
import com.dorratec.ui.IconTipsView;
import com.libs.recyclerview.al;
import com.libs.recyclerview.bh;

/**
 * 列表数据适配器
 */
class ProfileAdapter extends al<bh> {
    /**
     * 所属视图
     */
    final BlackListView owner;

    /**
     * 构造函数
     *
     * @param owner 所属视图
     */
    ProfileAdapter(BlackListView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int a(final int position) {
        // A new flag value needs a case in both switches below; otherwise it falls to their
        // defaults.
        final Vouch profile =  owner.data.get(position);
        return profile.getFlags();
    }

    @Override
    public int a() {
        return  owner.data.size();
    }

    @Override
    public void a(final bh holder, final int position) {
        // Only flag 0 rows are filled; rows of any other type, including the empty tip, stay as
        // they were created.
        switch (a(position)) {
            case 0:
                bindProfileHolder((ProfileHolder) holder, position);
                break;
            default:
                break;
        }
    }

    /**
     * 绑定用户项数据
     *
     * @param holder   视图定位器
     * @param position 位置
     */
    private void bindProfileHolder(final ProfileHolder holder, final int position) {
        final Vouch profile = owner.data.get(position);
        holder.bind(profile);
    }

    @Override
    public bh a(ViewGroup parent, int viewType) {
        bh holder;
        switch (viewType) {
            case 1:
                // Type 1 yields a fixed icon-and-tip view wrapped in EmptyHolder, which has no
                // data to bind.
                IconTipsView emptyItem = new IconTipsView(owner.getContext());
                emptyItem.setIconImageResource(R.drawable.a2p);
                emptyItem.setTips(R.string.ri);
                holder = new EmptyHolder(owner, emptyItem);
                break;
            default: {
                // Any other type gets a profile row built with the list's mode. A type other than
                // 0 or 1 is created this way but never bound.
                ChatGroupItemView profileItem = new ChatGroupItemView(owner.mode, owner.getContext());
                holder = new ProfileHolder(owner, profileItem);
                break;
            }
        }
        return holder;
    }
}
