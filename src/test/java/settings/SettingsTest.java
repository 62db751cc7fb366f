/*
 * Tests Settings: saving and updating the single school-details row and seeing the change in the
 * ManageScore header, then adding logins, changing a password, and reading divisions, hints and
 * ids back.
 */
package settings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.TestSupport.*;

import academics.ManageScore;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SettingsTest {

    Settings settings = new Settings();

    @BeforeEach
    void emptyDatabase() throws Exception {
        reset();
    }

    @Test
    void savesAndUpdatesSchoolDetailsThatTheHeaderShows() throws Exception {
        // 'i' saves the school details, and 'u' with id 1 overwrites all of them.
        edt(() -> settings.insertupdatedeleteSetings('i', null, null, null, null, null, null,
                "Hill School", "info@hill.example", "PO Box 1", "2026", "1", "2027-01-05", "www.hill.example", "0700 1"));
        edt(() -> settings.insertupdatedeleteSetings('u', null, null, null, null, null, 1,
                "Lake School", "info@lake.example", "PO Box 2", "2026", "2", "2027-05-03", "www.lake.example", "0700 2"));
        assertEquals(List.of("settings saved succesfully", "School details updated succesfully"), messages);
        assertTrue(settings.isSettingExist(1));
        assertFalse(settings.isSettingExist(2));
        JTable table = new JTable();
        settings.fillSettingsTable(table);
        // The settings table shows only id, name, email, addres, session and tel; term, next-term
        // date and website are checked straight from the database.
        assertEquals("[id, name, email, addres, session, tel] [[1, Lake School, info@lake.example, PO Box 2, 2026, 0700 2]]",
                table(table));
        assertEquals("[[2, 2027-05-03, www.lake.example]]", rows("SELECT term,nextermdate,website FROM systemsettings").toString());

        ManageScore screen = edt(ManageScore::new);
        // A ManageScore built now shows the updated name in upper case.
        assertEquals("LAKE SCHOOL", ((JLabel) field(screen, "lblschname")).getText());
    }

    @Test
    void addsAndChangesLoginsAndReadsThemBack() throws Exception {
        // 'e' adds a login made of user, password, division and hint.
        edt(() -> settings.insertupdatedeleteSetings('e', null, "ann", "pw1", "Admin", "first pet", null, null, null, null, null, null, null, null, null));
        edt(() -> settings.insertupdatedeleteSetings('e', null, "ben", "pw2", "Staff", "home town", null, null, null, null, null, null, null, null, null));
        edt(() -> settings.insertupdatedeleteSetings('e', null, "cy", "pw3", "Staff", "school", null, null, null, null, null, null, null, null, null));
        // 'c' with id 1 changes ann's password to pw9 and her hint to "first car".
        edt(() -> settings.insertupdatedeleteSetings('c', 1, "ann", "pw9", "Admin", "first car", null, null, null, null, null, null, null, null, null));
        assertEquals(List.of("Username saved!", "Username saved!", "Username saved!", "Password successfully changed!"), messages);
        // The pas column holds none of pw9, pw2 or pw3 as typed, yet isPasswordExist still finds
        // pw9 below.
        assertEquals(0, rows("SELECT * FROM login WHERE pas IN ('pw9','pw2','pw3')").size());
        assertTrue(settings.isPasswordExist("pw9"));
        // The old pw1 no longer matches after the change.
        assertFalse(settings.isPasswordExist("pw1"));
        assertEquals("first car", settings.getPasswordHint("Admin"));
        assertEquals("Staff", settings.getLoginDivision(2));
        JComboBox<String> divisions = new JComboBox<>();
        settings.fillLoginCOmbo(divisions);
        // Each division appears once, even though two logins are Staff.
        assertEquals(List.of("Admin", "Staff"), items(divisions));
        assertEquals(3, settings.getUserId("cy"));
        // An unknown user gives id 0.
        assertEquals(0, settings.getUserId("dan"));
        // a login saved in plain text before passwords were hashed
        sql("INSERT INTO login(user,pas,division,pashint) VALUES('dan','pw0','Staff','')");
        // A password stored as typed is still accepted.
        assertTrue(settings.isPasswordExist("pw0"));
    }
}
