/*
 * Runs the socket layer against a real TCP server on loopback inside Robolectric. setUp
 * initialises the engine with a config, registers the settings provider, opens the server and
 * builds a SocketManager for MsgPacket. Each test connects the manager, sends a ping built by
 * ping(), accepts the connection, reads the frame with readFrame and may answer with bytes from
 * reply(). The request callback and the unsent handler both push into the shared events queue, and
 * next() takes events from it in arrival order. tearDown shuts the manager down before closing the
 * server.
 */
package com.lorlerex.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import java.io.DataInputStream;
import java.io.InputStream;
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

import com.lorlerex.app.AppConfig;
import com.lorlerex.app.BaseEngine;
import com.lorlerex.network.MsgPacket;
import com.lorlerex.network.PacketHelper;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Header;
import com.lorlerex.network.proto.NamedValue;
import com.lorlerex.settings.SettingsProvider;

/**
 * The socket layer against a server on loopback: a request goes out as one frame, the reply is
 * matched to it by request id, an unknown id goes to the unsent handler, and a request without
 * reply times out.
 */
@RunWith(RobolectricTestRunner.class)
public class SocketManagerTest {

	private ServerSocket server;
	private SocketManager manager;
	/**
	 * Holds up to 16 events; add throws IllegalStateException if it is full.
	 */
	private final BlockingQueue<Object> events = new ArrayBlockingQueue<Object>(16);

	private final RequestCallback callback = new RequestCallback() {
		@Override
		public void onProgress(Request<?> request, int received, int total) {
		}

		@Override
		public void onReply(Request<?> req, Request<?> res) {
			events.add(res);
		}

		@Override
		public boolean onFailed(Request<?> req, ErrorCode error) {
			events.add(error);
			return false;
		}
	};

	@Before
	public void setUp() throws Exception {
		BaseEngine.init(RuntimeEnvironment.getApplication());
		AppConfig config = new AppConfig();
		config.title = "dorratec";
		BaseEngine.getInstance().setConfig(config);
		Robolectric.setupContentProvider(SettingsProvider.class, "dorratec_settings");
		// Port 0 lets the system pick a free port, read back through getLocalPort. The server is
		// bound to loopback only and has a backlog of 4.
		server = new ServerSocket(0, 4, InetAddress.getByName("127.0.0.1"));
		// Makes accept throw SocketTimeoutException after 10 seconds instead of hanging when the
		// manager never connects.
		server.setSoTimeout(10000);
		manager = new SocketManager(MsgPacket.class);
		manager.setListener(new UnsentHandler() {
			@Override
			public void onUnsent(Request<?> request) {
				events.add("unsent " + request.getRequestId());
			}
		});
	}

	@After
	public void tearDown() throws Exception {
		manager.shutdown();
		server.close();
	}

	private MsgPacket ping(long timeout) {
		NamedValue body = new NamedValue();
		body.setLabel("");
		body.setCount(1);
		// The 2 is the command that the first test reads back from the received header with
		// getHead(...).getWidth().
		MsgPacket packet = PacketHelper.buildPacketWithConfig(body, 2, 0, null);
		packet.callback = callback;
		packet.timeout = timeout;
		return packet;
	}

	/**
	 * The first four prefix bytes give, little-endian, the length of what follows the 8-byte
	 * prefix. The whole frame is read and must parse to exactly its own length, so a wrong length
	 * prefix fails here.
	 */
	private static MsgPacket readFrame(InputStream in) throws Exception {
		DataInputStream data = new DataInputStream(in);
		byte[] prefix = new byte[8];
		data.readFully(prefix);
		// The & 0xff stops a byte of 0x80 or more from sign-extending. For example, a prefix
		// starting 0x20 0x01 0x00 0x00 gives 0x120 = 288, so the frame is 296 bytes.
		int length = (prefix[0] & 0xff) | (prefix[1] & 0xff) << 8 | (prefix[2] & 0xff) << 16 | (prefix[3] & 0xff) << 24;
		byte[] frame = new byte[8 + length];
		System.arraycopy(prefix, 0, frame, 0, 8);
		data.readFully(frame, 8, length);
		MsgPacket packet = new MsgPacket();
		assertEquals(frame.length, packet.parse(frame, 0, frame.length));
		return packet;
	}

	/**
	 * Puts the request id in the header's height and the command in its width, then encodes the
	 * packet so it can be written raw to the socket.
	 */
	private static byte[] reply(int requestId, int cmd) {
		ClientConfig head = new ClientConfig();
		head.setHeight(requestId);
		head.setWidth(cmd);
		Header header = new Header();
		header.setSession(head);
		MsgPacket packet = new MsgPacket();
		packet.setData(header);
		return packet.encode();
	}

	private Object next() throws InterruptedException {
		// Gives null after 10 seconds with no event, so the assertion that follows fails instead
		// of blocking.
		return events.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void framesTheRequestAndMatchesTheReplyByRequestId() throws Exception {
		manager.connect("127.0.0.1", server.getLocalPort());
		MsgPacket request = ping(10000);
		manager.send(request);

		// Accepting only after connect and send works because the system completes the connection
		// into the server's backlog.
		Socket client = server.accept();
		client.setSoTimeout(10000);
		MsgPacket received = readFrame(client.getInputStream());
		assertEquals(2, PacketHelper.getHead(received).getWidth());
		assertEquals(request.getRequestId(), received.getRequestId());

		OutputStream out = client.getOutputStream();
		// The reply with the unknown id is written first, so the first event must be its unsent
		// notice and the second the matched reply.
		out.write(reply(request.getRequestId() + 1000, 2));
		out.write(reply(request.getRequestId(), 2));
		out.flush();

		assertEquals("unsent " + (request.getRequestId() + 1000), next());
		Object answer = next();
		assertTrue(answer instanceof MsgPacket);
		assertEquals(request.getRequestId(), ((MsgPacket) answer).getRequestId());
		client.close();
	}

	@Test
	public void aRequestWithoutReplyTimesOut() throws Exception {
		manager.connect("127.0.0.1", server.getLocalPort());
		manager.send(ping(300));
		Socket client = server.accept();
		client.setSoTimeout(10000);
		// Reading the frame first makes sure the request was written before the clock moves.
		assertNotNull(readFrame(client.getInputStream()));
		// The timeout counts on the test clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		// 400 ms passes the ping's 300 ms timeout, so onFailed puts TIME_OUT in the queue.
		assertSame(ErrorCode.TIME_OUT, next());
		client.close();
	}
}
