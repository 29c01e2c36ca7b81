/*
 * Stand-in for the job-board server that the app talks to. It is not the real server: it answers
 * the one API path the app uses, /system/miscellaneous/api (the "function" and "params[...]" values
 * come from the query, url-encoded or multipart bodies), plus the pages /app_resumeupload.php and
 * /app_logoupload.php and the stored files under /files/files/. It keeps all data in memory, loaded
 * at start from a small data folder (stubs/server/data), and computes each answer from that data.
 * It sends no mail and no SMS: recommend_listing only prints the message it would send (its outbox).
 * JDK only (com.sun.net.httpserver); run alone with
 *   java stubs/server/jobboard/StubServer.java [port] [dataDir]
 */
package jobboard;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class StubServer {

	/** Starts a server on 127.0.0.1 (port 0 = any free port) and returns its root URL, ending in "/". */
	public static String start(int port, String dataDir) {
		try {
			StubServer stub = new StubServer();
			stub.load(Path.of(dataDir));
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", stub::handle);
			server.setExecutor(Executors.newFixedThreadPool(8, r -> {
				Thread t = new Thread(r, "stub-server");
				t.setDaemon(true);
				return t;
			}));
			// Started from a daemon thread, so the server's own dispatcher thread is a daemon too and
			// does not keep a test's JVM alive.
			Thread starter = new Thread(server::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
			return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		} catch (IOException | InterruptedException e) {
			throw new RuntimeException("stand-in server did not start", e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		String dataDir = args.length > 1 ? args[1] : "stubs/server/data";
		System.out.println(start(port, dataDir));
		new CountDownLatch(1).await(); // serve until the process is stopped
	}

	// ------------------------------------------------------------------ data

	static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** A listing is open (searchable, "current") this many days after its activation. */
	static final int OPEN_DAYS = 30;

	static class User {
		String sid, group, username, password, email = "", company = "", contact = "", phone = "",
				address = "", website = "", mobile = "";
	}

	static class Listing {
		String sid, userSid, productSid, categories, employment, salary, city, state, zip, country,
				title, description, requirements, occupations;
		LocalDateTime activated;
		boolean active;
		int views;
	}

	static class Resume {
		String sid, userSid, fileName;
		LocalDateTime activated;
		boolean active, isDefault;
		int views;
	}

	static class Application {
		String sid, listingSid, userSid, resumeFile, comment, status;
		LocalDateTime date;
	}

	static class Alert {
		String sid, userSid, name, categories;
		LocalDateTime activated;
	}

	static class Product {
		String sid, userSid, name, price, listingsBought, invoiceSid;
		LocalDateTime created, expires;
	}

	static class Invoice {
		String sid, userSid, method, status, subTotal, tax, productSid;
		LocalDateTime date;
	}

	static class Upload {
		String fileName, contentType;
		byte[] data;
	}

	final Map<String, String> categories = new LinkedHashMap<>();
	final List<String> countries = new ArrayList<>();
	final Map<String, String> states = new LinkedHashMap<>();
	final Map<String, String> distances = new LinkedHashMap<>();
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Listing> listings = new LinkedHashMap<>();
	final Map<String, Resume> resumes = new LinkedHashMap<>();
	final Map<String, Application> applications = new LinkedHashMap<>();
	final Map<String, Alert> alerts = new LinkedHashMap<>();
	final Map<String, Product> products = new LinkedHashMap<>();
	final Map<String, Invoice> invoices = new LinkedHashMap<>();
	final List<String[]> saved = new ArrayList<>(); // {user sid, listing sid}
	final Map<String, Upload> files = new HashMap<>();

	/** Rows of a tab-separated file; blank lines and lines starting with '#' are skipped. */
	static List<String[]> rows(Path file) throws IOException {
		List<String[]> out = new ArrayList<>();
		for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				out.add(line.split("\t", -1));
			}
		}
		return out;
	}

	/** A date given in the data as days before today at a time of day. */
	static LocalDateTime ago(String days, String time) {
		return LocalDate.now().minusDays(Integer.parseInt(days)).atTime(LocalTime.parse(time));
	}

	void load(Path dir) throws IOException {
		for (String[] r : rows(dir.resolve("categories.tsv"))) categories.put(r[0], r[1]);
		for (String[] r : rows(dir.resolve("countries.tsv"))) countries.add(r[0]);
		for (String[] r : rows(dir.resolve("states.tsv"))) states.put(r[0], r[1]);
		for (String[] r : rows(dir.resolve("distances.tsv"))) distances.put(r[0], r[1]);
		for (String[] r : rows(dir.resolve("users.tsv"))) {
			User u = new User();
			u.sid = r[0]; u.group = r[1]; u.username = r[2]; u.password = r[3]; u.email = r[4];
			u.company = r[5]; u.contact = r[6]; u.phone = r[7]; u.address = r[8]; u.website = r[9];
			u.mobile = r[10];
			users.put(u.sid, u);
		}
		for (String[] r : rows(dir.resolve("listings.tsv"))) {
			Listing l = new Listing();
			l.sid = r[0]; l.userSid = r[1]; l.activated = ago(r[2], r[3]); l.active = r[4].equals("1");
			l.productSid = r[5]; l.categories = r[6]; l.employment = r[7]; l.salary = r[8]; l.city = r[9];
			l.state = r[10]; l.zip = r[11]; l.country = r[12]; l.views = Integer.parseInt(r[13]);
			l.title = r[14]; l.description = r[15]; l.requirements = r[16]; l.occupations = r[17];
			listings.put(l.sid, l);
		}
		for (String[] r : rows(dir.resolve("resumes.tsv"))) {
			Resume s = new Resume();
			s.sid = r[0]; s.userSid = r[1]; s.fileName = r[2]; s.activated = ago(r[3], r[4]);
			s.active = r[5].equals("1"); s.isDefault = r[6].equals("1"); s.views = Integer.parseInt(r[7]);
			resumes.put(s.sid, s);
		}
		for (String[] r : rows(dir.resolve("products.tsv"))) {
			Product p = new Product();
			p.sid = r[0]; p.userSid = r[1]; p.name = r[2]; p.created = ago(r[3], "09:00:00");
			p.expires = p.created.plusDays(Integer.parseInt(r[4])); p.price = r[5]; p.listingsBought = r[6];
			p.invoiceSid = r[7];
			products.put(p.sid, p);
		}
		for (String[] r : rows(dir.resolve("invoices.tsv"))) {
			Invoice v = new Invoice();
			v.sid = r[0]; v.userSid = r[1]; v.date = ago(r[2], "09:05:00"); v.method = r[3]; v.status = r[4];
			v.subTotal = r[5]; v.tax = r[6]; v.productSid = r[7];
			invoices.put(v.sid, v);
		}
		try (var stream = Files.list(dir.resolve("files"))) {
			for (Path f : stream.collect(Collectors.toList())) {
				Upload up = new Upload();
				up.fileName = f.getFileName().toString();
				up.data = Files.readAllBytes(f);
				files.put(up.fileName, up);
			}
		}
	}

	static String nextId(Map<String, ?> map, int first) {
		int max = first - 1;
		for (String k : map.keySet()) max = Math.max(max, Integer.parseInt(k));
		return String.valueOf(max + 1);
	}

	User userByName(String username) {
		for (User u : users.values()) {
			if (u.username.equals(username)) return u;
		}
		return null;
	}

	User userOfGroup(String sid, String group) {
		User u = users.get(sid);
		return u != null && u.group.equals(group) ? u : null;
	}

	boolean open(Listing l) {
		return l.active && l.activated.isAfter(LocalDateTime.now().minusDays(OPEN_DAYS));
	}

	// ------------------------------------------------------------------ HTTP

	/** The request's parameters (query and body merged, names normalised) and its uploaded files. */
	static class Req {
		final Map<String, String> values = new LinkedHashMap<>();
		final Map<String, Upload> uploads = new LinkedHashMap<>();

		String get(String name) {
			return values.getOrDefault(name, "").trim();
		}

		String p(String key) {
			return get("params[" + key + "]");
		}

		boolean has(String key) {
			return values.containsKey("params[" + key + "]");
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	static void put(Req req, String name, String value) {
		if (!name.isEmpty()) req.values.put(name, value);
	}

	static void parseUrlEncoded(Req req, String text) {
		if (text == null) return;
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String name = decode(eq < 0 ? pair : pair.substring(0, eq));
			String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
			put(req, name, value);
		}
	}

	static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
	static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

	static void parseMultipart(Req req, byte[] body, String contentType) {
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
		if (!b.find()) return;
		byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			if (start < body.length && body[start] == '\r') start++;
			if (start < body.length && body[start] == '\n') start++;
			int next = indexOf(body, delim, start);
			if (next < 0) break;
			int end = next;
			if (end > start && body[end - 1] == '\n') end--;
			if (end > start && body[end - 1] == '\r') end--;
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd >= 0 && headEnd <= end) {
				part(req, new String(body, start, headEnd - start, StandardCharsets.UTF_8),
						Arrays.copyOfRange(body, Math.min(headEnd + 4, end), end));
			}
			pos = next;
		}
	}

	static void part(Req req, String headers, byte[] content) {
		String disposition = "", type = "";
		for (String line : headers.split("\r?\n")) {
			String lower = line.toLowerCase(Locale.ROOT);
			if (lower.startsWith("content-disposition:")) disposition = line.substring(20);
			if (lower.startsWith("content-type:")) type = line.substring(13).trim();
		}
		Matcher n = NAME.matcher(disposition);
		if (!n.find()) return;
		Matcher f = FILENAME.matcher(disposition);
		if (f.find()) {
			Upload up = new Upload();
			up.fileName = f.group(1);
			up.contentType = type;
			up.data = content;
			req.uploads.put(n.group(1), up);
			return;
		}
		put(req, n.group(1), new String(content, StandardCharsets.UTF_8));
	}

	static int indexOf(byte[] data, byte[] what, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) continue outer;
			}
			return i;
		}
		return -1;
	}

	static Req request(HttpExchange ex) throws IOException {
		Req req = new Req();
		parseUrlEncoded(req, ex.getRequestURI().getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
			parseMultipart(req, body, type);
		} else if (body.length > 0) {
			parseUrlEncoded(req, new String(body, StandardCharsets.UTF_8));
		}
		return req;
	}

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			if (path.equals("/system/miscellaneous/api")) {
				Req req = request(ex);
				Object answer;
				synchronized (this) {
					answer = api(req);
				}
				if (answer instanceof Upload) {
					Upload up = (Upload) answer;
					ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + up.fileName + "\"");
					send(ex, 200, up.contentType, up.data);
				} else {
					send(ex, 200, "application/json; charset=utf-8", json(answer).getBytes(StandardCharsets.UTF_8));
				}
			} else if (path.startsWith("/files/files/") && ex.getRequestMethod().equals("GET")) {
				Upload up;
				synchronized (this) {
					up = files.get(decode(path.substring("/files/files/".length())));
				}
				if (up == null) sendText(ex, 404, "text/plain; charset=utf-8", "No such file");
				else send(ex, 200, mimeType(up.fileName), up.data);
			} else if (path.equals("/app_resumeupload.php") || path.equals("/app_logoupload.php")) {
				uploadPage(ex, path.contains("resume"));
			} else {
				sendText(ex, 404, "text/plain; charset=utf-8", "Not found");
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			sendText(ex, 200, "application/json; charset=utf-8", json(failed("Server error: " + e)));
		} finally {
			ex.close();
		}
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	static void sendText(HttpExchange ex, int status, String type, String body) throws IOException {
		send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	static String mimeType(String name) {
		String n = name.toLowerCase(Locale.ROOT);
		if (n.endsWith(".pdf")) return "application/pdf";
		if (n.endsWith(".doc")) return "application/msword";
		if (n.endsWith(".docx")) return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
		if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
		if (n.endsWith(".png")) return "image/png";
		if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
		return "application/octet-stream";
	}

	// ------------------------------------------------------------------ JSON

	static String json(Object o) {
		StringBuilder sb = new StringBuilder();
		write(sb, o);
		return sb.toString();
	}

	static void write(StringBuilder sb, Object o) {
		if (o == null) {
			sb.append("null");
		} else if (o instanceof Map) {
			sb.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				if (!first) sb.append(',');
				first = false;
				write(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
			}
			sb.append('}');
		} else if (o instanceof List) {
			sb.append('[');
			boolean first = true;
			for (Object item : (List<?>) o) {
				if (!first) sb.append(',');
				first = false;
				write(sb, item);
			}
			sb.append(']');
		} else {
			sb.append('"');
			for (char c : o.toString().toCharArray()) {
				switch (c) {
					case '"': sb.append("\\\""); break;
					case '\\': sb.append("\\\\"); break;
					case '\n': sb.append("\\n"); break;
					case '\r': sb.append("\\r"); break;
					case '\t': sb.append("\\t"); break;
					default:
						if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
						else sb.append(c);
				}
			}
			sb.append('"');
		}
	}

	/** An ordered JSON object from name/value pairs. */
	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Map<String, Object> success(Object functionResult) {
		return obj("result", "success", "function_result", functionResult);
	}

	static Map<String, Object> failed(Object functionResult) {
		return obj("result", "failed", "function_result", functionResult);
	}

	/** The list shape most readers take: {"function_result":{"results=":[...]}}. */
	static Map<String, Object> results(List<?> rows) {
		return success(obj("results=", rows));
	}

	static String stamp(LocalDateTime t) {
		return t.format(STAMP);
	}

	/** One page (1-based) of a list; a page below 1 or past the end is empty. */
	static <T> List<T> page(List<T> all, String pageText, String perPageText, int defaultPerPage) {
		int page = number(pageText, 1), per = number(perPageText, defaultPerPage);
		if (page < 1 || per < 1) return new ArrayList<>();
		long from = (long) (page - 1) * per;
		if (from >= all.size()) return new ArrayList<>();
		return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + per)));
	}

	static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	/** Ids from "343, 718" style lists; a caption is taken as its category's id. */
	List<String> categoryIds(String text) {
		List<String> ids = new ArrayList<>();
		for (String part : text.split(",")) {
			String p = part.trim();
			if (categories.containsKey(p)) {
				ids.add(p);
			} else {
				for (Map.Entry<String, String> c : categories.entrySet()) {
					if (c.getValue().equalsIgnoreCase(p)) ids.add(c.getKey());
				}
			}
		}
		return ids;
	}

	String captions(String ids) {
		return categoryIds(ids).stream().map(categories::get).collect(Collectors.joining(", "));
	}

	// ------------------------------------------------------------------ API

	Object api(Req r) {
		String function = r.get("function");
		switch (function) {
			case "get_categories": return idCaptions(categories);
			case "get_states": return idCaptions(states);
			case "get_distances": return idCaptions(distances);
			case "getcountry": {
				List<Object> rows = new ArrayList<>();
				for (String c : countries) rows.add(obj("name", c));
				return success(obj("country", rows));
			}
			case "android_login": return login(r);
			case "jobseekregister": return jobseekRegister(r);
			case "empregister": return empRegister(r);
			case "empeditprofile": return empEditProfile(r);
			case "empviewprofile": return empViewProfile(r);
			case "jobseek_editprofile": return jobseekEditProfile(r);
			case "search_listings": return searchListings(r);
			case "get_saved_listings": return savedListings(r);
			case "save_listing": return saveListing(r);
			case "delete_saved_listing": return deleteSavedListing(r);
			case "android_viewjobs": return viewJob(r);
			case "recommend_listing": return recommend(r);
			case "jobseeker_resumes": return jobseekerResumes(r);
			case "get_user_listings": return userListings(r);
			case "apply_listing": return apply(r);
			case "jobseeker_applications": return jobseekerApplications(r);
			case "jobseeker_addresume": return addResume(r);
			case "jobseeker_activateresume":
			case "jobseeker_deactivateresume":
			case "jobseeker_defaultresume":
			case "jobseeker_deleteresume": return resumeAction(function, r);
			case "jobseeker_addalert": return addAlert(r);
			case "jobseeker_alertlist": return alertList(r);
			case "get_listing_alerts": return listingAlerts(r);
			case "delete_saved_search": return deleteAlert(r);
			case "android_listuserjobs":
			case "android_listuser_6month_oldjobs":
			case "android_listuser_olderjobs": return employerJobs(function, r);
			case "android_deactivate_listings": return deactivate(r);
			case "android_edit_listings": return editListing(r);
			case "android_jobwise_applications": return jobwiseApplications(r);
			case "android_eachjob_applications": return eachJobApplications(r);
			case "android_each_applications": return eachApplication(r);
			case "android_approve_applicant": return setStatus(r, "Approved");
			case "android_reject_applicant": return setStatus(r, "Rejected");
			case "android_download_coverletter": return coverLetter(r);
			case "employer_products": return employerProducts(r);
			case "my_invoice": return myInvoice(r);
			case "view_invoice": return viewInvoice(r);
			default:
				return failed(function.isEmpty() ? "No function given" : "Unknown function " + function);
		}
	}

	static Map<String, Object> idCaptions(Map<String, String> table) {
		List<Object> rows = new ArrayList<>();
		for (Map.Entry<String, String> e : table.entrySet()) rows.add(obj("id", e.getKey(), "caption", e.getValue()));
		return success(rows);
	}

	// ---- accounts

	Object login(Req r) {
		String username = r.p("username"), password = r.p("password");
		if (username.isEmpty() || password.isEmpty()) return failed("Please enter your username and password");
		User u = userByName(username);
		if (u == null || !u.password.equals(password)) return failed("Invalid username or password");
		return success(obj("sid", u.sid, "username", u.username, "user_group", u.group));
	}

	/** Registration and profile replies are JSON string literals (read as text by Retrofit). */
	Object jobseekRegister(Req r) {
		String mobile = r.p("mobno");
		if (mobile.isEmpty()) return "Mobile number is required";
		if (mobileTaken(mobile)) return "Mobile number already exists, please try to login";
		User u = new User();
		u.sid = nextId(users, 1);
		u.group = "JobSeeker";
		u.username = mobile;
		u.password = mobile;
		u.mobile = mobile;
		users.put(u.sid, u);
		for (Map.Entry<String, Upload> e : r.uploads.entrySet()) {
			if (e.getKey().equals("logo")) store("logo" + u.sid + "_", e.getValue());
			else newResume(u, e.getValue());
		}
		return "User registered";
	}

	boolean mobileTaken(String mobile) {
		for (User u : users.values()) {
			if (u.username.equals(mobile) || u.mobile.equals(mobile)) return true;
		}
		return false;
	}

	Object empRegister(Req r) {
		String username = r.p("mobno");
		if (username.isEmpty() || r.p("password").isEmpty()) return "Username and password are required";
		if (mobileTaken(username)) return "Mobile number already exists, please try to login";
		User u = new User();
		u.sid = nextId(users, 1);
		u.group = "Employer";
		u.username = username;
		u.password = r.p("password");
		fillEmployer(u, r);
		users.put(u.sid, u);
		return "User registered";
	}

	void fillEmployer(User u, Req r) {
		if (r.has("company")) u.company = r.p("company");
		if (r.has("email")) u.email = r.p("email");
		if (r.has("contactname")) u.contact = r.p("contactname");
		if (r.has("phonenumber")) u.phone = r.p("phonenumber");
		Upload logo = r.uploads.get("logo");
		if (logo != null) store("logo" + u.sid + "_", logo);
	}

	/** The request names no user id: the employer is found by username (params[mobno]). */
	Object empEditProfile(Req r) {
		User u = userByName(r.p("mobno"));
		if (u == null || !u.group.equals("Employer")) return "No employer with that username";
		if (!r.p("password").isEmpty()) u.password = r.p("password");
		fillEmployer(u, r);
		return "User details updated";
	}

	Object empViewProfile(Req r) {
		User u = userOfGroup(r.p("empid"), "Employer");
		if (u == null) return obj("result", "failed", "function_result", obj("results", obj()));
		Map<String, Object> row = obj("0", u.username, "username", u.username, "1", u.email, "email", u.email,
				"2", u.group, "user_group_sid", u.group, "3", "1", "sendmail", "1", "4", u.company,
				"CompanyName", u.company, "5", u.contact, "ContactName", u.contact, "6", u.phone,
				"contactNumber", u.phone);
		return success(obj("results", row));
	}

	Object jobseekEditProfile(Req r) {
		User u = userOfGroup(r.p("userid"), "JobSeeker");
		if (u == null) return failed("No job seeker with that id");
		String mobile = r.p("mob");
		if (!mobile.isEmpty() && !mobile.equals(u.mobile) && mobileTaken(mobile)) {
			return failed("Mobile number already exists");
		}
		if (!mobile.isEmpty()) u.mobile = mobile;
		if (!r.p("password").isEmpty()) u.password = r.p("password");
		if (!r.p("email").isEmpty()) u.email = r.p("email");
		return obj("result", "success", "function_result", "Your profile updated Successfully");
	}

	// ---- listings

	/** The public listing object of search_listings and get_saved_listings. */
	Map<String, Object> publicListing(Listing l) {
		User e = users.get(l.userSid);
		Map<String, Object> user = obj("sid", l.userSid, "email", e.email, "PhoneNumber", e.phone,
				"ContactName", e.contact, "CompanyName", e.company, "Location_Address", e.address, "WebSite", e.website);
		Map<String, Object> location = obj("City", l.city, "State", l.state, "ZipCode", l.zip, "Country_Name", l.country);
		return obj("id", l.sid, "Title", l.title, "JobCategory", captions(l.categories), "JobDescription", l.description,
				"SalaryType", l.salary, "JobRequirements", l.requirements, "Occupations", l.occupations,
				"activation_date", stamp(l.activated), "EmploymentType", json(obj("76", l.employment)),
				"user", json(user), "Location", json(location));
	}

	static final Comparator<Listing> NEWEST = Comparator.comparing((Listing l) -> l.activated)
			.thenComparing(l -> Integer.parseInt(l.sid)).reversed();

	static String plain(String html) {
		return html.replaceAll("<[^>]*>", " ").toLowerCase(Locale.ROOT);
	}

	Object searchListings(Req r) {
		String type = r.p("listing_type");
		String[] words = r.p("keywords").toLowerCase(Locale.ROOT).split("\\s+");
		List<String> wanted = categoryIds(r.p("category"));
		List<Listing> found = new ArrayList<>();
		for (Listing l : listings.values()) {
			if (!open(l) || !(type.isEmpty() || type.equals("Job"))) continue;
			String text = plain(l.title + " " + l.description);
			boolean match = true;
			for (String w : words) {
				if (!w.isEmpty() && !text.contains(w)) match = false;
			}
			if (!wanted.isEmpty() && categoryIds(l.categories).stream().noneMatch(wanted::contains)) match = false;
			if (match) found.add(l);
		}
		found.sort(NEWEST);
		List<Object> rows = new ArrayList<>();
		for (Listing l : page(found, r.p("page"), r.p("listings_per_page"), 10)) rows.add(publicListing(l));
		return success(obj("listingsNumber", String.valueOf(found.size()), "listings", rows));
	}

	Object savedListings(Req r) {
		List<Object> rows = new ArrayList<>();
		for (String[] s : saved) {
			if (s[0].equals(r.p("user_sid")) && listings.containsKey(s[1])) rows.add(publicListing(listings.get(s[1])));
		}
		return success(rows);
	}

	boolean isSaved(String user, String listing) {
		return saved.stream().anyMatch(s -> s[0].equals(user) && s[1].equals(listing));
	}

	Object saveListing(Req r) {
		String user = r.p("user_sid"), listing = r.p("listing_sid");
		if (userOfGroup(user, "JobSeeker") == null) return obj("result", "failed", "function_result", "Only job seekers can save jobs");
		if (!listings.containsKey(listing)) return obj("result", "failed", "function_result", "No such job");
		if (isSaved(user, listing)) return obj("result", "failed", "function_result", "already saved");
		saved.add(new String[] {user, listing});
		return obj("result", "success", "function_result", "success");
	}

	Object deleteSavedListing(Req r) {
		String user = r.p("user_sid"), listing = r.p("listing_sid");
		if (!isSaved(user, listing)) return obj("result", "failed", "function_result", "not saved");
		saved.removeIf(s -> s[0].equals(user) && s[1].equals(listing));
		return obj("result", "success", "function_result", "success");
	}

	Object viewJob(Req r) {
		List<Object> rows = new ArrayList<>();
		Listing l = listings.get(r.p("listid"));
		if (l != null) {
			rows.add(obj("sid", l.sid, "Title", l.title, "JobDescription", l.description, "JobRequirements",
					l.requirements, "views", String.valueOf(l.views), "activation_date", stamp(l.activated),
					"keywords", captions(l.categories)));
		}
		return results(rows);
	}

	static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

	Object recommend(Req r) {
		String from = r.p("from_name"), to = r.p("to_name"), email = r.p("to_email"), comment = r.p("comment");
		Listing l = listings.get(r.p("listing_sid"));
		String problem = from.isEmpty() ? "Your name is required"
				: to.isEmpty() ? "Your friend's name is required"
				: !EMAIL.matcher(email).matches() ? "Invalid e-mail address"
				: l == null ? "No such job" : null;
		if (problem != null) return obj("result", "failed", "function_result", problem);
		String message = "To: " + to + " <" + email + ">; From: " + from + "; Job: " + l.title + " (" + l.sid
				+ "); Comment: " + comment;
		System.out.println("OUTBOX (not sent) " + message);
		return obj("result", "success", "function_result", "success");
	}

	// ---- resumes and applications

	List<Resume> resumesOf(String userSid) {
		List<Resume> out = new ArrayList<>();
		for (Resume s : resumes.values()) {
			if (s.userSid.equals(userSid)) out.add(s);
		}
		return out;
	}

	Object jobseekerResumes(Req r) {
		List<Object> rows = new ArrayList<>();
		for (Resume s : resumesOf(r.p("userid"))) {
			rows.add(obj("sid", s.sid, "file_name", s.fileName, "activation_date", stamp(s.activated),
					"status", s.active ? "Active" : "Inactive", "views", String.valueOf(s.views),
					"mdefault", s.isDefault ? "1" : "0"));
		}
		return results(rows);
	}

	Object userListings(Req r) {
		List<Object> rows = new ArrayList<>();
		for (Resume s : resumesOf(r.p("user_sid"))) {
			if (s.active) rows.add(obj("id", s.sid, "Title", s.fileName, "mdefault", s.isDefault ? "1" : "0"));
		}
		return success(rows);
	}

	/** Keeps an uploaded file under a URL-safe name and returns that name. */
	String store(String prefix, Upload up) {
		String name = up.fileName.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
		if (name.isEmpty() || files.containsKey(name)) name = prefix + name;
		Upload kept = new Upload();
		kept.fileName = name;
		kept.contentType = up.contentType;
		kept.data = up.data;
		files.put(name, kept);
		return name;
	}

	/** Adds a resume for a job seeker (at most five); returns null when refused. */
	Resume newResume(User u, Upload up) {
		List<Resume> own = resumesOf(u.sid);
		if (own.size() >= 5) return null;
		Resume s = new Resume();
		s.sid = nextId(resumes, 501);
		s.userSid = u.sid;
		s.fileName = store("r" + s.sid + "_", up);
		s.activated = LocalDateTime.now().withNano(0);
		s.active = true;
		s.isDefault = own.isEmpty();
		resumes.put(s.sid, s);
		return s;
	}

	Object addResume(Req r) {
		User u = userOfGroup(r.p("userid"), "JobSeeker");
		Upload up = r.uploads.isEmpty() ? null : r.uploads.values().iterator().next();
		if (u == null || up == null) return "No resume added";
		return newResume(u, up) == null ? "You already have five resumes" : "Resume added";
	}

	Object resumeAction(String function, Req r) {
		Resume s = resumes.get(r.p("resumeid"));
		if (s == null || !s.userSid.equals(r.p("userid"))) return failed("No such resume");
		switch (function) {
			case "jobseeker_activateresume": s.active = true; break;
			case "jobseeker_deactivateresume": s.active = false; break;
			case "jobseeker_defaultresume":
				for (Resume o : resumesOf(s.userSid)) o.isDefault = o == s;
				break;
			default:
				resumes.remove(s.sid);
				List<Resume> rest = resumesOf(s.userSid);
				if (s.isDefault && !rest.isEmpty()) rest.get(0).isDefault = true;
		}
		return obj("result", "success");
	}

	Object apply(Req r) {
		User u = userOfGroup(r.p("user_sid"), "JobSeeker");
		Listing l = listings.get(r.p("listing_sid"));
		String resumeId = r.p("attached_listing_sid");
		Resume s = resumes.get(resumeId);
		String problem = u == null ? "Only job seekers can apply"
				: l == null ? "No job given to apply for"
				: !open(l) ? "This job is no longer open"
				: !(resumeId.isEmpty() || resumeId.equals("null")) && (s == null || !s.userSid.equals(u.sid))
						? "No such resume" : null;
		if (problem == null) {
			for (Application a : applications.values()) {
				if (a.userSid.equals(u.sid) && a.listingSid.equals(l.sid)) problem = "You have already applied to this job";
			}
		}
		if (problem != null) return obj("result", "failed", "function_result", problem);
		Application a = new Application();
		a.sid = nextId(applications, 901);
		a.listingSid = l.sid;
		a.userSid = u.sid;
		a.resumeFile = s == null ? "null" : s.fileName;
		a.comment = r.p("comment");
		a.status = "Pending";
		a.date = LocalDateTime.now().withNano(0);
		applications.put(a.sid, a);
		return obj("result", "success", "function_result", "Success");
	}

	Object jobseekerApplications(Req r) {
		List<Application> own = new ArrayList<>();
		for (Application a : applications.values()) {
			if (a.userSid.equals(r.p("userid"))) own.add(0, a);
		}
		List<Object> rows = new ArrayList<>();
		for (Application a : page(own, r.p("pageno"), r.p("listperapp"), 10)) {
			Listing l = listings.get(a.listingSid);
			rows.add(obj("listing_id", a.listingSid, "listing_title", l == null ? "null" : l.title,
					"date", stamp(a.date), "status", a.status));
		}
		return results(rows);
	}

	// ---- job alerts

	List<Alert> alertsOf(String userSid) {
		List<Alert> out = new ArrayList<>();
		for (Alert a : alerts.values()) {
			if (a.userSid.equals(userSid)) out.add(a);
		}
		return out;
	}

	/** Alert names go out as "<name>-<date>": the app shows the part before the first '-'. */
	static String alertName(Alert a) {
		return a.name + "-" + a.activated.toLocalDate();
	}

	Object addAlert(Req r) {
		User u = userOfGroup(r.p("userid"), "JobSeeker");
		String name = r.p("alert_name");
		if (u == null) return failed("{\"results=\":\"Only job seekers can save alerts\"}");
		if (name.isEmpty()) return failed("{\"results=\":\"Alert name is required\"}");
		for (Alert a : alertsOf(u.sid)) {
			if (a.name.equalsIgnoreCase(name)) return failed("{\"results=\":\"Alert exist\"}");
		}
		Alert a = new Alert();
		a.sid = nextId(alerts, 31);
		a.userSid = u.sid;
		a.name = name;
		a.categories = String.join(",", categoryIds(r.p("cat")));
		a.activated = LocalDateTime.now().withNano(0);
		alerts.put(a.sid, a);
		return success("{\"results=\":\"Alert saved\"}");
	}

	Object alertList(Req r) {
		List<Object> rows = new ArrayList<>();
		for (Alert a : alertsOf(r.p("userid"))) {
			rows.add(obj("sid", a.sid, "name", alertName(a), "sms_daily_subscription_activation", stamp(a.activated)));
		}
		return results(rows);
	}

	Object listingAlerts(Req r) {
		List<Object> rows = new ArrayList<>();
		for (Alert a : alertsOf(r.p("user_sid"))) rows.add(obj("name", alertName(a), "sid", a.sid));
		return success(rows);
	}

	Object deleteAlert(Req r) {
		return alerts.remove(r.p("search_sid")) != null ? success("true") : failed("false");
	}

	// ---- employer: posted jobs

	/** Current = open (active, under 30 days old); the rest split by activation date at six months. */
	Object employerJobs(String function, Req r) {
		LocalDateTime sixMonths = LocalDateTime.now().minusMonths(6);
		List<Listing> own = new ArrayList<>();
		for (Listing l : listings.values()) {
			if (!l.userSid.equals(r.p("empid"))) continue;
			boolean take = function.equals("android_listuserjobs") ? open(l)
					: function.equals("android_listuser_6month_oldjobs") ? !open(l) && l.activated.isAfter(sixMonths)
					: !l.activated.isAfter(sixMonths);
			if (take) own.add(l);
		}
		own.sort(NEWEST);
		List<Object> rows = new ArrayList<>();
		for (Listing l : page(own, r.p("pageno"), r.p("listperjob"), 10)) {
			rows.add(obj("sid", l.sid, "Title", l.title, "keywords", captions(l.categories),
					"activation_date", stamp(l.activated), "JobDescription", l.description,
					"JobRequirements", l.requirements, "SalaryType", l.salary, "Location_City", l.city,
					"views", String.valueOf(l.views)));
		}
		return results(rows);
	}

	Object deactivate(Req r) {
		Listing l = listings.get(r.p("listid"));
		if (l == null || !l.active) return failed("No active job with that id");
		l.active = false;
		return success("Job deactivated");
	}

	Object editListing(Req r) {
		Listing l = listings.get(r.p("listid"));
		if (l == null) return failed("No job with that id");
		if (r.has("title") && r.p("title").isEmpty()) return failed("The title is required");
		if (r.has("title")) l.title = r.p("title");
		if (r.has("jd")) l.description = r.p("jd");
		if (r.has("jreq")) l.requirements = r.p("jreq");
		return success("Job edited");
	}

	// ---- employer: applicants

	List<Application> applicationsOf(String listingSid) {
		List<Application> out = new ArrayList<>();
		for (Application a : applications.values()) {
			if (a.listingSid.equals(listingSid)) out.add(a);
		}
		return out;
	}

	Map<String, Object> applicationRow(Application a) {
		User u = users.get(a.userSid);
		Listing l = listings.get(a.listingSid);
		return obj("application_id", a.sid, "Title", l == null ? "null" : l.title, "coverletter", a.comment,
				"status", a.status, "jobseeker_email", u.email, "jobseeker_mobile", u.mobile,
				"resume_filename", a.resumeFile, "date", stamp(a.date));
	}

	/** The employer's jobs, newest first, each with its count of applications (0 included). */
	Object jobwiseApplications(Req r) {
		List<Listing> jobs = new ArrayList<>();
		for (Listing l : listings.values()) {
			if (l.userSid.equals(r.p("userid"))) jobs.add(l);
		}
		jobs.sort(NEWEST);
		List<Object> rows = new ArrayList<>();
		for (Listing l : page(jobs, r.p("pageno"), r.p("listperjob"), 10)) {
			rows.add(obj("sid", l.sid, "Title", l.title, "applications", String.valueOf(applicationsOf(l.sid).size())));
		}
		return results(rows);
	}

	/** Applications of one of the employer's jobs in the order they came. */
	Object eachJobApplications(Req r) {
		Listing l = listings.get(r.p("jobid"));
		List<Application> all = l != null && l.userSid.equals(r.p("userid")) ? applicationsOf(l.sid) : new ArrayList<>();
		List<Object> rows = new ArrayList<>();
		for (Application a : page(all, r.p("pageno"), r.p("listperjob"), 10)) rows.add(applicationRow(a));
		return results(rows);
	}

	Object eachApplication(Req r) {
		Application a = applications.get(r.p("appid"));
		return results(a == null ? List.of() : List.of(applicationRow(a)));
	}

	Object setStatus(Req r, String status) {
		Application a = applications.get(r.p("appid"));
		Listing l = a == null ? null : listings.get(a.listingSid);
		if (l == null || !l.userSid.equals(r.p("empid"))) return failed("No application of yours with that id");
		a.status = status;
		return success("Applicant " + status.toLowerCase(Locale.ROOT));
	}

	Object coverLetter(Req r) {
		Application a = applications.get(r.p("appid"));
		if (a == null) return failed("No application with that id");
		Upload up = new Upload();
		up.fileName = "CV" + a.sid + ".txt";
		up.contentType = "text/plain; charset=utf-8";
		up.data = a.comment.getBytes(StandardCharsets.UTF_8);
		return up;
	}

	// ---- employer: products and invoices

	int postings(Product p) {
		int n = 0;
		for (Listing l : listings.values()) {
			if (l.productSid.equals(p.sid)) n++;
		}
		return n;
	}

	Object employerProducts(Req r) {
		List<Object> rows = new ArrayList<>();
		for (Product p : products.values()) {
			if (!p.userSid.equals(r.p("empid"))) continue;
			rows.add(obj("sid", p.sid, "name", p.name, "creation_date", stamp(p.created), "invoice_id", p.invoiceSid,
					"status", p.expires.isAfter(LocalDateTime.now()) ? "Active" : "Expired",
					"number_of_postings", String.valueOf(postings(p)), "price", p.price,
					"expired_date", stamp(p.expires),
					"serialized_extra_info", json(obj("number_of_listings", p.listingsBought))));
		}
		return success(obj("product", rows));
	}

	static String money(String subTotal, String tax) {
		return String.format(Locale.ROOT, "%.2f", Double.parseDouble(subTotal) + Double.parseDouble(tax));
	}

	/** The list of lists InvoiceActivity reads: {"invoice":[[...]]}, newest first; [[]] when none. */
	Object myInvoice(Req r) {
		List<Object> own = new ArrayList<>();
		for (Invoice v : invoices.values()) {
			if (!v.userSid.equals(r.p("empid"))) continue;
			own.add(0, obj("sid", v.sid, "user_sid", v.userSid, "subuser_sid", "0", "date", stamp(v.date),
					"payment_method", v.method, "sub_total", v.subTotal, "total", money(v.subTotal, v.tax),
					"serialized_items_info", json(obj("products", List.of(v.productSid))),
					"serialized_tax_info", json(obj("GST", v.tax)), "serialized_extra_info", "{}",
					"status", v.status, "include_tax", "1", "success_page_url", "", "callback_data", "",
					"verification_response", "", "is_recurring", "0", "product_sid", v.productSid));
		}
		List<Object> outer = new ArrayList<>();
		outer.add(own);
		return success(obj("invoice", outer));
	}

	static String phpString(String s) {
		return "s:" + s.length() + ":\"" + s + "\";";
	}

	Object viewInvoice(Req r) {
		Invoice v = invoices.get(r.p("invoiceid"));
		if (v == null || !v.userSid.equals(r.p("empid"))) {
			return failed(obj("invoice", obj("invoice_details", List.of())));
		}
		Product p = products.get(v.productSid);
		List<Object> contracts = new ArrayList<>();
		List<Listing> posted = new ArrayList<>();
		for (Listing l : listings.values()) {
			if (l.productSid.equals(v.productSid)) posted.add(l);
		}
		posted.sort(NEWEST.reversed());
		for (Listing l : posted) contracts.add(obj("jobid", l.sid, "jobdescription", l.title));
		Map<String, Object> detail = obj("date", stamp(v.date), "invoice_number", v.sid, "status", v.status,
				"sub_total", v.subTotal, "total", money(v.subTotal, v.tax), "product_name", p == null ? "" : p.name,
				"GST_tax_info", "a:1:{" + phpString("GST") + phpString(v.tax) + "}",
				"product_price_info", "a:2:{" + phpString("amount") + phpString(v.subTotal) + phpString("custom_item")
						+ phpString("") + "}",
				"contract_list", contracts);
		return success(obj("invoice", obj("invoice_details", List.of(detail))));
	}

	// ------------------------------------------------------------------ upload pages

	void uploadPage(HttpExchange ex, boolean resume) throws IOException {
		Req r = request(ex);
		String userid = r.get("userid");
		String what = resume ? "resume" : "logo";
		String page;
		if (ex.getRequestMethod().equals("POST")) {
			String message;
			synchronized (this) {
				User u = users.get(userid);
				Upload up = r.uploads.isEmpty() ? null : r.uploads.values().iterator().next();
				if (up == null || up.data.length == 0) {
					message = "No file was chosen.";
				} else if (resume) {
					Resume s = u == null || !u.group.equals("JobSeeker") ? null : newResume(u, up);
					message = s == null ? "Resume not added (unknown job seeker, or five resumes already)."
							: "Resume uploaded as " + s.fileName + ".";
				} else if (u == null || !u.group.equals("Employer")) {
					message = "Logo not added: unknown employer.";
				} else {
					message = "Logo uploaded as " + store("logo" + u.sid + "_", up) + ".";
				}
			}
			page = "<p>" + html(message) + "</p>";
		} else {
			page = "<form method=\"post\" enctype=\"multipart/form-data\" action=\"?userid=" + html(URLEncoder.encode(userid, StandardCharsets.UTF_8))
					+ "\"><input type=\"file\" name=\"" + what + "\"> <input type=\"submit\" value=\"Upload\"></form>";
		}
		sendText(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Upload "
				+ what + "</title></head><body><h1>Upload " + what + "</h1>" + page + "</body></html>");
	}

	static String html(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
