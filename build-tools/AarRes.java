/*
 * Prepares Android library archives so an old aapt can build R classes and a resource package for
 * JVM tests, as one main run whose steps must keep their order. FRAMEWORK_ATTRS is filled from the
 * framework dump before fixValues reads it. DROPPED is filled by fixValues and read by patchR only
 * after aapt has written the R.java files. AAR resources are edited in place under aarDir, while
 * the app's resource folder is only scanned for ids.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * Build helper run by Maven (exec-maven-plugin, `java AarRes.java ...`, no compile step).
 * 1. unpacks every AAR copied by dependency:copy-dependencies: classes.jar + libs/*.jar -> classes dir,
 *    res/ + AndroidManifest.xml -> aarDir/<name>/
 * 2. rewrites aapt2-era resources so Debian's aapt (v1, Android 10) accepts them
 * 3. runs aapt: R.java for the app + every AAR package, and the resource apk Robolectric loads
 * 4. writes com/android/tools/test_config.properties for Robolectric
 * usage: AarRes <aarFiles> <aarDir> <classesDir> <appRes> <manifest> <frameworkRes> <rJavaDir> <resApk> <testClassesDir> <assetsDir> <appPackage>
 */
public class AarRes {
  /**
   * fixValues drops each android: styleable entry whose name is missing here, so this set must be
   * filled before the rewrite loop runs.
   */
  static final Set<String> FRAMEWORK_ATTRS = new HashSet<>();
  /**
   * Written only by fixValues and read only by patchR; the sorted keys keep the R.java edits and
   * the log line in a stable order.
   */
  static final Map<String, Set<String>> DROPPED = new TreeMap<>();   // styleable -> android attrs newer than API 29
  /**
   * Matched against the resource folder name alone: values-v31 and layout-night-v30 are skipped at
   * extraction, while values-v21 is kept.
   */
  static final Pattern NEW_API = Pattern.compile(".*-v(3\\d|[4-9]\\d)(-.*)?");   // needs API 30+: unknown to aapt 1 / API 29 framework
  /**
   * a[11], when given, is the jar whose android.R$attr patchR reads; it matters only if some
   * styleable attrs were dropped.
   */
  public static void main(String[] a) throws Exception {
    Path aarFiles = Paths.get(a[0]), aarDir = Paths.get(a[1]), classes = Paths.get(a[2]), appRes = Paths.get(a[3]),
        manifest = Paths.get(a[4]), rJava = Paths.get(a[6]), resApk = Paths.get(a[7]), testClasses = Paths.get(a[8]);
    String framework = a[5], assets = a[9], appPkg = a[10];
    List<Path> resDirs = new ArrayList<>();
    Set<String> pkgs = new TreeSet<>();
    List<Path> aars;
    // Sorted so the extraction order is stable; where two jars hold the same class path, the one
    // unpacked last wins.
    try (Stream<Path> s = Files.list(aarFiles)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    Files.createDirectories(classes);
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path out = aarDir.resolve(name);
      // Resources are rewritten in place below, so each run starts from a fresh extraction and no
      // file from an older AAR is left behind.
      deleteTree(out);
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          // Every AAR feeds one shared classes dir, read through a nested stream without a
          // temporary file.
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) { unjar(jar, classes); }
          } else if (n.equals("AndroidManifest.xml") || (n.startsWith("res/") && !NEW_API.matcher(n.split("/")[1]).matches())) {
            Path t = out.resolve(n); Files.createDirectories(t.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
          }
        }
      }
      Path m = out.resolve("AndroidManifest.xml");
      if (Files.exists(m)) {
        // An AAR without a res folder adds neither its package nor a resource dir, so aapt makes
        // no R class for it.
        Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
        if (mm.find() && Files.isDirectory(out.resolve("res"))) { pkgs.add(mm.group(1)); resDirs.add(out.resolve("res")); }
      }
    }
    // framework attrs known to the API 29 framework-res.apk (styleables naming newer android: attrs fail in aapt 1)
    Process dump = new ProcessBuilder("aapt", "dump", "resources", framework).redirectErrorStream(true).start();
    // Output is read fully before waitFor so aapt cannot stall on a full pipe; merged stderr lines
    // simply fail to match.
    Matcher fm = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+)").matcher(new String(dump.getInputStream().readAllBytes()));
    while (fm.find()) FRAMEWORK_ATTRS.add(fm.group(1));
    dump.waitFor();
    // --- macros (aapt2 only): collect, then inline @macro/x references
    Map<String, String> macros = new HashMap<>();
    // Macros come only from AAR values folders; a name defined twice keeps the value from the file
    // visited last.
    for (Path r : resDirs) for (Path f : xmlFiles(r)) if (f.getParent().getFileName().toString().startsWith("values")) {
      // A macro body holding child elements does not match, so its references become @null below.
      Matcher mm = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
      while (mm.find()) macros.put(mm.group(1), mm.group(2).trim());
    }
    Set<String> ids = new TreeSet<>();
    // Both @id/x and @+id/x yield x; @android:id/x does not match.
    Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
    List<Path> all = new ArrayList<>(resDirs); all.add(appRes);
    for (Path r : all) for (Path f : xmlFiles(r)) {
      String s = Files.readString(f), orig = s;
      Matcher im = idRef.matcher(s); while (im.find()) ids.add(im.group(1));
      // The app's own resources are scanned for ids but never rewritten.
      if (r == appRes) continue;
      // Up to five passes resolve chained macros: with a = @macro/b and b = ?attr/colorPrimary,
      // pass one gives @macro/b and pass two ?attr/colorPrimary; unknown names become @null.
      for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
        Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), "@null")));
        mm.appendTail(sb); s = sb.toString();
      }
      if (f.getParent().getFileName().toString().startsWith("values")) s = fixValues(s);
      if (!s.equals(orig)) Files.writeString(f, s);
    }
    // every id referenced anywhere (aapt2 creates ids for forward @id/ references, aapt 1 does not)
    Path idsRes = aarDir.resolve("_ids/res/values");
    // This folder lies outside resDirs and goes to aapt as its own -S folder, after the AAR
    // folders.
    Files.createDirectories(idsRes);
    StringBuilder idx = new StringBuilder("<resources>\n");
    // The id pattern limits names to letters, digits, underscore and dot, so they need no XML
    // escaping.
    for (String id : ids) idx.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(idsRes.resolve("ids.xml"), idx.append("</resources>\n").toString());

    Files.createDirectories(rJava); Files.createDirectories(resApk.getParent());
    // aapt searches -S folders left to right and takes the first match, so app resources win over
    // AAR ones of the same name; --auto-add-overlay lets later folders add new names.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(), "-I", framework, "-J", rJava.toString(), "-F", resApk.toString(), "-S", appRes.toString()));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    cmd.add("-S"); cmd.add(idsRes.getParent().toString());
    if (Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
    // aapt already writes the app's R from the manifest package, so that package is removed here,
    // and the printed count excludes it.
    pkgs.remove(appPkg);
    cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new RuntimeException("aapt failed: " + String.join(" ", cmd));
    // patchR edits the R.java files aapt has just written, so it must run after aapt.
    patchR(rJava, a.length > 11 ? a[11] : null);
    Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    // Absolute paths keep the properties valid from any working directory.
    Files.writeString(cfg, "android_merged_manifest=" + manifest.toAbsolutePath() + "\nandroid_resource_apk=" + resApk.toAbsolutePath()
        + "\nandroid_merged_assets=" + Paths.get(assets).toAbsolutePath() + "\nandroid_custom_package=" + appPkg + "\n");
    System.out.println("AarRes: " + aars.size() + " AARs, " + resDirs.size() + " res dirs, " + pkgs.size() + " R packages, " + ids.size() + " ids");
  }

  /** put styleable entries for API 30+ framework attrs (dropped for aapt) back into every R.java, ids from android-all's android.R$attr */
  static void patchR(Path rJava, String androidAll) throws Exception {
    // With nothing dropped, the R files stay as aapt wrote them and no jar is opened.
    if (DROPPED.isEmpty()) return;
    Map<String, Integer> fw = new HashMap<>();
    // A null parent makes android.R$attr load only from the given jar; getInt(null) reads each
    // static id.
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
      for (java.lang.reflect.Field f : cl.loadClass("android.R$attr").getFields()) fw.put(f.getName(), f.getInt(null));
    }
    List<Path> rs;
    try (Stream<Path> s = Files.walk(rJava)) { rs = s.filter(x -> x.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
    for (Path r : rs) {
      String src = Files.readString(r);
      for (Map.Entry<String, Set<String>> d : DROPPED.entrySet()) {
        String st = d.getKey();
        Matcher am = Pattern.compile("public static final int\\[\\] " + st + " = \\{([^}]*)\\};").matcher(src);
        if (!am.find()) continue;
        List<Integer> ids = new ArrayList<>();
        // Integer.decode takes the 0x hex ids aapt writes; an empty array gives only blank pieces,
        // which are skipped.
        for (String t : am.group(1).split(",")) if (!t.isBlank()) ids.add(Integer.decode(t.trim()));
        Map<Integer, String> names = new HashMap<>();
        // Constants are read only up to the next array, so styleable Foo cannot pick up the
        // Foo_Bar_x constants of styleable Foo_Bar.
        int stop = src.indexOf("public static final int[] ", am.end());
        Matcher fm = Pattern.compile("public static final int " + st + "_(\\w+) *= *(\\d+);").matcher(src).region(am.end(), stop < 0 ? src.length() : stop);
        while (fm.find()) names.put(ids.get(Integer.parseInt(fm.group(2))), fm.group(1));
        // Only attrs that android-all defines are added, named android_<attr> in the way aapt
        // names android: entries.
        for (String attr : d.getValue()) if (fw.containsKey(attr)) { ids.add(fw.get(attr)); names.put(fw.get(attr), "android_" + attr); }
        // Sorting as unsigned ids keeps aapt's ascending order: framework ids 0x01xxxxxx come
        // before app ids 0x7fxxxxxx.
        ids = ids.stream().distinct().sorted(Comparator.comparingLong(i -> i & 0xffffffffL)).collect(Collectors.toList());
        src = src.substring(0, am.start()) + "public static final int[] " + st + " = { " +
            ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", ")) + " };" + src.substring(am.end());
        // Positions are searched again because the array text changed length; the old index
        // constants up to the next array are then removed.
        int from = src.indexOf("};", src.indexOf("public static final int[] " + st + " = {")) + 2, to = src.indexOf("public static final int[] ", from);
        if (to < 0) to = src.length();
        src = src.substring(0, from) + src.substring(from, to).replaceAll("\\s*public static final int " + st + "_\\w+ *= *\\d+;", "") + src.substring(to);
        StringBuilder f = new StringBuilder();
        // Each constant is its attr's position in the sorted array: an old [a, b] plus framework
        // attr x gives android_x = 0, a = 1, b = 2.
        for (int i = 0; i < ids.size(); i++) f.append("\n        public static final int ").append(st).append('_').append(names.get(ids.get(i))).append(" = ").append(i).append(';');
        int at = src.indexOf("public static final int[] " + st + " = {");
        int end = src.indexOf("};", at) + 2;
        src = src.substring(0, end) + f + src.substring(end);
      }
      Files.writeString(r, src);
    }
    System.out.println("AarRes: re-added API 30+ framework attrs to styleables " + DROPPED);
  }

  /** values XML: <id name> -> <item type=id>, drop <macro>, de-duplicate attrs inside a declare-styleable. */
  static String fixValues(String s) throws Exception {
    // Files without any of these markers skip parsing and come back unchanged, so they are never
    // written back.
    if (!(s.contains("<id ") || s.contains("<macro") || s.contains("declare-styleable") || s.contains("</dimen>"))) return s;
    Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(s.getBytes("UTF-8")));
    Element root = d.getDocumentElement();
    // A snapshot is iterated because removing or replacing children changes the live NodeList,
    // which would skip nodes.
    for (Node n : list(root.getChildNodes())) {
      if (!(n instanceof Element)) continue;
      Element e = (Element) n;
      // References were already inlined from the raw text, so the definitions can be removed.
      if (e.getTagName().equals("macro")) root.removeChild(e);
      else if (e.getTagName().equals("id")) {
        Element it = d.createElement("item"); it.setAttribute("type", "id"); it.setAttribute("name", e.getAttribute("name"));
        root.replaceChild(it, e);
      } else if (e.getTagName().equals("dimen") && e.getTextContent().trim().matches("-?[0-9.]+%?")) {   // fraction or plain number in <dimen>
        Element it = d.createElement("item"); it.setAttribute("type", "dimen");
        // A value of 50% becomes format fraction and 1.5 becomes format float; 16dp fails the
        // pattern above and stays a dimen.
        it.setAttribute("format", e.getTextContent().trim().endsWith("%") ? "fraction" : "float");
        it.setAttribute("name", e.getAttribute("name")); it.setTextContent(e.getTextContent().trim());
        root.replaceChild(it, e);
      } else if (e.getTagName().equals("declare-styleable")) {
        // Per styleable, the first entry of each attr name stays and later ones are removed before
        // the android: checks run.
        Set<String> seen = new HashSet<>();
        for (Node c : list(e.getChildNodes())) if (c instanceof Element) {
          Element ce = (Element) c;
          String an = ce.getAttribute("name");
          if (!seen.add(an)) e.removeChild(c);
          else if (an.startsWith("android:") && !FRAMEWORK_ATTRS.contains(an.substring(8))) {   // re-added to R.java after aapt
            // The name past the 8-character android: prefix is recorded so patchR can restore its
            // id.
            e.removeChild(c); DROPPED.computeIfAbsent(e.getAttribute("name"), k -> new TreeSet<>()).add(an.substring(8));
          }
          else if (ce.getAttribute("name").startsWith("android:")) ce.removeAttribute("format");   // can't redefine framework attrs
        }
      }
    }
    StringWriter w = new StringWriter();
    TransformerFactory.newInstance().newTransformer().transform(new DOMSource(d), new StreamResult(w));
    return w.toString();
  }
  static List<Node> list(NodeList nl) { List<Node> r = new ArrayList<>(); for (int i = 0; i < nl.getLength(); i++) r.add(nl.item(i)); return r; }
  static List<Path> xmlFiles(Path r) throws IOException {
    // A missing folder yields no files.
    if (!Files.isDirectory(r)) return List.of();
    try (Stream<Path> s = Files.walk(r)) { return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
  }
  static void unjar(ZipInputStream jar, Path dest) throws IOException {
    for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
      String n = e.getName();
      // Module descriptors, multi-release versions, jar manifests and signature files are not
      // copied.
      if (e.isDirectory() || n.equals("module-info.class") || n.startsWith("META-INF/versions/") || n.equals("META-INF/MANIFEST.MF")
          || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
      Path t = dest.resolve(n); Files.createDirectories(t.getParent());
      // Copying from the ZipInputStream reads only the current entry, overwriting a same-named
      // file from an earlier jar.
      Files.copy(jar, t, StandardCopyOption.REPLACE_EXISTING);
    }
  }
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse path order deletes children before their parents.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
