/*
 * Collects reports into one pending AttributeList, writes it to a file each time a report is added
 * or a send ends, and sends it to the report server in batches. Intents from ReportLogger become
 * handler messages, and the handler on the main looper calls recordIntent and sendReports, then
 * clears or restores the batch once the callback reports the outcome. While a batch is in flight,
 * sending is true and sendingReport holds it. A flush asked for in the meantime is kept in
 * flushPending and run later by resumeSending.
 */
package com.lorlerex.report;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.lorlerex.app.BaseEngine;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.PacketHelper;
import com.lorlerex.network.proto.Account;
import com.lorlerex.network.proto.AttributeItem;
import com.lorlerex.network.proto.AttributeList;
import com.lorlerex.network.proto.StatusRecord;
import com.lorlerex.settings.AppSettings;
import com.lorlerex.util.AppLogger;
import com.lorlerex.util.DeviceInfo;
import com.lorlerex.util.FileUtils;
import com.libs.proto.message.CompressedImage;
import com.libs.proto.message.DaoSession;

import java.io.File;
import java.util.List;

public class ReportService extends Service {
	
	final int FLUSH_TYPE = 1;
	final int RECORD_TYPE = 2;
	final int SEND_SUCCESS_WHAT = 3;
	final int SEND_ERROR_WHAT = 4;
	final long SEND_TIMEOUT_MS = 100000l;
	final int RETRY_LIMIT = 5;
	/**
	 * Compared with the item count of the pending list, not with a byte size.
	 */
	final int FLUSH_SIZE_BYTES = 5000;

	/**
	 * The list new reports go into. It is not null after onCreate, and appendReport writes it
	 * whole to reportFile.
	 */
	AttributeList pendingReport;
	/**
	 * The batch currently being sent, or null; if the send fails, its items are put back into
	 * pendingReport.
	 */
	AttributeList sendingReport;
	private File reportFile;
	boolean sending = false;

	private boolean flushPending = false;
	private final ServerConnector connector = new ServerConnector(this);
    Handler handler = new ReportHandler(this,Looper.getMainLooper());
	
	public ReportService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
        super.onCreate();
		// Runs the version check and opens the preferences that the AppSettings getters need.
		AppSettings.getInstance().run(null);
        reportFile = FileUtils.getReportRequestFile();
        // Restores reports kept from an earlier process so they go out with the next batch.
        loadPendingReports();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onStart(Intent intent, int startId) {
		if (intent != null) {
			int type = intent.getIntExtra("report_type", -1);
			switch (type) {
			// A type 1 intent posts message 2 (flush), and a type 2 intent posts message 1 with
			// the intent attached. Any other type, including a missing one, is ignored.
			case FLUSH_TYPE:
				handler.sendMessage(handler.obtainMessage(RECORD_TYPE));
				break;
			case RECORD_TYPE:
				handler.sendMessage(handler.obtainMessage(FLUSH_TYPE,intent));
				break;
			}
		}
	}

	void recordIntent(Intent intent) {
		int reportKey = intent.getIntExtra("report_key", -1);
		String value = intent.getStringExtra("report_value");
	
		// A missing uin falls back to 100000, and so does an explicit 0.
		int uin = intent.getIntExtra("report_uin", 100000);
		int pageId = intent.getIntExtra("report_page_id", 0);
		if (reportKey == -1) {
			return;
		}
		AttributeItem item = buildReport(pageId, reportKey, value, uin != 0 ? uin : 100000);
		if (item != null) {
			appendReport(item);
		}
	}

	private AttributeItem buildReport(int pageId, int reportKey, String value, int uin) {
		AttributeItem item = new AttributeItem();
		item.setAmount(3);
		StatusRecord record = new StatusRecord();
		// Seconds since the epoch, cut to an int.
		int timestamp = (int) (System.currentTimeMillis() / 1000l);
		record.setFlags(timestamp);
		record.setLevel(uin);
		if (pageId != 0) {
			record.setCode(pageId); 
		} 
		try {
			record.setCount(reportKey);
			if (!TextUtils.isEmpty(value)) {
				record.setState(CompressedImage.encode(value.getBytes("utf-8")));
			}
			item.setCategory(CompressedImage.encode(record.toByteArray()));
			return item;
		} catch (Exception e) {
		} catch (OutOfMemoryError err) {
			BaseEngine.getInstance().onOutOfMemory(err);
		}
		// Any exception or out-of-memory error while encoding drops this report, and recordIntent
		// then stores nothing.
		return null;
	}

	final void sendReports() {
		// Only one batch is in flight at a time. A flush asked for during a send runs once, from
		// resumeSending, after the outcome message.
		if (sending) {
			flushPending = true;
		} else {
			AttributeList pendingReports = loadPendingReports();
			verifyReports(pendingReports);
			if (pendingReports != null && pendingReports.getItemCount() > 0) {
				connector.connect();
				MsgPacket packet = buildRequest(pendingReports);
				connector.send(packet);
				sendingReport = pendingReports;
				// The file is not rewritten here; it still holds the sent batch until the next
				// appendReport.
				pendingReport = newReportList();
				sending = true;
			}
		}
	}
	
	public static void verifyReports(AttributeList pendingReports) {
		List<AttributeItem> reports = pendingReports.getItems();
		try {
			for (AttributeItem item : reports) {
				StatusRecord record = StatusRecord.parseFrom(item.getCategory().toByteArray());
				int reportKey = record.getCount();
				String value = new String(record.getState().toByteArray(),"utf-8");
			}
		} catch (Exception e) {
		}
	}

	void appendReport(AttributeItem item) {
		if (item != null) {
			pendingReport.addItem(item);
		}
		// Each call rewrites the whole list, so the file matches pendingReport after a successful
		// write; a failed write is only logged.
		if (!FileUtils.writeBytesToFile(pendingReport.toByteArray(), reportFile)) {
			AppLogger.logMessage("write report_req.tmp failed");
		}
		// More than 5000 items posts a flush, so the 5001st report triggers one.
		if (pendingReport.getItemCount() > FLUSH_SIZE_BYTES) {
			handler.sendEmptyMessage(RECORD_TYPE);
		}
	}

	private AttributeList loadPendingReports() {
		// The file is read only when nothing is held in memory. An unreadable or unparsable file
		// gives a fresh empty list.
		if (pendingReport == null && reportFile.exists()) {
			try {
				byte[] rawReports = FileUtils.readFileBytes(reportFile);
				pendingReport = AttributeList.parseFrom(rawReports);
			} catch (Exception e) {
			} catch (OutOfMemoryError err) {
				BaseEngine.getInstance().onOutOfMemory(err);
			}
		}
		if (pendingReport == null) {
			pendingReport = newReportList();
		}
		return pendingReport;
	}
	
	private AttributeList newReportList() {
		AttributeList reports = new AttributeList();
		reports.setLabel(DeviceInfo.getUniqueId());
		return reports;
	}


	private MsgPacket buildRequest(DaoSession protoObject) {
		Account user = new Account();
		int rank = LoginManager.getInstance().getUin();
		// A uin of 0 is sent as 100000, matching recordIntent.
		user.setRank(rank == 0 ? 100000 : rank);
		MsgPacket packet = PacketHelper.buildEncryptedPacket(protoObject, 57, 4, user);
		packet.maxRetries = RETRY_LIMIT;
		packet.timeout = SEND_TIMEOUT_MS;
		packet.callback = new ReportCallback(this);
		return packet;
	}

	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		onStart(intent, startId);
		// Not sticky: if the system kills the process, the service is not recreated on its own,
		// but pending reports remain in the file.
		return Service.START_NOT_STICKY;
	}

	final void resumeSending() {
		if (flushPending) {
			flushPending = false;
			sendReports();
		}
	}
}
