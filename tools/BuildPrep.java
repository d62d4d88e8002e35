/*
 * Prepares a Maven Android build using only the JDK. main stores the paths and the lenient flag in
 * static fields that every later step resolves against, then runs the steps in a fixed order.
 * Unpacking AAR classes and adapting their resources run only when the stamp of AAR paths has
 * changed; copying sources, pruning classes, running aapt and writing the test config run on every
 * call. clean needs the file lists that unpack wrote, runAapt needs the aar-res folders that
 * adaptResources filled, and writeTestConfig names the manifest and resource package that runAapt
 * produced. Any failing step throws out of main, except an aapt failure when the lenient flag is
 * set.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's preparation step (JDK only), run by Maven in generate-sources:
 * copies the sources not on the left-out list, unpacks the AARs' classes onto the class path,
 * adapts their aapt2-style resources for Debian's aapt (v1), runs aapt over the app's and the
 * libraries' resources, writes one R class per library package, and the test config that
 * points Robolectric at the binary resources.
 * Arguments: basedir buildDir leftOutFile frameworkRes [aaptLenient]
 */
public class BuildPrep {
    /**
     * The first entry is the package named in the test config. The rest go to aapt as extra
     * packages, so their R classes share the app's ids. Libraries that declare any of these
     * packages get no separate R from writeR.
     */
    static final List<String> APP_PACKAGES = List.of("com.garreno.app", "br.com.alvebex.gamification", "br.com.alvebex.stories");
    /**
     * The absolute source root and build output folder, set once by main before any step runs.
     */
    static Path base, build;
    /**
     * Comes from the optional fifth argument; only a case-insensitive "true" sets it.
     */
    static boolean lenient;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        build = Paths.get(args[1]).toAbsolutePath();
        Path leftOut = Paths.get(args[2]);
        Path framework = Paths.get(args[3]);
        lenient = args.length > 4 && Boolean.parseBoolean(args[4]);
        copySources(leftOut);
        List<Path> mainAars = aars("main"), testAars = aars("test");
        // Joins the main AAR paths, a "--" line, then the test AAR paths. Both lists come sorted
        // from aars, so the same files always give the same text, and adding, removing or renaming
        // an AAR forces a fresh unpack.
        String stamp = String.join("\n", mainAars.stream().map(Path::toString).collect(Collectors.toList()))
                + "\n--\n" + String.join("\n", testAars.stream().map(Path::toString).collect(Collectors.toList()));
        Path stampFile = build.resolve("aars/.unpacked");
        // The stamp is written last, so a run that throws while unpacking or adapting redoes all
        // of it next time.
        if (!Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp)) {
            unpack(mainAars, build.resolve("classes"), build.resolve("aars/main.files"));
            unpack(testAars, build.resolve("test-classes"), build.resolve("aars/test.files"));
            adaptResources(mainAars);
            Files.writeString(stampFile, stamp);
        }
        // Classes of an earlier compile go, so that nothing compiles against a file now left out.
        clean(build.resolve("classes"), build.resolve("aars/main.files"));
        clean(build.resolve("test-classes"), build.resolve("aars/test.files"));
        runAapt(framework);
        writeTestConfig();
    }

    // ---- sources ----

    static void copySources(Path leftOutFile) throws IOException {
        // Only the first whitespace-separated token of each line counts, so "com/x/Foo.java why"
        // leaves out com/x/Foo.java. Blank lines and lines starting with # are ignored.
        Set<String> leftOut = new HashSet<>();
        if (Files.exists(leftOutFile)) {
            for (String line : Files.readAllLines(leftOutFile)) {
                String l = line.strip();
                if (!l.isEmpty() && !l.startsWith("#")) leftOut.add(l.split("\\s+")[0]);
            }
        }
        // Entries under "test/" name tests (src/test/java) whose subjects are still left out.
        copyTree(base.resolve("src/main/java"), build.resolve("src-in"), "", leftOut);
        copyTree(base.resolve("src/test/java"), build.resolve("test-src-in"), "test/", leftOut);
    }

    static void copyTree(Path src, Path dst, String prefix, Set<String> leftOut) throws IOException {
        // The destination is wiped first, so a file newly added to the left-out list disappears
        // from the copy. A missing source leaves an empty destination.
        deleteTree(dst);
        Files.createDirectories(dst);
        if (!Files.isDirectory(src)) return;
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Backslashes become slashes so left-out entries, written with forward slashes,
                // also match Windows paths.
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (leftOut.contains(prefix + rel)) continue;
                Path t = dst.resolve(rel);
                Files.createDirectories(t.getParent());
                Files.copy(f, t);
            }
        }
    }

    // ---- AAR classes ----

    static List<Path> aars(String kind) throws IOException {
        // A missing folder gives an empty list. Sorting fixes the order of the stamp and of
        // unpacking, where a later AAR's file overwrites an earlier one with the same path.
        Path d = build.resolve("aars").resolve(kind);
        if (!Files.isDirectory(d)) return List.of();
        try (Stream<Path> s = Files.list(d)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * Deletes every regular file under dir whose relative path is missing from the list unpack
     * wrote, so only AAR classes survive and compiled app classes from earlier runs go. Both sides
     * use the platform separator, so the paths match.
     */
    static void clean(Path dir, Path keepList) throws IOException {
        if (!Files.isDirectory(dir) || !Files.exists(keepList)) return;
        Set<String> keep = new HashSet<>(Files.readAllLines(keepList));
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator)
                if (!keep.contains(dir.relativize(f).toString())) Files.delete(f);
        }
    }

    static void unpack(List<Path> aars, Path out, Path fileList) throws IOException {
        deleteTree(out);
        // Keyed by service file path, so registrations from all jars are concatenated rather than
        // one jar's file replacing another's.
        Map<String, StringBuilder> services = new TreeMap<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            // The jar name tags kotlin_module files. For foo-1.0.aar and
                            // libs/bar.jar it is foo-1.0_libs_bar_jar, since every non-word
                            // character becomes an underscore.
                            unpackJar(in, name + "_" + n.replaceAll("\\W", "_"), out, services);
                        }
                    }
                }
            }
        }
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
            Path t = out.resolve(s.getKey());
            Files.createDirectories(t.getParent());
            Files.writeString(t, s.getValue().toString());
        }
        // Created even when no AAR gave a file, so the walk succeeds and the list is simply empty.
        Files.createDirectories(out);
        try (Stream<Path> s = Files.walk(out)) {
            Files.write(fileList, (Iterable<String>) s.filter(Files::isRegularFile).map(f -> out.relativize(f).toString())::iterator);
        }
    }

    static void unpackJar(InputStream in, String jarName, Path out, Map<String, StringBuilder> services) throws IOException {
        ZipInputStream z = new ZipInputStream(in);
        for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
            String n = e.getName();
            // Directory entries, the jar manifest and .SF, .RSA and .DSA files directly under
            // META-INF are not written.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]*\\.(SF|RSA|DSA)")) continue;
            // On a ZipInputStream, readAllBytes stops at the end of the current entry.
            byte[] data = z.readAllBytes();
            if (n.startsWith("META-INF/services/")) {
                // A newline after each jar's text keeps its last line apart from the next jar's
                // first line.
                services.computeIfAbsent(n, k -> new StringBuilder()).append(new String(data, StandardCharsets.UTF_8)).append('\n');
                continue;
            }
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) {
                // Each module file must keep its own name, else all but one AAR's top-level functions vanish.
                n = "META-INF/" + jarName + "_" + n.substring(n.lastIndexOf('/') + 1);
            }
            Path t = out.resolve(n);
            Files.createDirectories(t.getParent());
            Files.write(t, data);
        }
    }

    // ---- AAR resources ----

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Captures the API level of a qualifier folder. values-night-v31 gives 31, while a folder
     * without a -vN suffix does not match.
     */
    static final Pattern VERSION_DIR = Pattern.compile(".*-v(\\d+)(-.*)?$");

    /** Copies each AAR's res/ (and R.txt, package) into build/aar-res/NAME, adapted for aapt v1. */
    static void adaptResources(List<Path> aars) throws IOException {
        Path root = build.resolve("aar-res");
        deleteTree(root);
        // Macros from all AARs are collected into one map before any file is rewritten. A
        // reference therefore resolves even when its macro is defined in another AAR, and a later
        // AAR's macro of the same name wins.
        Map<String, String> macros = new HashMap<>();
        List<Path> written = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = root.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("R.txt") || n.equals("AndroidManifest.xml") || (n.startsWith("res/") && !n.startsWith("res/navigation"))) {
                        Path t = dir.resolve(n);
                        Files.createDirectories(t.getParent());
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, t); }
                        if (n.startsWith("res/values") && n.endsWith(".xml")) {
                            Matcher m = MACRO.matcher(Files.readString(t));
                            while (m.find()) macros.put(m.group(1), m.group(2).strip());
                        }
                        // Only XML under res/ is rewritten later; other resources are kept byte
                        // for byte.
                        if (n.startsWith("res/") && n.endsWith(".xml")) written.add(t);
                    }
                }
            }
        }
        for (Path f : written) {
            String parent = f.getParent().getFileName().toString();
            Matcher v = VERSION_DIR.matcher(parent);
            // XML in folders above API 29 is deleted: values-v31/values.xml goes, while values-v29
            // stays.
            if (v.matches() && Integer.parseInt(v.group(1)) > 29) { Files.delete(f); continue; }
            // o keeps the original text so the file is rewritten only if a substitution changed
            // it.
            String s = Files.readString(f), o = s;
            s = MACRO.matcher(s).replaceAll("");
            // Up to five rounds replace @macro/NAME with its body, so a macro whose body names
            // another macro still resolves. An unknown name becomes @null, and references still
            // left after five rounds remain as they are.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                m.appendTail(sb);
                s = sb.toString();
            }
            if (parent.startsWith("values")) {
                // Both the self-closing <id name="x"/> and an empty <id> pair become <item
                // type="id" name="x"/>.
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Only a value ending in % or %p matches: <dimen name="w">50%</dimen> becomes a
                // fraction-format dimen item holding 50%, while a dimen of 0.5 is left alone.
                s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([-\\d.]+%p?)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // Attributes redeclared from the android namespace lose their format, so <attr
                // name="android:gravity" format="enum"/> keeps only its name.
                s = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(s)
                        .replaceAll(r -> Matcher.quoteReplacement(r.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                s = dedupeStyleables(s);
            }
            // @id/ becomes @+id/ so an id first used in a layout is declared there. Attributes
            // pointing at @navigation/ are dropped, because navigation folders are not copied.
            if (parent.startsWith("layout")) s = s.replace("\"@id/", "\"@+id/").replaceAll("\\s+[\\w:]+=\"@navigation/[^\"]*\"", "");
            s = s.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            // Removes android:lStar style items and attr declarations; the line above strips the
            // attribute form.
            s = s.replaceAll("\\s*<item\\s+name=\"android:lStar\"[^>]*>[^<]*</item>", "").replaceAll("<attr\\s+name=\"android:lStar\"\\s*/>", "");
            // Every framework system_ colour reference becomes the same fixed opaque grey.
            s = s.replaceAll("@android:color/system_\\w+", "#FF757575");
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    /**
     * Within each declare-styleable block, keeps the first attr of each name and removes later
     * repeats, whether self-closing or with a body. Text outside the blocks is copied unchanged.
     */
    static String dedupeStyleables(String s) {
        Matcher m = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL).matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // seen is reset for each block, so the same attr used in two different styleables
            // stays in both.
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("<attr\\s+name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL).matcher(m.group());
            StringBuilder inner = new StringBuilder();
            while (a.find()) a.appendReplacement(inner, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(inner);
            m.appendReplacement(sb, Matcher.quoteReplacement(inner.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- aapt and R ----

    static final String ANDROID = "http://schemas.android.com/apk/res/android", TOOLS = "http://schemas.android.com/tools";

    /**
     * Merges the libraries' application components (providers, services, receivers, activities,
     * meta-data) into the app's manifest, as Gradle's manifest merger does: an element the app
     * already names stays the app's, one that several libraries name gets all their children.
     */
    static Path mergeManifest(List<Path> libs) throws Exception {
        javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getAttributeNS to find android:name and tools:node.
        f.setNamespaceAware(true);
        org.w3c.dom.Document app = f.newDocumentBuilder().parse(base.resolve("src/main/AndroidManifest.xml").toFile());
        String pkg = app.getDocumentElement().getAttribute("package");
        org.w3c.dom.Element application = (org.w3c.dom.Element) app.getElementsByTagName("application").item(0);
        Map<String, org.w3c.dom.Element> named = new HashMap<>();
        // Elements are keyed by tag plus android:name, e.g. "service a.b.Sync". An element without
        // android:name keys on its tag and an empty name, since DOM returns "" for an absent
        // attribute.
        for (org.w3c.dom.Element e : children(application)) named.put(e.getTagName() + " " + e.getAttributeNS(ANDROID, "name"), e);
        for (Path lib : libs) {
            Path man = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(man)) continue;
            // The app's package replaces ${applicationId} in library manifests before parsing.
            String text = Files.readString(man).replace("${applicationId}", pkg);
            org.w3c.dom.Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
            org.w3c.dom.NodeList apps = doc.getElementsByTagName("application");
            if (apps.getLength() == 0) continue;
            for (org.w3c.dom.Element e : children((org.w3c.dom.Element) apps.item(0))) {
                // Library elements marked tools:node="remove" are not merged.
                if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) continue;
                String key = e.getTagName() + " " + e.getAttributeNS(ANDROID, "name");
                org.w3c.dom.Element have = named.get(key);
                if (have == null) {
                    // A new key imports the whole element and records it, so a later library
                    // naming the same element merges into this copy.
                    have = (org.w3c.dom.Element) app.importNode(e, true);
                    application.appendChild(have);
                    named.put(key, have);
                } else {
                    // For an element already present, only children with a new tag-plus-name key
                    // are appended. Two libraries' meta-data under the same provider therefore
                    // both end up inside it.
                    Set<String> inside = new HashSet<>();
                    for (org.w3c.dom.Element c : children(have)) inside.add(c.getTagName() + " " + c.getAttributeNS(ANDROID, "name"));
                    for (org.w3c.dom.Element c : children(e))
                        if (inside.add(c.getTagName() + " " + c.getAttributeNS(ANDROID, "name"))) have.appendChild(app.importNode(c, true));
                }
            }
        }
        // tools attributes and the xmlns:tools declaration are stripped from the merged tree only
        // after merging, so the tools:node check above could still see them.
        dropTools(app.getDocumentElement());
        Path out = build.resolve("AndroidManifest.xml");
        javax.xml.transform.TransformerFactory.newInstance().newTransformer()
                .transform(new javax.xml.transform.dom.DOMSource(app), new javax.xml.transform.stream.StreamResult(out.toFile()));
        return out;
    }

    static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
        List<org.w3c.dom.Element> list = new ArrayList<>();
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof org.w3c.dom.Element) list.add((org.w3c.dom.Element) n);
        return list;
    }

    static void dropTools(org.w3c.dom.Element e) {
        org.w3c.dom.NamedNodeMap attrs = e.getAttributes();
        // Runs backwards because removing an attribute shifts the indexes of those after it.
        for (int i = attrs.getLength() - 1; i >= 0; i--)
            if (TOOLS.equals(attrs.item(i).getNamespaceURI()) || "xmlns:tools".equals(attrs.item(i).getNodeName())) e.removeAttributeNode((org.w3c.dom.Attr) attrs.item(i));
        for (org.w3c.dom.Element c : children(e)) dropTools(c);
    }

    static void runAapt(Path framework) throws Exception {
        List<Path> libs = new ArrayList<>();
        Path root = build.resolve("aar-res");
        // Library folders are sorted by name, which fixes the order of their -S arguments.
        if (Files.isDirectory(root)) try (Stream<Path> s = Files.list(root)) { libs = s.sorted().collect(Collectors.toList()); }
        Path manifest = mergeManifest(libs);
        Path gen = build.resolve("generated-sources/r-new");
        // R is generated into r-new and moved over generated-sources/r only after aapt succeeds. A
        // failed run therefore leaves the previous R in place for the lenient path.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m with -J writes R for the manifest package and for each extra package, and
        // --output-text-symbols writes the R.txt read below into the build folder.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework.toString(), "-J", gen.toString(),
                "-F", build.resolve("resources.ap_").toString(), "--output-text-symbols", build.toString(),
                "--extra-packages", String.join(":", APP_PACKAGES.subList(1, APP_PACKAGES.size()))));
        if (Files.isDirectory(base.resolve("src/main/res"))) cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        for (Path lib : libs) if (Files.isDirectory(lib.resolve("res"))) cmd.addAll(List.of("-S", lib.resolve("res").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            // With aaptLenient (the whole-tree command) the build goes on with the last R that aapt made.
            if (!lenient) throw new IllegalStateException("aapt failed");
            System.err.println("aapt failed: keeping the last generated R");
            return;
        }
        // Lines look like "int id foo 0x7f0b0001" or "int[] styleable Bar { 0x1, 0x2 }". Splitting
        // into at most four fields keeps the value whole, and the key becomes "id foo".
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(build.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) merged.put(f[1] + " " + f[2], f[3]);
        }
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt"), man = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(man)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(man));
            // Libraries without a package attribute, or whose package is an app package, get no R
            // here; aapt already wrote R for the app packages.
            if (!m.find() || APP_PACKAGES.contains(m.group(1))) continue;
            // AARs that share a package share a TreeSet, so duplicate symbol lines collapse.
            byPackage.computeIfAbsent(m.group(1), k -> new TreeSet<>()).addAll(Files.readAllLines(rtxt));
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) writeR(gen, e.getKey(), e.getValue(), merged);
        Path r = build.resolve("generated-sources/r");
        deleteTree(r);
        Files.move(gen, r);
    }

    /**
     * Each library symbol takes the value aapt assigned in the merged R.txt, so library and app
     * ids agree; a symbol missing there gets 0 or an empty array. For example, "int id foo
     * 0x7f0b0001" becomes public static int foo = 0x7f0b0001; inside the nested class id, with
     * classes in sorted type order.
     */
    static void writeR(Path gen, String pkg, Set<String> symbols, Map<String, String> merged) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : symbols) {
            String[] f = line.split(" ", 4);
            if (f.length < 3) continue;
            String value = merged.get(f[1] + " " + f[2]);
            if (value == null) value = f[0].equals("int[]") ? "{  }" : "0";
            String decl = f[0].equals("int[]") ? "public static int[] " + f[2] + " = new int[] " + value + ";"
                    : "public static int " + f[2] + " = " + value + ";";
            types.computeIfAbsent(f[1], k -> new StringBuilder()).append("    ").append(decl).append('\n');
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet())
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        sb.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }

    static void writeTestConfig() throws IOException {
        // A properties file on the test class path that names the merged manifest, the aapt
        // resource package and the first app package for Robolectric.
        Path f = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_merged_manifest=" + build.resolve("AndroidManifest.xml")
                + "\nandroid_resource_apk=" + build.resolve("resources.ap_")
                + "\nandroid_custom_package=" + APP_PACKAGES.get(0) + "\n");
    }

    /**
     * Reverse order lists every child before its parent, so each folder is empty when deleted. A
     * missing path does nothing.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
        }
    }
}
