package com.lorlerex.network.deeplink;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Listens on loopback for pages on the device asking to open the app: a request "GET /<host>"
 * opens the deep link for host, the same host at most once in 3 s.
 */
class ServerThread extends Thread {
	static final int PORT = 20152;

	final DeepLinkService service;

	ServerThread(DeepLinkService service) {
		super("DeepLinkServer");
		this.service = service;
	}

	@Override
	public void run() {
		ServerSocket server;
		try {
			server = new ServerSocket(PORT, 8, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			return;
		}
		// Publishing the socket lets the service close it. accept then throws, and the isClosed
		// check ends the loop.
		service.serverSocket = server;
		service.linkQueue = new ExpiringSet<String>();
		while (!server.isClosed()) {
			Socket client = null;
			try {
				client = server.accept();
				String host = readHost(client);
				OutputStream out = client.getOutputStream();
				// The reply is sent before any link opens, so the page gets its answer even when
				// the host is skipped.
				out.write("HTTP/1.1 204 No Content\r\nConnection: close\r\n\r\n".getBytes("US-ASCII"));
				out.flush();
				// The link opens only when add returns false for this host within the 3000 ms
				// window.
				if (host != null && !service.linkQueue.add(host, 3000)) {
					service.openDeepLink(host);
				}
			} catch (IOException e) {
			} finally {
				if (client != null) {
					try {
						client.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

	/**
	 * The path of the request line without its leading "/" and query, or null.
	 */
	private String readHost(Socket client) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(client.getInputStream(), "US-ASCII"));
		String line = reader.readLine();
		if (line == null) {
			return null;
		}
		// Only the request line is read, and the method word is not checked. For example, "GET
		// /chat?x=1 HTTP/1.1" gives "chat", while "GET / HTTP/1.1" gives null.
		String[] parts = line.split(" ");
		if (parts.length < 2 || !parts[1].startsWith("/") || parts[1].length() < 2) {
			return null;
		}
		String path = parts[1].substring(1);
		int query = path.indexOf('?');
		return query < 0 ? path : path.substring(0, query);
	}
}
