/*
 * Binds the grid's PhotoItem list to SelectableImageView cells. Items with an empty path are view
 * type 0 and show a fixed drawable. Items with a path are type 1 and show a thumbnail with a
 * selection state. While the list scrolls fast, a thumbnail that fails the g_2 check is left blank
 * and marked unloaded, so that ImageGridView.loadVisibleThumbnails can fill it once scrolling
 * settles.
 */
package com.dorratec.photofilter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorratec.R;
import com.lorlerex.app.ResourceUtils;
import com.lorlerex.util.FileUtils;
import com.libs.c.b.g_2;
import com.libs.recyclerview.RecyclerView;
import com.libs.recyclerview.bh;

// 展示照片adapter
class ImageGridAdapter extends com.libs.recyclerview.al {
    /** 操作引用 */
    final ImageGridView grid;

    ImageGridAdapter(ImageGridView grid) {
        this.grid = grid;
    }

    @Override
    public bh a(ViewGroup parent, int viewType) {
        return createImageViewHolder(parent, viewType);
    }

    @Override
    public void a(bh holder, int position) {
        bindImageItem((PhotoViewHolder) holder, position);
    }

    @Override
    public int a(int position) {
        // Gives type 0 for an empty path, such as the first entry that ImageLoadRunnable adds, and
        // type 1 otherwise.
        return TextUtils.isEmpty(grid.items.get(position).path) ? 0 : 1;
    }

    @Override
    public int a() {
        return grid.items == null ? 0 : grid.items.size();
    }

    public PhotoViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
        PhotoViewHolder holder = null;

        SelectableImageView view = new SelectableImageView(grid,
                grid.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);

        int itemMargin = ResourceUtils.getDimensionPixelSize(R.dimen.pi);
        // Cells are square and sized so three fit across the screen with margins on both sides.
        // The top margin applies only in grid layout, where rows stack.
        int itemSize = ImageGridView.getImageViewSize();

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                itemSize, itemSize);
        lp.leftMargin = itemMargin;
        lp.rightMargin = itemMargin;
        if (grid.gridLayout) {
            lp.topMargin = itemMargin;
        }
        view.setLayoutParams(lp);

        switch (viewType) {
            case 1:
                // Photo cells get a background color chosen by multiSelect.
                view.setBkgColorResource(grid.multiSelect ? R.color.j8
                        : R.color.j9);
                break;

            default:
                break;
        }
        holder = new PhotoViewHolder(grid, view);
        return holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindImageItem(PhotoViewHolder viewHolder, int position) {
        SelectableImageView imageView = viewHolder.imageView;
        PhotoItem item = grid.items.get(position);

        switch (a(position)) {
            case 0:
                // Marked as loaded so loadVisibleThumbnails skips it. item.index holds a drawable
                // resource, not a list position.
                viewHolder.setLoaded(true);
                imageView.setBackgroundResource(R.color.j_);
                imageView.setSuperScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageResource(item.index);
                imageView
                        .setOnTouchListener(new ImageItemClickListener(this));
                break;

            case 1:
                imageView.setBackgroundDrawable(null);
                // Selection is read from selectedPaths, so a recycled view shows the correct state
                // for its new item.
                boolean contains = grid.selectedPaths.contains(item.path);
                imageView.setSelected(contains);
                viewHolder.imageUrl = FileUtils.toFileUri(item.path);

                // During fast scrolling, a thumbnail is loaded only when the g_2 check passes for
                // this URL at half cell size; otherwise the cell is cleared and marked unloaded.
                // Example: with a 352 px cell, both requests use 176x176.
                if (!grid.scrollIdle.get()
                        && !g_2.a().a(
                        new com.libs.c.b.a.f(
                                ImageGridView.getImageViewSize() / 2,
                                ImageGridView.getImageViewSize() / 2),
                        viewHolder.imageUrl)) {
                    imageView.setImageDrawable(null);
                    viewHolder.setLoaded(false);
                } else {
                    viewHolder.loadImage(
                            new com.libs.c.b.a.f(ImageGridView.getImageViewSize() / 2, ImageGridView.getImageViewSize() / 2),
                            grid.getDisplayImageOptions());
                }

                imageView.setOnTouchListener(new ImageItemTouchListener(this, item, imageView));
                break;

            default:
                break;
        }
    }
}
