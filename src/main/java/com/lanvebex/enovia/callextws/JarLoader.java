/*
 * Adds archives and directories from install locations to an existing URLClassLoader at runtime.
 * The constructor stores a path list and runs initClassLoader. That method takes the first
 * URLClassLoader above this class's own loader and finds its addURL method by reflection. It
 * collects .jar and .zip files from docs/javaserver, docs/javacommon and docs/java under each path
 * entry, then passes each archive and each of those directories to addURL. Trace output is printed
 * only when DEBUG is true.
 */
package com.lanvebex.enovia.callextws;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class JarLoader {
    /** tracing flag */
    private static boolean DEBUG = false;

    /**
     * class loader that receives the scanned jars
     */
    private ClassLoader classLoader = null;

    /**
     * Defaults to the AxisInstallPath system property; the constructor replaces it with its
     * argument before initClassLoader reads it. Holds one or more entries joined by the platform
     * path separator.
     */
    private String CATInstallPath = System.getProperty("AxisInstallPath",null);
    
    /** internal method to lock tracing status and avoid spurious traces */
    private static boolean tracing() {
        return (DEBUG);
    }

    /** throw exception thru out trace ! */
    private static synchronized void genError(String message)
        throws RemoteException {
        // The RemoteException is thrown whether or not tracing is on; only the message printing
        // depends on it.
        if (tracing()) {
            System.err.println("JarLoader :: " + message);
            System.err.flush();
        }

        throw new RemoteException(message);
    }

    /** if trace mode on, display a message */
    private static synchronized void traceLine(String message) {
        if (tracing()) {
            System.out.println("JarLoader :: " + message);
            System.out.flush();
        }
    }

    /** returns the first URLClassLoader among the ancestors of the given loader */
    private ClassLoader findClassLoader(ClassLoader classLoader) {
        // The walk starts at the parent of the given loader, so that loader itself is never
        // returned. Each ancestor is appended in order, including the system class loader or null
        // at the top. The first one that is a URLClassLoader wins; with none, null is returned.
        ClassLoader theParentURLClassLoader = null;
        ClassLoader sysCL = ClassLoader.getSystemClassLoader();
        Vector clList = new Vector();

        ClassLoader tmpCL = classLoader.getParent();
        clList.addElement(tmpCL);

        while ((tmpCL != null) && (tmpCL != sysCL)) {
            // Guards against a loader that reports itself as its parent, which would otherwise
            // loop forever.
            if (tmpCL.getParent() == tmpCL) {
                traceLine("findClassLoader stopped.");

                break;
            }

            tmpCL = tmpCL.getParent();
            clList.addElement(tmpCL);
            traceLine("findClassLoader getParent classLoader " +
                clList.size());
        }

        Enumeration allCL = clList.elements();

        while ((allCL != null) && (allCL.hasMoreElements())) {
            tmpCL = (ClassLoader) allCL.nextElement();

            if (tmpCL instanceof URLClassLoader) {
                traceLine("findClassLoader found first URLClassLoader.");
                theParentURLClassLoader = tmpCL;

                break;
            }
        }

        return theParentURLClassLoader;
    }

    /**
     * adds the jars found under the docs directory of each CATInstallPath
     * entry to the class loader, through its addURL method
     */
    private void initClassLoader() {
        // With a null path nothing is scanned.
        if (tracing()) {
            System.out.println("ClassLoader debug traces mode is set");
        }

        if (CATInstallPath == null) {
            if (tracing()) {
                System.out.println(
                    "'CATInstallPath' is null. Cannot scan jars from runtime view.");
            }

            return;
        }

        classLoader = this.getClass().getClassLoader();
        // Replaces this class's loader with the URLClassLoader found above it; null here leaves
        // addURL null and skips all scanning.
        classLoader = findClassLoader(classLoader);

        Method addURL = null;
        if (classLoader != null)
        {
            Class loaderClass = classLoader.getClass();
            // getDeclaredMethod sees only methods declared by that exact class, so the search
            // climbs superclasses until one declares addURL(URL). Past Object, getSuperclass
            // returns null and the loop ends with addURL still null.
            while (loaderClass != null) {
                try {
                    addURL = loaderClass.getDeclaredMethod("addURL",
                                   new Class[] { URL.class }
                                   );
                    break;
                }
                catch (Exception e) {
                    if (tracing()) {
                        System.out.println("no DeclaredMethod addURL on " + loaderClass.getName() + " trying superclass ...");
                    }
                    loaderClass = loaderClass.getSuperclass();
                }
            }
        }


        if ((classLoader != null) && (addURL != null)) {
            traceLine("We have a classloader and it has an addURL method.");

            // jarNames deduplicates by bare file name across all three directories and all path
            // entries, so the first directory scanned wins. Example: foo.jar under javaserver of
            // the first entry and under java of the second is added once, from javaserver.
            Vector jarNames = new Vector();
            Vector jarFiles = new Vector();

            Vector excludedJarNames = new Vector();
            StringTokenizer stk = new StringTokenizer(this.CATInstallPath,
                    File.pathSeparator);
            Hashtable obsoleteJars = new Hashtable();

            while (stk.hasMoreTokens()) {
                // Example: with ':' as the path separator, "/a:/b" yields /a/docs and then
                // /b/docs.
                File docs = new File(stk.nextToken() + File.separatorChar +
                        "docs");

                if (tracing()) {
                    System.out.println("exploring " + docs);
                }

                if (docs.exists() && docs.isDirectory()) {
                    /* looking for javaserver jars */
                    File javaserver = new File(docs,"javaserver");
                    if (javaserver.exists() && javaserver.isDirectory()) {
                        if (tracing()) {
                            System.out.println("directory found.");
                        }

                        String []jars = javaserver.list();

                        for (int i = 0; i < jars.length; i++) {
                            // The suffix test is case-sensitive, so a file named LIB.JAR is not
                            // picked up.
                            if (jars[i].endsWith(".jar") ||
                                    jars[i].endsWith(".zip")) {
                                if (!jarNames.contains(jars[i])) {
                                    jarNames.addElement(jars[i]);
                                    jarFiles.addElement(new File(javaserver,
                                            jars[i]));

                                }
                            }
                        }

                        // The directory itself is added after its archives so that loose class and
                        // resource files in it can be loaded too.
                        jarFiles.addElement(javaserver);
                    }

                    /* looking for javacommon jars */
                    File javacommon = new File(docs,"javacommon");
                    if (javacommon.exists() && javacommon.isDirectory()) {
                        String []jars = javacommon.list();

                        for (int i = 0; i < jars.length; i++) {
                            if (jars[i].endsWith(".jar") ||
                                    jars[i].endsWith(".zip")) {
                                if (!jarNames.contains(jars[i])) {
                                    jarNames.addElement(jars[i]);
                                    jarFiles.addElement(new File(javacommon,
                                            jars[i]));
                                }
                            }
                        }

                        jarFiles.addElement(javacommon);
                    }

                    /* looking for java at this location */
                    File javaDir = new File(docs,"java");
                    if (javaDir.exists() && javaDir.isDirectory()) {
                        String []jars = javaDir.list();

                        for (int i = 0; i < jars.length; i++) {
                            if (jars[i].endsWith(".jar") ||
                                    jars[i].endsWith(".zip")) {
                                if (!jarNames.contains(jars[i])) {
                                    jarNames.addElement(jars[i]);

                                    File newJar = new File(javaDir, jars[i]);
                                    jarFiles.addElement(newJar);
                                    obsoleteJars.put(newJar.getAbsolutePath(),
                                        newJar);
                                }
                            }
                        }

                        jarFiles.addElement(javaDir);
                    }
                } else {
                    if (tracing()) {
                        System.out.println("directory not found.");
                    }
                }
            }

            try {
                // addURL is protected in URLClassLoader, so it is made accessible for the
                // reflective calls and reset afterwards if it was not accessible before.
                boolean bAccessible = addURL.isAccessible();
                if (!bAccessible)
                {
                    addURL.setAccessible(true);
                }
                Enumeration files = jarFiles.elements();

                while (files.hasMoreElements()) {
                    File jar = (File) files.nextElement();

                    if (excludedJarNames.contains(jar.getName())) {
                        continue;
                    }

                    traceLine("adding " + jar + " to classpath");
                    // Call order sets search order: for each path entry, the javaserver archives
                    // then that directory, then javacommon, then java.
                    addURL.invoke(classLoader,
                        new Object[] { jar.toURL() });
                }

                if (!bAccessible)
                {
                    addURL.setAccessible(false);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return;
    }

    /**
     * Scanning and adding happen once, inside this call.
     */
    public  JarLoader(String iCATInstallPath) {
        this.CATInstallPath = iCATInstallPath;
        initClassLoader();
    }
}
