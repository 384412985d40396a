/*
 * Drives the package pages over HTTP as logged-in users. explorer parses the package explorer page
 * into Items; in and named pick items from that list. createPackage posts the create form and
 * reads the new key from its redirect, and field reads input values from forms. Tests create
 * uniquely named packages under the Features or Use Cases package. They then check the explorer,
 * the modify pages, delete, search, the package browsers and group permissions. The requirement
 * moved in the last test is moved back in a finally block.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.bravoria.reqweb.test.WebTestBase;

/** Package explorer and packages: the jobs of the package pages, driven over HTTP. */
public class PackageTest extends WebTestBase {

    /**
     * Keys of the Features and Use Cases packages that the tests use as parents and expand.
     */
    private static final String FEATURES = "101";
    private static final String USE_CASES = "102";

    /**
     * Groups: 1 is the element type and 2 its key, both from id "type-key"; 3 is rwPkgKey, the
     * containing package; 4 is the text after &nbsp; and an optional icon. So id="1-205" with
     * rwPkgKey="101" gives type 1, key 205 in package 101.
     */
    private static final Pattern ITEM = Pattern.compile(
            "<a id=\"(\\d+)-(\\d+)\" class=\"[^\"]*\" rwType=\"\\d+\" rwKey=\"\\d+\" rwPkgKey=\"(\\d+)\"[^>]*>(?:<IMG[^>]*>)?&nbsp;([^<]*)</a>");

    /** One element shown in the package explorer. */
    private static class Item {
        String type, key, pkgKey, name;
    }

    private static List<Item> explorer(Client c, String query) throws Exception {
        Response r = c.get("PackageExplorer_Page.jsp" + query);
        // A non-200 answer fails with the page body as the message.
        assertEquals(r.body, 200, r.status);
        List<Item> items = new ArrayList<Item>();
        Matcher m = ITEM.matcher(r.body);
        while (m.find()) {
            Item i = new Item();
            i.type = m.group(1);
            i.key = m.group(2);
            i.pkgKey = m.group(3);
            i.name = m.group(4);
            items.add(i);
        }
        return items;
    }

    /**
     * Keeps items of the given type whose package is pkgKey; an item whose own key equals pkgKey
     * is left out even if both match.
     */
    private static List<Item> in(List<Item> items, String pkgKey, String type) {
        List<Item> l = new ArrayList<Item>();
        for (Item i : items) {
            if (i.pkgKey.equals(pkgKey) && i.type.equals(type) && !i.key.equals(pkgKey)) {
                l.add(i);
            }
        }
        return l;
    }

    /**
     * Returns the first item with exactly this name, or null; callers read pkgKey or key at once,
     * so a missing name fails with a NullPointerException.
     */
    private static Item named(List<Item> items, String name) {
        for (Item i : items) {
            if (i.name.equals(name)) {
                return i;
            }
        }
        return null;
    }

    /** Creates a package through the create form's Ctl; returns its key. */
    private static String createPackage(Client c, String parentKey, String name, String desc) throws Exception {
        // A successful create answers 302 to PkgMod_Page.jsp?PkgKey=n, and the whole location must
        // match that form.
        Response r = c.post("PkgCreate_Ctl.jsp", "PackageID", parentKey, "PkgName", name, "PkgDesc", desc);
        assertEquals(302, r.status);
        Matcher m = Pattern.compile("^PkgMod_Page\\.jsp\\?PkgKey=(\\d+)$").matcher(r.location);
        assertTrue(r.location, m.find());
        return m.group(1);
    }

    private static String field(String body, String name) {
        // Reads the first input whose name attribute comes before its value attribute within one
        // tag; it returns null if there is none.
        Matcher m = Pattern.compile("name=\"" + name + "\"[^>]*value=\"([^\"]*)\"").matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static String unique(String prefix) {
        // A space separates prefix and clock, for example "Created 81234567".
        return prefix + " " + System.nanoTime();
    }

    @Test
    public void expandingAPackageShowsItsElements() throws Exception {
        Client c = loginBehindLicence();
        List<Item> before = explorer(c, "");
        // Unexpanded, the explorer shows no type-8 items under Features; expanding it shows items
        // of types 8, 2 and 4.
        assertTrue(in(before, FEATURES, "8").isEmpty());

        List<Item> features = explorer(c, "?action=expand&PkgID=" + FEATURES);
        assertFalse(in(features, FEATURES, "8").isEmpty());
        assertFalse(in(features, FEATURES, "2").isEmpty());
        assertFalse(in(features, FEATURES, "4").isEmpty());
        List<Item> useCases = explorer(c, "?action=expand&PkgID=" + USE_CASES);
        assertFalse(in(useCases, USE_CASES, "1").isEmpty());
    }

    @Test
    public void createdPackageShowsUnderItsParent() throws Exception {
        Client c = loginBehindLicence();
        String name = unique("Created");
        String key = createPackage(c, FEATURES, name, "made by a test");

        Response page = c.get("PkgMod_Page.jsp?PkgKey=" + key);
        assertEquals(name, field(page.body, "PkgName"));
        assertTrue(page.body.contains("made by a test</textarea>"));
        // The new package appears in the unexpanded explorer, under Features, with the key from
        // the redirect.
        Item shown = named(explorer(c, ""), name);
        assertEquals(key, shown.key);
        assertEquals(FEATURES, shown.pkgKey);
    }

    @Test
    public void packageWithoutNameIsNotCreated() throws Exception {
        Client c = loginBehindLicence();
        // Counts type-1 items under Features before the refused create, to compare afterwards.
        int before = in(explorer(c, "?action=expand&PkgID=" + FEATURES), FEATURES, "1").size();

        Response r = c.post("PkgCreate_Ctl.jsp", "PackageID", FEATURES, "PkgName", "", "PkgDesc", "no name");
        assertEquals("Error_Page.jsp", r.location);
        // The error page carries a link back to the create form with Resubmit=yes, with the
        // ampersand written as the escape \x26.
        assertTrue(c.get(r.location).body.contains("PkgCreate_Page.jsp?PkgKey=" + FEATURES + "\\x26Resubmit=yes"));
        assertEquals(before, in(explorer(c, ""), FEATURES, "1").size());
    }

    @Test
    public void packageIsRenamedAndMoved() throws Exception {
        Client c = loginBehindLicence();
        String key = createPackage(c, FEATURES, unique("Old"), "old text");
        String name = unique("Renamed");

        // Name, description and parent change in one post; PackageID moves the package to Use
        // Cases.
        Response r = c.post("PkgMod_Ctl.jsp", "PkgKey", key, "PkgName", name, "PkgDesc", "new text", "PackageID", USE_CASES);
        Response page = c.follow(r);
        assertEquals(name, field(page.body, "PkgName"));
        assertTrue(page.body.contains("new text</textarea>"));
        assertEquals(USE_CASES, field(page.body, "PackageID"));
        assertTrue(page.body.contains("Your changes were saved."));
        // After saving, the main frame opens this package's modify page.
        assertTrue(c.get("MainFrame.jsp").body.contains("src=\"PkgMod_Page.jsp?PkgKey=" + key + "&"));
        assertEquals(USE_CASES, named(explorer(c, ""), name).pkgKey);
    }

    @Test
    public void renamingToAnEmptyNameKeepsTheName() throws Exception {
        Client c = loginBehindLicence();
        String name = unique("Kept");
        String key = createPackage(c, FEATURES, name, "");

        // An empty name is refused and the stored name is unchanged.
        Response r = c.post("PkgMod_Ctl.jsp", "PkgKey", key, "PkgName", "", "PkgDesc", "");
        assertEquals("Error_Page.jsp", r.location);
        assertTrue(c.get(r.location).body.contains("PkgMod_Page.jsp?PkgKey=" + key + "\\x26Resubmit=yes"));
        assertEquals(name, field(c.get("PkgMod_Page.jsp?PkgKey=" + key).body, "PkgName"));
    }

    @Test
    public void deletingAPackageDeletesThePackagesItHolds() throws Exception {
        Client c = loginBehindLicence();
        String outer = createPackage(c, FEATURES, unique("Outer"), "");
        String inner = createPackage(c, outer, unique("Inner"), "");

        Response r = c.get("PkgDelete_Ctl.jsp?PkgKey=" + outer);
        // Deleting redirects to the parent's modify page; the inner package goes too, and its page
        // now errors.
        assertEquals("PkgMod_Page.jsp?PkgKey=" + FEATURES, r.location);
        List<Item> tree = explorer(c, "");
        for (Item i : tree) {
            assertFalse(i.key.equals(outer) || i.key.equals(inner));
        }
        assertEquals("Error_Page.jsp", c.get("PkgMod_Page.jsp?PkgKey=" + inner).location);
    }

    @Test
    public void rootPackageIsNotDeleted() throws Exception {
        Client c = loginBehindLicence();
        // The first item of the explorer is taken as the root package.
        String root = explorer(c, "").get(0).key;

        assertEquals("Error_Page.jsp", c.get("PkgDelete_Ctl.jsp?PkgKey=" + root).location);
        assertEquals(root, explorer(c, "").get(0).key);
    }

    @Test
    public void groupPermissionsAreSetReadBackAndApplied() throws Exception {
        Client alice = loginBehindLicence();
        Client bob = loginBehindLicence("bob", "bob", "OrderSystem");
        String key = createPackage(alice, FEATURES, unique("Secured"), "");
        // Before permissions are set, bob cannot create a package inside alice's new one.
        assertEquals("Error_Page.jsp", bob.post("PkgCreate_Ctl.jsp", "PackageID", key, "PkgName", unique("Refused"),
                "PkgDesc", "").location);

        // Sets the group field "11_pkg" to "7" on this package; the popup must read back "7", and
        // bob can then create inside it.
        Response r = alice.post("PkgSecurity_Ctl.jsp?PkgKey=" + key, "11_pkg", "7");
        assertEquals("PkgSecurity_Popup.jsp?PkgKey=" + key, r.location);
        assertEquals("7", field(alice.get(r.location).body, "11_pkg"));
        String name = unique("Permitted");
        createPackage(bob, key, name, "");
        assertEquals(key, named(explorer(alice, "?action=expand&PkgID=" + key), name).pkgKey);
    }

    @Test
    public void securityPopupIsRefusedWithoutSecurityPermission() throws Exception {
        Client bob = loginBehindLicence("bob", "bob", "OrderSystem");
        Response r = bob.get("PkgSecurity_Popup.jsp?PkgKey=" + FEATURES);
        assertEquals("Error_Page.jsp", r.location);
    }

    @Test
    public void searchFindsPackagesAndRequirementsByName() throws Exception {
        Client c = loginBehindLicence();
        String word = "Findme" + System.nanoTime();
        String key = createPackage(c, USE_CASES, "The " + word + " package", "");

        String link = "PkgSearch_Ctl.jsp?SearchContext=3&CurrNodeID=" + key + "&ItemType=1";
        // With SearchCriteria "1" the package link appears; with "8" it must not.
        Response r = c.follow(c.post("PkgSearch_Ctl.jsp", "SearchString", word, "SearchContext", "2", "SearchCriteria", "1"));
        assertTrue(r.body, r.body.contains(link + "\""));
        r = c.follow(c.post("PkgSearch_Ctl.jsp", "SearchString", word, "SearchContext", "2", "SearchCriteria", "8"));
        assertFalse(r.body.contains(link));
        // The result link redirects to the package's modify page and marks the package current in
        // the explorer.
        assertEquals("PkgMod_Page.jsp?PkgKey=" + key, c.get(link).location);
        assertTrue(c.get("PackageExplorer_Page.jsp").body.contains("id=\"1-" + key + "\" class=\"pkgItemCurrent\""));

        Item req = in(explorer(c, "?action=expand&PkgID=" + FEATURES), FEATURES, "8").get(0);
        // The requirement's name is the label text after the first ": ", so "ABC1: Name" gives
        // "Name".
        String reqName = req.name.substring(req.name.indexOf(": ") + 2);
        r = c.follow(c.post("PkgSearch_Ctl.jsp", "SearchString", reqName, "SearchContext", "2", "SearchCriteria", "8"));
        assertTrue(r.body, r.body.contains("CurrNodeID=" + req.key + "&ItemType=8\""));
    }

    @Test
    public void emptySearchGoesBackToTheSearchForm() throws Exception {
        Client c = loginBehindLicence();
        // A blank search string goes back to the search form, opened with SearchContext=1.
        Response r = c.post("PkgSearch_Ctl.jsp", "SearchString", " ", "SearchContext", "2", "SearchCriteria", "15");
        assertTrue(r.location, r.location.startsWith("PkgSearch_Ctl.jsp?") && r.location.contains("SearchContext=1"));
    }

    @Test
    public void packageBrowserPicksAPackageInItsHierarchy() throws Exception {
        Client c = loginBehindLicence();
        String outer = createPackage(c, USE_CASES, unique("Pick outer"), "");
        String inner = createPackage(c, outer, unique("Pick inner"), "");

        // Opened on the inner package, the browser marks it current, offers script passing its key
        // before closing the window, and shows outer as collapsible.
        Response r = c.get("PkgBrowser.jsp?PkgID=" + inner);
        assertTrue(r.body, r.body.contains("class=\"pkgItemCurrent\""));
        assertTrue(r.body.contains(", " + inner + ");self.close()"));
        assertTrue(r.body.contains("PkgBrowser.jsp?action=collapse&PkgID=" + outer));
    }

    @Test
    public void requirementPackageBrowserMovesARequirement() throws Exception {
        Client c = loginBehindLicence();
        List<Item> reqs = in(explorer(c, "?action=expand&PkgID=" + FEATURES), FEATURES, "8");
        // The last requirement listed under Features is the one moved.
        Item req = reqs.get(reqs.size() - 1);
        String target = createPackage(c, USE_CASES, unique("Target"), "");

        assertEquals(200, c.get("ReqPackageBrowser.jsp?ReqKey=" + req.key).status);
        // The move's response is not checked; the result is checked through the target's pages.
        c.post("ReqPackageBrowser.jsp", "packageValue", "Target", "hiddenPkgId", target, "pkgSubmit", "OK");
        try {
            assertTrue(c.get("ReqsPackageInMainFrame_Page.jsp?PkgKey=" + target).body.contains("ReqKey=" + req.key + "&"));
            assertEquals(target, named(explorer(c, "?action=expand&PkgID=" + target), req.name).pkgKey);
        } finally {
            c.get("ReqPackageBrowser.jsp?ReqKey=" + req.key);
            c.post("ReqPackageBrowser.jsp", "packageValue", "Features", "hiddenPkgId", FEATURES, "pkgSubmit", "OK");
        }
    }
}
