/*
 * Boot task that logs the settings version unless it is 9999, logs the build type, asks the logger
 * to flush, then completes the step with no error.
 */
package com.lorlerex.app;

import com.lorlerex.report.ReportLogger;
import com.lorlerex.settings.AppSettings;

class ReportChannelTask implements Task {
    final BaseEngine engine;

    ReportChannelTask(BaseEngine engine) {
        this.engine = engine;
    }

    @Override
    public void run(TaskStep step) {
        int id = AppSettings.getInstance().getVersion();
        if (id != 9999) {
            ReportLogger.report(10009, String.valueOf(id));
        }

        ReportLogger.report(10004, String.valueOf(AppSettings.buildType));
        ReportLogger.requestFlush();

        step.onComplete(null);
    }
}
