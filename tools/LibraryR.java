import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

/**
 * Writes an R.java for every unpacked AAR that has an R.txt: the AAR's own symbols, with the values
 * aapt gave them in the app's R.txt (as Android's Gradle plugin does). Run as a single-file program:
 *   java tools/LibraryR.java target/r-txt/R.txt target/aars target/generated-sources/r
 */
public class LibraryR {
  public static void main(String[] args) throws Exception {
    Path appRtxt = Path.of(args[0]), aars = Path.of(args[1]), out = Path.of(args[2]);
    Map<String, String[]> app = new HashMap<>(); // "type name" -> {javaType, value}
    for (String line : Files.readAllLines(appRtxt)) {
      String[] p = line.split(" ", 4); // int[]|int, type, name, value
      app.put(p[1] + " " + p[2], new String[] {p[0], p[3]});
    }
    Pattern pkgAttr = Pattern.compile("package=\"([^\"]+)\"");
    Map<String, Map<String, Map<String, String>>> packages = new TreeMap<>(); // pkg -> type -> name -> decl
    List<Path> dirs = new ArrayList<>();
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars)) { ds.forEach(dirs::add); }
    for (Path aar : dirs) {
      int missing = 0;
      Path rtxt = aar.resolve("R.txt");
      if (!Files.isRegularFile(rtxt) || Files.size(rtxt) == 0) continue;
      Matcher m = pkgAttr.matcher(Files.readString(aar.resolve("AndroidManifest.xml")));
      if (!m.find()) continue;
      Map<String, Map<String, String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
      for (String line : Files.readAllLines(rtxt)) {
        String[] p = line.split(" ", 4);
        String[] v = app.get(p[1] + " " + p[2]);
        if (v == null) { missing++; continue; } // a resource of a dependency that is not in this build
        types.computeIfAbsent(p[1], k -> new LinkedHashMap<>())
            .put(p[2], "    public static " + v[0] + " " + p[2] + " = " + v[1] + ";\n");
      }
      if (missing > 0) System.out.println("LibraryR: " + aar.getFileName() + ": left out " + missing + " symbols that no resource in this build defines");
    }
    for (var pkg : packages.entrySet()) {
      StringBuilder src = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
      for (var type : pkg.getValue().entrySet()) {
        src.append("  public static final class ").append(type.getKey()).append(" {\n");
        type.getValue().values().forEach(src::append);
        src.append("  }\n");
      }
      Path file = out.resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(file.getParent());
      Files.writeString(file, src.append("}\n"));
    }
    System.out.println("LibraryR: wrote R.java for " + packages.size() + " library packages");
  }
}
