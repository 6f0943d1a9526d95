// Endpoints of the stand-in school server for app editions and files (/data/...: find, upload), and the file download (GET /files/<newName>).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.SchoolServer.Code;
import standin.server.SchoolServer.Reply;
import standin.server.SchoolServer.Request;

import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

final class AppEndpoints {
    private AppEndpoints() {
    }

    static void register(final SchoolServer server, final Store store) {
        // The newest edition of that app type (highest versionNumber); "" when there is none.
        // No login needed: MainActivity also opens from a push notification, possibly without a live token.
        server.route("/data/appEdition/newestAppEdition", false, r -> {
            String type = r.str("type");
            if (type == null) return Reply.fail(Code.PARAM_ERROR);
            JsonObject newest = null;
            for (JsonObject e : store.appEditions.values()) {
                if (!type.equals(Store.text(e, "type"))) continue;
                if (newest == null || e.get("versionNumber").getAsInt() > newest.get("versionNumber").getAsInt()) {
                    newest = e;
                }
            }
            if (newest == null) return Reply.ok("");
            JsonObject out = new JsonObject();
            out.addProperty("id", Store.text(newest, "id"));
            out.addProperty("createTime", Store.text(newest, "createTime"));
            out.addProperty("updateTime", Store.text(newest, "createTime"));
            out.addProperty("versionNumber", newest.get("versionNumber").getAsInt());
            out.addProperty("updateContent", Store.text(newest, "updateContent"));
            out.addProperty("remarks", Store.text(newest, "remarks"));
            out.addProperty("fileId", Store.text(newest, "fileId"));
            return Reply.ok(out);
        });

        // AppendixFile for each known id, in request order; unknown ids are skipped.
        server.route("/data/file/findByIds", true, r -> {
            JsonElement ids = r.body.get("ids");
            if (ids == null || !ids.isJsonArray()) return Reply.fail(Code.PARAM_ERROR);
            JsonArray out = new JsonArray();
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject f = id.isJsonPrimitive() ? store.files.get(id.getAsString()) : null;
                if (f != null) out.add(appendixFile(f, server.baseUrl()));
            }
            return Reply.ok(out);
        });

        // A file the caller uploads (part "file"); its AppendixFile.
        server.route("/data/file/uploadFile", true, r -> {
            JsonObject f = upload(store, r);
            return f == null ? Reply.fail(Code.PARAM_ERROR) : Reply.ok(appendixFile(f, server.baseUrl()));
        });

        // A photo the caller uploads (part "file", studentId of its child when for a student); its URL.
        server.route("/data/file/uploadJpg", true, r -> {
            String studentId = r.str("studentId");
            if (studentId != null && !SchoolEndpoints.dealsWith(store, r.user, studentId)) return Reply.fail(Code.HAVE_NO_PRIVILEGE);
            JsonObject f = upload(store, r);
            return f == null ? Reply.fail(Code.PARAM_ERROR) : Reply.ok(server.baseUrl() + "/files/" + Store.text(f, "newName"));
        });

        server.download("/files/", name -> {
            for (JsonObject f : store.files.values()) {
                if (name.equals(Store.text(f, "newName"))) return content(f);
            }
            return null;
        });
    }

    /** Stores the request's "file" part {fileName, content (base64)} as a new file (newName = id-fileName); null without one. */
    private static JsonObject upload(Store store, Request r) {
        JsonElement part = r.body.get("file");
        if (part == null || !part.isJsonObject()) return null;
        String id = MessageEndpoints.newId(store.files);
        String fileName = Store.text(part.getAsJsonObject(), "fileName").replaceAll("[/\\\\]", "_");
        JsonObject f = new JsonObject();
        f.addProperty("id", id);
        f.addProperty("fileName", fileName);
        f.addProperty("newName", id + "-" + fileName);
        f.addProperty("icon", "file-icon.png");
        f.addProperty("content", Store.text(part.getAsJsonObject(), "content"));
        f.addProperty("createTime", Store.now());
        store.files.put(id, f);
        return f;
    }

    /** A stored file's bytes: what was uploaded, else the seed's resource. */
    private static byte[] content(JsonObject f) {
        return f.has("content") ? Base64.getDecoder().decode(Store.text(f, "content")) : bytes(Store.text(f, "newName"));
    }

    /** AppendixFile: completePath and icon are absolute URLs of GET /files/<newName> on this server. */
    static JsonObject appendixFile(JsonObject f, String baseUrl) {
        String newName = Store.text(f, "newName");
        byte[] content = content(f);
        JsonObject out = new JsonObject();
        out.addProperty("id", Store.text(f, "id"));
        out.addProperty("createTime", Store.text(f, "createTime"));
        out.addProperty("updateTime", Store.text(f, "createTime"));
        out.addProperty("fileName", Store.text(f, "fileName"));
        out.addProperty("newName", newName);
        int dot = newName.lastIndexOf('.');
        out.addProperty("suffixName", dot < 0 ? "" : newName.substring(dot));
        out.addProperty("fileSize", content == null ? -1 : content.length);
        out.addProperty("completePath", baseUrl + "/files/" + newName);
        String icon = Store.text(f, "icon");
        if (!icon.isEmpty()) out.addProperty("icon", baseUrl + "/files/" + icon);
        return out;
    }

    /** A stored file's bytes: the resource /standin/files/<newName> (null when missing). */
    static byte[] bytes(String newName) {
        if (newName.isEmpty() || newName.contains("/") || newName.contains("..")) return null;
        try (InputStream in = AppEndpoints.class.getResourceAsStream("/standin/files/" + newName)) {
            return in == null ? null : SchoolServer.readAll(in);
        } catch (IOException e) {
            return null;
        }
    }
}
