/*
 * Drives the document pages over HTTP as a browser would, using the Client and Response helpers of
 * WebTestBase. Each test logs in, makes a fresh document and walks one page flow, checking both
 * the pages returned and the files written under DIR. Small regex helpers scrape forms, submit
 * buttons, frame sources and meta-refresh targets, so each step takes its next URL from the page
 * before it. The online-editing tests add a raw HttpClient that plays the external editor, bound
 * to the session that the downloaded copy names.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.bravoria.reqweb.test.WebTestBase;

/**
 * Documents through their pages: create, import, properties, revisions, download, offline and
 * online editing, synchronizing with the store, delete. Document files are written to a folder
 * under ${java.io.tmpdir}/reqweb-store/.
 */
public class DocumentTest extends WebTestBase {

    /**
     * One folder per class load, made distinct by nanoTime, so files left by earlier runs cannot
     * satisfy or spoil the isFile and exists checks. It is posted as docFileDir, and the tests
     * look for files in it directly.
     */
    private static final String DIR = new File(new File(System.getProperty("java.io.tmpdir"), "reqweb-store"),
            "doctest" + System.nanoTime()).getPath();

    /**
     * Counter shared by unique. Tests read it right after calling unique to build a matching file
     * name, so unique("Taken") followed by "taken" + s_iNames pairs the name with its file.
     */
    private static int s_iNames;

    /**
     * The last five digits of nanoTime plus the incremented counter: nanoTime 123456789 with the
     * counter at 3 gives "Doc 56789-4". The counter keeps calls in the same nanoTime window
     * distinct, and synchronized makes the increment atomic.
     */
    private static synchronized String unique(String a_sWord) {
        return a_sWord + " " + System.nanoTime() % 100000 + "-" + (++s_iNames);
    }

    // ------------------------------------------------------------ forms

    private static String attr(String a_sTag, String a_sName) {
        // Matches name="value" case-insensitively with whitespace before the name, so "name"
        // cannot match the tail of a longer attribute. Only double-quoted values match, so
        // single-quoted or unquoted attributes give null.
        Matcher m = Pattern.compile("(?i)\\s" + a_sName + "\\s*=\\s*\"([^\"]*)\"").matcher(a_sTag);
        // Replacing &quot; before &amp; keeps an encoded "&amp;quot;" as the literal text "&quot;"
        // instead of decoding it twice.
        return m.find() ? m.group(1).replace("&quot;", "\"").replace("&amp;", "&") : null;
    }

    /**
     * The fields a browser sends from a form (hidden and text inputs, text areas, checked radios,
     * the selected or first option of a list).
     */
    private static Map<String, String> fields(String a_sForm) {
        // Insertion order is kept so the posted body lists fields in page order.
        Map<String, String> f = new LinkedHashMap<String, String>();
        // One alternation with numbered groups: 1 holds input attributes, 2 and 3 hold textarea
        // attributes and content, 4 and 5 hold select attributes and options. DOTALL lets content
        // span lines, and the reluctant .*? stops at the first closing tag.
        Matcher m = Pattern.compile("(?is)<input([^>]*)>|<textarea([^>]*)>(.*?)</textarea>|<select([^>]*)>(.*?)</select>").matcher(a_sForm);
        while (m.find()) {
            if (m.group(1) != null) {
                // A missing type becomes the string "null" through String.valueOf, which matches
                // none of the accepted types, so untyped inputs are left out.
                String sType = String.valueOf(attr(m.group(1), "type")).toLowerCase();
                // Submit, checkbox and file inputs are skipped. A radio counts only with the
                // CHECKED word; the (?is) flags also accept lowercase "checked", and \b requires
                // the whole word.
                if (sType.matches("hidden|text") || (sType.equals("radio") && m.group(1).matches("(?is).*\\sCHECKED\\b.*"))) {
                    // An input without a value attribute is sent as the text "null".
                    put(f, attr(m.group(1), "name"), String.valueOf(attr(m.group(1), "value")));
                }
            } else if (m.group(2) != null) {
                // Textarea content is taken as it stands, without entity decoding.
                put(f, attr(m.group(2), "name"), m.group(3));
            } else {
                // The first option's value is taken, then replaced by any SELECTED option, so the
                // last selected one wins. A select with no options leaves null, and put skips it.
                Matcher o = Pattern.compile("(?is)<option([^>]*)>").matcher(m.group(5));
                String sValue = null;
                while (o.find()) {
                    if (sValue == null || o.group(1).matches("(?is).*\\sSELECTED\\b.*")) {
                        sValue = attr(o.group(1), "value");
                    }
                }
                put(f, attr(m.group(4), "name"), sValue);
            }
        }
        return f;
    }

    private static void put(Map<String, String> f, String a_sName, String a_sValue) {
        // The first field of a name wins, and fields with a null name or value are dropped. Two
        // hidden inputs named "x" therefore send only the first.
        if (a_sName != null && a_sValue != null && !f.containsKey(a_sName)) {
            f.put(a_sName, a_sValue);
        }
    }

    /** The values of the page's submit buttons named a_sName, in order. */
    private static List<String> buttons(String a_sPage, String a_sName) {
        // Only input elements of type submit are collected, not button elements. A button without
        // a value adds null.
        List<String> l = new ArrayList<String>();
        Matcher m = Pattern.compile("(?is)<input([^>]*)>").matcher(a_sPage);
        while (m.find()) {
            if ("submit".equalsIgnoreCase(attr(m.group(1), "type")) && a_sName.equals(attr(m.group(1), "name"))) {
                l.add(attr(m.group(1), "value"));
            }
        }
        return l;
    }

    /** Submits the page's first form with its fields and the changes (name, value). */
    private static Response submit(Client c, Response a_oPage, String... a_sChanges) throws Exception {
        // Only the first form on the page is used.
        Matcher m = Pattern.compile("(?is)<form([^>]*)>").matcher(a_oPage.body);
        assertTrue(a_oPage.body, m.find());
        // The text after the opening tag is cut at the first </form>, so fields of later forms are
        // left out. Without a closing tag, the rest of the page is used.
        String sForm = a_oPage.body.substring(m.end());
        Map<String, String> f = fields(sForm.split("(?i)</form>")[0]);
        // Changes override or add fields, in order. They must come in name/value pairs; an odd
        // count runs past the end of the array.
        for (int i = 0; i < a_sChanges.length; i += 2) {
            f.put(a_sChanges[i], a_sChanges[i + 1]);
        }
        // Flattened to the alternating name, value list that Client.post and this method's varargs
        // take.
        List<String> pairs = new ArrayList<String>();
        for (Map.Entry<String, String> e : f.entrySet()) {
            pairs.add(e.getKey());
            pairs.add(e.getValue());
        }
        // The action is used as written, as a URL relative to the client's base.
        String sAction = attr(m.group(1), "action");
        if ("get".equalsIgnoreCase(attr(m.group(1), "method"))) {
            StringBuilder q = new StringBuilder(sAction);
            for (int i = 0; i < pairs.size(); i += 2) {
                // "?" starts the query unless the action already has one, so action "X.jsp?A=1"
                // with field B=2 becomes "X.jsp?A=1&B=2".
                q.append(q.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(pairs.get(i), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(pairs.get(i + 1), StandardCharsets.UTF_8));
            }
            return c.get(q.toString());
        }
        // Any method other than get, including none, is posted.
        return c.post(sAction, pairs.toArray(new String[0]));
    }

    private static void assertError(Response r) {
        // An error shows as a redirect whose location is exactly "Error_Page.jsp"; the body
        // becomes the failure message.
        assertEquals(r.body, "Error_Page.jsp", r.location);
    }

    /** Whether the action on the document ends in the error page (by the frame's checks or its page's). */
    private static boolean refused(Client c, int a_iKey, int a_iAction) throws Exception {
        // The frame may refuse by redirecting before it renders. Otherwise the page inside it may
        // refuse, so its src is fetched and its redirect is checked.
        Response r = c.get("Doc_Frame.jsp?DocAction=" + a_iAction + "&DocKey=" + a_iKey);
        if (r.status != 200) {
            return "Error_Page.jsp".equals(r.location);
        }
        return "Error_Page.jsp".equals(c.get(frameSrc(r)).location);
    }

    // ------------------------------------------------------------ document steps

    /** The create form of package a_iPkgKey filled in for a document of type "Vision Document". */
    private static Response create(Client c, int a_iPkgKey, String a_sName, String a_sFile, String... a_sChanges) throws Exception {
        Response page = c.get("DocCreate_Page.jsp?PkgKey=" + a_iPkgKey);
        // Takes the numeric value of the option whose text reads "Vision Document"; the test fails
        // if the package's create page offers no such type.
        Matcher m = Pattern.compile("(?i)<option[^>]*value=\"(\\d+)\"[^>]*>[^<]*Vision Document").matcher(page.body);
        assertTrue(page.body, m.find());
        // createDir is "yes" only while DIR does not exist, so the first create of a run makes the
        // folder. The caller's changes come after these defaults and override them, because submit
        // applies changes in order.
        List<String> l = new ArrayList<String>(Arrays.asList("lstDocTypes", m.group(1), "docName", a_sName, "docFile", a_sFile,
                "docFileDir", DIR, "createDir", new File(DIR).isDirectory() ? "" : "yes"));
        l.addAll(Arrays.asList(a_sChanges));
        return submit(c, page, l.toArray(new String[0]));
    }

    private static int keyOf(Response a_oRedirect) {
        // A successful create redirects to the view of the new key. String.valueOf turns a missing
        // location into "null", so the assertion fails with a message instead of a
        // NullPointerException.
        Matcher m = Pattern.compile("DocAction=1&DocKey=(\\d+)").matcher(String.valueOf(a_oRedirect.location));
        assertTrue(a_oRedirect.location + " " + a_oRedirect.body, m.find());
        return Integer.parseInt(m.group(1));
    }

    private static int newDoc(Client c, String a_sFile) throws Exception {
        // Every document from newDoc goes into package 101 with the same description.
        return keyOf(create(c, 101, unique("Doc"), a_sFile, "docDesc", "Made by a test."));
    }

    /** Opens the document (its view) and downloads its file. */
    private static String download(Client c, int a_iKey) throws Exception {
        // The document's view must answer 200 before the download is requested.
        assertEquals(200, c.get("Doc_Frame.jsp?DocAction=1&DocKey=" + a_iKey).status);
        Response r = c.get("DocDownload_Ctl.jsp?DocKey=" + a_iKey);
        assertEquals(r.body, 200, r.status);
        return r.body;
    }

    private static String frameSrc(Response a_oFrame) {
        // The name attribute must come before src in the frame tag, and &amp; is decoded so the
        // query string can be requested.
        Matcher m = Pattern.compile("name=\"docFrame\"[^>]*src=\"([^\"]*)\"").matcher(a_oFrame.body);
        assertTrue(a_oFrame.body, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    /** The page the document frame shows for the action. */
    private static Response action(Client c, int a_iKey, int a_iAction) throws Exception {
        // A 200 means the frame rendered rather than redirecting; the page it frames is then
        // fetched from its src.
        Response r = c.get("Doc_Frame.jsp?DocAction=" + a_iAction + "&DocKey=" + a_iKey);
        assertEquals(r.body, 200, r.status);
        return c.get(frameSrc(r));
    }

    /** Takes the document offline with the reason and returns the offline copy downloaded from the status page. */
    private static String takeOffline(Client c, int a_iKey, String a_sReason) throws Exception {
        // Action 10 shows the reason form. Submitting it returns a frame around a wait page, whose
        // meta refresh leads to a done page. Pressing its first DownLoad button ends, after
        // redirects, at the properties frame, whose page must link the offline copy.
        Response form = action(c, a_iKey, 10);
        Response frame = submit(c, form, "TakeOfflineReason", a_sReason);
        Response wait = c.get(frameSrc(frame));
        // Reads the refresh target up to the closing quote: content="0; url=X.jsp?a=1" gives
        // "X.jsp?a=1".
        Matcher m = Pattern.compile("(?i)url=([^\"]*)\"").matcher(wait.body);
        assertTrue(wait.body, m.find());
        Response done = c.get(m.group(1));
        Response props = c.follow(submit(c, done, "DownLoad", buttons(done.body, "DownLoad").get(0)));
        props = c.get(frameSrc(props));
        assertTrue(props.body, props.body.contains("DocTakeOffline_Ctl.jsp?DocKey=" + a_iKey + "&FromDocProps=true"));
        // The copy is reached through a redirect, hence follow.
        Response copy = c.follow(c.get("DocTakeOffline_Ctl.jsp?DocKey=" + a_iKey + "&FromDocProps=true"));
        assertEquals(copy.body, 200, copy.status);
        return copy.body;
    }

    /** Sends the file through the bring-online page. */
    private static Response bringOnline(Client c, int a_iKey, String a_sFileName, String a_sContent, String a_sDesc) throws Exception {
        // Action 12 must offer the OfflineDoc upload field; the file is then posted straight to
        // the Ctl as a multipart upload with the key and change description.
        Response page = action(c, a_iKey, 12);
        assertTrue(page.body, page.body.contains("name=\"OfflineDoc\""));
        return c.postFile("DocBringOnline_Ctl.jsp", "OfflineDoc", a_sFileName, a_sContent.getBytes(StandardCharsets.UTF_8), "DocKey",
                String.valueOf(a_iKey), "BringOnlineDescChanges", a_sDesc);
    }

    /** Confirms the bring-online report shown for the document. */
    private static Response confirm(Client c, int a_iKey, String a_sExpected) throws Exception {
        // The action 14 report must show the expected text before the first SUBMIT button is
        // pressed with DeleteChoice set to All.
        Response conf = action(c, a_iKey, 14);
        assertTrue(conf.body, conf.body.contains(a_sExpected));
        return submit(c, conf, "SUBMIT", buttons(conf.body, "SUBMIT").get(0), "DeleteChoice", "All");
    }

    /** The key of the requirement a document file marks with the bookmark "_RQ<key>". */
    private static int reqKeyIn(String a_sFile) {
        // Only the first bookmark in the file is read.
        Matcher m = Pattern.compile("bookmark=\"_RQ(\\d+)\"").matcher(a_sFile);
        assertTrue(a_sFile, m.find());
        return Integer.parseInt(m.group(1));
    }

    // ------------------------------------------------------------ create and import

    @Test
    public void createsADocumentOfATypeInAPackage() throws Exception {
        Client c = loginBehindLicence();
        String sName = unique("Ordering guide");
        // The file name reuses the counter that unique just incremented; the application adds the
        // ".txt" the assertion below expects.
        int iKey = keyOf(create(c, 102, sName, "guide" + s_iNames, "docDesc", "How orders are placed."));
        assertTrue(new File(DIR, "guide" + s_iNames + ".txt").isFile());
        // Action 4 is the properties page, which must show the name, description, type and a link
        // to package 102.
        Response props = action(c, iKey, 4);
        assertTrue(props.body, props.body.contains(sName));
        assertTrue(props.body, props.body.contains("How orders are placed."));
        assertTrue(props.body, props.body.contains("Vision Document"));
        assertTrue(props.body, props.body.contains("PkgKey=102"));
    }

    @Test
    public void createRefusesAMissingNameAndANameInUse() throws Exception {
        Client c = loginBehindLicence();
        String sFile = "noname" + System.nanoTime();
        // An empty name ends in the error page and writes no file.
        assertError(create(c, 101, "", sFile));
        assertFalse(new File(DIR, sFile + ".txt").exists());

        String sName = unique("Taken");
        keyOf(create(c, 101, sName, "taken" + s_iNames));
        // A second create with a taken name is refused, the error page names it, and the new file
        // name is not written either.
        assertError(create(c, 101, sName, sFile));
        assertTrue(c.get("Error_Page.jsp").body.contains(sName));
        assertFalse(new File(DIR, sFile + ".txt").exists());
    }

    @Test
    public void importsAFileAsADocument() throws Exception {
        Client c = loginBehindLicence();
        Response page = c.get("DocImport_Page.jsp?PkgKey=103");
        assertTrue(page.body, page.body.contains("name=\"importDoc\""));
        String sFile = "import" + System.nanoTime();
        // The uploaded text holds a requirement block with a bookmark; the upload redirects to a
        // create form marked fromDocImport.
        Response r = c.postFile("DocImport_Ctl.jsp", "importDoc", sFile + ".txt",
                "Returns\n[[REQ bookmark=\"_RQ9\" name=\"Return\"]]Customers return goods within 30 days.[[/REQ]]\n"
                        .getBytes(StandardCharsets.UTF_8), "PkgKey", "103", "importFormat", "textAndFormat");
        Response form = c.follow(r);
        assertEquals("true", fields(form.body).get("fromDocImport"));
        int iKey = keyOf(submit(c, form, "docName", unique("Returns"), "docFile", sFile, "docFileDir", DIR));
        String sContent = download(c, iKey);
        assertTrue(sContent, sContent.contains("Customers return goods within 30 days."));
        // The imported text keeps the requirement's words but not its bookmark.
        assertFalse(sContent, sContent.contains("_RQ9"));
    }

    @Test
    public void aFileNoDocumentTypeTakesIsNotImported() throws Exception {
        Client c = loginBehindLicence();
        // A file with an extension that no document type takes ends in the error page, which gives
        // the reason.
        assertError(c.postFile("DocImport_Ctl.jsp", "importDoc", "photo.png", new byte[] {1, 2, 3}, "PkgKey", "103"));
        assertTrue(c.get("Error_Page.jsp").body.contains("This type of file cannot be imported."));
    }

    // ------------------------------------------------------------ properties, download

    @Test
    public void movesADocumentToAnotherPackage() throws Exception {
        Client c = loginBehindLicence();
        int iKey = newDoc(c, "move" + System.nanoTime());
        // Action 5 shows the package list with the current package 101 selected; choosing 103
        // moves the document, as its properties then show.
        Response form = action(c, iKey, 5);
        assertEquals("101", fields(form.body).get("PackageID"));
        c.follow(submit(c, form, "PackageID", "103"));
        assertTrue(action(c, iKey, 4).body.contains("PkgKey=103"));
    }

    @Test
    public void showsTheDocumentAndDownloadsItsFile() throws Exception {
        Client c = loginBehindLicence();
        String sFile = "plain" + System.nanoTime();
        int iKey = newDoc(c, sFile);
        Response view = c.get("Doc_Frame.jsp?DocAction=1&DocKey=" + iKey);
        // The frame src carries the "/ReqWeb/" prefix, which is dropped to make it relative to the
        // client's base; braces are percent-encoded because they are not legal in a URI.
        Response html = c.get(frameSrc(view).replace("/ReqWeb/", "").replace("{", "%7B").replace("}", "%7D"));
        assertEquals(200, html.status);
        assertTrue(html.body, html.body.contains(sFile));
        // A new document's file holds only its file name and a line separator.
        assertEquals(sFile + System.lineSeparator(), download(c, iKey));
    }

    /** Creates a row through the project admin tool's Ctl; returns its key. */
    private static String adminKey(Client c, String a_sType, String... a_sFields) throws Exception {
        // A Create answer carries the new row's key in its rwJsonIdentifier attribute.
        Response r = c.post("ProjAdminTool_Ctl.jsp?Type=" + a_sType + "&Action=Create", a_sFields);
        Matcher m = Pattern.compile("rwJsonIdentifier=\"\\{'Key':'(\\d+)'").matcher(r.body);
        assertTrue(r.body, m.find());
        return m.group(1);
    }

    @Test
    public void aPackageAdminWithoutReadPermissionOnTheTypeSeesTheDocument() throws Exception {
        Client a = loginBehindLicence();
        int iKey = newDoc(a, "pkgadmin" + System.nanoTime());
        // The popup is loaded before any post to its Ctl, as adminTool in ProjectTest also does.
        a.get("ProjAdminTool_Popup.jsp");
        String sGroup = adminKey(a, "rwGroup", "rwGroupName", unique("Package admins"), "rwGroupDesc", "",
                "rwGroupManageProjStructure", "false", "rwGroupManageProjSecurity", "false");
        // Sets this group's document permission on row 110 to 0; a member of the group must still
        // get a 200 view of the document.
        a.post("ProjAdminTool_Ctl.jsp?Type=rwPermission&Action=Modify", "Key", "110", "rwUserGroupKey", sGroup, "rwPermType",
                "rwDocPermission", "rwPermissionsValue", "0");
        String sUser = "pkgadmin" + System.nanoTime();
        adminKey(a, "rwUser", "rwUsername", sUser, "rwUserFullName", "", "rwUserEmail", "", "rwUserPassword", "pw",
                "rwUserConfPassword", "pw", "rwUserGroupKey", sGroup, "rwUserLDAPAuthenticated", "false", "rwUserLDAPLogin", "");
        Client c = loginBehindLicence(sUser, "pw", "OrderSystem");
        assertEquals(200, c.get("Doc_Frame.jsp?DocAction=1&DocKey=" + iKey).status);
    }

    @Test
    public void aDocumentThatCannotBePutInItsPackageIsNotKept() throws Exception {
        Client a = loginBehindLicence();
        a.get("ProjAdminTool_Popup.jsp");
        String sGroup = adminKey(a, "rwGroup", "rwGroupName", unique("Creators"), "rwGroupDesc", "",
                "rwGroupManageProjStructure", "false", "rwGroupManageProjSecurity", "false");
        // Gives the new group package value 1 and document value 7 on package 100 before its
        // member tries to create in 101.
        a.post("PkgSecurity_Ctl.jsp?PkgKey=100", sGroup + "_pkg", "1", sGroup + "_doc", "7");
        String sUser = "creator" + System.nanoTime();
        adminKey(a, "rwUser", "rwUsername", sUser, "rwUserFullName", "", "rwUserEmail", "", "rwUserPassword", "pw",
                "rwUserConfPassword", "pw", "rwUserGroupKey", sGroup, "rwUserLDAPAuthenticated", "false", "rwUserLDAPLogin", "");
        Client c = loginBehindLicence(sUser, "pw", "OrderSystem");
        String sName = unique("Not kept");
        // The member's create is refused, and the admin's create with the same name then succeeds,
        // so the refused create left no document holding that name.
        assertError(create(c, 101, sName, "notkept" + s_iNames));
        keyOf(create(a, 101, sName, "kept" + s_iNames));
    }

    // ------------------------------------------------------------ offline

    @Test
    public void takesADocumentOfflineAndBringsItBackWithAChangedFile() throws Exception {
        Client c = loginBehindLicence();
        String sFile = "offline" + System.nanoTime();
        int iKey = newDoc(c, sFile);
        String sReason = unique("Review with the shop");
        String sCopy = takeOffline(c, iKey, sReason);
        // The copy opens with the OFFLINE header, which the bring-online step matches against the
        // document.
        assertTrue(sCopy, sCopy.startsWith("[[OFFLINE key="));
        // While the document is offline, action 11 offers the cancel Ctl.
        assertTrue(action(c, iKey, 11).body.contains("DocCancelOffline_Ctl.jsp"));

        String sDesc = unique("Added delivery times");
        // A requirement block without a bookmark is appended; an accepted file redirects to the
        // action 14 report.
        Response r = bringOnline(c, iKey, sFile + ".txt", sCopy + "[[REQ]]Orders are delivered within two days.[[/REQ]]\n", sDesc);
        assertTrue(r.location, r.location.contains("DocAction=14"));
        c.follow(confirm(c, iKey, "Orders are delivered within two days."));

        String sContent = download(c, iKey);
        // The "]]" before the text lets the block gain attributes on confirm, and reqKeyIn then
        // asserts that a bookmark was given.
        assertTrue(sContent, sContent.contains("]]Orders are delivered within two days.[[/REQ]]"));
        reqKeyIn(sContent);
        // Once back online, bring-online (action 12) is refused.
        assertTrue(refused(c, iKey, 12));
        // Action 3 lists revisions, which must carry both the offline reason and the change
        // description.
        Response revs = action(c, iKey, 3);
        assertTrue(revs.body, revs.body.contains(sReason));
        assertTrue(revs.body, revs.body.contains(sDesc));
    }

    @Test
    public void bringsOnlineACopySentUnderAnotherName() throws Exception {
        Client c = loginBehindLicence();
        String sFile = "renamed" + System.nanoTime();
        int iKey = newDoc(c, sFile);
        String sCopy = takeOffline(c, iKey, "rename");
        // The copy comes back under a different file name and is still accepted.
        Response r = bringOnline(c, iKey, "Copy of " + sFile + ".txt", sCopy + "[[REQ]]Renamed copies count.[[/REQ]]\n", "");
        assertTrue(r.location, r.location.contains("DocAction=14"));
        c.follow(confirm(c, iKey, "Renamed copies count."));
        assertTrue(download(c, iKey).contains("]]Renamed copies count.[[/REQ]]"));
    }

    @Test
    public void aFileNotTakenOfflineGoesToTheKeyMismatchPage() throws Exception {
        Client c = loginBehindLicence();
        String sFile = "mismatch" + System.nanoTime();
        int iKey = newDoc(c, sFile);
        takeOffline(c, iKey, "mismatch");
        // Content without the OFFLINE header redirects to the action 15 key-mismatch page instead
        // of the report.
        Response r = bringOnline(c, iKey, sFile + ".txt", sFile + "\n[[REQ]]Not from the copy.[[/REQ]]\n", "");
        assertTrue(r.location, r.location.contains("DocAction=15"));
        Response page = action(c, iKey, 15);
        List<String> choices = buttons(page.body, "SUBMIT");

        // The second choice declines, so the document stays offline with its upload field, and its
        // content is unchanged.
        c.follow(submit(c, page, "SUBMIT", choices.get(1)));
        assertTrue(action(c, iKey, 12).body.contains("name=\"OfflineDoc\""));
        assertFalse(download(c, iKey).contains("Not from the copy."));

        // The same mismatch page is submitted again with the first choice, which goes on to the
        // report and stores the content.
        Response next = submit(c, page, "SUBMIT", choices.get(0));
        assertTrue(next.location, next.location.contains("DocAction=14"));
        c.follow(confirm(c, iKey, "Not from the copy."));
        assertTrue(download(c, iKey).contains("Not from the copy."));
    }

    @Test
    public void eachOfflineDocumentOffersItsOwnCopy() throws Exception {
        Client c = loginBehindLicence();
        String sFileA = "ownA" + System.nanoTime();
        String sFileB = "ownB" + System.nanoTime();
        int iKeyA = newDoc(c, sFileA);
        int iKeyB = newDoc(c, sFileB);
        takeOffline(c, iKeyA, "own copy A");
        takeOffline(c, iKeyB, "own copy B");
        // With two documents offline, opening A's properties and asking for its copy must give A's
        // file, not the copy taken last.
        action(c, iKeyA, 4);
        String sCopy = c.follow(c.get("DocTakeOffline_Ctl.jsp?DocKey=" + iKeyA + "&FromDocProps=true")).body;
        assertTrue(sCopy, sCopy.contains(sFileA));
    }

    @Test
    public void cancelsOfflineAndRefusesToTakeOfflineTwice() throws Exception {
        Client c = loginBehindLicence();
        String sFile = "cancel" + System.nanoTime();
        int iKey = newDoc(c, sFile);
        takeOffline(c, iKey, "cancel");
        // A second take-offline is refused while the first holds.
        assertTrue(refused(c, iKey, 10));

        Response page = action(c, iKey, 11);
        // The first button of the action 11 page cancels; bring-online is then refused and
        // take-offline allowed again.
        c.follow(submit(c, page, "SUBMIT", buttons(page.body, "SUBMIT").get(0)));
        assertTrue(refused(c, iKey, 12));
        assertFalse(refused(c, iKey, 10));
    }

    // ------------------------------------------------------------ synchronize, edit online

    @Test
    public void synchronizesChangesMadeInTheStoreIntoTheDocument() throws Exception {
        Client c = loginBehindLicence();
        String sFile = "dbsynch" + System.nanoTime();
        int iKey = newDoc(c, sFile);
        String sCopy = takeOffline(c, iKey, "synch");
        c.follow(bringOnline(c, iKey, sFile + ".txt", sCopy + "[[REQ name=\"Stock\"]]Stock is counted weekly.[[/REQ]]", ""));
        c.follow(confirm(c, iKey, "Stock is counted weekly."));
        int iReq = reqKeyIn(download(c, iKey));

        Response req = c.get("ReqTabbedProp_Page.jsp?ReqKey=" + iReq + "&Context=1");
        // Changes the requirement's text in the store through its properties form.
        c.follow(submit(c, req, "Text", "Stock is counted daily.", "Context", "1", "SUBMIT", "OK"));
        // After the store change, asking for take-offline redirects to action 17, whose page shows
        // the new text.
        Response r = c.get("Doc_Frame.jsp?DocAction=10&DocKey=" + iKey);
        assertTrue(r.location, r.location.contains("DocAction=17"));
        Response pending = action(c, iKey, 17);
        assertTrue(pending.body, pending.body.contains("Stock is counted daily."));
        // The first button applies the change to the file; its response is not followed.
        submit(c, pending, "SUBMIT", buttons(pending.body, "SUBMIT").get(0));
        assertTrue(download(c, iKey).contains("]]Stock is counted daily.[[/REQ]]"));
    }

    /** Opens the document for editing online; returns the copy sent to the editor. */
    private static String openForEditing(Client c, int a_iKey) throws Exception {
        // Action 21 answers with a wait page; requesting the PHASE2 status gives a meta refresh to
        // the copy, which opens with the EDITONLINE header.
        Response wait = action(c, a_iKey, 21);
        assertTrue(wait.body, wait.body.contains("showWaitStatus()"));
        Response ready = c.get("DocEditOnline_Page.jsp?DocKey=" + a_iKey + "&OnlineStatus=PHASE2");
        Matcher m = Pattern.compile("(?i)url=([^\"]*)\"").matcher(ready.body);
        assertTrue(ready.body, m.find());
        Response copy = c.get(m.group(1));
        assertTrue(copy.body, copy.body.startsWith("[[EDITONLINE "));
        return copy.body;
    }

    /**
     * Sends the edited copy back as the editor does: a new client with the OnlineDocRequest cookie
     * binds itself to the session the copy names, at the address it names, and uploads the file.
     */
    private static HttpResponse<String> upload(int a_iKey, String a_sCopy, String a_sContent) throws Exception {
        // The copy's header names the session id and the base URL that the editor must use.
        Matcher m = Pattern.compile("session=\"([^\"]*)\" url=\"([^\"]*)\"").matcher(a_sCopy);
        assertTrue(a_sCopy, m.find());
        String sURL = m.group(2);
        // The OnlineDocRequest cookie is scoped to the URL's path and stored for URL + "/", so it
        // goes with every request below that path.
        CookieManager cookies = new CookieManager();
        HttpCookie online = new HttpCookie("OnlineDocRequest", "true");
        online.setPath(URI.create(sURL).getPath());
        online.setVersion(0);
        cookies.getCookieStore().add(URI.create(sURL + "/"), online);
        // Redirects are not followed so the caller can read the upload's Location header.
        HttpClient editor = HttpClient.newBuilder().cookieHandler(cookies).followRedirects(HttpClient.Redirect.NEVER).build();
        HttpResponse<String> bind = editor.send(HttpRequest.newBuilder(URI.create(sURL + "/DocEditOnline_Refresh.jsp?OnlineDocRequest=true&SessionId="
                + m.group(1))).build(), HttpResponse.BodyHandlers.ofString());
        // The refresh page echoes the bound session id inside &QUOT; entities.
        assertTrue(bind.body(), bind.body().contains("SessionID=&QUOT;" + m.group(1) + "&QUOT;"));
        Matcher v = Pattern.compile("version=\"([^\"]*)\"").matcher(a_sCopy);
        assertTrue(a_sCopy, v.find());
        // The version read from the copy goes with the upload, and the body is sent as raw bytes.
        URI uri = URI.create(sURL + "/DocEditOnline_Upload.jsp?DocKey=" + a_iKey + "&version=" + v.group(1));
        return editor.send(HttpRequest.newBuilder(uri).header("Content-Type", "application/octet-stream")
                .POST(HttpRequest.BodyPublishers.ofByteArray(a_sContent.getBytes(StandardCharsets.UTF_8))).build(),
                HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void editsADocumentOnlineAndUnlocksIt() throws Exception {
        Client c = loginBehindLicence();
        String sFile = "edit" + System.nanoTime();
        int iKey = newDoc(c, sFile);
        String sCopy = openForEditing(c, iKey);
        // While the document is open for editing, take-offline is refused.
        assertTrue(refused(c, iKey, 10));

        HttpResponse<String> up = upload(iKey, sCopy, sCopy + "[[REQ name=\"Invoice\"]]Invoices are sent by mail.[[/REQ]]\n");
        // A missing Location header becomes "", which fails the PHASE1 check.
        String sReport = up.headers().firstValue("Location").orElse("");
        assertTrue(sReport, sReport.contains("Phase=PHASE1"));
        Response report = c.get(sReport);
        // Nothing changed in the store between opening and uploading, so no conflict warning may
        // appear.
        assertFalse(report.body, report.body.contains("changed after you started editing"));
        assertTrue(report.body, report.body.contains("Invoices are sent by mail."));
        Response saved = submit(c, report, "SUBMIT", buttons(report.body, "SUBMIT").get(0), "BringOnlineDescChanges", "invoices");
        assertEquals(saved.body, 200, saved.status);
        assertTrue(download(c, iKey).contains("]]Invoices are sent by mail.[[/REQ]]"));
        // The refresh page for the document must carry the bookmark that the saved requirement
        // received.
        Response refresh = c.get("DocEditOnline_Refresh.jsp?DocKey=" + iKey);
        assertTrue(refresh.body, refresh.body.contains("_RQ" + reqKeyIn(download(c, iKey))));

        // Action 22 unlocks; afterwards take-offline is allowed again.
        Response unlock = action(c, iKey, 22);
        c.follow(submit(c, unlock));
        assertFalse(refused(c, iKey, 10));
    }

    @Test
    public void anUploadAfterTheEditWasUnlockedIsRefused() throws Exception {
        Client c = loginBehindLicence();
        int iKey = newDoc(c, "late" + System.nanoTime());
        String sCopy = openForEditing(c, iKey);
        c.follow(submit(c, action(c, iKey, 22)));
        HttpResponse<String> up = upload(iKey, sCopy, sCopy + "[[REQ]]Too late.[[/REQ]]");
        // An upload after the unlock redirects to the error page and leaves the content unchanged.
        assertTrue(up.headers().firstValue("Location").orElse("").startsWith("Error_Page.jsp"));
        assertFalse(download(c, iKey).contains("Too late."));
    }

    @Test
    public void anUnlockThatFailsIsReported() throws Exception {
        Client c = loginBehindLicence();
        String sFile = "unlockfail" + System.nanoTime();
        int iKey = newDoc(c, sFile);
        openForEditing(c, iKey);
        // Deleting the document's file before unlocking makes the unlock end in the error page.
        assertTrue(new File(DIR, sFile + ".txt").delete());
        assertError(submit(c, action(c, iKey, 22)));
    }

    // ------------------------------------------------------------ delete

    @Test
    public void deletesADocumentOnlyWhenConfirmed() throws Exception {
        Client c = loginBehindLicence();
        String sFile = "delete" + System.nanoTime();
        int iKey = newDoc(c, sFile);
        Response page = action(c, iKey, 20);
        List<String> choices = buttons(page.body, "SUBMIT");

        // The second choice of the action 20 page keeps the document and its file.
        c.follow(submit(c, page, "SUBMIT", choices.get(1)));
        assertTrue(new File(DIR, sFile + ".txt").isFile());
        // The same page, submitted with the first choice, deletes it: the redirect goes to package
        // 101, the file is gone and the view ends in the error page.
        Response r = submit(c, page, "SUBMIT", choices.get(0));
        assertTrue(r.location, r.location.contains("PkgKey=101"));
        assertFalse(new File(DIR, sFile + ".txt").exists());
        assertError(c.get("Doc_Frame.jsp?DocAction=1&DocKey=" + iKey));
    }
}
