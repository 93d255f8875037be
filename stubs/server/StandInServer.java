// Stand-in for the outside servers the app talks to, which can't be reached here: the broadcaster's
// web API (www.broadcaster.example over https and http), its image CDN
// (images-cdn.broadcaster.example), the second-screen and trivia hosts
// (second-screen.broadcaster.example, trivia.broadcaster.example) and the PollDaddy poll API
// (api.polldaddy.com). It answers the requests that the public methods of the app's
// http/*Service.java classes make, and no other, from the data files in stubs/server/data and the
// placeholder images in stubs/server/images, all read at start.
//
// Plain JDK 17, one source file. Run from the project folder, as root (ports 80 and 443):
//     java stubs/server/StandInServer.java
// It listens on 127.0.0.1:80 (http) and 127.0.0.1:443 (https, self-signed stubs/server.p12) and
// tells the names apart by the Host header; the app's JVM reaches it through stubs/hosts
// (-Djdk.net.hosts.file) and trusts it through stubs/server.p12 (-Djavax.net.ssl.trustStore).
// -Dstandin.dir=<folder> points it at another stubs folder. It prints "stand-in server ready" once
// both ports listen. Poll votes and device registrations are kept in memory until it stops.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    static final String WWW = "www.broadcaster.example";
    static final String CDN = "images-cdn.broadcaster.example";
    static final String SECOND_SCREEN = "second-screen.broadcaster.example";
    static final String TRIVIA = "trivia.broadcaster.example";
    static final String POLLS = "api.polldaddy.com";

    /** The broadcaster's time zone: "today" of the schedule and the weather forecast. */
    static final ZoneId ZONE = ZoneId.of("America/Puerto_Rico");
    static final String[] DAYS = {"Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo"};
    static final String[] MONTHS = {"enero", "febrero", "marzo", "abril", "mayo", "junio", "julio",
            "agosto", "septiembre", "octubre", "noviembre", "diciembre"};
    static final Comparator<Map<String, Object>> NEWEST_FIRST =
            Comparator.comparing((Map<String, Object> m) -> s(m, "publish_date")).reversed();

    private final Path dir;
    private final Map<String, byte[]> images = new HashMap<>();
    private String newsLabel;
    private List<Map<String, Object>> menu, sections, articles, programs, videos, galleries, polls;
    private final Map<Long, Map<String, Object>> categories = new HashMap<>();
    private final Map<Long, Map<String, Object>> contents = new HashMap<>();
    private Map<String, Object> secondScreens, schedule, weather, live;
    private String videoCdn, pollOwner;
    /** Registered device tokens and the channels each one gets. */
    private final Map<String, Set<String>> devices = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(Paths.get(System.getProperty("standin.dir", "stubs")));
        server.start();
        System.out.println("stand-in server ready");
        System.out.flush();
    }

    StandInServer(Path dir) throws IOException {
        this.dir = dir;
        load();
        routes();
    }

    // ---------------------------------------------------------------- data

    private void load() throws IOException {
        try (DirectoryStream<Path> pngs = Files.newDirectoryStream(dir.resolve("server/images"), "*.png")) {
            for (Path png : pngs) {
                images.put(png.getFileName().toString(), Files.readAllBytes(png));
            }
        }
        menu = maps(read("menu.json").get("menu"));
        // The news menu carries the broadcaster's section name, the one the app filters on.
        Matcher filter = Pattern.compile("SECTION_FILTER = \"([^\"]*)\"").matcher(new String(Files.readAllBytes(
                dir.resolve("../src/main/java/com/obvemex/android/util/Constants.java")), StandardCharsets.UTF_8));
        newsLabel = filter.find() ? filter.group(1) : "";

        Map<String, Object> news = read("noticias.json");
        videoCdn = s(news, "video_cdn");
        sections = maps(news.get("secciones"));
        articles = maps(news.get("articulos"));
        articles.sort(NEWEST_FIRST);
        for (Map<String, Object> section : sections) {
            categories.put(n(section, "id"), obj("label", section.get("label"), "cat_slug", section.get("cat_slug"), "kind", "noticias"));
        }

        Map<String, Object> shows = read("programas.json");
        programs = maps(shows.get("programas"));
        videos = maps(shows.get("videos"));
        videos.sort(NEWEST_FIRST);
        for (Map<String, Object> program : programs) {
            categories.put(n(program, "id"), obj("label", program.get("title"), "cat_slug", program.get("cat_slug"), "kind", "programas"));
        }
        secondScreens = new HashMap<>();
        for (Map<String, Object> screen : maps(shows.get("segundas_pantallas"))) {
            Map<String, Object> copy = new LinkedHashMap<>(screen);
            secondScreens.put((String) copy.remove("slug"), copy);
        }
        for (Map<String, Object> content : articles) {
            contents.put(n(content, "id"), content);
        }
        for (Map<String, Object> content : videos) {
            contents.put(n(content, "id"), content);
        }

        galleries = maps(read("galerias.json").get("galerias"));
        galleries.sort(NEWEST_FIRST);
        schedule = read("programacion.json");
        weather = read("tiempo.json");
        live = read("envivo.json");
        Map<String, Object> pollData = read("encuestas.json");
        pollOwner = s(pollData, "owner");
        polls = maps(pollData.get("polls"));
        polls.sort(Comparator.comparing((Map<String, Object> m) -> s(m, "created")).reversed());
    }

    private Map<String, Object> read(String name) throws IOException {
        return map(Json.parse(Files.readString(dir.resolve("server/data/" + name))));
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        // NewsService, ProgramService (https www)
        get(true, WWW, "/api/get_ios_app_menu", m -> json(obj("sections", menuSections())));
        get(true, WWW, "/api/portada_get_recientes/(\\d{1,9})/(\\d{1,9})", m -> items(page(articles, m, 1)));
        get(true, WWW, "/api/noticias_get_list/(\\d{1,9})/(\\d{1,9})/(\\d{1,9})", m -> sectionNews(Long.parseLong(m.group(1)), m));
        get(true, WWW, "/api/noticias_get_details/(\\d{1,9})", m -> newsDetails(Long.parseLong(m.group(1))));
        get(true, WWW, "/api/portada_mos_noticias", m -> items(featured(articles)));
        get(true, WWW, "/api/programas_get_programs_apps", m -> json(obj("items", programList())));
        get(true, WWW, "/api/portada_mos_programas", m -> items(featured(videos)));
        get(true, WWW, "/api/programas_get_list/(\\d{1,9})/(\\d{1,9})/(\\d{1,9})", m -> programVideos(Long.parseLong(m.group(1)), m));
        get(true, WWW, "/api/programas_get_content_details/(\\d{1,9})", m -> programContent(Long.parseLong(m.group(1))));
        get(true, WWW, "/api/get_losmas_vistos", m -> items(mostSeen()));
        get(true, WWW, "/api/programas_get_program_info/([^/]+)", m -> programInfo(m.group(1)));
        // GalleryService
        get(true, WWW, "/api/noticias_gallery_list/0/(\\d{1,9})/(\\d{1,9})", m -> json(obj("items", galleryList(page(galleries, m, 1)))));
        get(true, WWW, "/api/programas_gallery_images/([^/]+)", m -> galleryImages(m.group(1)));
        // LiveService
        get(true, WWW, "/api/check_if_live", m -> json(obj("is_live", live.get("transmision"))));
        get(true, WWW, "/api/live_event", m -> live.get("evento") instanceof Map ? json(live.get("evento")) : notFound());
        get(true, WWW, "/api/get_live_stream_html", m -> streaming() ? reply(200, "text/html; charset=utf-8", streamHtml()) : notFound());
        get(true, WWW, "/api/get_live_stream_url", m -> streaming() ? reply(200, "text/plain; charset=utf-8", s(live, "stream_url")) : notFound());
        // PushService
        route(true, WWW, "POST", "/api/register_device", (m, body) -> registerDevice(form(body)));
        get(true, WWW, "/api/push_notification_token/([^/]+)", m -> tokenStatus(m.group(1)));
        // ImageService.getWeatherImage, and getSectionImage for the menu's section images
        get(true, WWW, "/assets/images/weather/([^/]+)", m -> image(m.group(1)));
        get(true, WWW, "/assets/images/secciones/([^/]+)", m -> image(m.group(1)));
        // ScheduleService, WeatherService (http www)
        get(false, WWW, "/api/get_horarios/(\\w+)", m -> scheduleDay(m.group(1), LocalDate.now(ZONE)));
        get(false, WWW, "/api/get_horarios/(\\w+)/(\\d{4}-\\d{2}-\\d{2})", m -> scheduleDay(m.group(1), date(m.group(2))));
        get(false, WWW, "/tiempo/get_weather_data/([^/]+)", m -> weather(m.group(1)));
        get(false, WWW, "/api/get_tiempo_capsula", m -> json(obj("capsula", weather.get("capsula"))));
        get(false, WWW, "/api/get_tiempo_pronostico", m -> json(obj("pronostico", weather.get("pronostico"))));
        // ImageService: the CDN's program, article and gallery images at 512 px wide
        get(false, CDN, "/zc=0;512x;/_images/(?:prog_imgs|articulos_imgs|galery_imgs)/([^/]+)", m -> image(m.group(1)));
        // ImageService.getSecondScreenImage: the second screen's media paths
        get(true, SECOND_SCREEN, "/([^/]+)", m -> image(m.group(1)));
        // ProgramService.getSecondScreenInfo
        get(false, TRIVIA, "/api/program/([^/]+)", m -> secondScreens.containsKey(m.group(1)) ? json(secondScreens.get(m.group(1))) : notFound());
        // PollService: every call POSTs a {"pdRequest": ...} body to the root
        route(true, POLLS, "POST", "/", (m, body) -> poll(new String(body, StandardCharsets.UTF_8)));
    }

    private List<Map<String, Object>> menuSections() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> entry : menu) {
            boolean news = "secciones".equals(entry.get("items"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> x : news ? sections : programs) {
                items.add(obj("id", x.get("id"), "label", news ? x.get("label") : x.get("title"), "type", news ? "noticias" : "programas",
                        "image", "https://" + WWW + "/assets/images/secciones/" + s(x, news ? "image" : "poster_image")));
            }
            out.add(obj("label", news ? newsLabel : entry.get("label"), "items", items));
        }
        return out;
    }

    private Reply sectionNews(long section, Matcher m) {
        Map<String, Object> category = categories.get(section);
        if (category == null || !"noticias".equals(category.get("kind"))) {
            return notFound();
        }
        return items(page(inCategory(articles, section), m, 2));
    }

    private Reply newsDetails(long id) {
        Map<String, Object> content = contents.get(id);
        if (content == null) {
            return notFound();
        }
        // "related": up to three other contents of the same section or program, newest first
        List<String> related = new ArrayList<>();
        for (Map<String, Object> other : inCategory(isVideo(content) ? videos : articles, n(content, "cat_id"))) {
            if (n(other, "id") != id && related.size() < 3) {
                related.add(String.valueOf(other.get("id")));
            }
        }
        return json(obj("details", item(content, true), "related", String.join(",", related)));
    }

    private Reply programVideos(long program, Matcher m) {
        if (program == 0) {
            return items(page(videos, m, 2));
        }
        Map<String, Object> category = categories.get(program);
        if (category == null || !"programas".equals(category.get("kind"))) {
            return notFound();
        }
        return items(page(inCategory(videos, program), m, 2));
    }

    private Reply programContent(long id) {
        Map<String, Object> content = contents.get(id);
        return content != null && isVideo(content) ? json(obj("details", item(content, true))) : notFound();
    }

    /** The five news articles with the most views, most seen first. */
    private List<Map<String, Object>> mostSeen() {
        List<Map<String, Object>> list = new ArrayList<>(articles);
        list.sort(Comparator.comparingLong((Map<String, Object> m) -> n(m, "vistas")).reversed());
        return list.subList(0, Math.min(5, list.size()));
    }

    private List<Map<String, Object>> programList() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : programs) {
            out.add(obj("id", String.valueOf(p.get("id")), "title", p.get("title"), "prog_type", p.get("prog_type"),
                    "poster_image", p.get("poster_image"), "app_poster", p.get("app_poster"), "cat_slug", p.get("cat_slug"),
                    "publish_date", p.get("publish_date"), "overlayer", p.get("overlayer"),
                    "time_start", p.get("time_start"), "time_end", p.get("time_end")));
        }
        return out;
    }

    private Reply programInfo(String slug) {
        for (Map<String, Object> p : programs) {
            if (slug.equals(p.get("cat_slug"))) {
                Map<String, Object> details = new LinkedHashMap<>(p);
                details.remove("time_end");
                details.put("has_secscreen", secondScreens.containsKey(s(p, "secscreen_slug")));
                return json(obj("details", details));
            }
        }
        return notFound();
    }

    private List<Map<String, Object>> galleryList(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : list) {
            Map<String, Object> category = categories.get(n(g, "cat_id"));
            out.add(obj("id", g.get("id"), "title", g.get("title"), "image_name", maps(g.get("imagenes")).get(0).get("image_name"),
                    "author_name", g.get("author_name"), "intro_text", g.get("intro_text"), "publish_date", g.get("publish_date"),
                    "cat_name", category.get("label"), "cat_id", String.valueOf(g.get("cat_id")), "cat_slug", category.get("cat_slug")));
        }
        return out;
    }

    private Reply galleryImages(String id) {
        for (Map<String, Object> g : galleries) {
            if (id.equals(g.get("id"))) {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> image : maps(g.get("imagenes"))) {
                    out.add(obj("id", g.get("id"), "title", g.get("title"), "image_name", image.get("image_name"),
                            "description", image.get("description")));
                }
                return json(obj("items", out));
            }
        }
        return notFound();
    }

    private boolean streaming() {
        return Boolean.TRUE.equals(live.get("transmision"));
    }

    private String streamHtml() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>"
                + "<body style=\"margin:0;background:#000\"><video src=\"" + s(live, "stream_url")
                + "\" controls autoplay style=\"width:100%;height:100%\"></video></body></html>\n";
    }

    private synchronized Reply registerDevice(Map<String, String> form) {
        String token = form.getOrDefault("token", "");
        String action = form.getOrDefault("action", "");
        String channel = form.getOrDefault("channel", "");
        if (token.isEmpty() || channel.isEmpty() || !"gcm".equals(form.get("type"))
                || !("add".equals(action) || "remove".equals(action))) {
            return json(400, obj("error", "Se requieren token, type=gcm, action=add|remove y channel"));
        }
        if ("add".equals(action)) {
            devices.computeIfAbsent(token, k -> new TreeSet<>()).add(channel);
        } else if (devices.containsKey(token)) {
            devices.get(token).remove(channel);
            if (devices.get(token).isEmpty()) {
                devices.remove(token);
            }
        }
        return json(obj("status", "ok", "token", token, "action", action,
                "channels", new ArrayList<>(devices.getOrDefault(token, Collections.emptySet()))));
    }

    private synchronized Reply tokenStatus(String token) {
        Set<String> channels = devices.get(token);
        return channels == null ? notFound() : json(obj("token", token, "type", "gcm", "channels", new ArrayList<>(channels)));
    }

    /** One day of the schedule: the data holds yesterday (-1), today (0) and tomorrow (1). */
    private Reply scheduleDay(String channel, LocalDate date) {
        if (date == null) {
            return notFound();
        }
        LocalDate today = LocalDate.now(ZONE);
        List<Map<String, Object>> day = maps(map(schedule.get("dias")).get(String.valueOf(ChronoUnit.DAYS.between(today, date))));
        if (day.isEmpty()) {
            return notFound();
        }
        List<Map<String, Object>> items = new ArrayList<>();
        List<Map<String, Object>> slots = new ArrayList<>();
        for (Map<String, Object> show : day) {
            Map<String, Object> item = new LinkedHashMap<>(show);
            long minutes = ChronoUnit.MINUTES.between(LocalTime.parse(s(show, "start")), LocalTime.parse(s(show, "end")));
            item.put("duration", (minutes <= 0 ? minutes + 24 * 60 : minutes) / 60.0);
            items.add(item);
            slots.add(obj("time", show.get("start")));
        }
        String link = "http://" + WWW + "/api/get_horarios/" + channel + "/";
        return json(obj("calendar_title", schedule.get("calendar_title"), "calendar_items", items.size(),
                "calendar_timezone", ZONE.getId(),
                "current_day", DAYS[date.getDayOfWeek().getValue() - 1] + "," + date.getDayOfMonth() + " de " + MONTHS[date.getMonthValue() - 1],
                "prev_day", link + date.minusDays(1), "next_day", link + date.plusDays(1), "items", items, "time_slots", slots));
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Conditions for a zip code, with its forecast dated from today on. */
    private Reply weather(String zipCode) {
        Map<String, Object> zone = map(map(weather.get("zonas")).get(zipCode));
        if (zone.isEmpty()) {
            return notFound();
        }
        List<Map<String, Object>> forecast = new ArrayList<>();
        LocalDate date = LocalDate.now(ZONE);
        for (Map<String, Object> f : maps(zone.get("forecast"))) {
            String month = MONTHS[date.getMonthValue() - 1];
            forecast.add(obj("day", String.valueOf(date.getDayOfMonth()), "weekday", DAYS[date.getDayOfWeek().getValue() - 1].substring(0, 3),
                    "month", month.substring(0, 1).toUpperCase(Locale.ROOT) + month.substring(1, 3),
                    "high", f.get("high"), "low", f.get("low"), "icon", f.get("icon")));
            date = date.plusDays(1);
        }
        return json(obj("name", zone.get("name"), "state", zone.get("state"), "current", zone.get("current"), "forecast", forecast));
    }

    private Reply image(String name) {
        byte[] png = images.get(name);
        return png == null ? notFound() : new Reply(200, "image/png", png);
    }

    // ---------------------------------------------------------------- poll API

    private synchronized Reply poll(String body) {
        Object parsed;
        try {
            parsed = Json.parse(body);
        } catch (RuntimeException e) {
            return json(400, obj("error", "JSON no válido"));
        }
        if (!(map(parsed).get("pdRequest") instanceof Map)) {
            return json(400, obj("error", "Falta pdRequest"));
        }
        Map<String, Object> request = map(map(parsed).get("pdRequest"));
        Object demand = map(request.get("demands")).get("demand");
        List<Map<String, Object>> demands = demand instanceof List ? maps(demand) : maps(demand == null ? null : List.of(demand));
        List<Object> out = new ArrayList<>();
        List<Object> errors = new ArrayList<>();
        if (demands.isEmpty()) {
            errors.add(obj("id", 1, "content", "Falta demand"));
        }
        for (Map<String, Object> d : demands) {
            String type = s(d, "id").toLowerCase(Locale.ROOT);
            if (type.equals("getpolls")) {
                String folder = s(map(d.get("list")), "folder_id");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> p : polls) {
                    if (String.valueOf(p.get("folderID")).equals(folder)) {
                        list.add(obj("id", p.get("id"), "content", p.get("question"), "created", p.get("created"), "responses", votes(p),
                                "closed", closed(p) ? 1 : 0, "owner", pollOwner, "folderID", p.get("folderID")));
                    }
                }
                out.add(obj("id", "getpolls", "polls", obj("total", list.size(), "poll", list)));
                continue;
            }
            String pollId = type.equals("vote") ? s(map(d.get("vote")), "poll_id") : s(map(d.get("poll")), "id");
            Map<String, Object> p = null;
            for (Map<String, Object> candidate : polls) {
                if (String.valueOf(candidate.get("id")).equals(pollId)) {
                    p = candidate;
                }
            }
            if (!type.equals("getpoll") && !type.equals("getpollresults") && !type.equals("vote")) {
                errors.add(obj("id", 2, "content", "Demanda desconocida: " + s(d, "id")));
            } else if (p == null) {
                errors.add(obj("id", 3, "content", "Encuesta no encontrada: " + pollId));
            } else if (type.equals("getpoll")) {
                List<Object> answers = new ArrayList<>();
                for (Map<String, Object> a : maps(p.get("answers"))) {
                    answers.add(obj("id", a.get("id"), "text", a.get("text"), "mediaType", 0, "mediaCode", ""));
                }
                out.add(obj("id", "getpoll", "poll", obj("id", p.get("id"), "question", p.get("question"), "multipleChoice", "no",
                        "closePoll", p.get("closePoll"), "closeDate", p.get("closeDate"), "folderID", p.get("folderID"),
                        "choices", answers.size(), "owner", pollOwner, "answers", obj("answer", answers))));
            } else if (type.equals("getpollresults")) {
                out.add(obj("id", "getpollresults", "result", results(p)));
            } else if (closed(p)) {
                errors.add(obj("id", 4, "content", "La encuesta está cerrada"));
            } else {
                Map<String, Object> chosen = null;
                for (Map<String, Object> a : maps(p.get("answers"))) {
                    if (String.valueOf(a.get("id")).equals(s(map(d.get("vote")), "answers_text").trim())) {
                        chosen = a;
                    }
                }
                if (chosen == null) {
                    errors.add(obj("id", 5, "content", "Respuesta no válida para la encuesta " + pollId));
                } else {
                    chosen.put("total", n(chosen, "total") + 1);
                    out.add(obj("id", "vote", "result", results(p)));
                }
            }
        }
        Map<String, Object> response = obj("partnerGUID", request.get("partnerGUID"), "userCode", request.get("userCode"), "partnerUserID", 0);
        if (errors.isEmpty()) {
            response.put("demands", obj("demand", out));
        } else {
            response.put("errors", obj("error", errors));
        }
        return json(obj("pdResponse", response));
    }

    private static boolean closed(Map<String, Object> poll) {
        return !"no".equals(poll.get("closePoll"));
    }

    private static long votes(Map<String, Object> poll) {
        long sum = 0;
        for (Map<String, Object> a : maps(poll.get("answers"))) {
            sum += n(a, "total");
        }
        return sum;
    }

    /** Each answer's tally and its share of all votes, in percent with two decimals. */
    private static Map<String, Object> results(Map<String, Object> poll) {
        long sum = votes(poll);
        List<Object> answers = new ArrayList<>();
        for (Map<String, Object> a : maps(poll.get("answers"))) {
            double percent = sum == 0 ? 0 : Math.round(n(a, "total") * 10000.0 / sum) / 100.0;
            answers.add(obj("id", a.get("id"), "text", a.get("text"), "total", a.get("total"), "percent", percent));
        }
        return obj("id", poll.get("id"), "answers", obj("answer", answers));
    }

    // ---------------------------------------------------------------- content shapes

    private boolean isVideo(Map<String, Object> content) {
        return "programas".equals(categories.get(n(content, "cat_id")).get("kind"));
    }

    private static List<Map<String, Object>> inCategory(List<Map<String, Object>> list, long category) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            if (n(m, "cat_id") == category) {
                out.add(m);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> featured(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            if (Boolean.TRUE.equals(m.get("destacado"))) {
                out.add(m);
            }
        }
        return out;
    }

    /** The page of list given by the matcher's limit and offset groups, from group first on. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, Matcher m, int first) {
        int limit = Integer.parseInt(m.group(first));
        int offset = Integer.parseInt(m.group(first + 1));
        int from = Math.min(offset, list.size());
        return list.subList(from, Math.min(from + limit, list.size()));
    }

    private Reply items(List<Map<String, Object>> list) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> content : list) {
            out.add(item(content, false));
        }
        return json(obj("items", out));
    }

    /** A news article or program video as the list entities read it, or with details as the detail entities do. */
    private Map<String, Object> item(Map<String, Object> content, boolean details) {
        Map<String, Object> category = categories.get(n(content, "cat_id"));
        boolean video = isVideo(content);
        String mobileVideo = s(content, "mobile_video");
        Map<String, Object> out = obj("id", content.get("id"), "title", content.get("title"), "intro_text", content.get("intro_text"),
                "image_name", content.get("image_name"), "author_name", content.get("author_name"),
                "publish_date", content.get("publish_date"), "modified_date", content.get("modified_date"),
                "cat_id", content.get("cat_id"), "cat_name", category.get("label"), "cat_slug", category.get("cat_slug"),
                "type", video ? "programa" : "noticia", "content_type", mobileVideo.isEmpty() ? "articulo" : "video",
                "comment_count", 0,
                "link_url", "https://" + WWW + "/" + category.get("kind") + "/" + category.get("cat_slug") + "/" + content.get("id"));
        if (video) {
            out.put("season", content.get("season"));
            out.put("season_name", content.get("season_name"));
        }
        if (details) {
            String cdn = mobileVideo.isEmpty() ? "" : videoCdn;
            out.put("full_text", s(content, "full_text"));
            out.put("web_video", "");
            out.put("mobile_video", mobileVideo);
            out.put("mobile_video_cdn", cdn);
            out.put("mobile_video_cdn_android", cdn);
            out.put("audio_clip", "");
            out.put("photo_credit", s(content, "photo_credit"));
            out.put("summary_quote", "");
        }
        return out;
    }

    // ---------------------------------------------------------------- HTTP

    interface Handler {
        Reply handle(Matcher m, byte[] body) throws Exception;
    }

    interface GetHandler {
        Reply handle(Matcher m) throws Exception;
    }

    static final class Route {
        final boolean https;
        final String host, method;
        final Pattern path;
        final Handler handler;

        Route(boolean https, String host, String method, Pattern path, Handler handler) {
            this.https = https;
            this.host = host;
            this.method = method;
            this.path = path;
            this.handler = handler;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private void route(boolean https, String host, String method, String path, Handler handler) {
        routes.add(new Route(https, host, method, Pattern.compile(path), handler));
    }

    private void get(boolean https, String host, String path, GetHandler handler) {
        route(https, host, "GET", path, (m, body) -> handler.handle(m));
    }

    private void start() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        http.createContext("/", exchange -> dispatch(exchange, false));
        http.setExecutor(Executors.newCachedThreadPool());

        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("server.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", exchange -> dispatch(exchange, true));
        https.setExecutor(Executors.newCachedThreadPool());

        http.start();
        https.start();
    }

    private void dispatch(HttpExchange exchange, boolean https) {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            Reply reply = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (route.https == https && route.host.equals(host) && m.matches()) {
                    pathKnown = true;
                    if (route.method.equals(exchange.getRequestMethod())) {
                        reply = route.handler.handle(m, body);
                        break;
                    }
                }
            }
            if (reply == null) {
                reply = pathKnown ? json(405, obj("error", "Método no permitido")) : notFound();
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            exchange.getResponseBody().write(reply.body);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // the headers were already sent
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> form(byte[] body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    static Reply reply(int status, String type, String body) {
        return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static Reply json(Object value) {
        return json(200, value);
    }

    static Reply json(int status, Object value) {
        StringBuilder out = new StringBuilder();
        Json.write(value, out);
        return reply(status, "application/json; charset=utf-8", out.toString());
    }

    static Reply notFound() {
        return json(404, obj("error", "No encontrado"));
    }

    // ---------------------------------------------------------------- small helpers

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : Collections.emptyMap();
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> maps(Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<Object>) value) {
                out.add(map(o));
            }
        }
        return out;
    }

    static String s(Map<String, Object> m, String key) {
        Object value = m.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    static long n(Map<String, Object> m, String key) {
        Object value = m.get(key);
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(s(m, key));
    }

    /** A small JSON reader (objects as LinkedHashMap, arrays as ArrayList, Long or Double numbers) and writer. */
    static final class Json {
        private final String text;
        private int pos;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.pos != text.length()) {
                throw json.error();
            }
            return value;
        }

        private Object value() {
            space();
            if (pos >= text.length()) {
                throw error();
            }
            char c = text.charAt(pos);
            if (c == '{') {
                Map<String, Object> out = new LinkedHashMap<>();
                pos++;
                space();
                if (peek('}')) {
                    return out;
                }
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    out.put(key, value());
                    space();
                } while (peek(','));
                expect('}');
                return out;
            }
            if (c == '[') {
                List<Object> out = new ArrayList<>();
                pos++;
                space();
                if (peek(']')) {
                    return out;
                }
                do {
                    out.add(value());
                    space();
                } while (peek(','));
                expect(']');
                return out;
            }
            if (c == '"') {
                return string();
            }
            for (String word : new String[] {"true", "false", "null"}) {
                if (text.startsWith(word, pos)) {
                    pos += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = pos;
            while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
                pos++;
            }
            String number = text.substring(start, pos);
            try {
                return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
            } catch (NumberFormatException e) {
                throw error();
            }
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (pos < text.length() && text.charAt(pos) != '"') {
                char c = text.charAt(pos++);
                if (c == '\\' && pos < text.length()) {
                    char e = text.charAt(pos++);
                    switch (e) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u': out.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16)); pos += 4; break;
                        default: out.append(e);
                    }
                } else {
                    out.append(c);
                }
            }
            expect('"');
            return out.toString();
        }

        private void space() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
        }

        private boolean peek(char c) {
            if (pos < text.length() && text.charAt(pos) == c) {
                pos++;
                return true;
            }
            return false;
        }

        private void expect(char c) {
            if (!peek(c)) {
                throw error();
            }
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("JSON no válido en la posición " + pos);
        }

        static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                out.append('{');
                String comma = "";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    out.append(comma);
                    write(String.valueOf(e.getKey()), out);
                    out.append(':');
                    write(e.getValue(), out);
                    comma = ",";
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                String comma = "";
                for (Object o : (List<?>) value) {
                    out.append(comma);
                    write(o, out);
                    comma = ",";
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }
    }
}
