/*
 * Boot task that configures the shared image downloader if it is not yet initialised and then
 * completes its step. A later boot that finds the loader already set up skips the configuration
 * and only completes.
 */
package com.lorlerex.app;

import com.lorlerex.util.DeviceInfo;
import com.libs.imageloader.cache.memory.impl.DefaultMemoryCache;
import com.libs.imageloader.core.ImageConfigBuilder;
import com.libs.imageloader.core.ImageDownloader;
import com.libs.imageloader.util.LogConfig;

class ImageLoaderTask implements Task {
    final BaseEngine engine;

    ImageLoaderTask(BaseEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run(TaskStep step) {
        ImageDownloader imageLoader = ImageDownloader.getInstance();
        if (!imageLoader.isInitialized()) {
            LogConfig.setDebug(false);
            ImageConfigBuilder builder = new ImageConfigBuilder(engine.getContext());
            // Sets a memory cache size of 25, 12 threads and 3 retries, and bounds images by the
            // screen width and height reported by DeviceInfo.
            imageLoader.init(builder.useDefaults()
                    .setMemoryCacheSize(25)
                    .setThreadCount(12)
                    .setRetryCount(3)
                    .setMemoryCache(new DefaultMemoryCache())
                    .setMaxImageSize(DeviceInfo.getScreenWidth(),
                            DeviceInfo.getScreenHeight(), null)
                    .setMaxImageSize(DeviceInfo.getScreenWidth(),
                            DeviceInfo.getScreenHeight())
                    .build());
        }
        step.complete();
    }
}
