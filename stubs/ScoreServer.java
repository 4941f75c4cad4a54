// Stands in for the game's score server: java stubs/ScoreServer.java [port]
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScoreServer {
	public static void main(String[] args) throws Exception {
		Charset eucKr = Charset.forName("EUC-KR");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
		server.createContext("/RegistSerial.aspx", exchange -> {
			Map<String, String> form = new LinkedHashMap<>();
			for (String pair : new String(exchange.getRequestBody().readAllBytes()).split("&")) {
				String[] nameValue = pair.split("=", 2);
				form.put(nameValue[0], URLDecoder.decode(nameValue[1], eucKr));
			}
			System.out.println("registration " + form);
			byte[] answer = ("registered " + form).getBytes(eucKr);
			exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=EUC-KR");
			exchange.sendResponseHeaders(200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}
}
