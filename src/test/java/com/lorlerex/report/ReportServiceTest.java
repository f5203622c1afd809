/*
 * Tests the report service against a real loopback ServerSocket whose free port is written into
 * the app config. setUp prepares the engine, the config and the settings provider before each
 * test. The test stores one report through a first service, then has a second service flush it. It
 * reads the single frame that arrives, writes a reply with the same request id, and polls until
 * the saved queue is empty.
 */
package com.lorlerex.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.DataInputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.lorlerex.app.AppConfig;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.PacketHelper;
import com.lorlerex.network.proto.AttributeList;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Header;
import com.lorlerex.settings.AppSettings;
import com.lorlerex.settings.SettingsProvider;
import com.lorlerex.util.FileUtils;

/**
 * The report queue: a recorded report is kept in report_req.tmp, a service started later (as in a
 * new process) loads it and flushes it to the address the config gives, and the answer empties the
 * file.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportServiceTest {

	private ServerSocket server;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port, and the 10 s timeout makes accept fail rather
		// than hang.
		server = new ServerSocket(0, 4, InetAddress.getByName("127.0.0.1"));
		server.setSoTimeout(10000);
		BaseEngine.init(RuntimeEnvironment.getApplication());
		AppConfig config = new AppConfig();
		config.title = "dorratec";
		config.reportHost = "127.0.0.1";
		config.reportPort = server.getLocalPort();
		// The config is set before any service in the test is created.
		BaseEngine.getInstance().setConfig(config);
		Robolectric.setupContentProvider(SettingsProvider.class, "dorratec_settings");
	}

	@After
	public void tearDown() throws Exception {
		server.close();
	}

	private static int savedReports() {
		byte[] content = FileUtils.readFileBytes(FileUtils.getReportRequestFile());
		// Returns -1 when the file can't be read, otherwise the number of items in the stored
		// AttributeList, so 0 means the file is there but empty.
		return content == null ? -1 : AttributeList.parseFrom(content).getItemCount();
	}

	private static MsgPacket readFrame(DataInputStream in) throws Exception {
		byte[] prefix = new byte[8];
		in.readFully(prefix);
		// The first four prefix bytes hold the body length in little-endian order, so bytes 0x10 0
		// 0 0 give 16 and a 24-byte frame.
		int length = (prefix[0] & 0xff) | (prefix[1] & 0xff) << 8 | (prefix[2] & 0xff) << 16 | (prefix[3] & 0xff) << 24;
		byte[] frame = new byte[8 + length];
		System.arraycopy(prefix, 0, frame, 0, 8);
		in.readFully(frame, 8, length);
		MsgPacket packet = new MsgPacket();
		// The whole frame, prefix included, is passed to parse.
		packet.parse(frame, 0, frame.length);
		return packet;
	}

	@Test
	public void aRecordedReportIsPersistedThenFlushedToTheConfiguredAddress() throws Exception {
		ReportService first = Robolectric.buildService(ReportService.class).create().get();
		first.onStartCommand(new Intent().putExtra("report_type", 2).putExtra("report_key", 10001)
				.putExtra("report_value", "boot"), 0, 1);
		// Running queued main-looper work lets the write finish before the file is checked.
		shadowOf(Looper.getMainLooper()).idle();
		File file = FileUtils.getReportRequestFile();
		assertTrue(file.exists());
		assertEquals(1, savedReports());

		ReportService next = Robolectric.buildService(ReportService.class).create().get();
		// Reports are encrypted with a key made of the time and "<versionName>.<build>".
		AppSettings.versionName = "1.0";
		AppSettings.buildNumber = 1000;
		next.onStartCommand(new Intent().putExtra("report_type", 1), 0, 2);
		shadowOf(Looper.getMainLooper()).idle();

		Socket client = server.accept();
		client.setSoTimeout(10000);
		MsgPacket sent = readFrame(new DataInputStream(client.getInputStream()));
		assertEquals(57, PacketHelper.getHead(sent).getWidth());

		ClientConfig head = new ClientConfig();
		// The reply copies the sent request id into height and 57 into width, mirroring the head
		// read above.
		head.setHeight(sent.getRequestId());
		head.setWidth(57);
		Header header = new Header();
		header.setSession(head);
		MsgPacket answer = new MsgPacket();
		answer.setData(header);
		client.getOutputStream().write(answer.encode());
		client.getOutputStream().flush();

		// Polls at most 100 times at 50 ms each, about 5 s, running main-looper work every round.
		for (int i = 0; i < 100 && savedReports() != 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0, savedReports());

		// the next batch goes through the same connection, whose reconnect closes the first socket
		next.onStartCommand(new Intent().putExtra("report_type", 2).putExtra("report_key", 10002), 0, 3);
		next.onStartCommand(new Intent().putExtra("report_type", 1), 0, 4);
		shadowOf(Looper.getMainLooper()).idle();
		Socket second = server.accept();
		// End of stream (-1) on the first socket shows that the new connection replaced it.
		assertEquals(-1, client.getInputStream().read());
		second.close();
		client.close();
	}
}
