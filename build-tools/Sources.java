import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build helper run by Maven before the compilers (`java Sources.java <src> <list> <out>`, no compile step).
 * Mirrors the source tree into <out>, leaving out what the list file names: a line "dir/" stands for the
 * files directly in that folder, any other line for one file (paths relative to <src>; '#' starts a comment).
 * Unchanged files keep their time stamps; files that are gone or listed are removed from <out>.
 */
public class Sources {
  public static void main(String[] a) throws IOException {
    Path src = Paths.get(a[0]), list = Paths.get(a[1]), out = Paths.get(a[2]);
    Set<String> dirs = new HashSet<>(), files = new HashSet<>();
    for (String l : Files.readAllLines(list)) {
      l = l.replaceAll("#.*", "").trim();
      if (l.isEmpty()) continue;
      if (l.endsWith("/")) dirs.add(l.substring(0, l.length() - 1)); else files.add(l);
    }
    Set<Path> wanted = new HashSet<>();
    int skipped = 0;
    try (Stream<Path> s = Files.walk(src)) {
      for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String rel = src.relativize(f).toString().replace('\\', '/');
        String dir = rel.contains("/") ? rel.substring(0, rel.lastIndexOf('/')) : "";
        if (files.contains(rel) || dirs.contains(dir)) { skipped++; continue; }
        Path t = out.resolve(rel);
        wanted.add(t);
        if (Files.exists(t) && Files.size(t) == Files.size(f) && Files.getLastModifiedTime(t).equals(Files.getLastModifiedTime(f))) continue;
        Files.createDirectories(t.getParent());
        Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
      }
    }
    if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
      for (Path t : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(t)) Files.delete(t);
    }
    System.out.println("Sources: " + wanted.size() + " files in the build, " + skipped + " left out by " + list.getFileName());
  }
}
