// Stand-in for the banner (ad) server, for trying and testing the MIDlet on this machine; not the real one.
// Answers every GET with the given banner PNG and the banner's link in the X-Banner-Link header.
// Run: java stubs/BannerServer.java PORT PNG-FILE LINK   (the JAD's Image-URL points at localhost:PORT)

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class BannerServer {

	public static void main(String[] args) throws Exception {
		byte[] banner = Files.readAllBytes(Paths.get(args[1]));
		String link = args[2];
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			exchange.getResponseHeaders().set("X-Banner-Link", link);
			exchange.sendResponseHeaders(200, banner.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(banner);
			}
		});
		server.start();
		System.out.println("banner server on port " + args[0]);
	}

}
