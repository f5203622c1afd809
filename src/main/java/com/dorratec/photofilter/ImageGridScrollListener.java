/*
 * Keeps the grid's scrollIdle flag up to date from scroll callbacks. The adapter reads this flag
 * to decide whether to load a thumbnail while binding.
 */
package com.dorratec.photofilter;

import com.libs.recyclerview.RecyclerView;
import com.libs.recyclerview.aw;

// 照片列表滑动监听
class ImageGridScrollListener extends aw {

    /** 处理引用 */
    final ImageGridView grid;

    ImageGridScrollListener(ImageGridView grid) {
        this.grid = grid;
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        // Only movement along the layout's scroll axis counts: dy in grid layout and dx otherwise.
        // Example: a 1920 px tall screen gives a limit of 96, so a step of 50 counts as idle.
        if (this.grid.gridLayout && Math.abs(dy) < ImageGridView.minScrollDistance
                || !this.grid.gridLayout && Math.abs(dx) < ImageGridView.minScrollDistance) {
            this.grid.scrollIdle.set(true);
        } else {
            this.grid.scrollIdle.set(false);
        }
        super.a(recyclerView, dx, dy);
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case 0:
                // State 0 marks the grid idle and loads the thumbnails that were skipped during
                // the scroll.
                this.grid.scrollIdle.set(true);
                grid.loadVisibleThumbnails();
                break;

            default:
                break;
        }
        super.a(recyclerView, newState);
    }
}
