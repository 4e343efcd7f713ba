/*
 * SchoolServer: a small working stand-in for the school's back-end server that the campus app
 * (com.evvodex.trigciir) talks to. The real server is not available, so this one was written from
 * the app's own callers (see /work/shared/API.md); it is not the school's server and not derived
 * from any published server code.
 *
 * Every app call is an HTTP POST with one form field "requestData" holding
 * {"head":{cookie,req_code,app_ver,pack_no,pack_ver},"data":{...}}. The answer is
 * {"head":{},"status":{"code":"10010","message":"..."},"data":{...}}, routed by the last path
 * segment (e.g. appStudent_findCurriculumOne.t) under /TrigSAMS-ciir-update/ and /app-service/.
 * Other paths serve images (generated PNGs) and the downloads named in the data.
 * Every answer is computed from school.json (loaded from the class path) and the request;
 * submissions change that data in memory.
 */
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.regex.*;
import java.util.stream.Collectors;
import java.util.zip.*;

public class SchoolServer {
    static { System.setProperty("java.awt.headless", "true"); }
    static final String[] ROOTS = {"/TrigSAMS-ciir-update/", "/app-service/"};
    static final String COOKIE = "JSESSIONID";
    static final String OK = "10010", SESSION_FAIL = "10050", PHONE_MISMATCH = "10051", BAD_LOGIN = "10020",
            BAD_CAPTCHA = "10030", BAD_REQUEST = "10040", NOT_ALLOWED = "10060", SERVER_ERROR = "10090";
    static final String EVALUATED = "已评估";
    static final String[] DAY_CN = {"", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    static final String[] DAY_EN = {"", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    static final String[] GLYPHS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001010010010", "111101111101111", "111101111001111"};
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final Map<String, String> sessions = new ConcurrentHashMap<>(); // session id -> user name ("" = anonymous)
    private final Deque<String> captchas = new ArrayDeque<>();               // recently issued codes, newest first
    private volatile String lastCaptcha;
    private final SecureRandom random = new SecureRandom();
    /** Thrown by handlers to answer with an error status code and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
    }

    /** One API call: the parsed packet, the caller's Host, its session and the cookies to set. */
    static final class Req {
        JsonObject head, d, user;
        String host, sid;
        final List<String> setCookies = new ArrayList<>();
        String base() { return "http://" + host; }
    }

    private SchoolServer(String host, int port) throws IOException {
        try (InputStream in = SchoolServer.class.getResourceAsStream("school.json")) {
            if (in == null) throw new FileNotFoundException("school.json not found next to stub.SchoolServer");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    /** Binds host:port, a loopback address of this machine (port 0 = a free port, see {@link #port()}), and starts serving. */
    public static SchoolServer start(String host, int port) {
        try {
            SchoolServer s = new SchoolServer(host, port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() { http.stop(0); pool.shutdownNow(); }
    public int port() { return http.getAddress().getPort(); }
    /** The live data (school.json as changed by submissions). Lock on it when reading during calls. */
    public JsonObject data() { return data; }
    /** The last captcha code issued by appSecurity_refreshCaptcha.t (null before the first). */
    public String captcha() { return lastCaptcha; }
    public static void main(String[] args) throws InterruptedException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        SchoolServer s = start(host, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("School server stand-in on http://" + host + ":" + s.port() + ROOTS[0]);
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ HTTP plumbing
    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath(), last = path.substring(path.lastIndexOf('/') + 1);
            if (last.endsWith(".t") && Arrays.stream(ROOTS).anyMatch(path::startsWith)) api(ex, last);
            else serveFile(ex, path);
        } catch (Exception e) {
            try { send(ex, 500, "text/plain;charset=UTF-8", ("Server error: " + e).getBytes(StandardCharsets.UTF_8)); }
            catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String action) throws IOException {
        Req r = new Req();
        r.host = Optional.ofNullable(ex.getRequestHeaders().getFirst("Host")).orElse(http.getAddress().getHostString() + ":" + port());
        String code = OK, message = "success";
        JsonObject out = new JsonObject();
        try {
            Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
            form.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String raw = form.get("requestData");
            if (raw == null || raw.isBlank()) throw new Fail(BAD_REQUEST, "Missing requestData");
            JsonObject packet;
            try { packet = JsonParser.parseString(raw).getAsJsonObject(); }
            catch (RuntimeException e) { throw new Fail(BAD_REQUEST, "requestData is not a JSON object"); }
            r.head = obj(packet, "head");
            r.d = obj(packet, "data");
            resolveSession(ex, r);
            synchronized (data) { out = dispatch(action, r); }
        } catch (Fail f) {
            code = f.code;
            message = f.getMessage();
        } catch (RuntimeException e) {
            code = SERVER_ERROR;
            message = "Server error: " + e;
        }
        JsonObject env = row("head", new JsonObject(), "status", row("code", code, "message", message),
                "data", out == null ? new JsonObject() : out);
        for (String c : r.setCookies) ex.getResponseHeaders().add("Set-Cookie", c);
        send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null) for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
    /** Any .png/.jpg path is a generated image; downloads are the update package and article attachments. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            send(ex, 200, "image/png", png(64, 64, colourFor(path)));
            return;
        }
        String disposition = null, type = "application/octet-stream";
        byte[] body = null;
        synchronized (data) {
            JsonObject v = obj(data, "version");
            if (path.equals(s(v, "file"))) {
                body = apk(s(v, "number"));
                type = "application/vnd.android.package-archive";
            }
            for (JsonObject a : list("articles"))
                for (JsonObject att : objects(a.get("attachments")))
                    if (path.equals(s(att, "path"))) {
                        disposition = "attachment; filename=" + s(att, "name");
                        body = ("Attachment: " + s(att, "name") + "\r\nArticle: " + s(a, "title") + "\r\nPublished: "
                                + s(a, "date") + "\r\n\r\n" + s(a, "body") + "\r\n").getBytes(StandardCharsets.UTF_8);
                    }
        }
        if (body == null) {
            send(ex, 404, "text/plain;charset=UTF-8", ("Not found: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (disposition != null) ex.getResponseHeaders().set("Content-Disposition", disposition);
        send(ex, 200, type, body);
    }

    /** A real zip archive standing in for the update package. */
    private static byte[] apk(String version) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bos)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(("com.evvodex.trigciir " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Update package served by the school server stand-in.\n".repeat(40).getBytes(StandardCharsets.UTF_8));
        }
        return bos.toByteArray();
    }

    static int colourFor(String key) { return Color.HSBtoRGB((Math.abs(key.hashCode()) % 360) / 360f, 0.45f, 0.85f); }
    static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        return encode(img);
    }
    static byte[] encode(BufferedImage img) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(img, "png", bos);
            return bos.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The digits drawn with a built-in 3x5 font (no system fonts needed) on a light background. */
    private byte[] captchaImage(String code) {
        int scale = 4, w = 16 * code.length() + 8, h = 5 * scale + 10;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 250));
        g.fillRect(0, 0, w, h);
        g.setColor(new Color(30, 60, 140));
        for (int c = 0; c < code.length(); c++) {
            String glyph = GLYPHS[code.charAt(c) - '0'];
            int x0 = 6 + 16 * c, y0 = 4 + random.nextInt(3);
            for (int i = 0; i < 15; i++)
                if (glyph.charAt(i) == '1') g.fillRect(x0 + (i % 3) * scale, y0 + (i / 3) * scale, scale, scale);
        }
        g.dispose();
        return encode(img);
    }

    // ------------------------------------------------------------------ sessions
    /** The session id comes from the Cookie header or from head.cookie (JSON array of {name,value,...}). */
    private void resolveSession(HttpExchange ex, Req r) {
        List<String> ids = new ArrayList<>();
        for (String line : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String part : line.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].trim().equals(COOKIE)) ids.add(kv[1].trim());
            }
        JsonElement hc = r.head.get("cookie");
        try {
            JsonElement arr = hc == null || hc.isJsonNull() ? null : hc.isJsonPrimitive() ? JsonParser.parseString(hc.getAsString()) : hc;
            for (JsonObject c : objects(arr)) if (COOKIE.equals(s(c, "name"))) ids.add(s(c, "value"));
        } catch (RuntimeException ignored) { /* a broken head.cookie only means no session from it */ }
        for (String id : ids) {
            String name = sessions.get(id);
            if (name != null) {
                r.sid = id;
                r.user = name.isEmpty() ? null : findUser(name);
                return;
            }
        }
    }

    private void newSession(Req r, String userName) {
        if (r.sid != null) sessions.remove(r.sid);
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 16; i++) id.append(String.format("%02X", random.nextInt(256)));
        r.sid = id.toString();
        sessions.put(r.sid, userName);
        r.setCookies.add(COOKIE + "=" + r.sid + "; Path=/");
    }

    /** The session's user, or 10050 without one; 10060 when the role is not among the allowed ones. */
    private JsonObject need(Req r, String... roles) {
        if (r.user == null) throw new Fail(SESSION_FAIL, "Session expired or not logged in, please log in again");
        String role = s(r.user, "role");
        if (roles.length > 0 && !Arrays.asList(roles).contains(role))
            throw new Fail(NOT_ALLOWED, "This function is not available to a " + role + " account");
        return r.user;
    }

    private JsonObject findUser(String name) {
        return list("users").stream().filter(u -> s(u, "username").equals(name)).findFirst().orElse(null);
    }

    // ------------------------------------------------------------------ routing
    private JsonObject dispatch(String action, Req r) {
        switch (action) {
            case "appSecurity_initLogin.t": if (r.sid == null) newSession(r, ""); return new JsonObject();
            case "appSecurity_refreshCaptcha.t": return refreshCaptcha();
            case "appSecurity_login.t": return login(r);
            case "appSecurity_bindPhone.t": return bindPhone(r);
            case "appSecurity_logout.t": return logout(r);
            case "article_findArticle.t": return articles(r);
            case "appStudent_initCourseArrangement.t": need(r, "student"); return rows("rows", List.of(row("current_year", currentYear())));
            case "appStudent_findCurriculumOne.t": return studentTable(r);
            case "appTeacher_findCurriculumOne.t": return teacherTable(r);
            case "appLife_simpleSeacherTimetable.t": return searchTimetable(r);
            case "appStudent_getStudentInfo.t": return studentInfo(r);
            case "appTeacher_findTeacherInfo.t": return rows("rows", List.of(obj(need(r, "teacher", "admin"), "profile")));
            case "appStudent_findGroupCourseByTerm.t": return teachingPlan(r);
            case "appLife_initCourseArrange.t": case "appLife_initRoomSearch.t": return initSearch();
            case "appLife_findTimetableByCourseArrange.t": return timetableByTime(r);
            case "appLife_seachCalendar.t": return calendar(r);
            case "appLife_seachCalendarBz.t": return calendarNotes(r);
            case "appVersion_check.t": return versionCheck(r);
            case "appVersion_addFeedbackInfo.t": return feedback(r);
            case "appLife_seachRoom.t": return rooms(r);
            case "appStudent_findAllComment.t": return evaluations(r);
            case "appStudent_findCommentResult.t": return evaluationResult(r);
            case "appStudent_findCommentPaper.t": return evaluationPaper(r);
            case "appStudent_submitComment.t": return submitEvaluation(r);
            case "appStudent_courseExamPlan.t": return studentExams(r);
            case "appStudent_findPersonalScore.t": return scores(r);
            case "appLife_seachExamplan.t": return examPlans(r);
            case "appStudent_findExamSkillScore.t": return skillResults(r);
            case "appStudent_findExamSkilltestDetail.t": return skillApplied(r);
            case "appStudent_findExamSkilltest.t": return skillNotices(r);
            case "appStudent_signupExamSkilltest.t": return skillSignup(r);
            case "appStudent_cancelExamSkilltest.t": return skillCancel(r);
            case "appTeacher_findExamArrange.t": return teacherRows(r, "teacherExams", "Exam_");
            case "appTeacher_findTeachingTask.t": return teacherRows(r, "tasks", "Task_");
            default: throw new Fail(BAD_REQUEST, "Unknown action " + action);
        }
    }

    // ------------------------------------------------------------------ login
    private JsonObject refreshCaptcha() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(random.nextInt(10));
        lastCaptcha = code.toString();
        synchronized (captchas) {
            captchas.addFirst(lastCaptcha);
            while (captchas.size() > 20) captchas.removeLast();
        }
        return rows("rows", List.of(row("Captcha_img", Base64.getEncoder().encodeToString(captchaImage(lastCaptcha)))));
    }

    /** Checks the captcha (one of the last 20 issued), then user name and password; issues a new session. */
    private JsonObject login(Req r) {
        String name = s(r.d, "j_username").trim(), captcha = s(r.d, "j_captcha").trim();
        synchronized (captchas) {
            if (captcha.isEmpty() || !captchas.contains(captcha)) throw new Fail(BAD_CAPTCHA, "Wrong verification code");
        }
        JsonObject u = findUser(name);
        if (u == null || !s(u, "password").equals(s(r.d, "j_password"))) throw new Fail(BAD_LOGIN, "Wrong user name or password");
        newSession(r, name);
        return rows("rows", List.of(loginRow(u, s(r.d, "device_id"))));
    }

    private JsonObject loginRow(JsonObject u, String device) {
        boolean student = s(u, "role").equals("student");
        boolean bound = !student || (!s(u, "device").isEmpty() && s(u, "device").equals(device));
        String who = s(obj(u, "profile"), student ? "Student_name" : "Teacher_name");
        return row("role", s(u, "role"), "is_binding", bound ? "1" : "0", "groupId", s(u, "groupId"), "Security_html",
                "<p>Welcome, " + who + ".</p>" + (bound ? "" : "<p>This device is not bound to your account yet.</p>"));
    }

    /** Binds a student's device; the phone must equal the one in the student's profile (else 10051). */
    private JsonObject bindPhone(Req r) {
        JsonObject u = findUser(s(r.d, "username").trim());
        if (u == null || !s(u, "role").equals("student")) throw new Fail(BAD_REQUEST, "Unknown student account");
        if (!s(obj(u, "profile"), "Student_phone").equals(s(r.d, "phone").trim()))
            throw new Fail(PHONE_MISMATCH, "The phone number does not match the one on record");
        if (s(r.d, "device_id").isBlank()) throw new Fail(BAD_REQUEST, "Missing device id");
        u.addProperty("device", s(r.d, "device_id"));
        return rows("rows", List.of(loginRow(u, s(r.d, "device_id"))));
    }

    private JsonObject logout(Req r) {
        if (r.sid != null) sessions.remove(r.sid);
        r.setCookies.add(COOKIE + "=; Path=/; Max-Age=0");
        return new JsonObject();
    }

    // ------------------------------------------------------------------ news
    private JsonObject articles(Req r) {
        String column = s(r.d, "columnId").trim();
        List<JsonObject> found = list("articles").stream().filter(a -> column.isEmpty() || s(a, "column").equals(column))
                .sorted(Comparator.comparing((JsonObject a) -> s(a, "date"))).collect(Collectors.toList());
        if (s(r.d, "sortDirection").equals("1")) Collections.reverse(found);
        return page(r, found.stream().map(a -> articleRow(a, r.base())).collect(Collectors.toList()));
    }

    /** Pictures and attachment links become absolute URLs on the caller's Host; the first src="..." is the first picture. */
    private JsonObject articleRow(JsonObject a, String base) {
        List<String> pics = new ArrayList<>();
        if (a.has("pics")) a.getAsJsonArray("pics").forEach(p -> pics.add(base + p.getAsString()));
        StringBuilder html = new StringBuilder();
        for (String p : pics) html.append("<p><img src=\"").append(p).append("\"/></p>");
        html.append("<p>").append(s(a, "body")).append("</p>");
        for (JsonObject att : objects(a.get("attachments")))
            html.append("<p>Attachment: <a href=\"").append(base).append(s(att, "path")).append("\">").append(s(att, "name")).append("</a></p>");
        return row("cmsContent_conTitle", s(a, "title"), "cmsContent_conPic", String.join(";", pics),
                "cmsContent_conDesc", s(a, "desc"), "cmsContent_conContent", html.toString(), "cmsContent_conOriurl", "",
                "cmsContent_conPubDate", s(a, "date"), "cmsContent_conIstop", s(a, "top").isEmpty() ? "0" : s(a, "top"),
                "cmsContent_isHot", s(a, "hot").isEmpty() ? "0" : s(a, "hot"),
                "cmsContent_hitCount", a.has("hits") ? a.get("hits").getAsInt() : 0, "cmsContent_conAuthor", s(a, "author"));
    }

    // ------------------------------------------------------------------ timetables
    private String termOrCurrent(Req r) { return s(r.d, "xnxqh").trim().isEmpty() ? currentTerm() : s(r.d, "xnxqh").trim(); }
    private JsonObject studentTable(Req r) {
        String cls = s(obj(need(r, "student"), "profile"), "Student_class");
        return table(termOrCurrent(r), c -> Arrays.asList(s(c, "Course_mergeClass").split(",")).contains(cls), false);
    }
    private JsonObject teacherTable(Req r) {
        String tid = s(obj(need(r, "teacher"), "profile"), "Teacher_id");
        return table(termOrCurrent(r), c -> s(c, "Course_courseTeacherNo").equals(tid), true);
    }
    /** rows1: one row per class period with the cell text for Monday..Sunday; rows2: the courses themselves. */
    private JsonObject table(String term, Predicate<JsonObject> who, boolean forTeacher) {
        List<JsonObject> mine = list("timetable").stream().filter(c -> s(c, "term").equals(term) && who.test(c)).collect(Collectors.toList());
        List<JsonObject> rows1 = new ArrayList<>();
        for (JsonObject p : list("periods")) {
            JsonObject row = row("Curriculum_className", s(p, "name"), "Curriculum_serial", s(p, "serial"), "Curriculum_time", s(p, "time"));
            for (int day = 1; day <= 7; day++) {
                final int d = day;
                row.addProperty("Curriculum_courseInfo" + day, mine.stream()
                        .filter(c -> c.get("day").getAsInt() == d && sectionMatch(s(p, "serial"), s(c, "Course_section")))
                        .map(c -> s(c, "Course_courseName") + "\n" + s(c, "Course_classroom") + "\n"
                                + s(c, forTeacher ? "Course_mergeClass" : "Course_courseTeacher") + "\nWeeks " + s(c, "Course_courseWeeks"))
                        .collect(Collectors.joining("\n\n")));
            }
            rows1.add(row);
        }
        return row("rows1", toArray(rows1), "rows2", toArray(mine.stream().map(this::courseRow).collect(Collectors.toList())));
    }

    private JsonObject courseRow(JsonObject c) { return put(pick(c, "Course_"), "Course_courseDay", DAY_EN[c.get("day").getAsInt()]); }
    /** E5: the current term's whole-school timetable, filtered by course, class, teacher and room text. */
    private JsonObject searchTimetable(Req r) {
        String term = currentTerm();
        return page(r, list("timetable").stream()
                .filter(c -> s(c, "term").equals(term)
                        && like(s(r.d, "Course_name"), s(c, "Course_courseName"), s(c, "Course_courseNo"))
                        && like(s(r.d, "Class_name"), s(c, "Course_mergeClass"))
                        && like(s(r.d, "Teacher_name"), s(c, "Course_courseTeacher"), s(c, "Course_courseTeacherNo"))
                        && like(s(r.d, "Classroom_name"), s(c, "Course_classroom")))
                .sorted(courseOrder(s(r.d, "showType"))).map(this::courseRow).collect(Collectors.toList()));
    }

    /** E11: courses at a weekday / teaching week / section; keyWord picks the field keyText searches (default: all). */
    private JsonObject timetableByTime(Req r) {
        String term = currentTerm(), kw = s(r.d, "keyWord").trim().toLowerCase(Locale.ROOT), text = s(r.d, "keyText");
        return page(r, list("timetable").stream()
                .filter(c -> s(c, "term").equals(term) && atTime(c, r.d))
                .filter(c -> switch (kw) {
                    case "1", "course" -> like(text, s(c, "Course_courseName"), s(c, "Course_courseNo"));
                    case "2", "teacher" -> like(text, s(c, "Course_courseTeacher"), s(c, "Course_courseTeacherNo"));
                    case "3", "class" -> like(text, s(c, "Course_mergeClass"));
                    case "4", "room", "classroom" -> like(text, s(c, "Course_classroom"));
                    default -> like(text, s(c, "Course_courseName"), s(c, "Course_courseNo"), s(c, "Course_courseTeacher"),
                            s(c, "Course_mergeClass"), s(c, "Course_classroom"));
                })
                .sorted(courseOrder(s(r.d, "showType"))).map(this::courseRow).collect(Collectors.toList()));
    }

    private static Comparator<JsonObject> courseOrder(String showType) {
        Comparator<JsonObject> byCourse = Comparator.comparing((JsonObject c) -> s(c, "Course_courseNo"))
                .thenComparing(c -> c.get("day").getAsInt()).thenComparing(c -> s(c, "Course_section"));
        return "1".equals(showType) ? Comparator.comparing((JsonObject c) -> s(c, "Course_courseTeacherNo")).thenComparing(byCourse) : byCourse;
    }
    /** Does the course meet at the request's weekday (week), teaching week (whichweek) and section? */
    private static boolean atTime(JsonObject c, JsonObject d) {
        String day = s(d, "week").replaceAll("\\D", ""), week = s(d, "whichweek").replaceAll("\\D", "");
        return (day.isEmpty() || Integer.parseInt(day) == c.get("day").getAsInt())
                && (week.isEmpty() || nums(s(c, "Course_courseWeeks")).contains(Integer.parseInt(week)))
                && sectionMatch(s(d, "section"), s(c, "Course_section"));
    }
    /** Request section, e.g. "34" (the digits of "第3-4节"), "3" or "3-4", against a course's "3-4". */
    static boolean sectionMatch(String req, String courseSection) {
        String digits = req.replaceAll("\\D", "");
        if (digits.isEmpty() || digits.equals(courseSection.replaceAll("\\D", ""))) return true;
        List<Set<Integer>> tries = new ArrayList<>();
        if (!req.trim().matches("\\d+")) tries.add(nums(req));
        else {
            if (digits.length() <= 2) tries.add(Set.of(Integer.parseInt(digits)));
            int h = digits.length() / 2;
            if (digits.length() % 2 == 0) tries.add(Set.of(Integer.parseInt(digits.substring(0, h)), Integer.parseInt(digits.substring(h))));
            tries.add(digits.chars().mapToObj(ch -> ch - '0').collect(Collectors.toSet()));
        }
        Set<Integer> have = nums(courseSection);
        return tries.stream().anyMatch(t -> !Collections.disjoint(t, have));
    }

    /** "1-8,10-16" -> {1..8, 10..16}. */
    static Set<Integer> nums(String s) {
        Set<Integer> out = new HashSet<>();
        for (String part : s.replaceAll("[^0-9,\\-]", "").split(",")) {
            String[] ab = part.split("-");
            try {
                int a = Integer.parseInt(ab[0]), b = ab.length > 1 ? Integer.parseInt(ab[ab.length - 1]) : a;
                for (int i = a; i <= b && i - a < 100; i++) out.add(i);
            } catch (NumberFormatException ignored) { }
        }
        return out;
    }

    // ------------------------------------------------------------------ clock, terms, rooms, calendar
    /** data.today fixes the server clock ("yyyy-MM-dd HH:mm:ss"); empty = the real clock. */
    private LocalDateTime today() {
        String t = s(data, "today").trim();
        return t.isEmpty() ? LocalDateTime.now().withNano(0) : LocalDateTime.parse(t, TS);
    }
    private List<JsonObject> terms() {
        return list("terms").stream().sorted(Comparator.comparing((JsonObject t) -> s(t, "start"))).collect(Collectors.toList());
    }
    /** The latest term that has started by today (xnxqh coding). */
    private String currentTerm() {
        String cur = s(terms().get(0), "xnxqh");
        for (JsonObject t : terms()) if (!LocalDate.parse(s(t, "start")).isAfter(today().toLocalDate())) cur = s(t, "xnxqh");
        return cur;
    }
    /** E2's "A-B-T": B = calendar year of the current term, T = 1 autumn / 2 spring, A = B-1 (ignored by the app). */
    private String currentYear() {
        String term = currentTerm();
        return (calYear(term) - 1) + "-" + calYear(term) + "-" + term.substring(term.length() - 1);
    }
    private int teachingWeek(LocalDate day) {
        for (JsonObject t : terms()) {
            long days = ChronoUnit.DAYS.between(LocalDate.parse(s(t, "start")), day);
            if (days >= 0 && days < 7L * t.get("weeks").getAsInt()) return (int) (days / 7) + 1;
        }
        return 0;
    }

    /** E9/E10: now as date-time, teaching week, weekday and the first class period that has not ended. */
    private JsonObject initSearch() {
        LocalDateTime now = today();
        String hhmm = now.toLocalTime().toString().substring(0, 5);
        List<JsonObject> periods = list("periods");
        JsonObject period = periods.stream().filter(p -> s(p, "time").substring(6, 11).compareTo(hhmm) >= 0).findFirst()
                .orElse(periods.get(periods.size() - 1));
        return rows("rows", List.of(row("Course_datetime", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")),
                "Course_week", "第" + teachingWeek(now.toLocalDate()) + "周", "Course_day", DAY_CN[now.getDayOfWeek().getValue()],
                "Course_section", "第" + s(period, "serial") + "节")));
    }

    /** E16: rooms filtered by campus/building/type/name; in use = a current-term course there at the asked time. */
    private JsonObject rooms(Req r) {
        String term = currentTerm(), type = s(r.d, "type").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject room : list("rooms")) {
            if (!eqOrEmpty(s(r.d, "aid"), s(room, "aid")) || !eqOrEmpty(s(r.d, "bid"), s(room, "bid"))
                    || !eqOrEmpty(s(r.d, "roomSortId"), s(room, "sortId")) || !like(s(r.d, "roomName"), s(room, "Room_name"))) continue;
            Optional<JsonObject> use = list("timetable").stream()
                    .filter(c -> s(c, "term").equals(term) && s(c, "Course_classroom").equals(s(room, "Room_name")) && atTime(c, r.d)).findFirst();
            if (type.equals("1") && use.isEmpty() || type.equals("2") && use.isPresent()) continue;
            found.add(put(pick(room, "Room_"), "Room_status", use.map(c -> "In use: " + s(c, "Course_courseName")).orElse("Free")));
        }
        found.sort(Comparator.comparing(o -> s(o, "Room_name")));
        return page(r, found);
    }

    private YearMonth yearMonth(JsonObject d) {
        LocalDate t = today().toLocalDate();
        String y = s(d, "year").replaceAll("\\D", ""), m = s(d, "month").replaceAll("\\D", "");
        try {
            return YearMonth.of(y.isEmpty() ? t.getYear() : Integer.parseInt(y), m.isEmpty() ? t.getMonthValue() : Integer.parseInt(m));
        } catch (RuntimeException e) {
            throw new Fail(BAD_REQUEST, "Bad year or month");
        }
    }

    private List<JsonObject> eventsIn(YearMonth ym) {
        return list("calendar").stream().filter(e -> YearMonth.from(LocalDate.parse(s(e, "date"))).equals(ym))
                .sorted(Comparator.comparing(e -> s(e, "date"))).collect(Collectors.toList());
    }
    /** E12. rows1: teaching-week label per row of the Sunday-first month grid (4..6 rows); rows2: marked days; rows3: festivals. */
    private JsonObject calendar(Req r) {
        YearMonth ym = yearMonth(r.d);
        LocalDate first = ym.atDay(1);
        int offset = first.getDayOfWeek().getValue() % 7, gridRows = (offset + ym.lengthOfMonth() + 6) / 7;
        List<JsonObject> weeks = new ArrayList<>(), marks = new ArrayList<>(), festivals = new ArrayList<>();
        for (int i = 0; i < gridRows; i++) {
            int w = teachingWeek(first.minusDays(offset).plusDays(7L * i + 1));
            weeks.add(row("week_name", w > 0 ? "Week " + w : ""));
        }
        Set<Integer> seen = new HashSet<>();
        for (JsonObject e : eventsIn(ym)) {
            int day = LocalDate.parse(s(e, "date")).getDayOfMonth();
            if (seen.add(day)) marks.add(row("date_name", day));
            if (e.has("festival") && e.get("festival").getAsBoolean()) festivals.add(row("day_id", String.valueOf(day), "day_name", s(e, "name")));
        }
        return row("rows1", toArray(weeks), "rows2", toArray(marks), "rows3", toArray(festivals));
    }

    /** E13: one row joining the month's notes (no rows when the month has none). */
    private JsonObject calendarNotes(Req r) {
        String text = eventsIn(yearMonth(r.d)).stream().filter(e -> !s(e, "note").isEmpty())
                .map(e -> s(e, "date").substring(5) + " " + s(e, "note")).collect(Collectors.joining("\n"));
        return rows("rows", text.isEmpty() ? List.of() : List.of(row("description", text)));
    }

    // ------------------------------------------------------------------ version, feedback
    private JsonObject versionCheck(Req r) {
        JsonObject v = obj(data, "version");
        if (compareVersions(s(v, "number"), s(r.head, "app_ver")) <= 0) return row("update_status", 0, "version", s(v, "number"));
        return row("update_status", 1, "update_url", r.base() + s(v, "file"), "version", s(v, "number"), "notes", s(v, "notes"));
    }
    static int compareVersions(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\."), y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** E15 (needs a session, as the app re-logs in and retries on 10050): appends to data.feedback. */
    private JsonObject feedback(Req r) {
        JsonObject u = need(r);
        String text = s(r.d, "feedBack_content").trim();
        if (text.isEmpty()) throw new Fail(BAD_REQUEST, "Feedback must not be empty");
        data.getAsJsonArray("feedback").add(row("user", s(u, "username"), "content", text, "app_ver", s(r.head, "app_ver"),
                "time", LocalDateTime.now().withNano(0).format(TS)));
        return new JsonObject();
    }

    // ------------------------------------------------------------------ student profile and plan
    /** E6: the profile plus credits earned (passed best scores) by course type. */
    private JsonObject studentInfo(Req r) {
        JsonObject u = need(r, "student");
        double[] credits = new double[3];   // required, restricted elective, free elective
        for (JsonObject sc : bestScores(own(r, "scores"))) {
            if (!s(sc, "Score_passedFlag").equals("Passed")) continue;
            String type = s(sc, "Score_courseType");
            credits[type.startsWith("Required") ? 0 : type.startsWith("Restricted") ? 1 : 2] += Double.parseDouble(s(sc, "Score_credit"));
        }
        return row("rows1", toArray(List.of(obj(u, "profile"))), "rows2", toArray(List.of(row("Credit_request", s(u, "creditRequest"),
                "Credit_ac", fmt(credits[0]), "Credit_lc", fmt(credits[1]), "Credit_rc", fmt(credits[2])))));
    }

    /** E8: the plan of the student's major grouped by term (Term_name = xnxqh, sorted). */
    private JsonObject teachingPlan(Req r) {
        JsonObject p = obj(need(r, "student"), "profile");
        Map<String, List<JsonObject>> byTerm = new TreeMap<>();
        for (JsonObject c : list("plan"))
            if (s(c, "major").equals(s(p, "Student_major"))) byTerm.computeIfAbsent(s(c, "Course_term"), k -> new ArrayList<>()).add(pick(c, "Course_"));
        List<JsonObject> terms = new ArrayList<>();
        byTerm.forEach((term, courses) -> terms.add(row("Term_name", term, "Term_courses", toArray(courses))));
        JsonObject summary = pick(p, "Student_no", "Student_name", "Student_subject", "Student_dept", "Student_class",
                "Student_major", "Student_grade", "Student_type");
        return row("rows1", toArray(List.of(summary)), "rows2", toArray(terms));
    }

    // ------------------------------------------------------------------ evaluation
    private JsonObject evaluations(Req r) {
        need(r, "student");
        return rows("rows", own(r, "evaluations").stream().map(e -> row(
                "Comment_teacherPhotoUrl", r.base() + ROOTS[0] + "upload/avatar/" + s(e, "teacherNo") + ".png",
                "Comment_teacherPhoto", Base64.getEncoder().encodeToString(png(48, 48, colourFor(s(e, "teacherNo")))),
                "Comment_teacher", s(e, "teacherName"), "Comment_courseNo", s(e, "courseNo"), "Comment_courseName", s(e, "courseName"),
                "Comment_status", s(e, "status"), "Comment_evaUrl", "paper/" + s(e, "paper") + "/" + s(e, "id"),
                "Comment_sub", s(e, "paper"), "Comment_result", "R-" + s(e, "id"), "Comment_id", s(e, "id"),
                "Comment_resultUrl", "result/" + s(e, "id"), "Comment_mode", s(e, "mode"), "Comment_cid", s(e, "courseNo"),
                "Comment_year", s(e, "year"), "Comment_term", s(e, "term"), "Comment_usid", s(e, "student")))
                .collect(Collectors.toList()));
    }

    /** The session student's evaluation named by id (Comment_id = fid) or else by course number (and year). */
    private JsonObject findEvaluation(Req r, String id, String courseNo, String year) {
        return own(r, "evaluations").stream().filter(e -> !id.isEmpty() ? s(e, "id").equals(id)
                        : s(e, "courseNo").equals(courseNo) && (year.isEmpty() || s(e, "year").equals(year)))
                .findFirst().orElseThrow(() -> new Fail(BAD_REQUEST, "No such evaluation"));
    }
    /** E18: statistics over the other ratings plus the student's own (mean of the radio answers); empty until evaluated. */
    private JsonObject evaluationResult(Req r) {
        need(r, "student");
        String url = s(r.d, "Comment_evaResultUrl");
        JsonObject e = findEvaluation(r, url.startsWith("result/") ? url.substring(7) : "", s(r.d, "cid"), s(r.d, "year"));
        if (!s(e, "status").equals(EVALUATED)) return rows("rows", List.of());
        List<Double> scores = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray("scores")) scores.add(x.getAsDouble());
        objects(e.get("answers")).stream().filter(a -> s(a, "Comment_itemType").equals("radio"))
                .mapToDouble(a -> { try { return Double.parseDouble(s(a, "Comment_itemValue")); } catch (NumberFormatException x) { return Double.NaN; } })
                .filter(v -> !Double.isNaN(v)).average().ifPresent(scores::add);
        DoubleSummaryStatistics st = scores.stream().mapToDouble(Double::doubleValue).summaryStatistics();
        double avg = st.getAverage(), dev = Math.sqrt(scores.stream().mapToDouble(v -> (v - avg) * (v - avg)).average().orElse(0));
        return rows("rows", List.of(row("Commment_courseNo", s(e, "courseNo"), "Comment_courseName", s(e, "courseName"),
                "Comment_teacherNo", s(e, "teacherNo"), "Comment_teacherName", s(e, "teacherName"),
                "Comment_total", String.valueOf(scores.size()), "Comment_average", String.format(Locale.ROOT, "%.1f", avg),
                "Comment_deviation", String.format(Locale.ROOT, "%.2f", dev),
                "Comment_level", avg >= 90 ? "Excellent" : avg >= 80 ? "Good" : avg >= 70 ? "Fair" : "Poor",
                "Comment_highest", fmt(st.getMax()), "Comment_lowest", fmt(st.getMin()))));
    }

    private JsonObject paper(String id) {
        return list("papers").stream().filter(p -> s(p, "id").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(BAD_REQUEST, "No such questionnaire"));
    }
    /** E19: exactly one row; every title is radio (items = options), hidden (one item with its value) or textarea (one item). */
    private JsonObject evaluationPaper(Req r) {
        JsonObject u = need(r, "student");
        String url = s(r.d, "Comment_evaUrl");
        JsonObject e = findEvaluation(r, !s(r.d, "id").isEmpty() ? s(r.d, "id") : url.substring(url.lastIndexOf('/') + 1), "", "");
        JsonObject p = paper(!s(r.d, "sub").isEmpty() ? s(r.d, "sub") : s(e, "paper"));
        List<JsonObject> titles = new ArrayList<>();
        for (JsonObject q : objects(p.get("questions"))) {
            List<JsonObject> items = new ArrayList<>();
            String name = "q" + s(q, "no");
            if (s(q, "type").equals("radio"))
                for (JsonElement opt : q.getAsJsonArray("options")) {
                    JsonArray a = opt.getAsJsonArray();
                    items.add(item("radio", a.get(2).getAsString(), name, a.get(0).getAsString() + ". " + a.get(1).getAsString()));
                }
            else if (s(q, "type").equals("hidden")) items.add(item("hidden", s(q, "value"), name, ""));
            else items.add(item("textarea", "", name, ""));
            titles.add(row("Commment_no", s(q, "no"), "Comment_type", s(q, "type"), "Comment_content", s(q, "text"), "Comment_items", toArray(items)));
        }
        return rows("rows", List.of(row("Comment_title", s(p, "title") + ": " + s(e, "courseName") + " (" + s(e, "teacherName") + ")",
                "Comment_userId", s(u, "username"), "Comment_usId", s(e, "student"), "Comment_tId", s(e, "teacherNo"),
                "Comment_cId", s(e, "courseNo"), "Comment_year", s(e, "year"), "Comment_term", s(e, "term"),
                "Comment_fid", s(e, "id"), "Comment_resultId", "R-" + s(e, "id"), "Comment_infoList", toArray(titles))));
    }

    private static JsonObject item(String type, String value, String name, String text) {
        return row("Comment_itemType", type, "Comment_itemValue", value, "Comment_itemName", name, "Comment_itemText", text);
    }
    /** E20: every question needs an item named q<no> with a value; stores the answers and marks it evaluated. */
    private JsonObject submitEvaluation(Req r) {
        need(r, "student");
        JsonObject e = findEvaluation(r, s(r.d, "fid"), s(r.d, "cid"), s(r.d, "year"));
        JsonElement raw = r.d.get("Comment_items");
        List<JsonObject> items = objects(raw != null && raw.isJsonPrimitive() ? JsonParser.parseString(raw.getAsString()) : raw);
        for (JsonObject q : objects(paper(s(e, "paper")).get("questions")))
            if (items.stream().noneMatch(i -> s(i, "Comment_itemName").equals("q" + s(q, "no")) && !s(i, "Comment_itemValue").isBlank()))
                throw new Fail(BAD_REQUEST, "Please answer question " + s(q, "no"));
        put(e, "answers", toArray(items), "status", EVALUATED, "submitted", LocalDateTime.now().withNano(0).format(TS));
        return new JsonObject();
    }

    // ------------------------------------------------------------------ exams and scores
    /** E21: the student's exams of the term label and term type, by time, newest first. */
    private JsonObject studentExams(Req r) {
        need(r, "student");
        Predicate<String> term = termLabel(s(r.d, "xnxqh"));
        return page(r, own(r, "exams").stream().filter(x -> term.test(s(x, "term")) && eqOrEmpty(s(r.d, "xqlb"), s(x, "xqlb")))
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "Exam_time")).reversed())
                .map(x -> pick(x, "Exam_")).collect(Collectors.toList()));
    }

    /** E22: kksj = term label, kcmc = course text, xsfs "zhcj" = best attempt per course, else all. */
    private JsonObject scores(Req r) {
        need(r, "student");
        Predicate<String> term = termLabel(s(r.d, "kksj"));
        List<JsonObject> found = own(r, "scores").stream()
                .filter(x -> term.test(s(x, "term")) && like(s(r.d, "kcmc"), s(x, "Score_courseName"))).collect(Collectors.toList());
        if (s(r.d, "xsfs").equals("zhcj")) found = bestScores(found);
        return rows("rows", found.stream().map(x -> put(pick(x, "Score_"), "Score_fillTerm", s(x, "term"))).collect(Collectors.toList()));
    }

    /** Best attempt per course: a pass beats a fail, then the higher numeric score. */
    private static List<JsonObject> bestScores(List<JsonObject> all) {
        Map<String, JsonObject> best = new LinkedHashMap<>();
        for (JsonObject x : all) best.merge(s(x, "Score_courseName"), x, (a, b) -> rank(b) > rank(a) ? b : a);
        return new ArrayList<>(best.values());
    }
    private static double rank(JsonObject x) {
        double pass = s(x, "Score_passedFlag").equals("Passed") ? 1000 : 0;
        try { return pass + Double.parseDouble(s(x, "Score_comment")); } catch (NumberFormatException e) { return pass; }
    }
    /** E23: year label "YYYY-YYYY", term "1"/"2" (or 秋/春; other ids = all), examType 0..3, class and invigilator text. */
    private JsonObject examPlans(Req r) {
        String year = s(r.d, "year").trim(), termId = s(r.d, "term").trim();
        String term = termId.contains("秋") ? "1" : termId.contains("春") ? "2" : termId;
        return page(r, list("examPlans").stream()
                .filter(x -> (year.isEmpty() || year.contains(s(x, "year")) || s(x, "year").contains(year))
                        && (!term.matches("[12]") || s(x, "term").equals(term)) && eqOrEmpty(s(r.d, "examType"), s(x, "examType"))
                        && like(s(r.d, "className"), s(x, "Exam_classes"))
                        && like(s(r.d, "invigilate"), s(x, "Exam_mainInvigilate"), s(x, "Exam_secondInvigilate")))
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "Exam_examDate")).thenComparing(x -> s(x, "Exam_courseNo")))
                .map(x -> pick(x, "Exam_")).collect(Collectors.toList()));
    }

    /** E27/E28: the session teacher's rows (an admin may name tid), filtered by teacher year/term coding. */
    private JsonObject teacherRows(Req r, String key, String prefix) {
        JsonObject u = need(r, "teacher", "admin");
        String tid = s(u, "role").equals("admin") && !s(r.d, "tid").isEmpty() ? s(r.d, "tid") : s(obj(u, "profile"), "Teacher_id");
        Predicate<String> term = teacherTerm(s(r.d, "year"), s(r.d, "term"));
        return rows("rows", list(key).stream().filter(x -> s(x, "teacher").equals(tid) && term.test(s(x, "term")))
                .map(x -> pick(x, prefix)).collect(Collectors.toList()));
    }

    // ------------------------------------------------------------------ skill exams
    private JsonObject notice(String id) {
        return list("skillNotices").stream().filter(n -> s(n, "Exam_noticeId").equals(id)).findFirst()
                .orElseThrow(() -> new Fail(BAD_REQUEST, "No such exam notice"));
    }
    /** E24: the student's applications that have a score. */
    private JsonObject skillResults(Req r) {
        JsonObject p = obj(need(r, "student"), "profile");
        return rows("rows", own(r, "skillApplications").stream().filter(a -> !s(a, "Exam_score").isEmpty()).map(a -> {
            JsonObject n = notice(s(a, "Exam_noticeId"));
            return put(pick(a, "Exam_"), "Exam_name", s(n, "Exam_name"), "Exam_time", s(n, "Exam_time"), "Exam_stuNo", s(p, "Student_no"),
                    "Exam_stuName", s(p, "Student_name"), "Exam_className", s(p, "Student_class"), "Exam_gradeName", s(n, "Exam_gradeName"));
        }).collect(Collectors.toList()));
    }

    /** E25: the student's applications. */
    private JsonObject skillApplied(Req r) {
        need(r, "student");
        return rows("rows", own(r, "skillApplications").stream().map(a -> {
            JsonObject n = notice(s(a, "Exam_noticeId"));
            return put(pick(n, "Exam_name", "Exam_time", "Exam_gradeName", "Exam_money", "Exam_noticeId"), "Exam_id", s(a, "Exam_id"),
                    "Exam_examCard", s(a, "Exam_examCard"), "Exam_oldExamCard", s(a, "Exam_oldExamCard"),
                    "Exam_isPay", n.get("Exam_money").getAsDouble() > 0 ? "1" : "0", "Exam_payStatus", s(a, "Exam_payStatus"), "Exam_operation", "1");
        }).collect(Collectors.toList()));
    }

    /** E26: all notices; Exam_operation 1 = applied, else 0 open / 2 late allowed / 3 closed. */
    private JsonObject skillNotices(Req r) {
        need(r, "student");
        Set<String> applied = own(r, "skillApplications").stream().map(a -> s(a, "Exam_noticeId")).collect(Collectors.toSet());
        return rows("rows", list("skillNotices").stream().map(n -> put(pick(n, "Exam_", "Apply_"), "Exam_operation",
                applied.contains(s(n, "Exam_noticeId")) ? "1" : switch (s(n, "state")) { case "open" -> "0"; case "late" -> "2"; default -> "3"; }))
                .collect(Collectors.toList()));
    }

    /** IExamApply: Default_status "1" applies (not when closed; repeat = no-op), "2" withdraws. */
    private JsonObject skillSignup(Req r) {
        JsonObject u = need(r, "student"), n = notice(s(r.d, "Exam_noticeId"));
        JsonArray apps = data.getAsJsonArray("skillApplications");
        Optional<JsonObject> mine = own(r, "skillApplications").stream().filter(a -> s(a, "Exam_noticeId").equals(s(n, "Exam_noticeId"))).findFirst();
        if (s(r.d, "Default_status").equals("2")) mine.ifPresent(apps::remove);
        else if (mine.isEmpty()) {
            if (s(n, "state").equals("closed")) throw new Fail(BAD_REQUEST, "Applications for " + s(n, "Exam_name") + " are closed");
            int[] next = {apps.size() + 1};
            while (objects(apps).stream().anyMatch(a -> s(a, "Exam_id").equals("A" + next[0]))) next[0]++;
            apps.add(row("Exam_id", "A" + next[0], "student", s(u, "username"), "Exam_noticeId", s(n, "Exam_noticeId"), "Exam_examCard", "",
                    "Exam_oldExamCard", "", "Exam_payStatus", "0", "Exam_cardNo", s(obj(u, "profile"), "Student_certificateNo"),
                    "Exam_score", "", "Exam_status", "Applied"));
        }
        return new JsonObject();
    }

    /** ICancelExamApply: removes the student's application Exam_id. */
    private JsonObject skillCancel(Req r) {
        need(r, "student");
        JsonObject a = own(r, "skillApplications").stream().filter(x -> s(x, "Exam_id").equals(s(r.d, "Exam_id")))
                .findFirst().orElseThrow(() -> new Fail(BAD_REQUEST, "No such application"));
        data.getAsJsonArray("skillApplications").remove(a);
        return new JsonObject();
    }

    // ------------------------------------------------------------------ term codings
    /** Calendar year of a term: "Y-(Y+1)-1" (autumn) -> Y, "(Y-1)-Y-2" (spring) -> Y. */
    static int calYear(String xnxqh) {
        String[] p = xnxqh.split("-");
        return Integer.parseInt(p[2].equals("1") ? p[0] : p[1]);
    }
    /** A student term label ("2015-2016-1", "2015秋", "2014-2015", "春", "1", "全部", ...) as a test on xnxqh; unknown = all. */
    static Predicate<String> termLabel(String label) {
        String t = label == null ? "" : label.trim().toLowerCase(Locale.ROOT);
        Matcher full = Pattern.compile("(\\d{4})\\s*-\\s*(\\d{4})\\s*-\\s*([12])").matcher(t);
        if (full.find()) { String k = full.group(1) + "-" + full.group(2) + "-" + full.group(3); return k::equals; }
        int season = t.contains("秋") || t.contains("autumn") || t.contains("fall") ? 1 : t.contains("春") || t.contains("spring") ? 2 : 0;
        Matcher ay = Pattern.compile("(\\d{4})\\s*-\\s*(\\d{4})").matcher(t), y = Pattern.compile("\\d{4}").matcher(t);
        if (ay.find()) {
            String prefix = ay.group(1) + "-" + ay.group(2) + "-";
            return x -> x.startsWith(prefix) && (season == 0 || x.endsWith("-" + season));
        }
        if (y.find()) {
            int year = Integer.parseInt(y.group());
            String k = season == 1 ? year + "-" + (year + 1) + "-1" : (year - 1) + "-" + year + "-2";
            if (season != 0) return k::equals;
            return x -> calYear(x) == year;
        }
        if (season == 0 && !t.equals("1") && !t.equals("2")) return x -> true;
        String suffix = "-" + (season != 0 ? season : Integer.parseInt(t));
        return x -> x.endsWith(suffix);
    }

    /** Teacher coding: year = Y-1980 (a 4-digit year is accepted too), term "1" = spring, "2" = autumn. */
    static Predicate<String> teacherTerm(String year, String term) {
        String yd = year.replaceAll("\\D", ""), t = term.trim();
        Integer y = yd.isEmpty() ? null : Integer.parseInt(yd) >= 1900 ? Integer.parseInt(yd) : 1980 + Integer.parseInt(yd);
        int season = t.equals("1") || t.contains("春") ? 2 : t.equals("2") || t.contains("秋") ? 1 : 0;
        return x -> (y == null || calYear(x) == y) && (season == 0 || x.endsWith("-" + season));
    }

    // ------------------------------------------------------------------ small helpers
    /** Pages from 1 (pagingPage or current_page), size pagingNumberPer or page_num (default 10). */
    private JsonObject page(Req r, List<JsonObject> all) {
        int page = Math.max(1, num(r.d, 1, "pagingPage", "current_page")), size = Math.min(100, Math.max(1, num(r.d, 10, "pagingNumberPer", "page_num")));
        int from = (page - 1) * size;
        List<JsonObject> slice = from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
        String since = s(r.d, "last_update_time");
        return row("rows", toArray(slice), "total", all.size(),
                "last_update_time", page > 1 && !since.isEmpty() ? since : LocalDateTime.now().withNano(0).format(TS));
    }

    private static int num(JsonObject d, int def, String... keys) {
        for (String k : keys) {
            String v = s(d, k).trim();
            if (!v.isEmpty()) try { return (int) Double.parseDouble(v); } catch (NumberFormatException ignored) { }
        }
        return def;
    }

    /** Rows of a data list that belong to the session user (field "student"). */
    private List<JsonObject> own(Req r, String key) {
        String name = s(r.user, "username");
        return list(key).stream().filter(x -> s(x, "student").equals(name)).collect(Collectors.toList());
    }
    private List<JsonObject> list(String key) { return objects(data.get(key)); }
    static List<JsonObject> objects(JsonElement e) {
        List<JsonObject> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
    /** A new object from key/value pairs (values: JsonElement, Number or anything else as a string). */
    static JsonObject row(Object... kv) { return put(new JsonObject(), kv); }
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, String.valueOf(v));
        }
        return o;
    }

    static JsonObject rows(String key, List<JsonObject> rows) { return row(key, toArray(rows)); }
    static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(x -> a.add(x.deepCopy()));
        return a;
    }
    /** A copy of the keys that start with one of the prefixes. */
    static JsonObject pick(JsonObject row, String... prefixes) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet())
            if (Arrays.stream(prefixes).anyMatch(e.getKey()::startsWith)) o.add(e.getKey(), e.getValue().deepCopy());
        return o;
    }
    /** Case-insensitive substring match; an empty needle matches everything. */
    static boolean like(String needle, String... hay) {
        String n = needle == null ? "" : needle.trim().toLowerCase(Locale.ROOT);
        return n.isEmpty() || Arrays.stream(hay).anyMatch(h -> h.toLowerCase(Locale.ROOT).contains(n));
    }
    static boolean eqOrEmpty(String want, String have) { return want.trim().isEmpty() || want.trim().equals(have); }
    static String fmt(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v); }
}
