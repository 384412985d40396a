/*
 * Part of the requirements store stand-in (the store's COM interface is not
 * available). One ProjectStore holds one project in memory while the server
 * runs: it is loaded once from the project's files and every change made
 * through the wrappers is kept here, so the next read sees it.
 *
 * A project is a folder holding the project file (*.rqs, read by Project),
 * requirements.xml (read by Requirement) and packages.xml (read by Package).
 */
package com.bravoria.reqpro.rpx;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

final class ProjectStore {

    private static final Map<String, ProjectStore> s_oStores = new HashMap<String, ProjectStore>();

    /** The project file. */
    final File m_oFile;

    /** The stored project (project-wide fields live on it). */
    Project m_oProject;

    final List<User> m_oUsers = new ArrayList<User>();
    final List<Group> m_oGroups = new ArrayList<Group>();
    final List<RelatedProjectContext> m_oRelatedContexts = new ArrayList<RelatedProjectContext>();
    final List<Revision> m_oProjectRevisions = new ArrayList<Revision>();

    final List<ReqType> m_oReqTypes = new ArrayList<ReqType>();
    final Map<Integer, Requirement> m_oRequirements = new LinkedHashMap<Integer, Requirement>();
    final List<Relationship> m_oRelationships = new ArrayList<Relationship>();
    final List<Discussion> m_oDiscussions = new ArrayList<Discussion>();

    final List<Package> m_oPackages = new ArrayList<Package>();
    final List<DocType> m_oDocTypes = new ArrayList<DocType>();
    final List<Document> m_oDocuments = new ArrayList<Document>();
    final List<View> m_oViews = new ArrayList<View>();

    private int m_iNextKey = 1;

    private ProjectStore(File file) {
        m_oFile = file;
    }

    /** The store of the project file at path, loaded on first use; null when there is no such file. */
    static synchronized ProjectStore open(String path) throws Exception {
        File file = new File(path).getCanonicalFile();
        ProjectStore store = s_oStores.get(file.getPath());
        if (store == null) {
            if (!file.isFile()) {
                return null;
            }
            store = new ProjectStore(file);
            store.load();
            s_oStores.put(file.getPath(), store);
        }
        return store;
    }

    private void load() throws Exception {
        Project.loadProject(this, read(m_oFile));
        Requirement.loadRequirements(this, read(new File(m_oFile.getParentFile(), "requirements.xml")));
        Package.loadPackages(this, read(new File(m_oFile.getParentFile(), "packages.xml")));
    }

    private static Element read(File file) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
    }

    /** Records a key read from the files, so new keys come after it. */
    synchronized void usedKey(int key) {
        if (key >= m_iNextKey) {
            m_iNextKey = key + 1;
        }
    }

    /** A new key, unique among all the objects of the project. */
    synchronized int newKey() {
        return m_iNextKey++;
    }
}
