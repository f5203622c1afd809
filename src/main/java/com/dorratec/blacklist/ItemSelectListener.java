package com.dorratec.blacklist;

import com.dorratec.db.generated.BookRecord;

/**
 * 项目选择监听器
 */
public interface ItemSelectListener {
    /**
     * 通知用户选择
     *
     * @param record 数据项目
     */
    void onItemSelected(final BookRecord record);
}
