/*
 * Exercises the project pages and the admin tool's Ctl over HTTP through WebTestBase's Client:
 * switching and creating projects, project info and revisions, external projects, the connection
 * pool, a user's own settings, and the create, modify and delete jobs for requirement types,
 * attributes, document types, users, groups and permissions. Admin requests go through admin,
 * which puts type and action in the query string and returns the body. Results are read back with
 * GetHtmlData or list calls and parsed by key and cell. The tests that create projects save the
 * catalog file's bytes first and write them back in finally.
 */
package com.bravoria.reqweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.bravoria.reqweb.test.WebTestBase;

/** Projects, users and administration: the jobs of the project pages and the admin tool, driven over HTTP. */
public class ProjectTest extends WebTestBase {

    /**
     * Keys into the Warehouse project's data: STOCK_RULE is used as a requirement type key, and
     * the other two as group keys.
     */
    private static final String WAREHOUSE = "Warehouse";
    private static final String STOCK_RULE = "1201";
    private static final String WH_ADMINISTRATORS = "1010";
    private static final String WH_USERS = "1011";

    /**
     * Only nanoTime makes the name distinct here, unlike the counter used in DocumentTest.
     */
    private static String unique(String prefix) {
        return prefix + System.nanoTime();
    }

    /**
     * Returns group 1 of the first match; the failure message carries both the pattern and the
     * body.
     */
    private static String group(String body, String regex) {
        Matcher m = Pattern.compile(regex).matcher(body);
        assertTrue(regex + " in " + body, m.find());
        return m.group(1);
    }

    /** Posts to the admin tool's Ctl as its script does: type and action in the URL, the form's fields in the body. */
    private static String admin(Client c, String type, String action, String... fields) throws Exception {
        // A 200 is expected even when the Ctl refuses, because refusals come back in a body that
        // starts with "ReqWeb Error", as the tests check.
        Response r = c.post("ProjAdminTool_Ctl.jsp?Type=" + type + "&Action=" + action, fields);
        assertEquals(r.body, 200, r.status);
        return r.body;
    }

    /**
     * Logs in to the project and opens the admin popup; the user form must be present, so this
     * login must have admin rights there.
     */
    private static Client adminTool(String project) throws Exception {
        Client c = loginBehindLicence("alice", "alice", project);
        Response r = c.get("ProjAdminTool_Popup.jsp");
        assertTrue(r.body, r.body.contains("name=\"rwUserForm\""));
        return c;
    }

    private static String key(String html) {
        return group(html, "rwJsonIdentifier=\"\\{'Key':'(\\d+)'");
    }

    /**
     * Reads a td with exactly that id; its text is returned without entity decoding and must
     * contain no tags.
     */
    private static String cell(String html, String id) {
        return group(html, "<td id=\"" + id + "\">([^<]*)</td>");
    }

    @Test
    public void switchesToAnotherProjectOfTheCatalog() throws Exception {
        Client c = loginBehindLicence();
        Response page = c.get("SwitchProject_Page.jsp");
        // The switch list leaves out the current project and offers Warehouse with its catalog
        // path as the value.
        assertFalse(page.body, page.body.contains(">OrderSystem</option>"));
        String path = group(page.body, "<option value=\"([^\"]*)\">" + WAREHOUSE + "</option>");
        Response r = c.post("Login_Ctl.jsp", "SwitchProj", "SwitchProj", "cboCatalog", path);
        // A switch posts the path to Login_Ctl and redirects to MainFrame.jsp.
        assertTrue(r.location, r.status == 302 && r.location.endsWith("MainFrame.jsp"));
        // The info page is read twice, and only the second answer is checked.
        c.get("ProjInfo_Page.jsp");
        Response info = c.get("ProjInfo_Page.jsp");
        assertTrue(info.body, info.body.contains("Requirements of the warehouse system"));
    }

    @Test
    public void showsTheProjectInformationAndItsRevisions() throws Exception {
        Client c = adminTool(WAREHOUSE);
        String label = unique("L");
        String reason = unique("Reviewed ");
        // Modify on rwProject carries a revision label and reason; the revisions page must show
        // both, each in a cell ending with &nbsp;.
        admin(c, "rwProject", "Modify", "rwProjName", WAREHOUSE, "rwProjPrefix", "WH", "rwProjDesc",
                "Requirements of the warehouse system: stock, picking and shipping.", "rwProjRevLabel", label,
                "rwProjRevReason", reason, "rwProjDocsSaveFormat", "false", "rwProjDocsExtEdit", "true",
                "rwProjEnableSecurity", "true", "rwDocOutlinesPath", "", "rwProjSelectedTab", "rwProjGeneralTab",
                "rwProjBookmarkWebServerName", "");
        Response revs = c.get("ProjRevs_Page.jsp");
        assertTrue(revs.body, revs.body.contains("<td>" + label + "&nbsp;</td>") && revs.body.contains("<td>" + reason + "&nbsp;</td>"));
        c.get("ProjInfo_Page.jsp");
        Response info = c.get("ProjInfo_Page.jsp");
        // The info page links the attribute page of the Stock Rule type.
        assertTrue(info.body, info.body.contains(WAREHOUSE) && info.body.contains("Requirements of the warehouse system")
                && info.body.contains("ProjReqTypeAttrs_Page.jsp?ReqTypeKey=" + STOCK_RULE));
    }

    @Test
    public void showsTheAttributesOfARequirementType() throws Exception {
        Client c = loginBehindLicence("alice", "alice", WAREHOUSE);
        Response r = c.get("ProjReqTypeAttrs_Page.jsp?ReqTypeKey=" + STOCK_RULE);
        assertEquals(200, r.status);
        assertTrue(r.body, r.body.contains("Stock Rule") && r.body.contains("Priority") && r.body.contains("High, Medium, Low")
                && r.body.contains("Owner"));
    }

    @Test
    public void connectsAndDisconnectsAnExternalProject() throws Exception {
        Client c = loginBehindLicence("alice", "alice", WAREHOUSE);
        // The external project's login fields share a prefix, which is read from the page and
        // reused to post the user id and password.
        String extKey = group(c.get("ProjExternal_Page.jsp").body, "name=\"(\\w+)txtUID\"");
        Response r = c.post("ProjExternal_Ctl.jsp", extKey + "txtUID", "bob", extKey + "txtPWD", "bob");
        assertEquals(302, r.status);
        Response page = c.follow(r);
        // Once connected, the page offers a disconnect image button for OrderSystem instead of the
        // login fields.
        assertTrue(page.body, page.body.contains("name=\"DisconnectExtProj-OrderSystem\"") && !page.body.contains(extKey + "txtUID"));
        // An image button is posted as its .x and .y click coordinates.
        page = c.follow(c.post("ProjExternal_Ctl.jsp", "DisconnectExtProj-OrderSystem.x", "5", "DisconnectExtProj-OrderSystem.y", "5"));
        assertTrue(page.body, !page.body.contains("DisconnectExtProj-OrderSystem") && page.body.contains(extKey + "txtUID"));
    }

    @Test
    public void anExternalProjectWithAWrongPasswordStaysDisconnected() throws Exception {
        Client c = loginBehindLicence("alice", "alice", WAREHOUSE);
        String extKey = group(c.get("ProjExternal_Page.jsp").body, "name=\"(\\w+)txtUID\"");
        Response page = c.follow(c.post("ProjExternal_Ctl.jsp", extKey + "txtUID", "bob", extKey + "txtPWD", "wrong"));
        // A wrong password shows a red message and keeps the login fields.
        assertTrue(page.body, page.body.contains("<font color=\"red\">") && page.body.contains(extKey + "txtUID"));
    }

    @Test
    public void addsChangesAndDeletesARequirementType() throws Exception {
        Client c = adminTool(WAREHOUSE);
        String name = unique("Type ");
        // Creates a type and reads it back cell by cell through GetHtmlData under the new key.
        String created = admin(c, "rwReqType", "Create", "rwReqTypePrefix", "TT", "rwReqTypeName", name, "rwReqTypeDesc",
                "described", "rwReqTypeMustContain", "shall", "rwReqTypeExtTraceable", "false", "rwReqTypeInitNumber", "1",
                "rwReqTypeColor", "0", "rwReqTypeStyle", "0");
        String key = key(created);
        String back = admin(c, "rwReqType", "GetHtmlData", "Key", key);
        assertEquals("TT", cell(back, "rwReqTypePrefix" + key));
        assertEquals(name, cell(back, "rwReqTypeName" + key));
        assertEquals("described", cell(back, "rwReqTypeDesc" + key));
        assertEquals("shall", cell(back, "rwReqTypeMustContain" + key));
        // Modify replaces every field, including clearing MustContain; the new prefix, name and
        // initial number must read back.
        admin(c, "rwReqType", "Modify", "Key", key, "rwReqTypePrefix", "TU", "rwReqTypeName", name + "b", "rwReqTypeDesc",
                "changed", "rwReqTypeMustContain", "", "rwReqTypeExtTraceable", "true", "rwReqTypeInitNumber", "5",
                "rwReqTypeColor", "1", "rwReqTypeStyle", "1");
        back = admin(c, "rwReqType", "GetHtmlData", "Key", key);
        assertEquals("TU", cell(back, "rwReqTypePrefix" + key));
        assertEquals(name + "b", cell(back, "rwReqTypeName" + key));
        assertEquals("5", cell(back, "rwReqTypeInitNumber" + key));
        admin(c, "rwReqType", "Delete", "Key", key);
        // Listing rwReqTypes with an empty action must no longer show the deleted name.
        assertFalse(admin(c, "rwReqTypes", "").contains(name));
    }

    @Test
    public void addsChangesAndDeletesAnAttributeAndItsListValues() throws Exception {
        Client c = adminTool(WAREHOUSE);
        String label = unique("Colour ");
        // Each list value is ordinal_key_text; new items carry negative keys here.
        String created = admin(c, "rwAttr", "Create", "rwAttrReqTypeKey", STOCK_RULE, "rwAttrLabel", label, "rwAttrType", "0",
                "rwAttrDefValue", "", "rwAttrAffectsSuspect", "false", "rwAttrHidden", "false", "rwAttrRank", "9",
                "rwAttrListValues0", "1_-1_Red", "rwAttrListValues1", "2_-2_Green", "rwAttrListValues2", "3_-3_Yellow");
        String key = key(created);
        // The Create answer holds the key given to Red, which Modify reuses.
        String redKey = group(created, "'rwAttrListItemKey':'(\\d+)','rwAttrListItemValue':'Red'");
        assertTrue(created, created.contains("'rwAttrListItemValue':'Green'"));
        // Modify sends Red's key with new text and a new item with -1; Green and Yellow are not
        // sent.
        admin(c, "rwAttr", "Modify", "Key", key, "rwAttrReqTypeKey", STOCK_RULE, "rwAttrLabel", label + "b", "rwAttrType", "0",
                "rwAttrDefValue", "", "rwAttrAffectsSuspect", "true", "rwAttrHidden", "false", "rwAttrRank", "9",
                "rwAttrListValues0", "1_" + redKey + "_Crimson", "rwAttrListValues1", "2_-1_Blue");
        String attrs = admin(c, "rwReqTypes", "GetReqAttrs");
        assertEquals(label + "b", cell(attrs, "rwAttrLabel" + key));
        // The cell lists the remaining values joined by ", ": Red renamed to Crimson and the new
        // Blue, without Green or Yellow.
        assertEquals("Crimson, Blue", cell(attrs, "rwAttrDefValue" + key));
        // Delete is posted with the attribute's full field set, not only its key.
        admin(c, "rwAttr", "Delete", "Key", key, "rwAttrReqTypeKey", STOCK_RULE, "rwAttrLabel", label + "b", "rwAttrType", "0",
                "rwAttrDefValue", "", "rwAttrAffectsSuspect", "true", "rwAttrHidden", "false", "rwAttrRank", "9");
        assertFalse(admin(c, "rwReqTypes", "GetReqAttrs").contains(label));
    }

    @Test
    public void addsChangesAndDeletesADocumentType() throws Exception {
        Client c = adminTool(WAREHOUSE);
        String name = unique("Plan ");
        // A document type is tied to STOCK_RULE and created with empty outline fields.
        String key = key(admin(c, "rwDocType", "Create", "rwDocTypeName", name, "rwDocTypeDesc", "described", "rwDocTypeFileExt",
                "pln", "rwDocTypeReqType", STOCK_RULE, "rwDocTypeOutlineFileName", "", "rwDocTypeOutlineName", "",
                "rwDocTypeOutlineDesc", ""));
        String back = admin(c, "rwDocType", "GetHtmlData", "Key", key);
        assertEquals("described", cell(back, "rwDocTypeDesc" + key));
        assertEquals("pln", cell(back, "rwDocTypeFileExt" + key));
        admin(c, "rwDocType", "Modify", "Key", key, "rwDocTypeName", name + "b", "rwDocTypeDesc", "changed", "rwDocTypeFileExt",
                "pl2", "rwDocTypeReqType", STOCK_RULE, "rwDocTypeOutlineFileName", "", "rwDocTypeOutlineName", "",
                "rwDocTypeOutlineDesc", "");
        back = admin(c, "rwDocType", "GetHtmlData", "Key", key);
        assertEquals(name + "b", cell(back, "rwDocTypeName" + key));
        assertEquals("pl2", cell(back, "rwDocTypeFileExt" + key));
        admin(c, "rwDocType", "Delete", "Key", key);
        assertFalse(admin(c, "rwDocTypes", "").contains(name));
    }

    @Test
    public void addsChangesAndDeletesAUser() throws Exception {
        Client c = adminTool(WAREHOUSE);
        String name = unique("carol");
        String key = key(admin(c, "rwUser", "Create", "rwUsername", name, "rwUserFullName", "Carol", "rwUserEmail", "carol@example.com",
                "rwUserPassword", "pw", "rwUserConfPassword", "pw", "rwUserGroupKey", WH_USERS, "rwUserLDAPAuthenticated", "false",
                "rwUserLDAPLogin", ""));
        // The new user's e-mail shows in the data of the group it joined.
        assertEquals("carol@example.com", cell(admin(c, "rwGroup", "GetHtmlData", "Key", WH_USERS), "rwUserEmail" + key));
        // The new user can log in with the password given on create.
        loginBehindLicence(name, "pw", WAREHOUSE);
        // The popup's confirm-password field holds a placeholder value, which is unescaped here to
        // send back.
        String noEntry = group(c.get("ProjAdminTool_Popup.jsp").body, "NAME=\"rwUserConfPassword\"[^>]*VALUE=\"([^\"]*)\"")
                .replace("&lt;", "<").replace("&gt;", ">");
        // Modify sends "<NO ENTRY>" as the password and the placeholder as the confirmation; the
        // later login with "pw" under the new name shows the password was kept.
        admin(c, "rwUser", "Modify", "Key", key, "rwUsername", name + "b", "rwUserFullName", "Carol B", "rwUserEmail", "cb@example.com",
                "rwUserPassword", "<NO ENTRY>", "rwUserConfPassword", noEntry, "rwUserGroupKey", WH_USERS,
                "rwUserLDAPAuthenticated", "false", "rwUserLDAPLogin", "");
        String users = admin(c, "rwGroup", "GetHtmlData", "Key", WH_USERS);
        assertEquals(name + "b", cell(users, "rwUsername" + key));
        assertEquals("cb@example.com", cell(users, "rwUserEmail" + key));
        loginBehindLicence(name + "b", "pw", WAREHOUSE);
        // Delete is posted with the user's group and fields as well as its key.
        admin(c, "rwUser", "Delete", "Key", key, "rwUserGroupKey", WH_USERS, "rwUsername", name + "b", "rwUserFullName", "",
                "rwUserEmail", "", "rwUserLDAPAuthenticated", "false");
        assertFalse(admin(c, "rwGroup", "GetHtmlData", "Key", WH_USERS).contains(name));
    }

    @Test
    public void aUserWithAMismatchedPasswordConfirmationIsNotAdded() throws Exception {
        Client c = adminTool(WAREHOUSE);
        String name = unique("dave");
        String r = admin(c, "rwUser", "Create", "rwUsername", name, "rwUserFullName", "", "rwUserEmail", "", "rwUserPassword", "pw1",
                "rwUserConfPassword", "pw2", "rwUserGroupKey", WH_USERS, "rwUserLDAPAuthenticated", "false", "rwUserLDAPLogin", "");
        // Mismatched password and confirmation are refused, and no user with that name is added to
        // the group.
        assertTrue(r, r.startsWith("ReqWeb Error"));
        assertFalse(admin(c, "rwGroup", "GetHtmlData", "Key", WH_USERS).contains(name));
    }

    @Test
    public void theLastAdministratorIsNotDeleted() throws Exception {
        Client c = adminTool(WAREHOUSE);
        String admins = admin(c, "rwGroup", "GetHtmlData", "Key", WH_ADMINISTRATORS);
        // Finds the admin login's key in the administrators group's data.
        String aliceKey = group(admins, "<td id=\"rwUsername(\\d+)\">alice</td>");
        String r = admin(c, "rwUser", "Delete", "Key", aliceKey, "rwUserGroupKey", WH_ADMINISTRATORS, "rwUsername", "alice",
                "rwUserFullName", "", "rwUserEmail", "", "rwUserLDAPAuthenticated", "false");
        // Deleting that user is refused and it stays in the group.
        assertTrue(r, r.startsWith("ReqWeb Error"));
        assertTrue(admin(c, "rwGroup", "GetHtmlData", "Key", WH_ADMINISTRATORS).contains(">alice</td>"));
    }

    @Test
    public void addsChangesAndDeletesAGroupAndSetsItsPermissions() throws Exception {
        Client c = adminTool(WAREHOUSE);
        String name = unique("Testers ");
        String key = key(admin(c, "rwGroup", "Create", "rwGroupName", name, "rwGroupDesc", "they test",
                "rwGroupManageProjStructure", "true", "rwGroupManageProjSecurity", "false"));
        admin(c, "rwGroup", "Modify", "Key", key, "rwGroupName", name + "b", "rwGroupDesc", "changed",
                "rwGroupManageProjStructure", "false", "rwGroupManageProjSecurity", "false");
        String groups = admin(c, "rwGroups", "");
        assertEquals(name + "b", cell(groups, "rwGroupName" + key));
        assertEquals("changed", cell(groups, "rwGroupDesc" + key));

        // Sets three permissions for the new group: 3 on the requirement type, 1 on row 1210 under
        // that type, and 7 on row 1110.
        admin(c, "rwPermission", "Modify", "Key", STOCK_RULE, "rwUserGroupKey", key, "rwPermType", "rwReqPermission",
                "rwPermissionsValue", "3");
        admin(c, "rwPermission", "Modify", "Key", "1210", "rwPermReqTypeKey", STOCK_RULE, "rwUserGroupKey", key,
                "rwPermType", "rwReqAttrPermission", "rwPermissionsValue", "1");
        admin(c, "rwPermission", "Modify", "Key", "1110", "rwUserGroupKey", key, "rwPermType", "rwDocPermission",
                "rwPermissionsValue", "7");
        // GetGroupPermissions returns quoted key and value fragments, matched here in the order
        // they are written.
        String perms = admin(c, "rwGroup", "GetGroupPermissions", "Key", key);
        assertTrue(perms, perms.contains("'Key':'" + STOCK_RULE + "','rwUserGroupKey':'" + key + "','rwPermissionsValue':'3','rwPermType':'rwReqPermission'"));
        assertTrue(perms, perms.contains("'Key':'1210','rwUserGroupKey':'" + key + "','rwPermissionsValue':'1'"));
        assertTrue(perms, perms.contains("'Key':'1110','rwUserGroupKey':'" + key + "','rwPermissionsValue':'7'"));

        // Once the group is deleted, the group list no longer shows its name.
        admin(c, "rwGroup", "Delete", "Key", key);
        assertFalse(admin(c, "rwGroups", "").contains(name));
    }

    @Test
    public void aGroupWithUsersIsNotDeleted() throws Exception {
        Client c = adminTool(WAREHOUSE);
        // WH_USERS holds users, so its delete is refused and the group stays listed.
        String r = admin(c, "rwGroup", "Delete", "Key", WH_USERS);
        assertTrue(r, r.startsWith("ReqWeb Error"));
        assertTrue(admin(c, "rwGroups", "").contains("id=\"rwGroupName" + WH_USERS + "\""));
    }

    @Test
    public void theAdminToolAnswersAPostWithoutAQueryString() throws Exception {
        Client c = adminTool(WAREHOUSE);
        // Type and Action sent in the body instead of the query string must still be read.
        Response r = c.post("ProjAdminTool_Ctl.jsp", "Type", "rwGroups", "Action", "");
        assertTrue(r.body, r.status == 200 && r.body.contains("id=\"rwGroupName" + WH_USERS + "\""));
    }

    /** The project create form, filled as a user does to make a project from the Warehouse template. */
    private static String[] templateForm(Response page, String name, String description) {
        // The database connection fields are left empty; the folder comes from the page's default
        // and the template path from the Warehouse option.
        return new String[] {"ProjName", name, "ProjDesc", description, "lstDBTypes",
                "Microsoft Access", "DSN", "", "SCHEMA", "", "DBUserID", "", "DBUserPWD", "",
                "ProjFileDir", group(page.body, "name=\"ProjFileDir\" value=\"([^\"]*)\""),
                "lstTemplates", group(page.body, "<option value=\"([^\"]*)\">" + WAREHOUSE + "</option>")};
    }

    @Test
    public void createsAProjectFromATemplate() throws Exception {
        // This path is relative to the working directory the tests run in.
        Path catalog = Paths.get("stubs/sample/catalog.txt");
        byte[] catalogBefore = Files.readAllBytes(catalog);
        try {
            Client c = new Client();
            c.get("Login_Page.jsp");
            Response page = c.get("ProjCreate_Page.jsp");
            String name = unique("Created");
            String[] form = templateForm(page, name, "made from a template");
            Response r = c.post("ProjCreate_Ctl.jsp", form);
            // A created project redirects to the login page with its name filled in.
            assertTrue(r.location, r.status == 302 && r.location.endsWith("Login_Page.jsp?txtProject=" + name));
            // the same name again meets the page's own message
            assertTrue(c.follow(c.post("ProjCreate_Ctl.jsp", form)).body.contains("A project with this name already exists"));
            // The project file is placed in a folder of its own name under the store.
            assertTrue(new File(new File(System.getProperty("java.io.tmpdir"), "reqweb-store"), name + "/" + name + ".rqs").isFile());
            assertTrue(c.get("Login_Page.jsp").body.contains(">" + name + "</option>"));
            // The new project opens with the template's requirement type and the given
            // description.
            Client user = loginBehindLicence("alice", "alice", name);
            user.get("ProjInfo_Page.jsp");
            Response info = user.get("ProjInfo_Page.jsp");
            assertTrue(info.body, info.body.contains("made from a template") && info.body.contains("Stock Rule"));
        } finally {
            Files.write(catalog, catalogBefore);
        }
    }

    @Test
    public void theNewsSavedBesideAProjectIsShownAfterALogin() throws Exception {
        Path catalog = Paths.get("stubs/sample/catalog.txt");
        byte[] catalogBefore = Files.readAllBytes(catalog);
        try {
            Client c = new Client();
            c.get("Login_Page.jsp");
            Response page = c.get("ProjCreate_Page.jsp");
            String name = unique("News");
            c.post("ProjCreate_Ctl.jsp", templateForm(page, name, ""));
            File folder = new File(new File(System.getProperty("java.io.tmpdir"), "reqweb-store"), name);
            // The news file sits beside the project file and is named after the project; the popup
            // shows each text line followed by <br>.
            Files.writeString(new File(folder, "RWProjectNews-" + name + ".txt").toPath(), "<2025/01/02 10:00:00>\nStock counts move to Monday.\n");
            Response news = loginBehindLicence("alice", "alice", name).get("ReqWebMessage_Popup.jsp?MsgType=ProjNews");
            assertTrue(news.body, news.status == 200 && news.body.contains("Stock counts move to Monday.<br>"));
        } finally {
            Files.write(catalog, catalogBefore);
        }
    }

    @Test
    public void aProjectWithoutANameIsNotCreated() throws Exception {
        Client c = new Client();
        c.get("Login_Page.jsp");
        Response page = c.get("ProjCreate_Page.jsp");
        String dir = group(page.body, "name=\"ProjFileDir\" value=\"([^\"]*)\"");
        // A name of one space is refused and the answer leads back to the create page.
        Response r = c.follow(c.post("ProjCreate_Ctl.jsp", "ProjName", " ", "ProjDesc", "", "lstDBTypes", "Microsoft Access",
                "ProjFileDir", dir, "lstTemplates", "stubs/sample/Warehouse/Warehouse.rqs"));
        assertTrue(r.body, r.body.contains("ProjCreate_Page.jsp"));
    }

    @Test
    public void showsAndReleasesTheConnectionPool() throws Exception {
        Client c = loginBehindLicence("alice", "alice", WAREHOUSE);
        Response page = c.get("ReleaseRPXPool_Page.jsp");
        // The pool page lists an open connection by a checkbox named after the Warehouse project
        // file.
        String poolKey = group(page.body, "NAME=\"([^\"]*Warehouse\\.rqs)\"");
        assertTrue(page.body, page.body.contains("Requirements of the warehouse system"));
        // Posting that checkbox as "on" releases the connection; the page then no longer lists it.
        Response r = c.post("ReleaseRPXPool_Ctl.jsp", poolKey, "on");
        assertEquals(302, r.status);
        assertFalse(c.follow(r).body.contains("NAME=\"" + poolKey + "\""));
        // Visiting the external-project page opens the connection again, and the pool lists it
        // once more.
        c.get("ProjExternal_Page.jsp");
        assertTrue(c.get("ReleaseRPXPool_Page.jsp").body.contains("NAME=\"" + poolKey + "\""));
    }

    @Test
    public void changesTheUsersOwnDetailsAndPassword() throws Exception {
        Client c = loginBehindLicence("bob", "bob", WAREHOUSE);
        String email = unique("bob") + "@example.com";
        // Changes e-mail, password and view sizes in one post; the page reached by the redirect
        // must show the new values.
        Response r = c.post("UserMod_Ctl.jsp", "UserEmail", email, "UserCurrPass", "bob", "UserNewPass", "bob2", "UserVrfyPass",
                "bob2", "UserViewSize", "12", "UserViewSizeC", "10", "UserDiscSize", "10", "AutoSuspectEnabled", "on");
        assertEquals(302, r.status);
        Response page = c.follow(r);
        assertTrue(page.body, page.body.contains("VALUE=\"" + email + "\"") && page.body.contains("NAME=\"UserViewSize\" ID=\"UserViewSize\" VALUE=\"12\""));
        // The new password works, and the second post restores the old one, which the last login
        // checks, so the other tests that log in with it keep working.
        Client again = loginBehindLicence("bob", "bob2", WAREHOUSE);
        again.post("UserMod_Ctl.jsp", "UserEmail", email, "UserCurrPass", "bob2", "UserNewPass", "bob", "UserVrfyPass", "bob",
                "UserViewSize", "10", "UserViewSizeC", "10", "UserDiscSize", "10", "AutoSuspectEnabled", "on");
        loginBehindLicence("bob", "bob", WAREHOUSE);
    }

    @Test
    public void aWrongOldPasswordChangesNothing() throws Exception {
        Client c = loginBehindLicence("bob", "bob", WAREHOUSE);
        String before = group(c.get("UserMod_Page.jsp").body, "NAME=\"UserEmail\"[^>]*VALUE=\"([^\"]*)\"");
        // With a wrong current password, the answer leads back to the user page.
        Response page = c.follow(c.post("UserMod_Ctl.jsp", "UserEmail", unique("x") + "@example.com", "UserCurrPass", "wrong",
                "UserNewPass", "new", "UserVrfyPass", "new", "UserViewSize", "10", "UserViewSizeC", "10", "UserDiscSize", "10"));
        assertTrue(page.body, page.body.contains("UserMod_Page.jsp"));
        // The e-mail is unchanged and the old password still works.
        assertEquals(before, group(c.get("UserMod_Page.jsp").body, "NAME=\"UserEmail\"[^>]*VALUE=\"([^\"]*)\""));
        loginBehindLicence("bob", "bob", WAREHOUSE);
    }
}
