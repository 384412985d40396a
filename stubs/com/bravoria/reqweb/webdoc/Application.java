/*
 * Stand-in for the document component (the store's document server, not
 * available here). It works on plain document files (format: see DocText)
 * through the store's public interface:
 *  - creates document files from a document type (its template file, looked up
 *    in the alternate template folder when one is set) or from an imported file;
 *  - writes the HTML view of a document (<name>.html, with an anchor per
 *    requirement bookmark and a link to the requirement) and a copy of its file
 *    into the folder given;
 *  - prepares offline copies and copies for editing online: the copy starts with
 *    a line holding a new key, which is kept under
 *    ${java.io.tmpdir}/reqweb-store/offline/<project GUID>/<document key>.key and
 *    checked when the copy is brought back;
 *  - compares a copy brought back with the store (requirements modified, renamed,
 *    created and deleted), hands the result over in dictionaries and applies them:
 *    texts and names are saved with the bring-online description as reason, new
 *    requirements get the document type's default requirement type and are placed
 *    in the document at the bookmark "_RQ<key>", deleted ones go with (option 0) or without (option 2)
 *    their children; the document file is rewritten and the document is online again;
 *  - reports requirements whose text or name in the store differs from the document
 *    file and writes the store's values into the file.
 * A requirement belongs to a document when the store places it there, or when the
 * document file holds a block with the bookmark "_RQ<its key>".
 */
package com.bravoria.reqweb.webdoc;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import com.bravoria.reqpro.rpx.DocType;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx._DocType;
import com.bravoria.reqweb.scrrun.IDictionary;
import com.bravoria.reqweb.vba.Collection;
import com.bravoria.reqweb.vba._Collection;
import com.bravoria.rjcb.ComException;
import com.bravoria.rjcb.ComObjectProxy;

public class Application extends ComObjectProxy {

    private static final String mc_sSource = "RqWebDoc.Application";
    private static final int LOOKUP_KEY = 1;
    private static final int LOOKUP_TAG = 2;
    private static final int TAG_FORMAT = 2;

    /** Locks of the HTML generation, by folder. */
    private static final Map<String, ReentrantLock> s_oWordLocks = new HashMap<String, ReentrantLock>();

    /** The component's state: settings and the data of the last bring-online report. */
    private static final class Session {
        String m_sAltTemplateDir;
        String m_sBringOnlineDesc = "";
        int m_iChildReqsDelOption;
        Document m_oReportDoc;
        IDictionary m_oCreated = new IDictionary(null);
        IDictionary m_oDeleted = new IDictionary(null);
        IDictionary m_oModified = new IDictionary(null);
        IDictionary m_oNameModified = new IDictionary(null);
        Collection m_oMissingNameBMs = new Collection(null);
        boolean m_bParentsDeleted;
        final List<String> m_oNewKeys = new ArrayList<String>();
        final List<String> m_oNewBMs = new ArrayList<String>();
        final List<String> m_oOldBMs = new ArrayList<String>();
    }

    /** A component of its own when o is null or the object server, else one speaking for the same one as o. */
    public Application(Object o) {
        super(o);
        if (!(target instanceof Session)) {
            target = new Session();
        }
    }

    private Session st() {
        return (Session) target;
    }

    private static RuntimeException fail(Exception e) {
        if (e instanceof RuntimeException) {
            return (RuntimeException) e;
        }
        return new ComException(0x80004005, mc_sSource, String.valueOf(e.getMessage()));
    }

    // ------------------------------------------------------------ creating documents

    /** Creates the document file from the document type's template (or an empty document). */
    public void CreateNewDocument(String a_sPath, _DocType a_oDocType) {
        try {
            File oFile = DocText.file(a_sPath);
            File oTemplate = template(a_oDocType);
            if (oTemplate != null) {
                DocText.write(oFile, DocText.withoutBlocks(DocText.read(oTemplate)));
                return;
            }
            String sTitle = baseName(oFile);
            if (isHTML(oFile)) {
                DocText.write(oFile, "<html><head><title>" + html(sTitle) + "</title></head><body><h1>" + html(sTitle) + "</h1></body></html>");
            } else {
                DocText.write(oFile, sTitle + System.getProperty("line.separator"));
            }
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** Creates the document file from an imported file; its requirement blocks stay. */
    public void ImportDocAndApplyTemplate(String a_sPath, _DocType a_oDocType, String a_sSourceDoc, boolean a_bApplyFormat) {
        try {
            String sContent = DocText.withoutHeader(DocText.read(DocText.file(a_sSourceDoc)));
            File oTemplate = a_bApplyFormat ? template(a_oDocType) : null;
            if (oTemplate != null) {
                sContent = DocText.withoutBlocks(DocText.read(oTemplate)) + sContent;
            }
            DocText.write(DocText.file(a_sPath), sContent);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** The template file of a document type, or null when it has none that exists. */
    private File template(_DocType a_oDocType) {
        if (a_oDocType == null) {
            return null;
        }
        String sName = new DocType(a_oDocType).getTemplateFileName();
        if (sName == null || sName.trim().length() == 0) {
            return null;
        }
        String sAlt;
        synchronized (target) {
            sAlt = st().m_sAltTemplateDir;
        }
        File f = DocText.file(sName.trim());
        if (sAlt != null && sAlt.trim().length() > 0) {
            File fAlt = new File(DocText.file(sAlt.trim()), f.getName());
            if (fAlt.isFile()) {
                return fAlt;
            }
        }
        return f.isFile() ? f : null;
    }

    /** Takes out the line an online-edit or offline copy starts with. */
    public void removeOnlineMacros(String a_sPath) {
        try {
            File f = DocText.file(a_sPath);
            String s = DocText.read(f);
            String t = DocText.withoutHeader(s);
            if (!t.equals(s)) {
                DocText.write(f, t);
            }
        } catch (Exception e) {
            throw fail(e);
        }
    }

    public boolean doesDocHasReqBookMarks(String a_sPath) {
        try {
            return !DocText.blocks(DocText.read(DocText.file(a_sPath))).isEmpty();
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** Takes the requirement bookmarks out of a file, keeping their text. */
    public void deletReqBookMarks(String a_sPath) {
        try {
            File f = DocText.file(a_sPath);
            DocText.write(f, DocText.withoutBlocks(DocText.read(f)));
        } catch (Exception e) {
            throw fail(e);
        }
    }

    public void SetAltTemplateDir(String[] a_sDir) {
        synchronized (target) {
            st().m_sAltTemplateDir = (a_sDir != null && a_sDir.length > 0) ? a_sDir[0] : null;
        }
    }

    // ------------------------------------------------------------ HTML view

    /** Whether the HTML view in the folder is missing or older than the document file. */
    public boolean IsHTMLDocUpdateRequired(String a_sDir, Document a_oDoc) {
        try {
            File oDoc = DocText.file(a_oDoc.getFullPath());
            File oHTML = new File(DocText.file(a_sDir), a_oDoc.getFilename() + ".html");
            return !oHTML.isFile() || oHTML.lastModified() < oDoc.lastModified();
        } catch (Exception e) {
            throw fail(e);
        }
    }

    public void createTempPath(String a_sPath) {
        File f = DocText.file(a_sPath);
        if (!f.isDirectory() && !f.mkdirs()) {
            throw new ComException(0x80070003, mc_sSource, "The folder cannot be created: " + a_sPath);
        }
    }

    /** Takes the lock of the HTML generation in a folder, waiting up to a minute. */
    public boolean LockWord(String a_sPath) {
        ReentrantLock l;
        synchronized (s_oWordLocks) {
            String sKey = DocText.file(a_sPath).getAbsolutePath();
            l = s_oWordLocks.get(sKey);
            if (l == null) {
                l = new ReentrantLock();
                s_oWordLocks.put(sKey, l);
            }
        }
        try {
            return l.tryLock(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    /** Lets go of the lock of the HTML generation in a folder; false when this thread does not hold it. */
    public boolean UnlockWord(String a_sPath) {
        ReentrantLock l;
        synchronized (s_oWordLocks) {
            l = s_oWordLocks.get(DocText.file(a_sPath).getAbsolutePath());
        }
        if (l == null || !l.isHeldByCurrentThread()) {
            return false;
        }
        l.unlock();
        return true;
    }

    /** Writes <name>.html and a copy of the document file into a_sOutDir. */
    public void GenerateHTMLDoc(Document a_oDoc, String a_sDocDir, String a_sOutDir, String a_sReqURL) {
        try {
            File oDocFile = DocText.file(a_oDoc.getFullPath());
            String sContent = DocText.withoutHeader(DocText.read(oDocFile));
            Map<String, Requirement> oReqs = documentRequirements(a_oDoc, sContent);
            File oOut = DocText.file(a_sOutDir);
            oOut.mkdirs();
            boolean bHTML = isHTML(oDocFile);
            StringBuilder sb = new StringBuilder();
            int iPos = 0;
            for (DocText.Block b : DocText.blocks(sContent)) {
                sb.append(bHTML ? sContent.substring(iPos, b.m_iStart) : textToHTML(sContent.substring(iPos, b.m_iStart)));
                Requirement r = oReqs.get(b.m_sBookmark);
                sb.append("<a name=\"").append(html(b.m_sBookmark)).append("\"></a>");
                if (r != null) {
                    sb.append("<a href=\"").append(html(reqLink(a_sReqURL, r.getKey()))).append("\" target=\"_top\">")
                      .append(html(r.getTag(TAG_FORMAT))).append("</a> ");
                }
                sb.append(bHTML ? b.m_sText : textToHTML(b.m_sText));
                iPos = b.m_iEnd;
            }
            sb.append(bHTML ? sContent.substring(iPos) : textToHTML(sContent.substring(iPos)));
            String sPage = bHTML ? sb.toString()
                : "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><title>"
                  + html(a_oDoc.getName()) + "</title></head><body><pre style=\"white-space: pre-wrap\">" + sb + "</pre></body></html>";
            DocText.write(new File(oOut, a_oDoc.getFilename() + ".html"), sPage);
            Files.copy(oDocFile.toPath(), new File(oOut, oDocFile.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** As GenerateHTMLDoc; the view needs no other resources. */
    public void GenerateDocHtmlResources(Document a_oDoc, String a_sDocDir, String a_sOutDir, String a_sReqURL) {
        GenerateHTMLDoc(a_oDoc, a_sDocDir, a_sOutDir, a_sReqURL);
    }

    /** The link to a requirement from a page two folders below the application. */
    private static String reqLink(String a_sReqURL, int a_iKey) {
        String s = (a_sReqURL == null) ? "" : a_sReqURL;
        s += (s.indexOf('?') >= 0) ? (s.endsWith("?") || s.endsWith("&") ? "" : "&") : "?";
        s += "ReqKey=" + a_iKey;
        if (!s.startsWith("/") && s.indexOf("://") < 0) {
            s = "../../" + s;
        }
        return s;
    }

    // ------------------------------------------------------------ offline and online editing

    /** Writes the offline copy (<name>.<ext> in a_sDir) with a new key. */
    public void prepareOfflineDoc(Document a_oDoc, String a_sDir, String a_sDate, String a_sTime) {
        try {
            String sKey = newKey(a_oDoc);
            String sContent = DocText.withoutHeader(DocText.read(DocText.file(a_oDoc.getFullPath())));
            DocText.write(copyFile(a_oDoc, a_sDir),
                DocText.headerLine("OFFLINE", "key", sKey, "date", a_sDate, "time", a_sTime) + sContent);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /**
     * Writes the copy for editing online (<name>.<ext> in a_sDir) with a new key, where to send it back and
     * the document's version, which the upload sends back.
     */
    public void prepareDocEditOnline(Document a_oDoc, String a_sDir, String a_sSessionID, String a_sURL, String a_sUser) {
        try {
            String sKey = newKey(a_oDoc);
            String sContent = DocText.withoutHeader(DocText.read(DocText.file(a_oDoc.getFullPath())));
            DocText.write(copyFile(a_oDoc, a_sDir), DocText.headerLine("EDITONLINE", "key", sKey, "session", a_sSessionID, "url", a_sURL,
                "user", a_sUser, "version", a_oDoc.getVersionNumber()) + sContent);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** Whether the copy brought back (the file a_sFile) carries the key the document was taken offline with. */
    public boolean verifyOfflineKey(Document a_oDoc, String a_sFile) {
        try {
            File oKey = keyFile(a_oDoc);
            if (!oKey.isFile()) {
                return false;
            }
            String sKey = DocText.header(DocText.read(DocText.file(a_sFile))).get("key");
            return sKey != null && sKey.equals(DocText.read(oKey).trim());
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** The date and time as shown to users. */
    public String getFormDateTime(String a_sDate, String a_sTime) {
        return (((a_sDate == null) ? "" : a_sDate.trim()) + " " + ((a_sTime == null) ? "" : a_sTime.trim())).trim();
    }

    /** Makes a file read-only (a_bReadOnly) or writable. */
    public void setDocToReadOrWrite(String a_sPath, boolean a_bReadOnly) {
        File f = DocText.file(a_sPath);
        if (!f.isFile()) {
            throw new ComException(0x80070002, mc_sSource, "The file does not exist: " + a_sPath);
        }
        if (!f.setWritable(!a_bReadOnly)) {
            throw new ComException(0x80070005, mc_sSource, "The file cannot be changed: " + a_sPath);
        }
    }

    /** Whether a file lock is held on the file; nobody is named as holding it. */
    public boolean isFileOpenedExternal(String a_sPath, String[] a_sInfo) {
        boolean b = FileLock.isLocked(a_sPath);
        if (a_sInfo != null && a_sInfo.length > 0) {
            a_sInfo[0] = "";
        }
        return b;
    }

    public void CopyFileForOffline(String a_sFrom, String a_sTo) {
        try {
            File oTo = DocText.file(a_sTo);
            Files.copy(DocText.file(a_sFrom).toPath(), oTo.toPath(), StandardCopyOption.REPLACE_EXISTING);
            oTo.setWritable(true);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    private static File copyFile(Document a_oDoc, String a_sDir) throws Exception {
        String sExt = a_oDoc.getFileExtension();
        return new File(DocText.file(a_sDir), a_oDoc.getFilename() + (sExt.length() > 0 ? "." + sExt : ""));
    }

    private static File keyFile(Document a_oDoc) throws Exception {
        File dir = new File(new File(new File(System.getProperty("java.io.tmpdir"), "reqweb-store"), "offline"),
            a_oDoc.getProject().getGUID());
        return new File(dir, a_oDoc.getKey() + ".key");
    }

    private static String newKey(Document a_oDoc) throws Exception {
        String sKey = UUID.randomUUID().toString();
        DocText.write(keyFile(a_oDoc), sKey);
        return sKey;
    }

    // ------------------------------------------------------------ store changes pending

    /** The requirements of the document whose text or name in the store differs from the document file. */
    public Object GetPendingDBChanges(Document a_oDoc) {
        try {
            String sContent = DocText.withoutHeader(DocText.read(documentFile(a_oDoc)));
            Map<String, Requirement> oReqs = documentRequirements(a_oDoc, sContent);
            StringBuilder sb = new StringBuilder();
            Set<String> oSeen = new HashSet<String>();
            for (DocText.Block b : DocText.blocks(sContent)) {
                Requirement r = oReqs.get(b.m_sBookmark);
                if (r != null && oSeen.add(b.m_sBookmark) && differs(r, b)) {
                    sb.append(sb.length() > 0 ? "," : "").append(r.getKey());
                }
            }
            return a_oDoc.getProject().GetRequirements(sb.toString(), 11, 0, 0, 0, 1);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /** Writes the store's texts and names of the document's requirements into its file. */
    public void SyncDBPending(Document a_oDoc) {
        try {
            File f = documentFile(a_oDoc);
            String sRaw = DocText.read(f);
            String sContent = DocText.withoutHeader(sRaw);
            String sHeader = sRaw.substring(0, sRaw.length() - sContent.length());
            Map<String, Requirement> oReqs = documentRequirements(a_oDoc, sContent);
            StringBuilder sb = new StringBuilder(sHeader);
            int iPos = 0;
            Set<String> oSeen = new HashSet<String>();
            for (DocText.Block b : DocText.blocks(sContent)) {
                sb.append(sContent, iPos, b.m_iStart);
                Requirement r = oReqs.get(b.m_sBookmark);
                if (r != null && oSeen.add(b.m_sBookmark)) {
                    sb.append(DocText.block(b.m_sBookmark, r.getName(), storeText(r)));
                } else {
                    sb.append(sContent, b.m_iStart, b.m_iEnd);
                }
                iPos = b.m_iEnd;
            }
            sb.append(sContent.substring(iPos));
            boolean bWritable = f.canWrite();
            f.setWritable(true);
            DocText.write(f, sb.toString());
            f.setWritable(bWritable);
        } catch (Exception e) {
            throw fail(e);
        }
    }

    // ------------------------------------------------------------ bringing online

    public void setBringOnlineDesc(String a_sDesc) {
        synchronized (target) {
            st().m_sBringOnlineDesc = (a_sDesc == null) ? "" : a_sDesc;
        }
    }

    /** 0: deleting a requirement deletes its children too; 2: they stay, without a parent. */
    public void setChildReqsDelOption(int a_iOption) {
        synchronized (target) {
            st().m_iChildReqsDelOption = a_iOption;
        }
    }

    /** Compares the copy brought back (a_sFile) with the store and keeps the result. */
    public void getBringOnlineReport(Document a_oDoc, String a_sFile) {
        try {
            String sContent = DocText.withoutHeader(DocText.read(DocText.file(a_sFile)));
            Map<String, Requirement> oReqs = documentRequirements(a_oDoc, DocText.withoutHeader(DocText.read(documentFile(a_oDoc))));
            synchronized (target) {
                Session s = st();
                clearReport(s);
                s.m_oReportDoc = a_oDoc;
                Set<String> oSeen = new HashSet<String>();
                int[] aiNew = {0};
                for (DocText.Block b : DocText.blocks(sContent)) {
                    Requirement r = match(b, oReqs, oSeen);
                    if (r != null) {
                        String sKey = String.valueOf(r.getKey());
                        if (!same(b.m_sText, storeText(r))) {
                            s.m_oModified.Add(sKey, b.m_sText);
                        }
                        if (b.m_sName == null) {
                            s.m_oMissingNameBMs.Add(b.m_sBookmark, null, null, null);
                        } else if (!b.m_sName.trim().equals(r.getName())) {
                            s.m_oNameModified.Add(sKey, b.m_sName.trim());
                        }
                    } else {
                        s.m_oCreated.Add(newBookmark(b, oReqs, s.m_oCreated, aiNew), b.m_sText);
                    }
                }
                for (Map.Entry<String, Requirement> e : oReqs.entrySet()) {
                    if (!oSeen.contains(e.getKey())) {
                        Requirement r = e.getValue();
                        s.m_oDeleted.Add(r.getTag(TAG_FORMAT), String.valueOf(r.getKey()));
                        if (r.isHasChildren(new int[] {1})) {
                            s.m_bParentsDeleted = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw fail(e);
        }
    }

    /**
     * Applies the kept result to the store and writes the copy brought back (a_sFile) as the
     * document's file; the document is online again.
     */
    public void processBringOnline(Document a_oDoc, String a_sFile) {
        try {
            String sContent = DocText.withoutHeader(DocText.read(DocText.file(a_sFile)));
            Project oProject = a_oDoc.getProject();
            Map<String, Requirement> oReqs = documentRequirements(a_oDoc, DocText.withoutHeader(DocText.read(documentFile(a_oDoc))));
            synchronized (target) {
                Session s = st();
                String sReason = s.m_sBringOnlineDesc;
                s.m_oNewKeys.clear();
                s.m_oNewBMs.clear();
                s.m_oOldBMs.clear();
                Set<String> oSeen = new HashSet<String>();
                int[] aiNew = {0};
                IDictionary oNewBMs = new IDictionary(null);
                StringBuilder sb = new StringBuilder();
                int iPos = 0;
                for (DocText.Block b : DocText.blocks(sContent)) {
                    sb.append(sContent, iPos, b.m_iStart);
                    iPos = b.m_iEnd;
                    Requirement r = match(b, oReqs, oSeen);
                    if (r != null) {
                        String sKey = String.valueOf(r.getKey());
                        boolean bChanged = false;
                        if (s.m_oModified.getItem(sKey) != null) {
                            r.setText(b.m_sText);
                            bChanged = true;
                        }
                        if (s.m_oNameModified.getItem(sKey) != null) {
                            r.setName(b.m_sName.trim());
                            bChanged = true;
                        }
                        if (bChanged) {
                            r.setVersionReason(sReason);
                            r.Save();
                        }
                        sb.append(DocText.block(b.m_sBookmark, r.getName(), b.m_sText));
                        continue;
                    }
                    String sOld = newBookmark(b, oReqs, oNewBMs, aiNew);
                    oNewBMs.Add(sOld, sOld);
                    if (s.m_oCreated.getItem(sOld) == null) {
                        sb.append(b.m_sText);
                        continue;
                    }
                    String sName = (b.m_sName != null && b.m_sName.trim().length() > 0) ? b.m_sName.trim() : nameOf(b.m_sText);
                    DocType oType = a_oDoc.getDocType();
                    Requirement n = new Requirement(oProject.CreateRequirement(sName, b.m_sText,
                        Integer.valueOf(oType.getDefReqTypeKey()), LOOKUP_KEY, "", sReason, "", 0));
                    n.setVersionReason(sReason);
                    n.Save();
                    String sBM = DocText.mc_sBookmarkPrefix + n.getKey();
                    n.setDocLocation(a_oDoc.getKey(), sBM);
                    s.m_oNewKeys.add(String.valueOf(n.getKey()));
                    s.m_oNewBMs.add(sBM);
                    s.m_oOldBMs.add(sOld);
                    sb.append(DocText.block(sBM, sName, b.m_sText));
                }
                sb.append(sContent.substring(iPos));
                for (Object oTag : (Object[]) s.m_oDeleted.Keys()) {
                    Requirement r = new Requirement(oProject.GetRequirement(oTag.toString(), LOOKUP_TAG, 1, 0));
                    r.DeleteRequirementHierarchy(s.m_iChildReqsDelOption == 0 ? 0 : 2, "", LOOKUP_TAG);
                }
                File oDocFile = DocText.file(a_oDoc.getFullPath());
                if (oDocFile.exists()) {
                    oDocFile.setWritable(true);
                }
                DocText.write(oDocFile, sb.toString());
                a_oDoc.SetOfflineInfo("", sReason, "");
                a_oDoc.Save();
                keyFile(a_oDoc).delete();
            }
        } catch (Exception e) {
            throw fail(e);
        }
    }

    public void releaseGetBringOnlineReportData() {
        synchronized (target) {
            clearReport(st());
        }
    }

    private static void clearReport(Session s) {
        s.m_oReportDoc = null;
        s.m_oCreated.RemoveAll();
        s.m_oDeleted.RemoveAll();
        s.m_oModified.RemoveAll();
        s.m_oNameModified.RemoveAll();
        s.m_oMissingNameBMs = new Collection(null);
        s.m_bParentsDeleted = false;
    }

    /** Tags of the requirements whose text changed. */
    public Object[] GetModReqTags() {
        return tags(st().m_oModified);
    }

    public Object[] GetModReqTexts() {
        return values(st().m_oModified);
    }

    /** Tags of the requirements whose name changed. */
    public Object[] GetNameModReqTags() {
        return tags(st().m_oNameModified);
    }

    public Object[] GetNameModReqNames() {
        return values(st().m_oNameModified);
    }

    public Object[] GetNewReqTexts() {
        return values(st().m_oCreated);
    }

    /** The bookmarks the new requirements have in the copy brought back. */
    public Object[] GetNewReqTags() {
        synchronized (target) {
            return (Object[]) st().m_oCreated.Keys();
        }
    }

    /** Keys of the requirements created by the last bring-online. */
    public Object[] GetNewReqsKeys() {
        synchronized (target) {
            return st().m_oNewKeys.toArray();
        }
    }

    public Object[] GetNewReqNewBookMarks() {
        synchronized (target) {
            return st().m_oNewBMs.toArray();
        }
    }

    public Object[] GetNewReqOldBookMarks() {
        synchronized (target) {
            return st().m_oOldBMs.toArray();
        }
    }

    /** Tags of the requirements deleted from the document. */
    public Object[] GetDelReqTags() {
        synchronized (target) {
            return (Object[]) st().m_oDeleted.Keys();
        }
    }

    public boolean IsParentReqsDeleted() {
        synchronized (target) {
            return st().m_bParentsDeleted;
        }
    }

    public IDictionary getReqsCreated() {
        return st().m_oCreated;
    }

    public IDictionary getReqsDeleted() {
        return st().m_oDeleted;
    }

    public IDictionary getReqsModified() {
        return st().m_oModified;
    }

    public IDictionary getReqsNameModified() {
        return st().m_oNameModified;
    }

    /** Bookmarks of requirements marked without a name in the copy brought back. */
    public _Collection getReqsMissingNameBMs() {
        return st().m_oMissingNameBMs;
    }

    private Object[] tags(IDictionary a_oDict) {
        synchronized (target) {
            Object[] aoKeys = (Object[]) a_oDict.Keys();
            Object[] ao = new Object[aoKeys.length];
            Document oDoc = st().m_oReportDoc;
            for (int i = 0; i < aoKeys.length; i++) {
                ao[i] = aoKeys[i];
                try {
                    if (oDoc != null) {
                        ao[i] = oDoc.getProject().GetRequirement(aoKeys[i].toString(), LOOKUP_KEY, 1, 0).getTag(TAG_FORMAT);
                    }
                } catch (Exception e) {
                    // the key stands for it
                }
            }
            return ao;
        }
    }

    private Object[] values(IDictionary a_oDict) {
        synchronized (target) {
            Object[] aoKeys = (Object[]) a_oDict.Keys();
            Object[] ao = new Object[aoKeys.length];
            for (int i = 0; i < aoKeys.length; i++) {
                ao[i] = a_oDict.getItem(aoKeys[i]);
            }
            return ao;
        }
    }

    // ------------------------------------------------------------ requirements of a document

    /** The document file; while it is renamed to its backup (~bk) during a bring-online, the backup. */
    private static File documentFile(Document a_oDoc) throws Exception {
        File f = DocText.file(a_oDoc.getFullPath());
        if (!f.isFile()) {
            File bk = DocText.file(a_oDoc.getFileDirectory() + a_oDoc.getFilename() + ".~bk");
            if (bk.isFile()) {
                return bk;
            }
        }
        return f;
    }

    /** The requirements of a document by bookmark: those the store places there and those the file marks "_RQ<key>". */
    private static Map<String, Requirement> documentRequirements(Document a_oDoc, String a_sContent) throws Exception {
        Map<String, Requirement> m = new LinkedHashMap<String, Requirement>();
        Requirements oReqs = a_oDoc.getRequirements(0);
        int iCount = oReqs.getCount();
        for (int i = 1; i <= iCount; i++) {
            Requirement r = new Requirement(oReqs.getItem(Integer.valueOf(i), 3));
            String sBM = r.getBookmark();
            m.put((sBM == null || sBM.length() == 0) ? DocText.mc_sBookmarkPrefix + r.getKey() : sBM, r);
        }
        Project oProject = a_oDoc.getProject();
        for (DocText.Block b : DocText.blocks(a_sContent)) {
            String sBM = b.m_sBookmark;
            if (!m.containsKey(sBM) && sBM.startsWith(DocText.mc_sBookmarkPrefix)) {
                try {
                    Requirement r = oProject.GetRequirement(Integer.valueOf(sBM.substring(DocText.mc_sBookmarkPrefix.length())), LOOKUP_KEY, 1, 0);
                    if (r != null) {
                        Requirement rr = new Requirement(r);
                        if (rr.getDocKey() == 0 || rr.getDocKey() == a_oDoc.getKey()) {
                            m.put(sBM, rr);
                        }
                    }
                } catch (Exception e) {
                    // no such requirement (any more)
                }
            }
        }
        return m;
    }

    /** The requirement a block stands for (each bookmark counts once), or null for a new one. */
    private static Requirement match(DocText.Block b, Map<String, Requirement> a_oReqs, Set<String> a_oSeen) {
        if (b.m_sBookmark.length() == 0 || a_oSeen.contains(b.m_sBookmark)) {
            return null;
        }
        Requirement r = a_oReqs.get(b.m_sBookmark);
        if (r != null) {
            a_oSeen.add(b.m_sBookmark);
        }
        return r;
    }

    /** The bookmark a new block is known by: its own if free, else "_NEW<n>". */
    private static String newBookmark(DocText.Block b, Map<String, Requirement> a_oReqs, IDictionary a_oUsed, int[] a_aiNew) {
        String s = b.m_sBookmark;
        if (s.length() == 0 || a_oReqs.containsKey(s) || a_oUsed.getItem(s) != null || s.startsWith(DocText.mc_sBookmarkPrefix)) {
            do {
                a_aiNew[0]++;
                s = "_NEW" + a_aiNew[0];
            } while (a_oUsed.getItem(s) != null || a_oReqs.containsKey(s));
        }
        return s;
    }

    /** The text of a requirement as a document holds it. */
    private static String storeText(Requirement r) throws Exception {
        String sRich = r.getRichText();
        return (sRich != null && sRich.matches("(?s).*<[a-zA-Z/!][^>]*>.*")) ? sRich : r.getText();
    }

    private static boolean differs(Requirement r, DocText.Block b) throws Exception {
        return !same(b.m_sText, storeText(r)) || (b.m_sName != null && !b.m_sName.trim().equals(r.getName()));
    }

    private static boolean same(String a, String b) {
        return norm(a).equals(norm(b));
    }

    private static String norm(String s) {
        return (s == null) ? "" : s.trim().replaceAll("\\s+", " ");
    }

    /** A name for a requirement from its text: its first words. */
    private static String nameOf(String a_sText) {
        String s = norm(a_sText.replaceAll("<[^>]*>", " "));
        if (s.length() > 60) {
            int i = s.lastIndexOf(' ', 60);
            s = s.substring(0, (i > 20) ? i : 60);
        }
        return s;
    }

    // ------------------------------------------------------------ text helpers

    private static boolean isHTML(File f) {
        String s = f.getName().toLowerCase();
        return s.endsWith(".html") || s.endsWith(".htm");
    }

    private static String baseName(File f) {
        String s = f.getName();
        int i = s.lastIndexOf('.');
        return (i > 0) ? s.substring(0, i) : s;
    }

    private static String html(String s) {
        return (s == null) ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String textToHTML(String s) {
        return html(s);
    }
}
