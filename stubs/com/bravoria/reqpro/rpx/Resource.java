/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. A resource (for example an
 * uploaded image) that a project keeps under a GUID.
 */
package com.bravoria.reqpro.rpx;

import java.util.UUID;

import com.bravoria.rjcb.ComException;

public class Resource extends StoreObject implements _Resource {

    String m_sGUID;
    String m_sName;
    String m_sType;
    byte[] m_oContent = new byte[0];
    int m_iFlags;
    /** The requirement the resource belongs to, 0 for none. */
    int m_iReqKey;
    Project m_oProject;

    public Resource(Object o) {
        super(o);
    }

    Resource() {
    }

    private Resource stored() {
        return (Resource) target;
    }

    /** Sets name, MIME type, GUID (a new one when null), content (the first part) and flags, for a project. */
    public void Initialize(String a_sName, String a_sType, String a_sGUID, byte[][] a_oContent, Project a_oProject, int a_iFlags) throws java.io.IOException {
        Resource r = stored();
        r.m_sName = a_sName;
        r.m_sType = a_sType;
        r.m_sGUID = (a_sGUID == null) ? "{" + UUID.randomUUID().toString().toUpperCase() + "}" : a_sGUID;
        r.m_oContent = (a_oContent == null || a_oContent.length == 0 || a_oContent[0] == null) ? new byte[0] : a_oContent[0].clone();
        r.m_iFlags = a_iFlags;
        r.m_oProject = a_oProject;
    }

    /** Keeps the resource in its project. */
    public void Save() throws java.io.IOException {
        Resource r = stored();
        if (r.m_oProject == null) {
            throw new ComException(Project.E_FAIL, "Resource", "The resource has not been initialized.");
        }
        ProjectStore s = r.m_oProject.store();
        synchronized (s) {
            s.m_oProject.m_oResources.put(r.m_sGUID, r);
        }
    }

    public byte[] getContent() throws java.io.IOException {
        return stored().m_oContent.clone();
    }

    public int getFlags() throws java.io.IOException {
        return stored().m_iFlags;
    }

    public String getGUID() throws java.io.IOException {
        return stored().m_sGUID;
    }

    public String getName() throws java.io.IOException {
        return stored().m_sName;
    }

    public String getResourceType() throws java.io.IOException {
        return stored().m_sType;
    }
}
