/*
 * Inflates a layout holding a title, a subtitle and a GridView, and shows an ImageGroup's images
 * three per row. bind fills the texts and adapter, then adjustGridHeight sets the grid's height to
 * fit every row, using the screen-derived columnWidth as the row height. getGroupHeight applies
 * the same row arithmetic and adds a fixed extra height for callers that need the item's height.
 */
package com.dorratec.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.dorratec.R;
import com.lorlerex.ui.SpaTextView;
import com.lorlerex.util.DeviceInfo;

/**
 * 图片组控件。将一组图片显示在一个gridview里，并加上组标题和组子标题
 */
public class ImageGroupItem extends FrameLayout{
    private SpaTextView titleView = null;
    private SpaTextView subtitleView = null;
    private GridView gridView = null;
    /**
     * Width of one of three columns in pixels: a 1080-pixel screen, no padding and an R.dimen.pl
     * of 30 give (1080 - 60) / 3 = 340.
     */
    int columnWidth = 0;
    OnGroupItemClickListener clickListener = null;
    
    public ImageGroupItem(Context context){
        this(context, null);
    }
    
    public ImageGroupItem(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }
    
    public ImageGroupItem(Context context,AttributeSet attrs,int defStyle){
        super(context,attrs,defStyle);
        initViews();
    }
    
    public ListAdapter getAdapter(){
        return gridView.getAdapter();
    }
    
    public void setOnGroupImageItemClickListener(OnGroupItemClickListener listener){
        clickListener = listener;
    }

    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.a4, this);

        titleView = (SpaTextView)findViewById(R.id.co);
        subtitleView = (SpaTextView)findViewById(R.id.cp);
        gridView = (GridView)findViewById(R.id.cq);
        columnWidth = (DeviceInfo.getScreenWidth() - getPaddingLeft() - getPaddingRight() - getContext().
                getResources().getDimensionPixelSize(R.dimen.pl) * 2) / 3;
        // No adapter is set yet at this point, so this call changes nothing until bind.
        adjustGridHeight();
    }
    
    /**
     * 使用图片组设置ImageGoupItem
     * @param group 图片组
     */
    public void bind(ImageGroup group){
        titleView.setText(group.title);
        subtitleView.setText(group.subtitle);
        gridView.setAdapter(new ImageItemAdapter(this, group.images));
        // A new adapter can change the row count, so the height is recomputed right after setting
        // it.
        adjustGridHeight();
    }
    
    public int getGroupHeight(){
        // Reads the adapter, so call this only after bind.
        int count = gridView.getAdapter().getCount();
        int lines = 0;
        // Rows round up, so 7 images make 3 rows.
        if(count % 3 ==0){
            lines = count / 3; 
        }else{
            lines = count / 3 + 1;
        }
        
        // Rows are square cells plus R.dimen.pm gaps between them: 3 rows at 340 give 1020 plus 2
        // gaps.
        int gridHeight = columnWidth * lines + (lines - 1) * getContext().getResources().getDimensionPixelSize(R.dimen.pm);
        
        return gridHeight + getResources().getDimensionPixelSize(R.dimen.pk);
    }

    private void adjustGridHeight(){
        // Skipped until the grid has an adapter and the column width is known.
        if(gridView != null && gridView.getAdapter() != null && columnWidth != 0){
            ViewGroup.LayoutParams lp = gridView.getLayoutParams();
            int count = gridView.getAdapter().getCount();
            int lines = 0;
            if(count % 3 == 0){
                lines = count / 3; 
            }else{
                lines = count / 3 + 1;
            }
            
            lp.height = columnWidth * lines + (lines - 1) * getContext().getResources().getDimensionPixelSize(R.dimen.pm);
            gridView.setLayoutParams(lp);
        }
    }
}
