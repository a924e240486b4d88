// Build helper run by Maven (exec plugin, generate-sources): Maven cannot class-path an AAR,
// so this puts each AAR's classes on the class path, gathers its resources, and runs aapt
// to make R and the resource table Robolectric reads.
// Arguments: <project dir> <target dir> <framework-res.apk> <generated sources dir>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Unpacks the downloaded AARs, runs aapt once over the app's resources and every main AAR's
 * resources, and records the result for the tests. Its outputs are class files under classes and
 * test-classes, R sources in the generated-sources directory, a resource package and a properties
 * file.
 */
public class PrepareAndroid {
    /**
     * The arguments are read by position, in the order the header gives. Main AARs give classes,
     * resources and R packages. Test AARs give only classes, which is why nulls are passed for
     * their resource outputs. The TreeSet sorts and de-duplicates the packages, so the
     * --extra-packages value is the same on every run.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]), gen = Paths.get(args[3]);
        String frameworkRes = args[2];
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        unpack(target.resolve("aars/main"), target.resolve("classes"), target.resolve("aar-res"), resDirs, packages);
        unpack(target.resolve("aars/test"), target.resolve("test-classes"), null, null, null);
        Files.createDirectories(gen);
        // -m with -J makes aapt write R sources, and -F writes the resource package. -I links
        // against the framework resources. The app's own res directory is always the first -S.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-I", frameworkRes, "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // AAR resource directories follow in sorted AAR file order. --auto-add-overlay lets these
        // later directories add resources that the first directory lacks.
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // The app's package goes to --custom-package, so it is taken out of the AAR set. This way
        // it is named only once even if an AAR declares the same package.
        packages.remove("com.zenlavex.floatingyoutube");
        cmd.addAll(List.of("--custom-package", "com.zenlavex.floatingyoutube"));
        // --extra-packages takes a colon-joined list, so {a.b, c.d} becomes "a.b:c.d". The option
        // is left off when no AAR contributed a package.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        Path apk = target.resolve("resources.ap_");
        cmd.addAll(List.of("-J", gen.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's output to the build log. A non-zero exit throws before the
        // properties file is written, so the tests never point at a missing package.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The file is written under test-classes, so it is on the test class path. It names the
        // manifest, the package aapt just produced and the app's package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.zenlavex.floatingyoutube\n");
    }

    /**
     * Does nothing when aarDir does not exist. AARs are handled in sorted path order. Because
     * class files are copied with replace, a later AAR's class overwrites an earlier one of the
     * same path. A null resOut skips resource copying entirely.
     */
    static void unpack(Path aarDir, Path classesOut, Path resOut, List<String> resDirs, Set<String> packages) throws IOException {
        if (!Files.isDirectory(aarDir)) return;
        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) {
            ds.forEach(aars::add);
        }
        Collections.sort(aars);
        for (Path aar : aars) {
            // The trailing ".aar" is cut off to name this AAR's resource folder. For example,
            // "lib-1.0.aar" writes its res/values/values.xml to
            // resOut/lib-1.0/res/values/values.xml.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            boolean hasRes = false;
            String manifest = null, rTxt = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and any jar under libs/ are streamed straight into unzip,
                    // without a temporary file.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unzip(in, classesOut);
                        }
                    } else if (resOut != null && n.startsWith("res/")) {
                        Path out = resOut.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (n.endsWith(".xml")) {
                            // Self-closing id tags are rewritten to the item form. For example,
                            // <id name="title" /> becomes <item type="id" name="title"/>. Tags
                            // with other attributes or a body are not matched.
                            String xml = new String(data, "UTF-8")
                                    .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                            data = xml.getBytes("UTF-8");
                        }
                        Files.write(out, data);
                        hasRes = true;
                    } else if (n.equals("AndroidManifest.xml")) {
                        manifest = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                    } else if (n.equals("R.txt")) {
                        rTxt = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                    }
                }
            }
            // A directory is added only when at least one res file was written, so AARs without
            // resources add no -S.
            if (hasRes && resDirs != null) resDirs.add(resOut.resolve(name).resolve("res").toString());
            // A package is recorded only when the AAR has both a manifest and a non-blank R.txt.
            // The first package="..." attribute in the manifest text is taken by regular
            // expression, not by XML parsing.
            if (packages != null && manifest != null && rTxt != null && !rTxt.isBlank()) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) packages.add(m.group(1));
            }
        }
    }

    /**
     * Copies every file entry of a jar stream under out, creating parent folders as needed.
     * Directory entries and META-INF entries are skipped. zin is not closed here; the caller's
     * try-with-resources closes the stream underneath it.
     */
    static void unzip(InputStream in, Path out) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path dest = out.resolve(e.getName());
            Files.createDirectories(dest.getParent());
            // Files.copy reads only the current entry from zin, up to its end. REPLACE_EXISTING
            // lets a later jar's entry overwrite an earlier file.
            Files.copy(zin, dest, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
