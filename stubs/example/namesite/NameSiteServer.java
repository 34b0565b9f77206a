/*
 * Stand-in for the name site that the app's URLs name (www.names.example and
 * www.namesite.example, path app_api.php), which can't be had here. A JDK HttpServer on this
 * machine: the app reaches it through the JVM's proxy setting (http.proxyHost=127.0.0.1,
 * http.proxyPort=getPort()), so it serves the absolute URLs that a proxy receives. It answers
 * action=xing_info from a small surname table of its own, and action=nametest and action=zonghe
 * from the five grids of the name, worked out from stroke counts that ICU4J gives.
 */
package example.namesite;

import com.ibm.icu.text.AlphabeticIndex;
import com.ibm.icu.util.ULocale;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NameSiteServer {

	/** Surname, place in 百家姓, place today, people, content, origin, where most live. */
	private static final String[][] SURNAMES = {
			{ "赵", "1", "8", "约2800万", "赵姓为宋朝国姓，居百家姓之首。", "出自嬴姓，造父受封于赵城，子孙以邑为氏。", "多居河北、山东、河南。" },
			{ "钱", "2", "94", "约250万", "钱姓以五代吴越国钱氏最为显赫。", "出自彭姓，彭孚任周朝钱府上士，后以官为氏。", "多居江苏、浙江。" },
			{ "孙", "3", "12", "约1900万", "孙姓名人有孙武、孙权。", "出自姬姓、妫姓与子姓，多以祖字为氏。", "多居山东、河北、江苏。" },
			{ "李", "4", "2", "约1亿", "李姓为唐朝国姓，人口居全国前列。", "出自嬴姓，皋陶任理官，子孙以理为氏，后改为李。", "遍布全国，以河南、山东、四川为多。" },
			{ "周", "5", "10", "约2600万", "周姓源于周王朝，名人有周瑜、周敦颐。", "出自姬姓，周平王少子烈封于汝川，以国为氏。", "多居湖南、四川、江苏。" },
			{ "吴", "6", "9", "约2700万", "吴姓名人有吴道子、吴承恩。", "出自姬姓，泰伯奔吴建国，子孙以国为氏。", "多居广东、福建、江苏。" },
			{ "郑", "7", "21", "约1300万", "郑姓名人有郑和、郑成功。", "出自姬姓，周宣王封弟友于郑，子孙以国为氏。", "多居福建、广东、河南。" },
			{ "王", "8", "1", "约1亿", "王姓为当今人口最多的姓氏之一。", "出自姬姓、子姓与妫姓，多为王族之后。", "遍布全国，以北方各省为多。" },
			{ "冯", "9", "27", "约900万", "冯姓名人有冯梦龙。", "出自姬姓，毕万之后食采于冯城，以邑为氏。", "多居河南、广东、四川。" },
			{ "陈", "10", "5", "约6300万", "陈姓为南方第一大姓。", "出自妫姓，舜后妫满封于陈，子孙以国为氏。", "多居广东、福建、浙江。" },
			{ "蒋", "13", "40", "约600万", "蒋姓名人有蒋琬。", "出自姬姓，周公之子伯龄封于蒋，以国为氏。", "多居江苏、浙江、湖南。" },
			{ "沈", "14", "37", "约550万", "沈姓名人有沈括。", "出自姬姓，周文王之子聃季封于沈，以国为氏。", "多居浙江、江苏、上海。" },
			{ "许", "20", "24", "约1100万", "许姓名人有许慎。", "出自姜姓，文叔封于许，子孙以国为氏。", "多居广东、福建、江苏。" },
			{ "何", "21", "17", "约1700万", "何姓名人有何晏。", "出自姬姓，韩王之后避难江淮，以韩音改为何。", "多居广东、四川、湖南。" },
			{ "严", "27", "76", "约250万", "严姓名人有严光、严复。", "出自芈姓庄氏，东汉避明帝讳改庄为严。", "多居浙江、江苏、湖南。" },
			{ "郭", "144", "16", "约1600万", "郭姓名人有郭子仪、郭守敬。", "出自姬姓，虢叔之后，虢与郭古音相通。", "多居河南、山东、河北。" },
			{ "欧阳", "448", "150", "约110万", "复姓欧阳，名人有欧阳修、欧阳询。", "出自姒姓，越王无疆之子蹄封于欧余山之阳。", "多居湖南、江西、广东。" } };

	private static final String[] FIELDS = { "bj_paiming", "xs_paiming", "renkou", "content", "laiyuan", "fenbu" };

	private static final String[] GRIDS = { "zongge", "tiange", "renge", "dige", "waige" };
	private static final String[] GRID_NAMES = { "总格", "天格", "人格", "地格", "外格" };
	private static final String[] GRID_MEANINGS = { "主后运", "主祖运", "主主运", "主前运", "主副运" };

	/** The numbers, 1 to 81, that count as 吉. */
	private static final List<Integer> JI = Arrays.asList(1, 3, 5, 6, 7, 8, 11, 13, 15, 16, 17, 18, 21,
			23, 24, 25, 29, 31, 32, 33, 35, 37, 39, 41, 45, 47, 48, 52, 57, 61, 63, 65, 67, 68, 81);

	/** Each topic key that the app sends: its name, and the grid that governs it. */
	private static final String[][] TOPICS = { { "jichu", "基础", "dige" }, { "marry", "婚姻", "renge" },
			{ "love", "爱情", "dige" }, { "character", "个性", "renge" }, { "connection", "人际", "waige" },
			{ "officer", "官运", "tiange" }, { "money", "财运", "zongge" }, { "study", "学历", "renge" },
			{ "career", "事业", "zongge" }, { "health", "健康", "dige" }, { "taohuayun", "桃花", "waige" },
			{ "sex", "性感", "dige" }, { "waiyu", "外貌", "renge" }, { "xiaoren", "小人", "waige" },
			{ "xingyun", "幸运", "tiange" }, { "guiren", "贵人", "waige" }, { "chengming", "成名", "zongge" },
			{ "daode", "道德", "tiange" } };

	private static final AlphabeticIndex.ImmutableIndex<Object> STROKES = new AlphabeticIndex<Object>(
			new ULocale("zh@collation=stroke")).buildImmutableIndex();

	private final HttpServer server;

	/** Starts the site on 127.0.0.1; port 0 takes any free port. */
	public NameSiteServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		byte[] body = new byte[0];
		int status = 404;
		if (exchange.getRequestURI().getPath().equals("/app_api.php")) {
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			String action = String.valueOf(query.get("action"));
			try {
				JSONObject answer = action.equals("xing_info") ? xingInfo(query.get("xing"))
						: action.equals("nametest") ? nameTest(query.get("first"), query.get("last"))
						: action.equals("zonghe") ? zongHe(query.get("first"), query.get("last"), query.get("key"))
						: null;
				if (answer != null) {
					body = answer.toString().getBytes("UTF-8");
					status = 200;
				}
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> parse(String rawQuery) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
	}

	/** The table's row for the longest surname that text starts with, or null. */
	private static String[] surname(String text) {
		String[] found = null;
		for (String[] row : SURNAMES) {
			if (text != null && text.startsWith(row[0]) && (found == null || row[0].length() > found[0].length())) {
				found = row;
			}
		}
		return found;
	}

	private static JSONObject xingInfo(String xing) throws JSONException {
		String[] row = surname(xing);
		JSONObject answer = new JSONObject();
		for (int i = 0; i < FIELDS.length; i++) {
			answer.put(FIELDS[i], row == null ? "" : row[i + 1]);
		}
		return answer;
	}

	/** Stroke count of one character, from the stroke collation's index label ("9劃"). */
	private static int strokes(int codePoint) {
		String label = STROKES.getBucket(STROKES.getBucketIndex(new String(Character.toChars(codePoint)))).getLabel();
		return Integer.parseInt(label.replaceAll("\\D", ""));
	}

	private static int[] strokes(String text) {
		return text.codePoints().map(NameSiteServer::strokes).toArray();
	}

	/** The five grids in the order of GRIDS, or null where first is no surname of the table. */
	private static int[] grids(String first, String last) {
		String[] row = surname(first);
		if (row == null || !row[0].equals(first) || last == null) {
			return null;
		}
		int[] surname = strokes(first);
		int[] given = strokes(last);
		int surnameSum = Arrays.stream(surname).sum();
		int givenSum = Arrays.stream(given).sum();
		int tiange = surnameSum + (surname.length == 1 ? 1 : 0);
		int renge = surname[surname.length - 1] + (given.length > 0 ? given[0] : 0);
		int dige = givenSum + (given.length == 1 ? 1 : 0);
		int zongge = surnameSum + givenSum;
		return new int[] { zongge, tiange, renge, dige, zongge - renge + 1 };
	}

	private static String jixiong(int number) {
		while (number > 81) {
			number -= 80;
		}
		return JI.contains(number) ? "吉" : "凶";
	}

	private static JSONObject nameTest(String first, String last) throws JSONException {
		int[] grids = grids(first, last);
		JSONObject answer = new JSONObject();
		if (grids == null) {
			return answer.put("name", "");
		}
		JSONObject wuge = new JSONObject();
		int total = 0;
		for (int i = 0; i < GRIDS.length; i++) {
			String jixiong = jixiong(grids[i]);
			int fenshu = jixiong.equals("吉") ? 100 : 60;
			total += fenshu;
			wuge.put(GRIDS[i], new JSONObject().put("no", String.valueOf(grids[i])).put("jixiong", jixiong)
					.put("fenshu", fenshu).put("geshu", GRID_NAMES[i] + grids[i] + "数，" + jixiong + "："
							+ GRID_MEANINGS[i] + (jixiong.equals("吉") ? "顺遂，多得助力。" : "起伏，宜谨慎守成。")));
		}
		return answer.put("name", first + last).put("wuge", wuge)
				.put("ziinfo", new JSONObject().put("zongfen", total / GRIDS.length));
	}

	private static JSONObject zongHe(String first, String last, String key) throws JSONException {
		int[] grids = grids(first, last);
		String content = "";
		for (String[] topic : TOPICS) {
			if (grids != null && topic[0].equals(key)) {
				int i = Arrays.asList(GRIDS).indexOf(topic[2]);
				String jixiong = jixiong(grids[i]);
				content = first + last + "的" + topic[1] + "看" + GRID_NAMES[i] + "：" + GRID_NAMES[i] + grids[i] + "数为"
						+ jixiong + "数，" + topic[1] + (jixiong.equals("吉") ? "方面多得顺遂。" : "方面宜谨慎经营。");
			}
		}
		return new JSONObject().put("content", content);
	}
}
