/*
 * Prepares Android resources and library classes so the app and its tests can be built and run on
 * a plain JVM. It hashes the inputs into a stamp and skips all work when the stamp matches the
 * last run. Otherwise it wipes the outputs and unpacks each AAR into the class directories,
 * jetifying those that still reference the old support packages. It then rewrites the AARs' values
 * XML into a form aapt v1 accepts, merges the manifests, collects ids and runs aapt to get the
 * app's R and a resource package. Finally it derives R classes for library packages from the app's
 * ids and writes a test config. The static paths and pkg are set at the start of main, and every
 * helper reads them, so the helpers need main to have set them first.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step run by Maven before compiling (see BUILD notes in README.md): puts the classes of the
 * AAR dependencies on the class path, links the app's and the libraries' resources with Debian's
 * aapt into R classes and a resource package for Robolectric.
 *
 * Arguments: basedir workdir package versionCode versionName minSdk targetSdk framework-res.apk
 */
public class AndroidBuild {
    /**
     * Set once in main: gen is work/gen and holds everything generated, while classes and
     * testClasses are the build's output directories that receive the unpacked jar contents.
     */
    static Path base, work, gen, classes, testClasses;
    /**
     * App package from argument 2, used as the manifest package, as the package of the generated
     * app R, and in place of ${applicationId} in library manifests.
     */
    static String pkg;

    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]).toAbsolutePath();
        work = Paths.get(a[1]).toAbsolutePath();
        pkg = a[2];
        gen = work.resolve("gen");
        classes = base.resolve("target/classes");
        testClasses = base.resolve("target/test-classes");
        // Each list file holds AAR paths joined by the platform path separator; a missing or blank
        // file gives an empty list.
        List<Path> appAars = readList(work.resolve("app-aars.txt"));
        List<Path> testAars = readList(work.resolve("test-aars.txt"));

        // The stamp covers the arguments, the AAR paths, this script, the app manifest and the
        // contents of res and assets, so editing any of them forces a full rebuild.
        String stamp = stamp(a, appAars, testAars);
        Path stampFile = work.resolve("stamp.txt");
        // A matching stamp alone is not enough: the r directory must also still exist, or aapt's
        // output is gone.
        if (Files.exists(stampFile) && stamp.equals(new String(Files.readAllBytes(stampFile), StandardCharsets.UTF_8))
                && Files.exists(work.resolve("r"))) {
            System.out.println("[android] inputs unchanged");
            return;
        }
        // Removed before the wipe, and written again only at the very end, so a run that fails
        // partway leaves no stamp and the next run starts over.
        Files.deleteIfExists(stampFile);
        // Outputs are deleted outright because unpacking only adds or overwrites files; classes
        // from an AAR dropped from the lists would otherwise stay on the class path.
        for (Path p : Arrays.asList(classes, testClasses, gen, work.resolve("r"))) delete(p);
        Files.createDirectories(gen);

        // Maps each class entry name to the first AAR that supplied it. It is shared by app and
        // test AARs so duplicates across both are reported.
        Map<String, Path> seen = new HashMap<>();
        List<Aar> libs = new ArrayList<>();
        // Only app AARs are kept as Aar records, because only their manifests, resources and
        // assets go into aapt; test AARs add classes to test-classes and nothing else.
        for (Path aar : appAars) libs.add(unpack(aar, classes, seen));
        for (Path aar : testAars) unpack(aar, testClasses, seen);

        // Arguments 3 to 6 are versionCode, versionName, minSdk and targetSdk.
        Path manifest = writeManifest(libs, a[3], a[4], a[5], a[6]);
        Path ids = writeIds(libs);
        Path assets = gen.resolve("assets");
        Files.createDirectories(assets);
        // App assets are copied before library assets, and copyTree never overwrites, so on a
        // shared path the app's file wins, then the earliest library in the list.
        copyTree(base.resolve("src/main/assets"), assets);
        for (Aar lib : libs) copyTree(lib.dir.resolve("assets"), assets);

        // Argument 7 is the framework resource package given to -I. -J receives the generated R
        // sources, and -F receives the resource package that the test config points at.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", a[7], "-J", work.resolve("r").toString(),
                "-F", work.resolve("resources.ap_").toString(), "-A", assets.toString()));
        Path appRes = base.resolve("src/main/res");
        // -S directories are added in a fixed order: app res first, then each library's res, then
        // the generated ids last.
        if (Files.isDirectory(appRes)) cmd.addAll(Arrays.asList("-S", appRes.toString()));
        for (Aar lib : libs) if (Files.isDirectory(lib.dir.resolve("res"))) cmd.addAll(Arrays.asList("-S", lib.dir.resolve("res").toString()));
        cmd.addAll(Arrays.asList("-S", ids.toString()));
        Files.createDirectories(work.resolve("r"));
        // run throws on a nonzero exit, so an aapt failure stops the build before the library Rs,
        // the config and the stamp are written.
        run(cmd);

        // Must follow aapt, since writeLibraryRs reads the app R.java that aapt just wrote under
        // work/r.
        writeLibraryRs(libs);
        // Written into test-classes so the file is on the test class path, where Robolectric looks
        // for the merged manifest, the resource package and the package name.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + manifest,
                "android_resource_apk=" + work.resolve("resources.ap_"),
                "android_custom_package=" + pkg));
        Files.write(stampFile, stamp.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * dir is the AAR's unpacked copy under gen/aars. pkg is read from its manifest and stays null
     * when there is none. usesR is set when any of its classes references pkg's R classes; only
     * then does the library get its own R.
     */
    static class Aar {
        Path dir;
        String pkg;
        boolean usesR;
    }

    /**
     * Surrounding whitespace is trimmed before splitting. For example, on Unix "a.aar:b.aar\n"
     * gives two paths, while a missing file or one that is only whitespace gives an empty list.
     */
    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return new ArrayList<>();
        String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new ArrayList<>();
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    static String stamp(String[] args, List<Path> app, List<Path> test) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (String s : args) md.update(s.getBytes(StandardCharsets.UTF_8));
        for (Path p : app) md.update(p.toString().getBytes(StandardCharsets.UTF_8));
        for (Path p : test) md.update(p.toString().getBytes(StandardCharsets.UTF_8));
        // Files are ordered as script, manifest, then the sorted res files and the sorted assets
        // files. Sorting makes the hash independent of the order in which the directories are
        // walked.
        List<Path> inputs = new ArrayList<>();
        inputs.add(base.resolve("build/AndroidBuild.java"));
        inputs.add(base.resolve("src/main/AndroidManifest.xml"));
        for (String d : Arrays.asList("src/main/res", "src/main/assets")) {
            Path dir = base.resolve(d);
            if (Files.isDirectory(dir)) try (Stream<Path> s = Files.walk(dir)) {
                s.filter(Files::isRegularFile).sorted().forEach(inputs::add);
            }
        }
        for (Path p : inputs) {
            // A missing manifest or script is skipped rather than failing the hash.
            if (!Files.exists(p)) continue;
            // The relative path is hashed along with the bytes, so renaming or moving a file
            // changes the stamp even when its contents stay the same.
            md.update(base.relativize(p).toString().getBytes(StandardCharsets.UTF_8));
            md.update(Files.readAllBytes(p));
        }
        StringBuilder sb = new StringBuilder();
        // Each digest byte becomes two lowercase hex digits, so the 32-byte SHA-256 digest yields
        // a 64-character stamp.
        for (byte b : md.digest()) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    /**
     * Rewrites the AAR at from into to, using Jetifier's default mapping to replace support
     * library references with AndroidX ones.
     */
    static void jetify(File from, File to) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        processor.transform2(Collections.singleton(new FileMapping(from, to)), true, false);
    }

    /**
     * Returns true as soon as any .class, .xml or nested .jar entry contains one of the needles.
     * Nested jars are searched recursively, so a jar inside a jar inside the AAR is covered too.
     */
    static boolean mentions(ZipFile zip, String... needles) throws IOException {
        for (ZipEntry e : Collections.list(zip.entries())) {
            String n = e.getName();
            if (!(n.endsWith(".class") || n.endsWith(".xml") || n.endsWith(".jar"))) continue;
            byte[] data = readAll(zip.getInputStream(e));
            if (n.endsWith(".jar")) {
                // ZipFile needs a real file, so the nested jar's bytes go to a temp file, which
                // the finally block deletes even when a match returns early.
                Path tmp = Files.createTempFile("inner", ".jar");
                Files.write(tmp, data);
                try (ZipFile inner = new ZipFile(tmp.toFile())) {
                    if (mentions(inner, needles)) return true;
                } finally {
                    Files.delete(tmp);
                }
                continue;
            }
            // ISO-8859-1 maps every byte to one char, so ASCII needles are found inside binary
            // class files and in both plain and binary XML.
            String text = new String(data, StandardCharsets.ISO_8859_1);
            for (String needle : needles) if (text.contains(needle)) return true;
        }
        return false;
    }

    static Aar unpack(Path aarFile, Path into, Map<String, Path> seen) throws Exception {
        // Only a trailing ".aar" is stripped, so "core-1.0.aar" unpacks into gen/aars/core-1.0.
        String name = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
        Aar aar = new Aar();
        aar.dir = gen.resolve("aars").resolve(name);
        Path source = aarFile;
        String group = aarFile.toString();
        // Paths under an androidx or material repository directory are taken as already using
        // AndroidX and are not scanned. Any other AAR is jetified only when it mentions the
        // support packages in slash form (class files) or dotted form (XML).
        boolean androidx = group.contains("/androidx/") || group.contains("/com/google/android/material/");
        if (!androidx) {
            try (ZipFile zip = new ZipFile(aarFile.toFile())) {
                if (mentions(zip, "android/support/", "android.support.")) {
                    Path jetified = gen.resolve("jetified").resolve(aarFile.getFileName());
                    Files.createDirectories(jetified.getParent());
                    jetify(aarFile.toFile(), jetified.toFile());
                    // The jetified copy in gen/jetified replaces the original as the source that
                    // gets unpacked and whose jars get copied.
                    source = jetified;
                    System.out.println("[android] jetified " + name);
                }
            }
        }
        unzip(source, aar.dir);
        Path manifest = aar.dir.resolve("AndroidManifest.xml");
        if (Files.exists(manifest)) {
            // The first package attribute in the manifest text becomes aar.pkg; with no match, pkg
            // stays null, and the library gets no R check and no R class.
            Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
            if (m.find()) aar.pkg = m.group(1);
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.dir.resolve("classes.jar"))) jars.add(aar.dir.resolve("classes.jar"));
        if (Files.isDirectory(aar.dir.resolve("libs"))) try (Stream<Path> s = Files.list(aar.dir.resolve("libs"))) {
            s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        // For example, package com.example.lib gives "com/example/lib/R$", which appears in a
        // class file that references nested classes such as R$string.
        String rPrefix = aar.pkg == null ? null : aar.pkg.replace('.', '/') + "/R$";
        for (Path jar : jars) {
            try (ZipFile zip = new ZipFile(jar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    // Directory entries and jar signature or manifest files are not copied into
                    // the shared output directory.
                    if (e.isDirectory() || n.matches("META-INF/.*\\.(SF|RSA|DSA|MF)")) continue;
                    byte[] data = readAll(zip.getInputStream(e));
                    if (rPrefix != null && n.endsWith(".class") && new String(data, StandardCharsets.ISO_8859_1).contains(rPrefix)) aar.usesR = true;
                    Path target = into.resolve(n);
                    if (n.endsWith(".class")) {
                        // Only the first source of a class name is recorded, but the write below
                        // still overwrites the file. The copy on disk is therefore the last AAR's,
                        // while the warning names both. Several jars of the same AAR never warn.
                        Path previous = seen.putIfAbsent(n, aarFile);
                        if (previous != null && !previous.equals(aarFile)) System.out.println("[android] WARNING " + n + " comes from " + previous.getFileName() + " and " + aarFile.getFileName());
                    }
                    Files.createDirectories(target.getParent());
                    Files.write(target, data);
                }
            }
        }
        // Runs on the unpacked res after the jars are copied, so the -S directories later passed
        // to aapt hold the rewritten XML.
        rewriteValues(aar.dir.resolve("res"));
        return aar;
    }

    /** aapt v1 rejects some of aapt2's values syntax: rewrite it in the unpacked library resources. */
    static void rewriteValues(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            // Keeps XML files whose parent directory name starts with "values", such as values,
            // values-v21 and values-night.
            files = s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        // All macros are collected across every file before any rewriting, so a reference in one
        // file can use a macro defined in another.
        for (Path f : files) {
            Matcher m = macro.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String s = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
            // Both the self-closing and the empty-body forms of <id name="x"> become <item
            // type="id" name="x"/>.
            String t = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            t = macro.matcher(t).replaceAll("");
            // Longer names are substituted first. With macros a→1 and ab→2, replacing "@macro/a"
            // first would turn "@macro/ab" into "1b"; in this order it correctly becomes "2".
            for (String k : macros.keySet().stream().sorted(Comparator.comparingInt(String::length).reversed()).collect(Collectors.toList())) t = t.replace("@macro/" + k, macros.get(k));
            // A percent dimen such as <dimen name="w">50%</dimen> becomes a fraction item with the
            // same name and value.
            t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([-0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            t = rewriteStyleables(t);
            // Files that need no changes are left untouched.
            if (!t.equals(s)) Files.write(f, t.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Rewrites each declare-styleable body on its own. Within one styleable, only the first attr
     * with a given name is kept and later repeats are dropped. The name set restarts for each
     * styleable.
     */
    static String rewriteStyleables(String s) {
        Matcher m = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            Set<String> names = new HashSet<>();
            // An attr match runs either to its self-closing "/>" or to its closing </attr>, so
            // enum and flag children are kept or dropped along with their attr.
            Matcher attr = Pattern.compile("<attr\\b[^>]*?\\bname=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(m.group(2));
            StringBuffer body = new StringBuffer();
            while (attr.find()) {
                String whole = attr.group();
                String name = attr.group(1);
                if (!names.add(name)) whole = "";
                else if (name.startsWith("android:")) whole = whole.replaceFirst("^(<attr[^>]*?)\\s+format=\"[^\"]*\"", "$1");
                // quoteReplacement keeps any $ or \ in the XML from being read as group
                // references; the same applies at the outer replacement.
                attr.appendReplacement(body, Matcher.quoteReplacement(whole));
            }
            attr.appendTail(body);
            m.appendReplacement(out, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(out);
        return out.toString();
    }

    static Path writeManifest(List<Aar> libs, String versionCode, String versionName, String minSdk, String targetSdk) throws IOException {
        String s = new String(Files.readAllBytes(base.resolve("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        // Merged as an Android build merges: the components the libraries declare join the app's.
        StringBuilder merged = new StringBuilder();
        for (Aar lib : libs) {
            // Each app library must have an AndroidManifest.xml, or reading it throws.
            Matcher app = Pattern.compile("<application[^>]*>(.*)</application>", Pattern.DOTALL)
                    .matcher(new String(Files.readAllBytes(lib.dir.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8));
            // The greedy group runs from the end of the first <application ...> tag to the last
            // </application>. A library without such a pair adds nothing.
            if (app.find()) merged.append(app.group(1));
        }
        // ${applicationId} is resolved only in the library parts. The combined text is inserted
        // before every </application> in the app manifest.
        s = s.replace("</application>", merged.toString().replace("${applicationId}", pkg) + "</application>");
        // The existing attributes are kept as $1. For example, <manifest xmlns:android="...">
        // gains package, versionCode and versionName, and a <uses-sdk> line with the SDK levels is
        // inserted right after the tag.
        s = s.replaceFirst("<manifest([^>]*?)>", "<manifest$1 package=\"" + pkg + "\" android:versionCode=\"" + versionCode
                + "\" android:versionName=\"" + versionName + "\">\n    <uses-sdk android:minSdkVersion=\"" + minSdk
                + "\" android:targetSdkVersion=\"" + targetSdk + "\"/>");
        Path out = gen.resolve("AndroidManifest.xml");
        Files.write(out, s.getBytes(StandardCharsets.UTF_8));
        return out;
    }

    /** aapt v1 rejects forward @id/ references: declare every @+id/ name up front. */
    static Path writeIds(List<Aar> libs) throws IOException {
        List<Path> dirs = new ArrayList<>();
        dirs.add(base.resolve("src/main/res"));
        for (Aar lib : libs) dirs.add(lib.dir.resolve("res"));
        // Ids from every XML file in the app and library res trees are merged; the TreeSet removes
        // duplicates and sorts them, so the file's contents do not depend on walk order.
        Set<String> ids = new TreeSet<>();
        Pattern p = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path d : dirs) {
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> s = Files.walk(d)) {
                for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = p.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        Path res = gen.resolve("ids-res");
        Path values = res.resolve("values");
        Files.createDirectories(values);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        sb.append("</resources>\n");
        Files.write(values.resolve("ids.xml"), sb.toString().getBytes(StandardCharsets.UTF_8));
        // The returned directory is a resource root with a single values/ids.xml, and main passes
        // it to aapt as the last -S directory.
        return res;
    }

    /** Each library's R keeps the symbols of its R.txt, with the ids aapt gave the app's R. */
    static void writeLibraryRs(List<Aar> libs) throws IOException {
        Path appR = work.resolve("r").resolve(pkg.replace('.', '/')).resolve("R.java");
        String src = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8);
        Map<String, Map<String, String>> fields = new HashMap<>();
        // Each inner class runs from its header to the first newline followed by a four-space "}",
        // which relies on aapt's indentation of R.java.
        Matcher cls = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(src);
        // group(1) holds the declaration without the modifiers, such as "int app_name=0x7f0b0001;"
        // or an int[] with its braces, and is written back below after the modifiers are added
        // again.
        Pattern field = Pattern.compile("public static final (int(?:\\[\\])? (\\w+)\\s*=[^;]*;)", Pattern.DOTALL);
        while (cls.find()) {
            Map<String, String> byName = new HashMap<>();
            Matcher f = field.matcher(cls.group(2));
            while (f.find()) byName.put(f.group(2), f.group(1));
            fields.put(cls.group(1), byName);
        }
        Map<String, Map<String, Set<String>>> perPackage = new TreeMap<>();
        for (Aar lib : libs) {
            Path rTxt = lib.dir.resolve("R.txt");
            // Skips libraries that never reference their R, have no package, share the app's
            // package (whose R aapt already wrote) or have no R.txt.
            if (!lib.usesR || lib.pkg == null || lib.pkg.equals(pkg) || !Files.exists(rTxt)) continue;
            // Libraries with the same package merge into one set, so that package gets a single R.
            Map<String, Set<String>> types = perPackage.computeIfAbsent(lib.pkg, k -> new TreeMap<>());
            for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
                // A line such as "int string app_name 0x7f0b0001" gives type "string" and name
                // "app_name"; styleable array lines give type "styleable" and the array's name.
                String[] parts = line.trim().split("\\s+");
                if (parts.length >= 3) types.computeIfAbsent(parts[1], k -> new TreeSet<>()).add(parts[2]);
            }
        }
        for (Map.Entry<String, Map<String, Set<String>>> e : perPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> type : e.getValue().entrySet()) {
                Map<String, String> known = fields.getOrDefault(type.getKey(), Collections.emptyMap());
                sb.append("    public static final class ").append(type.getKey()).append(" {\n");
                for (String name : type.getValue()) {
                    // Names that the app R does not have are left out, and every emitted value is
                    // the one aapt assigned in the app R.
                    String decl = known.get(name);
                    if (decl != null) sb.append("        public static final ").append(decl).append('\n');
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            // Written under work/r, next to the app R, so both are found in the same generated
            // source tree.
            Path out = work.resolve("r").resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static void run(List<String> cmd) throws Exception {
        // inheritIO sends aapt's output and errors straight to the build log.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    static void unzip(Path zipFile, Path dir) throws IOException {
        try (ZipFile zip = new ZipFile(zipFile.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                // An entry whose normalized path falls outside dir is not extracted; existing
                // files are replaced.
                Path target = dir.resolve(e.getName()).normalize();
                if (!target.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(target); continue; }
                Files.createDirectories(target.getParent());
                try (InputStream in = zip.getInputStream(e)) {
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path target = to.resolve(from.relativize(p).toString());
                Files.createDirectories(target.getParent());
                // An existing target is kept, so the first tree copied to a path wins.
                if (!Files.exists(target)) Files.copy(p, target);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        // The stream is closed here, including on error, so callers can pass zip.getInputStream
        // directly.
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[65536];
            int n;
            while ((n = i.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order sorts each child before its parent directory, so every directory is
            // already empty when it is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
