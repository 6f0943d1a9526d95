// Stand-in for the two OCR services the app calls (Baidu general text recognition with positions, Aliyun exam-paper cutting): hands the picture to the local tesseract engine and answers in each service's JSON shape; used by the tests.
package standin.ocr;

import com.google.common.io.ByteStreams;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * POST /rest/2.0/ocr/v1/general (form field "image", base64): {words_result_num, words_result:
 * [{words, location{left, top, width, height}}]}, one entry per text line; {error_code, error_msg}
 * when the picture is missing or unreadable. POST /api/predict/edu_cutpaper (JSON {"image": base64}):
 * {width, height, part_info: [{subject_list: [{element_list: [{type, text, pos_list}]}]}]}, a subject
 * opened by each line that starts with a question number (its stem, type 0), the lines after it as
 * its other elements (type 1); HTTP 400 when the picture is missing or unreadable.
 */
public final class OcrServices {
    private static final Gson GSON = new Gson();
    /** A question line: an optional answer letter, then its number, e.g. "C 1." or "12、". */
    private static final Pattern STEM = Pattern.compile("^\\s*[A-Da-d]?\\s*\\d+\\s*[.、．]");

    private HttpServer http;

    /** One recognised line: its text and its box in picture pixels. */
    static final class Line {
        final StringBuilder text = new StringBuilder();
        int left, top, width, height;
    }

    /** What tesseract read: the page size and the lines, top to bottom. */
    static final class Page {
        int width, height;
        final List<Line> lines = new ArrayList<Line>();
    }

    public static OcrServices start(int port) {
        OcrServices services = new OcrServices();
        try {
            services.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        services.http.createContext("/rest/2.0/ocr/v1/general", services::baidu);
        services.http.createContext("/api/predict/edu_cutpaper", services::aliyun);
        services.http.start();
        return services;
    }

    public String baiduUrl() {
        return base() + "/rest/2.0/ocr/v1/general";
    }

    public String aliyunUrl() {
        return base() + "/api/predict/edu_cutpaper";
    }

    public void stop() {
        http.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void baidu(HttpExchange ex) throws IOException {
        String image = null;
        for (String pair : new String(ByteStreams.toByteArray(ex.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            if (pair.startsWith("image=")) image = URLDecoder.decode(pair.substring(6), "UTF-8");
        }
        JsonObject out = new JsonObject();
        Page page = image == null || image.isEmpty() ? null : read(image);
        if (page == null) {
            out.addProperty("error_code", image == null || image.isEmpty() ? 216200 : 216201);
            out.addProperty("error_msg", image == null || image.isEmpty() ? "empty image" : "image format error");
        } else {
            JsonArray words = new JsonArray();
            for (Line line : page.lines) {
                JsonObject location = new JsonObject();
                location.addProperty("left", line.left);
                location.addProperty("top", line.top);
                location.addProperty("width", line.width);
                location.addProperty("height", line.height);
                JsonObject word = new JsonObject();
                word.addProperty("words", line.text.toString());
                word.add("location", location);
                words.add(word);
            }
            out.addProperty("log_id", System.nanoTime());
            out.addProperty("words_result_num", words.size());
            System.out.println("[ocr-standin] baidu general: " + words.size() + " lines");
            out.add("words_result", words);
        }
        send(ex, 200, out);
    }

    private void aliyun(HttpExchange ex) throws IOException {
        JsonObject body;
        try {
            body = JsonParser.parseString(new String(ByteStreams.toByteArray(ex.getRequestBody()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        Page page = body.has("image") ? read(body.get("image").getAsString()) : null;
        if (page == null) {
            JsonObject error = new JsonObject();
            error.addProperty("error_msg", "invalid image");
            send(ex, 400, error);
            return;
        }
        JsonArray subjects = new JsonArray();
        JsonArray elements = null;
        for (Line line : page.lines) {
            boolean stem = STEM.matcher(line.text).find();
            if (stem) {
                JsonObject subject = new JsonObject();
                subject.addProperty("index", subjects.size());
                subject.add("element_list", elements = new JsonArray());
                subjects.add(subject);
            }
            if (elements == null) continue;
            JsonObject element = new JsonObject();
            element.addProperty("type", stem ? 0 : 1);
            element.addProperty("text", line.text.toString());
            element.add("pos_list", corners(line));
            elements.add(element);
        }
        JsonObject part = new JsonObject();
        part.add("subject_list", subjects);
        JsonArray parts = new JsonArray();
        parts.add(part);
        JsonObject out = new JsonObject();
        out.addProperty("width", page.width);
        out.addProperty("height", page.height);
        out.add("part_info", parts);
        System.out.println("[ocr-standin] aliyun edu_cutpaper: " + subjects.size() + " subjects");
        send(ex, 200, out);
    }

    /** [[top-left, top-right, bottom-right, bottom-left]] of the line's box. */
    private static JsonArray corners(Line line) {
        int[][] xy = {{line.left, line.top}, {line.left + line.width, line.top},
                {line.left + line.width, line.top + line.height}, {line.left, line.top + line.height}};
        JsonArray points = new JsonArray();
        for (int[] p : xy) {
            JsonObject point = new JsonObject();
            point.addProperty("x", p[0]);
            point.addProperty("y", p[1]);
            points.add(point);
        }
        JsonArray list = new JsonArray();
        list.add(points);
        return list;
    }

    /**
     * Runs tesseract (Chinese and English; the picture read as one block of text, as a photographed
     * page is) on the base64 picture; null when it can't read it.
     */
    static Page read(String base64) {
        File file = null;
        try {
            file = File.createTempFile("ocr", ".img");
            Files.write(file.toPath(), Base64.getMimeDecoder().decode(base64));
            ProcessBuilder builder = new ProcessBuilder("tesseract", file.getPath(), "stdout", "-l", "chi_sim+eng", "--psm", "6", "tsv");
            builder.environment().put("OMP_THREAD_LIMIT", "1");
            builder.redirectError(new File("/dev/null"));
            Process process = builder.start();
            String tsv = new String(ByteStreams.toByteArray(process.getInputStream()), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) return null;
            return parse(tsv);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            if (file != null) file.delete();
        }
    }

    /**
     * Tesseract's TSV: level 1 is the page, 4 a line (its box), 5 a word of the line named by
     * block, paragraph and line number. Words join with a space, except between two non-ASCII
     * characters (Chinese is read character by character).
     */
    static Page parse(String tsv) {
        Page page = new Page();
        Map<String, Line> lines = new LinkedHashMap<String, Line>();
        for (String row : tsv.split("\n")) {
            String[] c = row.split("\t", -1);
            if (c.length < 12 || !c[0].matches("\\d+")) continue;
            int level = Integer.parseInt(c[0]);
            String key = c[2] + "." + c[3] + "." + c[4];
            if (level == 1) {
                page.width = Integer.parseInt(c[8]);
                page.height = Integer.parseInt(c[9]);
            } else if (level == 4) {
                Line line = new Line();
                line.left = Integer.parseInt(c[6]);
                line.top = Integer.parseInt(c[7]);
                line.width = Integer.parseInt(c[8]);
                line.height = Integer.parseInt(c[9]);
                lines.put(key, line);
            } else if (level == 5 && lines.containsKey(key) && !c[11].trim().isEmpty()) {
                StringBuilder text = lines.get(key).text;
                String word = c[11].trim();
                if (text.length() > 0 && (text.charAt(text.length() - 1) < 128 || word.charAt(0) < 128)) text.append(' ');
                text.append(word);
            }
        }
        for (Line line : lines.values()) {
            if (line.text.length() > 0) page.lines.add(line);
        }
        return page;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
