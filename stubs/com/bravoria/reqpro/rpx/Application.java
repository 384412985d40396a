/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. The store's application
 * object: opens projects from their project files and keeps those it opened.
 */
package com.bravoria.reqpro.rpx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.bravoria.rjcb.ComException;

public class Application extends StoreObject {

    /** Related project option: connect no related project. */
    static final int REL_PROJ_NONE = 2;
    /** Related project option: connect the related projects set to connect at open. */
    static final int REL_PROJ_AS_SPECIFIED = 3;

    /** The projects this application opened (opened Project objects). */
    final List<Project> m_oProjects = new ArrayList<Project>();

    /** A wrapper for the application o; a new application when o is null. */
    public Application(Object o) {
        super(o);
        if (target == null) {
            target = this;
        }
    }

    private Application stored() {
        return (Application) target;
    }

    /**
     * Opens the project file at a_sPath as a_sUser, checking the password when the project's
     * security is on; with a_iRelatedProjOption 3 the related projects set to connect at open are
     * opened too, as far as the same user may open them.
     */
    public Project OpenProject(String a_sPath, String a_sUser, String a_sPassword, int a_iRelatedProjOption) throws java.io.IOException {
        return open(a_sPath, a_sUser, a_sPassword, a_iRelatedProjOption);
    }

    Project open(String a_sPath, String a_sUser, String a_sPassword, int a_iRelatedProjOption) {
        ProjectStore s;
        try {
            s = ProjectStore.open(Project.localPath(a_sPath == null ? "" : a_sPath));
        } catch (Exception e) {
            throw new ComException(Project.E_FAIL, "Application", "The project file " + a_sPath + " cannot be read: " + e);
        }
        if (s == null) {
            throw new ComException(Project.E_NOT_FOUND, "Application", "There is no project file " + a_sPath + ".");
        }
        Project p = Project.open(s, stored(), a_sUser, a_sPassword);
        synchronized (stored()) {
            stored().m_oProjects.add(p);
        }
        if (a_iRelatedProjOption == REL_PROJ_AS_SPECIFIED) {
            p.connectAtOpen(a_sUser, a_sPassword);
        }
        return p;
    }

    /** Forgets a project that was closed. */
    void closed(Project a_oProject) {
        synchronized (stored()) {
            stored().m_oProjects.removeIf(p -> p == a_oProject);
        }
    }

    /** The open projects of this application. */
    List<Project> projects() {
        synchronized (stored()) {
            List<Project> l = new ArrayList<Project>();
            for (Project p : stored().m_oProjects) {
                if (p.m_bOpen) {
                    l.add(p);
                }
            }
            return l;
        }
    }

    public Projects getProjects() throws java.io.IOException {
        return new Projects(projects());
    }

    /** An open project by key (lookup 1), 1-based position (2), GUID (3) or prefix (4). */
    public Project getProject(String a_sName, int a_iLookup) throws java.io.IOException {
        Project p = new Projects(projects()).find(a_sName, a_iLookup);
        if (p == null) {
            throw new ComException(Project.E_NOT_FOUND, "Application", "No open project found for " + a_sName + ".");
        }
        return p;
    }

    public ServerInformation getServerInformation() throws java.io.IOException {
        return new ServerInformation(null);
    }

    /** A new resource, kept by a project once initialized and saved. */
    public _Resource CreateResource() throws java.io.IOException {
        return new Resource();
    }

    /** The settings of the project file at a_sPath (a_iKind 1: the project's own properties). */
    public Properties OpenProjectProperties(String a_sPath, int a_iKind) throws java.io.IOException {
        ProjectStore s;
        try {
            s = ProjectStore.open(Project.localPath(a_sPath == null ? "" : a_sPath));
        } catch (Exception e) {
            s = null;
        }
        if (s == null) {
            throw new ComException(Project.E_NOT_FOUND, "Application", "There is no project file " + a_sPath + ".");
        }
        return new Properties(s.m_oProject.m_oProperties);
    }

    /**
     * Creates the project a_sName in the folder a_sPath (as a_sPath/a_sName.rqs with the other
     * files of the template's folder) from a template project: a project file, or a folder
     * holding one. The database settings do not apply to this store.
     */
    public void CreateProject(String a_sPath, String a_sName, String a_sDescription, String a_sTemplate, int a_iDBType,
            String a_sDBUser, String a_sDBPassword, String a_sSchema, String a_sServer, String a_sDSN, boolean a_bOpen) throws java.io.IOException {
        if (a_sName == null || a_sName.trim().length() == 0) {
            throw new ComException(Project.E_FAIL, "Application", "A project name is required.");
        }
        File template = templateFile(a_sTemplate);
        if (template == null) {
            throw new ComException(Project.E_NOT_FOUND, "Application", "There is no project template " + a_sTemplate + ".");
        }
        File dir = new File(Project.localPath(a_sPath));
        File file = new File(dir, a_sName.trim() + ".rqs");
        if (file.exists()) {
            throw new ComException(Project.E_FAIL, "Application", "The project " + file + " already exists.");
        }
        try {
            Files.createDirectories(dir.toPath());
            // the template's requirements, packages and document files come along
            File[] parts = template.getParentFile().listFiles();
            for (File f : (parts == null) ? new File[0] : parts) {
                if (f.isFile() && !f.getName().toLowerCase().endsWith(".rqs")) {
                    Files.copy(f.toPath(), new File(dir, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            org.w3c.dom.Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(template);
            Element root = doc.getDocumentElement();
            root.setAttribute("name", a_sName.trim());
            root.setAttribute("guid", "{" + UUID.randomUUID().toString().toUpperCase() + "}");
            setText(root, "description", a_sDescription == null ? "" : a_sDescription);
            // a new project relates to no other project and starts with one revision
            NodeList l = root.getElementsByTagName("context");
            for (int i = l.getLength() - 1; i >= 0; i--) {
                Element e = (Element) l.item(i);
                if (!"true".equals(e.getAttribute("self"))) {
                    e.getParentNode().removeChild(e);
                }
            }
            l = root.getElementsByTagName("revision");
            for (int i = l.getLength() - 1; i >= 0; i--) {
                l.item(i).getParentNode().removeChild(l.item(i));
            }
            Element revisions = child(root, "revisions");
            Element rev = doc.createElement("revision");
            rev.setAttribute("number", "1");
            rev.setAttribute("label", "");
            rev.setAttribute("reason", "Project created");
            // the creating user: the database user when one is given, else the account the store runs as
            rev.setAttribute("user", (a_sDBUser != null && a_sDBUser.trim().length() > 0) ? a_sDBUser.trim() : System.getProperty("user.name", ""));
            rev.setAttribute("date", Project.formatDate(new Date()));
            revisions.appendChild(rev);
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            try (OutputStream out = new FileOutputStream(file)) {
                t.transform(new DOMSource(doc), new StreamResult(out));
            }
        } catch (Exception e) {
            throw new ComException(Project.E_FAIL, "Application", "The project " + a_sName + " cannot be created: " + e);
        }
    }

    /** The project file of a template given as a project file or a folder holding one. */
    private static File templateFile(String a_sTemplate) {
        if (a_sTemplate == null || a_sTemplate.trim().length() == 0) {
            return null;
        }
        File f = new File(Project.localPath(a_sTemplate.trim()));
        if (f.isDirectory()) {
            File[] rqs = f.listFiles((d, n) -> n.toLowerCase().endsWith(".rqs"));
            f = (rqs != null && rqs.length == 1) ? rqs[0] : null;
        }
        return (f != null && f.isFile()) ? f : null;
    }

    private static Element child(Element a_oParent, String a_sName) {
        for (Node n = a_oParent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().equals(a_sName)) {
                return (Element) n;
            }
        }
        Element e = a_oParent.getOwnerDocument().createElement(a_sName);
        a_oParent.appendChild(e);
        return e;
    }

    private static void setText(Element a_oParent, String a_sName, String a_sText) {
        Element e = child(a_oParent, a_sName);
        e.setTextContent(a_sText);
    }
}
