/*
 * Submitted to FileTaskManager by PhotoFilterWindow.navigateBack. Passes each uri in the grid's
 * loaded-uri set, together with g_2.a().d(), to com.libs.c.c.f.a.
 */
package com.dorratec.photofilter;

import com.lorlerex.util.CheckUtils;
import com.libs.c.b.g_2;

// 处理所有已加载的图片uri
class CacheUriRunnable implements Runnable {

    /** 处理者 */
    final PhotoFilterWindow owner;

    CacheUriRunnable(PhotoFilterWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (CheckUtils.isNotEmpty(owner.imageGrid.getAllLoadedUriList())) {
            for (final String uri : owner.imageGrid.getAllLoadedUriList()) {
                com.libs.c.c.f.a(uri, g_2.a().d());
            }
        }
    }
}
