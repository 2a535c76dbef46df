/*
 * Checks that building a JarLoader on a directory makes the jars in its docs/java subdirectory
 * loadable through the host class loader. The test writes Marker's class file into
 * docs/java/marker.jar and loads JarLoader through a child of a HostLoader. It then confirms that
 * the host cannot find Marker before JarLoader is built and defines Marker afterwards.
 */
package com.lanvebex.enovia.callextws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.Test;

public class JarLoaderTest {

    /** A host loader that declares addURL itself, as servlet containers' loaders do. */
    public static class HostLoader extends URLClassLoader {
        public HostLoader() {
            // An empty URL list with the bootstrap parent means this loader sees only JDK classes
            // until a URL is added.
            super(new URL[0], null);
        }

        @Override
        public void addURL(URL url) {
            super.addURL(url);
        }
    }

    /** The class that the test puts in a jar under docs/java. */
    public static class Marker {
    }

    @Test
    public void jarUnderDocsJavaBecomesLoadableFromTheHostLoader() throws Exception {
        File path = Files.createTempDirectory("jarloader").toFile();
        File javaDir = new File(path, "docs" + File.separator + "java");
        javaDir.mkdirs();
        // The binary class name as a jar path, for example
        // com/lanvebex/enovia/callextws/JarLoaderTest$Marker.class.
        String entry = Marker.class.getName().replace('.', '/') + ".class";
        try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(new File(javaDir, "marker.jar")))) {
            jar.putNextEntry(new JarEntry(entry));
            // Paths.get on the resource URI works when the test classes sit in a directory rather
            // than a jar.
            Files.copy(Paths.get(Marker.class.getClassLoader().getResource(entry).toURI()), jar);
        }
        HostLoader host = new HostLoader();
        URL classes = JarLoader.class.getProtectionDomain().getCodeSource().getLocation();
        // JarLoader gets its own copy from this child loader, whose parent is the host.
        ClassLoader child = new URLClassLoader(new URL[] { classes }, host);
        try {
            host.loadClass(Marker.class.getName());
            fail("the host loader should not see the marker yet");
        } catch (ClassNotFoundException expected) {
        }

        // Reflection is needed because the child's JarLoader is a different class from the one
        // this test compiled against.
        child.loadClass(JarLoader.class.getName()).getConstructor(String.class).newInstance(path.getPath());

        // Marker defined by the host shows the jar was added to the host, not the child.
        assertEquals(host, host.loadClass(Marker.class.getName()).getClassLoader());
    }
}
