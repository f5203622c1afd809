/*
 * Plays the server by hand. The fixture opens a loopback ServerSocket on the fallback server's
 * port, clears the stored server list and resets the NetworkManager; the test then accepts the
 * app's connection, reads its frames and writes replies. The completion of connect and each retry
 * failure both land in the events queue, so one queue with timeouts serves for waiting. Request
 * timeouts run on the Robolectric main-looper clock, which the test advances by hand, while socket
 * reads block in real time.
 */
package com.lorlerex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.dorratec.net.packet.RequestFactory;
import com.lorlerex.app.AppConfig;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.app.TaskStep;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.ClientProfile;
import com.lorlerex.network.proto.Header;
import com.lorlerex.network.proto.ItemCollection;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.settings.AppSettings;
import com.lorlerex.settings.SettingsProvider;

/**
 * The connection as the app makes it, against a server on loopback at the app's port: connect asks
 * for the server list first, and a request that times out is sent again under a new request id
 * until its retries are used up.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

	/**
	 * Bound to the fallback port because with no stored server list the app connects there; the
	 * 10-second accept timeout keeps a missing connection from hanging the test.
	 */
	private ServerSocket server;
	/**
	 * Receives "done" from connect and ErrorCode values from retry failures; it holds at most 16,
	 * and add throws once it is full.
	 */
	private final BlockingQueue<Object> events = new ArrayBlockingQueue<Object>(16);

	@Before
	public void setUp() throws Exception {
		BaseEngine.init(RuntimeEnvironment.getApplication());
		AppConfig config = new AppConfig();
		config.title = "dorratec";
		config.description = "127.0.0.1";
		config.hint = "127.0.0.1";
		config.networkClient = new RequestFactory();
		BaseEngine.getInstance().setConfig(config);
		Robolectric.setupContentProvider(SettingsProvider.class, "dorratec_settings");
		AppSettings.getInstance().run(null);
		// Clears any list saved by an earlier test, so connect starts from the fallback server.
		AppSettings.getInstance().saveServerList(null);
		server = new ServerSocket(ServerSelector.fallbackServer.port, 4, InetAddress.getByName("127.0.0.1"));
		server.setSoTimeout(10000);
		// Reset before run so that no connection left by a previous test carries over.
		NetworkManager.getInstance().reset();
		NetworkManager.getInstance().run(new Step());
	}

	@After
	public void tearDown() throws Exception {
		NetworkManager.getInstance().reset();
		server.close();
	}

	private class Step extends TaskStep {
		@Override
		public void onComplete(String msg) {
			// A null message becomes "done", so success can be told apart from a failure text.
			events.add(msg == null ? "done" : msg);
		}
	}

	/**
	 * Reads one frame: an 8-byte prefix whose first four bytes give the body length,
	 * little-endian, then that many bytes more. Prefix bytes 0a 00 00 00 give a length of 10, and
	 * parse gets an 18-byte frame.
	 */
	private static MsgPacket readFrame(DataInputStream in) throws Exception {
		byte[] prefix = new byte[8];
		in.readFully(prefix);
		int length = (prefix[0] & 0xff) | (prefix[1] & 0xff) << 8 | (prefix[2] & 0xff) << 16 | (prefix[3] & 0xff) << 24;
		byte[] frame = new byte[8 + length];
		System.arraycopy(prefix, 0, frame, 0, 8);
		in.readFully(frame, 8, length);
		MsgPacket packet = new MsgPacket();
		packet.parse(frame, 0, frame.length);
		return packet;
	}

	/**
	 * Builds the reply to the list request: one entry naming loopback with the given port, the
	 * request id echoed in the head's height and 2 in its width, as the request carried.
	 */
	private static byte[] serverList(int requestId, int port) {
		ItemCollection list = new ItemCollection();
		list.addItem(new ClientProfile().setName("127.0.0.1").setVersion(port));
		ClientConfig head = new ClientConfig();
		head.setHeight(requestId);
		head.setWidth(2);
		Header header = new Header();
		header.setSession(head);
		header.setType(com.libs.b.a.a.a(list.toByteArray()));
		MsgPacket packet = new MsgPacket();
		packet.setData(header);
		return packet.encode();
	}

	/** Lets the request timeouts, counted on the test clock, fall due. */
	private static void elapse(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void connectsThroughTheServerListAndResendsATimedOutRequestUnderANewId() throws Exception {
		events.clear();
		NetworkManager.getInstance().connect(new Step());
		Socket client = server.accept();
		client.setSoTimeout(10000);
		DataInputStream in = new DataInputStream(client.getInputStream());
		OutputStream out = client.getOutputStream();

		MsgPacket listRequest = readFrame(in);
		// The first frame on a new connection is the server-list request, marked by 2 in the
		// head's width.
		assertEquals(2, PacketHelper.getHead(listRequest).getWidth());
		out.write(serverList(listRequest.getRequestId(), server.getLocalPort()));
		out.flush();
		assertEquals("done", events.poll(10, TimeUnit.SECONDS));
		// The reply was stored as the server list, with its single entry.
		assertEquals(1, AppSettings.getInstance().getServerList().size());

		MsgPacket request = new RequestFactory().createPingRequest(new RetryListener() {
			@Override
			public void onRetryFailed(Request<?> req, ErrorCode error) {
				events.add(error);
			}
		});
		// With a 300 ms timeout and one retry, the first 400 ms lets the first send time out and
		// be sent again, and the next 400 ms uses up the retry.
		request.timeout = 300;
		request.maxRetries = 1;
		NetworkManager.getInstance().sendRequest(request);

		int firstId = readFrame(in).getRequestId();
		assertEquals(request.getRequestId(), firstId);
		// Moving the clock past 300 ms fires the timeout, and the request goes out again under a
		// new id.
		elapse(400);
		int secondId = readFrame(in).getRequestId();
		assertNotEquals(firstId, secondId);
		elapse(400);
		assertEquals(ErrorCode.TIME_OUT, events.poll(10, TimeUnit.SECONDS));
		// The failure is reported only once; another poll within a second finds nothing.
		assertNull(events.poll(1, TimeUnit.SECONDS));
		client.close();
	}
}
