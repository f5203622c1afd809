/*
 * RecyclerView of gallery photos with a leading camera entry, laid out either as a three-column
 * grid or as a single row. ImageLoadRunnable does the loading through FileTaskManager; it replaces
 * items and posts message 0 to handler, which refreshes the adapter on the main looper. Scroll
 * speed sets scrollIdle, which decides whether the adapter loads thumbnails at once or leaves them
 * for loadVisibleThumbnails. The selection is kept in selectedPaths and reported to the
 * PathSelectListener through message 1.
 */
package com.dorratec.photofilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.CameraHelper;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.FileTaskManager;
import com.libs.c.b.d_2;
import com.libs.c.b.f_2;
import com.libs.recyclerview.GridLayoutManager;
import com.libs.recyclerview.LinearLayoutManager;
import com.libs.recyclerview.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 照片列表控件
 */
public class ImageGridView extends RecyclerView {

    /**
     * A scroll step under one twentieth of the screen height counts as slow; on a 1920 px tall
     * screen that is 96 px.
     */
    static final int minScrollDistance = DeviceInfo.getScreenHeight() / 20;

    /** 照片列表 */
    ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
    /** ui刷新 */
    Handler handler = new ImageGridHandler(this, Looper.getMainLooper());
    /** 标记是否处于空闲或慢速滑动状态 */
    AtomicBoolean scrollIdle = null;

    /** 图片配置 */
    private d_2 displayOptions = null;
    /** 该控件记录的所有uri */
    Set<String> loadedUris = null;
    /** 是否多选 */
    boolean multiSelect = false;
    /** 是否网格布局 */
    boolean gridLayout = true;
    /** 用于选中 */
    List<String> selectedPaths = null;

    /** 选中回调 */
    PathSelectListener listener = null;

    private ImageGridAdapter adapter;

    public ImageGridView(boolean multiSelect, boolean gridLayout,
                         Context context, PathSelectListener listener) {
        super(context);
        setBackgroundResource(R.color.ja);
        this.multiSelect = multiSelect;
        this.listener = listener;
        // Starts as idle so the first bind loads thumbnails right away.
        this.scrollIdle = new AtomicBoolean(true);
        loadedUris = new HashSet<String>();
        this.gridLayout = gridLayout;
        selectedPaths = new ArrayList<String>();
        initRecyclerView();
    }

    public List<String> getSelectPath() {
        return selectedPaths;
    }

    private void initRecyclerView() {
        setOnScrollListener(new ImageGridScrollListener(this));
        if (gridLayout) {
            setLayoutManager(new GridLayoutManager(getContext(), 3,
                    1, false));
        } else {
            setLayoutManager(new LinearLayoutManager(getContext(),
                    0, false));
        }
        adapter = new ImageGridAdapter(this);
        setAdapter(adapter);
        // Loading starts as soon as the adapter is set, so the list shows no items until message 0
        // arrives.
        loadImages();
    }

    // 加载可见图片
    final void loadVisibleThumbnails() {
        // Visits only the attached children and requests only photo items that are not yet loaded.
        // It uses the full cell size, not the half size used while binding.
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            PhotoViewHolder holder = (PhotoViewHolder) ((RecyclerView.LayoutParams) (getChildAt(i)
                    .getLayoutParams())).a;
            if (!holder.isLoaded()
                    && !TextUtils.isEmpty(items.get(holder.e()).path)) {
                holder.loadImage(
                        new com.libs.c.b.a.f(getImageViewSize(), getImageViewSize()),
                        getDisplayImageOptions());
            }
        }
    }

    final void refreshAdapter() {
        adapter.d();
    }

    public void loadImages() {
        FileTaskManager.getInstance().submit(new ImageLoadRunnable(this));
    }

    // 通知选中路径变化
    final void sendRefreshMessage() {
        // Sent through the handler so the listener runs on the main looper.
        handler.sendMessage(handler.obtainMessage(1));
    }

    public void clearSelection() {
        setAllImageUnSelected(true);
    }

    /**
     * Clears both the cells currently on screen and the list; recycled cells read their state from
     * selectedPaths when they are bound again. Passing false lets a caller change the selection
     * first and then send a single notification.
     */
    final void setAllImageUnSelected(boolean refresh) {
        for (int i = 0, count = getChildCount(); i < count; i++) {
            SelectableImageView imageView = (SelectableImageView) getChildAt(i);
            imageView.setSelected(false);
        }

        selectedPaths.clear();

        if (refresh) {
            sendRefreshMessage();
        }
    }

    public static int getImageViewSize() {
        int margin = ResourceUtils.getDimensionPixelSize(R.dimen.pi);

        // Example: a 1080 px wide screen with a 4 px margin gives 360 - 8 = 352 px, which leaves
        // room for the left and right margins in each of the three columns.
        return DeviceInfo.getScreenWidth() / 3 - margin * 2;
    }

    final d_2 getDisplayImageOptions() {
        // Built once and reused for every load.
        if (displayOptions == null) {
            displayOptions = new f_2().a(true).b(false)
                    .a(Bitmap.Config.RGB_565)
                    .a(new com.libs.c.b.c.b(400, true, true, false))
                    .a();
        }

        return displayOptions;
    }

    public Set<String> getAllLoadedUriList() {
        return loadedUris;
    }

    public static String getCachePath() {
        // Uses the path returned after the captured photo's rotation is corrected. If that result
        // is empty, it falls back to the plain photo file path.
        String cacheImagePath = CameraHelper.fixImageRotation(
                CameraHelper.getPhotoFile().getAbsolutePath());

        if (TextUtils.isEmpty(cacheImagePath)) {
            cacheImagePath = CameraHelper.getPhotoFile().getAbsolutePath();
        }

        return cacheImagePath;
    }

}
