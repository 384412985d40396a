package com.bravoria.reqweb.server;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.DirResourceSet;
import org.apache.catalina.webresources.StandardRoot;

/**
 * Starts the web application in an embedded Tomcat at the context path /ReqWeb.
 * The port comes from the system property "reqweb.port" or the environment
 * variable REQWEB_PORT (default 8080; 0 takes a free port); the exploded web
 * application from "reqweb.webapp" (default src/main/webapp). What the application
 * writes under its own folder at run time (generated documents, offline copies)
 * goes to ${java.io.tmpdir}/reqweb-store/webapp, which is served behind it.
 * The stand-ins for the outside client files the pages load (the dojo toolkit)
 * are in stubs/webapp, served behind both.
 */
public class ReqWebServer {

    public static final String CONTEXT_PATH = "/ReqWeb";

    private final Tomcat tomcat = new Tomcat();
    private final Context context;

    public ReqWebServer(int port, String webappDir) {
        // The process id keeps two servers on one machine from sharing a work folder.
        File base = new File(System.getProperty("java.io.tmpdir"), "reqweb-tomcat." + ProcessHandle.current().pid());
        tomcat.setBaseDir(base.getAbsolutePath());
        tomcat.setPort(port);
        // Embedded Tomcat makes its default HTTP connector only when asked for it; without this
        // call nothing listens.
        tomcat.getConnector();
        File runDir = new File(new File(System.getProperty("java.io.tmpdir"), "reqweb-store"), "webapp");
        runDir.mkdirs();
        // The run-time folder is the document base, so files the application writes land there and
        // not in the source folder.
        context = tomcat.addWebapp(CONTEXT_PATH, runDir.getAbsolutePath());
        WebResourceRoot resources = new StandardRoot(context);
        // Pre-resources are searched before the document base, so a web application file wins over
        // a run-time file of the same name.
        resources.addPreResources(new DirResourceSet(resources, "/", new File(webappDir).getAbsolutePath(), "/"));
        // Three folders up from the web application: with src/main/webapp that is the working
        // folder. getAbsoluteFile is needed because a relative path has no parents.
        File stubsDir = new File(new File(webappDir).getAbsoluteFile().getParentFile().getParentFile().getParentFile(), "stubs/webapp");
        if (stubsDir.isDirectory()) {
            // Post-resources are searched last, only for files the other two lack.
            resources.addPostResources(new DirResourceSet(resources, "/", stubsDir.getAbsolutePath(), "/"));
        }
        context.setResources(resources);
        // Lets the application load classes from the server's own class path.
        context.setParentClassLoader(ReqWebServer.class.getClassLoader());
    }

    public void start() throws LifecycleException {
        tomcat.start();
    }

    public void stop() throws LifecycleException {
        tomcat.stop();
        tomcat.destroy();
    }

    /** The web application's context. */
    public Context getContext() {
        return context;
    }

    /** The port the server listens on, once started. */
    public int getPort() {
        return tomcat.getConnector().getLocalPort();
    }

    public static int configuredPort() {
        // The system property wins over the environment variable; a value that is not a number
        // throws NumberFormatException.
        String port = System.getProperty("reqweb.port", System.getenv("REQWEB_PORT"));
        return port == null || port.trim().isEmpty() ? 8080 : Integer.parseInt(port.trim());
    }

    public static void main(String[] args) throws Exception {
        ReqWebServer server = new ReqWebServer(configuredPort(), System.getProperty("reqweb.webapp", "src/main/webapp"));
        server.start();
        System.out.println("ReqWeb is running at http://localhost:" + server.getPort() + CONTEXT_PATH + "/Login_Page.jsp");
        // Blocks the main thread so the process keeps serving.
        server.tomcat.getServer().await();
    }
}
