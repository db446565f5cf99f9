/*
 * Prepares what an Android app needs before javac runs, using only the JDK and the aapt tool. main
 * reads two lists of AAR paths and unpacks each archive into its own numbered folder. It extracts
 * the jar classes and, for main-scope archives only, patches values files, gathers @+id names and
 * R package names, and adds each res folder. It then writes one generated ids file and passes
 * every gathered folder to a single aapt call. The static helpers keep no state and are called by
 * main in that order.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The part of an Android build that Maven lacks, run in generate-sources:
 * unpacks the AARs listed by maven-dependency-plugin, puts their classes into target/classes
 * (test-only AARs into target/test-classes), patches the library values files that aapt (v1)
 * rejects, merges the assets, then runs aapt once to make R (app and libraries) and target/app.ap_.
 * Usage: java PrepareAndroid.java BASEDIR TARGETDIR FRAMEWORK_RES_APK
 */
public class PrepareAndroid {
    /**
     * Matches a self-closing <id name="x"/> tag, which patchValues rewrites into the <item
     * type="id" name="x"/> form.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * This and the next pattern drop the format attribute from an attr that names an android:
     * attribute, in either attribute order; for example <attr name="android:textSize"
     * format="dimension"/> becomes <attr name="android:textSize"/>.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"");
    static final Pattern FORMAT_ANDROID_ATTR = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    /**
     * Captures the name after @+id/, made of letters, digits, underscores and dots.
     */
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    static final Pattern MANIFEST_PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    /**
     * Expects three arguments; with fewer, reading args throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = Path.of(args[1]);
        String frameworkRes = args[2];
        Path unpacked = target.resolve("aars");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path assets = target.resolve("merged-assets");
        Path idsRes = target.resolve("ids-res");
        Path rDir = target.resolve("generated-sources/r");
        // These four outputs are wiped and rebuilt on each run, while classes and test-classes are
        // only created, so what is already in them stays.
        for (Path p : List.of(unpacked, assets, idsRes, rDir)) {
            deleteTree(p);
            Files.createDirectories(p);
        }
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        Set<String> mainAars = readList(target.resolve("aars-main.txt"));
        Set<String> allAars = readList(target.resolve("aars-all.txt"));
        // The LinkedHashSet keeps the order of aars-all.txt and appends any main archive not
        // already listed; folder numbers and resource order follow this order.
        allAars.addAll(mainAars);

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Set<String> plusIds = new TreeSet<>();
        // App assets are copied first, and copyTree never overwrites, so for a shared asset path
        // the app wins over libraries and earlier libraries win over later ones.
        copyTree(base.resolve("src/main/assets"), assets);
        collectIds(base.resolve("src/main/res"), plusIds);
        int n = 0;
        for (String aar : allAars) {
            // The counter prefix keeps archives with the same file name apart; the third archive,
            // core-1.0.aar, unpacks to aars/2-core-1.0.
            Path dir = unpacked.resolve((n++) + "-" + Path.of(aar).getFileName().toString().replace(".aar", ""));
            unzip(Files.newInputStream(Path.of(aar)), dir);
            Path classesOut = mainAars.contains(aar) ? classes : testClasses;
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) {
                unzipClasses(jar, classesOut);
            }
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path lib : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".jar"))::iterator) {
                        unzipClasses(lib, classesOut);
                    }
                }
            }
            // An archive listed only in aars-all.txt counts as test-only: its classes go to
            // test-classes and its resources, package and assets are ignored.
            if (!mainAars.contains(aar)) {
                continue;
            }
            // Each main archive must hold an AndroidManifest.xml, or readString throws and the run
            // stops.
            String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
            Matcher m = MANIFEST_PACKAGE.matcher(manifest);
            String pkg = m.find() ? m.group(1) : null;
            Path res = dir.resolve("res");
            boolean hasRes = Files.isDirectory(res) && hasFiles(res);
            if (hasRes) {
                patchValues(res);
                collectIds(res, plusIds);
                resDirs.add(res);
            }
            // The package gets an R class through --extra-packages when the library has resources
            // or when its own classes refer to its R.
            if (pkg != null && (hasRes || namesOwnR(jar, pkg))) {
                packages.add(pkg);
            }
            copyTree(dir.resolve("assets"), assets);
        }

        // Library layouts use @id/x before any @+id/x: declare every id once, at the lowest priority.
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // plusIds is a TreeSet, so each id is written once, in sorted order.
        for (String id : plusIds) {
            ids.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        ids.append("</resources>\n");
        Files.createDirectories(idsRes.resolve("values"));
        Files.writeString(idsRes.resolve("values/ids.xml"), ids.toString());

        // Resource folders go to aapt in this order: the app's res, then each library res in
        // archive order, then the generated ids folder.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes,
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        cmd.addAll(List.of("-S", idsRes.toString(), "-A", assets.toString(), "-J", rDir.toString(),
                "--extra-packages", String.join(":", packages), "-F", target.resolve("app.ap_").toString()));
        // inheritIO puts aapt's output in the build log; any nonzero exit code stops the build
        // with an exception.
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        int code = process.waitFor();
        if (code != 0) {
            throw new IllegalStateException("aapt failed with exit code " + code);
        }
    }

    /**
     * Splits on the platform path separator (':' or ';'), trims each entry and drops blanks; a
     * missing file gives an empty set.
     */
    static Set<String> readList(Path file) throws IOException {
        Set<String> out = new LinkedHashSet<>();
        if (Files.exists(file)) {
            for (String s : Files.readString(file).trim().split(java.io.File.pathSeparator)) {
                if (!s.isBlank()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /**
     * True only when a regular file exists somewhere under dir, so a res tree made only of empty
     * folders counts as having no resources.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /**
     * Searches the raw bytes of each .class entry for the internal name prefix of the package's
     * nested R classes; package a.b gives the needle a/b/R$, which matches a/b/R$string. Returns
     * at the first match.
     */
    static boolean namesOwnR(Path jar, String pkg) throws IOException {
        if (!Files.exists(jar)) {
            return false;
        }
        byte[] needle = (pkg.replace('.', '/') + "/R$").getBytes(StandardCharsets.UTF_8);
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().endsWith(".class") && indexOf(zip.readAllBytes(), needle) >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Plain search that returns the first offset of needle in hay, or -1; when the needle is
     * longer than hay the loop never runs.
     */
    static int indexOf(byte[] hay, byte[] needle) {
        outer:
        for (int i = 0; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Only XML files whose parent folder name starts with values are patched, and a file is
     * rewritten only when a pattern changed it.
     */
    static void patchValues(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(f);
                String patched = ID_TAG.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                patched = ANDROID_ATTR_FORMAT.matcher(patched).replaceAll("$1");
                patched = FORMAT_ANDROID_ATTR.matcher(patched).replaceAll("<attr $1");
                if (!patched.equals(text)) {
                    Files.writeString(f, patched);
                }
            }
        }
    }

    /**
     * Reads every XML file under res, layouts included, with a regex rather than a parser, so ids
     * found inside XML comments are collected too.
     */
    static void collectIds(Path res, Set<String> ids) throws IOException {
        if (!Files.isDirectory(res)) {
            return;
        }
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                Matcher m = PLUS_ID.matcher(Files.readString(f));
                while (m.find()) {
                    ids.add(m.group(1));
                }
            }
        }
    }

    /**
     * Entries whose normalized path would land outside dir are skipped, and existing files are
     * replaced.
     */
    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Files.copy reads the zip stream only up to the end of the current entry, so
                    // the loop can go on to the next one.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void unzipClasses(Path jar, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // META-INF entries are left out so jar manifests and signature files stay out of
                // the classes folder; a class path that repeats is overwritten by the later jar.
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                Path out = dir.resolve(e.getName()).normalize();
                if (out.startsWith(dir)) {
                    Files.createDirectories(out.getParent());
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                // Only files not yet present are copied, and missing folders are created on the
                // way.
                Path out = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(out);
                } else if (!Files.exists(out)) {
                    Files.copy(p, out);
                }
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) {
            return;
        }
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts every child before its parent, so each folder is already empty
            // when it is deleted.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) {
                Files.delete(f);
            }
        }
    }
}
