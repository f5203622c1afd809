/*
 * Runs on the looper it is given and is where the report service's state changes. Message 1
 * records an intent, 2 starts a flush, and 3 and 4 end a send.
 */
package com.lorlerex.report;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorlerex.network.proto.AttributeItem;

import java.util.List;

class ReportHandler extends Handler {
	
	final ReportService service;
	
    ReportHandler(final ReportService service,final Looper loop) {
		super(loop);
		this.service = service;
	}
    @Override
    public void handleMessage(Message msg) {
    	
        switch (msg.what) {
            // record a single report
            case 1:
                Intent intent = (Intent) msg.obj;
                service.recordIntent(intent);
                break;

            // flush pending reports
            case 2:
                service.sendReports();
                break;

            // send succeeded
            case 3: {
                // The sent batch is dropped. appendReport(null) rewrites the file from the current
                // pending list, which no longer holds that batch.
                service.sendingReport = null;
                service.appendReport(null);
                service.sending = false;
                service.resumeSending();
                break;
            }

            // send failed: put the reports back
            case 4: {
                // The failed batch is appended after any reports recorded during the send, so
                // their order in the list changes. Persisting afterwards keeps them across
                // restarts.
                if (service.sendingReport != null && service.sendingReport.getItemCount() > 0) {
                    List<AttributeItem> items = service.sendingReport.getItems();
                    for (AttributeItem item : items) {
                        service.pendingReport.addItem(item);
                    }
                }
                service.appendReport(null);
                service.sendingReport = null;
                service.sending = false;
                service.resumeSending();
                break;
            }
        }
    }
}
