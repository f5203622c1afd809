package com.lorlerex.ui;

import android.text.TextPaint;

/** SPAN点击监听器 */
public interface SpanClickListener {

    /**
     * @param onClickText
     *            点击文本
     */
    public void onSpanClick(String onClickText);

    /**
     * @param textPaint
     * @return 返回false时使用默认绘制样式
     */
    public boolean isCustomDrawState(TextPaint textPaint);

}
