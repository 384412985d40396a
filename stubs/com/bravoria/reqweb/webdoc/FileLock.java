/*
 * Stand-in for the document component's file lock (not available here): a lock
 * on a file by path, held in a registry inside this process. A second lock on
 * a path already locked fails until the holder releases it.
 */
package com.bravoria.reqweb.webdoc;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import com.bravoria.rjcb.ComException;
import com.bravoria.rjcb.ComObjectProxy;

public class FileLock extends ComObjectProxy {

    /** The paths locked now, in canonical form. */
    private static final Set<String> s_oLocked = new HashSet<String>();

    /** The path this lock holds, null when it holds none. */
    private String m_sPath;

    public FileLock() {
        super(null);
    }

    public FileLock(Object o) {
        super(o);
    }

    /** Whether some lock holds the file at a_sPath. */
    static boolean isLocked(String a_sPath) {
        String path = DocText.file(a_sPath).getAbsoluteFile().toPath().normalize().toString();
        synchronized (s_oLocked) {
            return s_oLocked.contains(path);
        }
    }

    /** Locks the file at a_sPath for this lock; fails when the file is missing or already locked. */
    public void CreateLock(String a_sPath) {
        File file = DocText.file(a_sPath);
        if (!file.isFile()) {
            throw new ComException(0x80070002, "RqWebDoc.FileLock", "The file does not exist: " + a_sPath);
        }
        String path = file.getAbsoluteFile().toPath().normalize().toString();
        synchronized (s_oLocked) {
            if (path.equals(m_sPath)) {
                return;
            }
            if (!s_oLocked.add(path)) {
                throw new ComException(0x80070021, "RqWebDoc.FileLock", "The file is locked by another user: " + a_sPath);
            }
            if (m_sPath != null) {
                s_oLocked.remove(m_sPath);
            }
            m_sPath = path;
        }
    }

    /** Lets go of the lock held, if any. */
    public void release() {
        synchronized (s_oLocked) {
            if (m_sPath != null) {
                s_oLocked.remove(m_sPath);
                m_sPath = null;
            }
        }
    }
}
