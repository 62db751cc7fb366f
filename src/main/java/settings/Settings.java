/*
 * Reads and writes two database tables, systemsettings for school details and login for user
 * accounts, using connections from Dbconnection.ConnectDB. Results and errors are shown in Swing
 * dialogs rather than returned or thrown, except for the SQLException that the finally blocks may
 * raise. Login passwords are written through hashPassword as "salt:hash" strings, and
 * isPasswordExist checks a candidate against every stored login, whether stored hashed or as plain
 * text. The lookup helpers fill a JTable or JComboBox, or return one column value, and each call
 * opens and closes its own connection. Several methods store their connection, statement and
 * result set in the shared instance fields, so each call overwrites what the previous one left
 * there.
 */
package settings;

import DbUtil.Dbconnection;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class Settings {

    /**
     * Set by fillSettingsTable to the model of the table it was given; nothing else in this class
     * reads it.
     */
    DefaultTableModel model;
    /**
     * These three fields are reassigned by the methods that use them rather than owned by any
     * single call.
     */
    PreparedStatement pr = null;
    Connection conn = null;
    ResultSet rs = null;

    // operation: 'i' inserts settings, 'u' updates settings, 'c' updates a login, 'e' adds a login
    public void insertupdatedeleteSetings(char operation, Integer id, String user, String pas, String division, String pashint, Integer setingsid, String name, String email, String adres, String session, String currentterm, String nexttermdate, String web, String tel) {
        String sqlinsert = "INSERT INTO systemsettings(name,email,addres,session,term,nextermdate,website,tel)VALUES(?,?,?,?,?,?,?,?)";

        // The operation codes are distinct, so at most one branch runs; any other character does
        // nothing and shows no dialog.
        if (operation == 'i') {
            try (Connection conn = Dbconnection.ConnectDB()) {
                pr = conn.prepareStatement(sqlinsert);
                pr.setString(1, name);
                pr.setString(2, email);
                pr.setString(3, adres);
                pr.setString(4, session);
                pr.setString(5, currentterm);
                pr.setString(6, nexttermdate);
                pr.setString(7, web);
                pr.setString(8, tel);

                // The confirmation appears only when a row was written; a failed insert raises an
                // exception, which the catch below shows instead.
                if (pr.executeUpdate() > 0) {
                    JOptionPane.showMessageDialog(null, "settings saved succesfully", "....@Skullink info...", JOptionPane.INFORMATION_MESSAGE);

                }
                pr.close();
                conn.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex);
            }
        }
        if (operation == 'u') {
            try (Connection conn = Dbconnection.ConnectDB()) {

                // The row is chosen by setingsid; if no row has that id, nothing changes and no
                // dialog appears.
                pr = conn.prepareStatement("UPDATE systemsettings SET name=?,email=?,addres=?,session=?,term=?,nextermdate=?,website=?,tel=? WHERE id=?");
                pr.setString(1, name);
                pr.setString(2, email);
                pr.setString(3, adres);
                pr.setString(4, session);
                pr.setString(5, currentterm);
                pr.setString(6, nexttermdate);
                pr.setString(7, web);
                pr.setString(8, tel);
                // setingsid is unboxed here, so a null value throws a NullPointerException, which
                // ends in the error dialog.
                pr.setInt(9, setingsid);

                if (pr.executeUpdate() > 0) {
                    JOptionPane.showMessageDialog(null, "School details updated succesfully", "....@Skullink info...", JOptionPane.INFORMATION_MESSAGE);

                }
                pr.close();
                conn.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex);

            }

        }
        if (operation == 'c') {
            PreparedStatement ps = null;

            // id selects the login row; user, password, division and hint are all overwritten
            // together.
            String sql = "UPDATE login SET user=?,pas=?,division=?,pashint=? WHERE id=?";

            try {
                conn = Dbconnection.ConnectDB();
                ps = conn.prepareStatement(sql);
                ps.setString(1, user);
                // A fresh random salt is drawn on every save, so saving the same password twice
                // stores two different strings.
                ps.setString(2, hashPassword(pas, null));
                ps.setString(3, division);
                ps.setString(4, pashint);
                ps.setInt(5, id);
                if (ps.executeUpdate() > 0) {
                    JOptionPane.showMessageDialog(null, "Password successfully changed!", "....@Skullink info...", JOptionPane.INFORMATION_MESSAGE);
                }

                conn.close();
                ps.close();

            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex, "....@Skullink info...", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }
        }

        if (operation == 'e') {
            PreparedStatement ps = null;
            // Nothing here checks whether the user name already exists; getUserId returns
            // whichever matching row the query yields first.
            String sql = "INSERT INTO login(user,pas,division,pashint) VALUES(?,?,?,?)";

            try {
                conn = Dbconnection.ConnectDB();
                ps = conn.prepareStatement(sql);
                ps.setString(1, user);
                ps.setString(2, hashPassword(pas, null));
                ps.setString(3, division);
                ps.setString(4, pashint);

                if (ps.executeUpdate() > 0) {
                    JOptionPane.showMessageDialog(null, "Username saved!", "....@Skullink info...", JOptionPane.INFORMATION_MESSAGE);
                }

                ps.close();
                conn.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex, "....@Skullink info...", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }
        }

    }

    public boolean isPasswordExist(String pas) {
        boolean ispasswordExist = false;
        String sqlinsert = "SELECT * FROM login";
        try {
            Connection conn = Dbconnection.ConnectDB();
            PreparedStatement pr = conn.prepareStatement(sqlinsert);
            ResultSet rs = pr.executeQuery();

            // The !ispasswordExist test ends the scan at the first login whose password matches,
            // so later rows are not read.
            while (rs.next() && !ispasswordExist) {
                // Values containing ':' are compared by re-hashing pas with the stored salt, e.g.
                // "abc:def" reuses the salt decoded from "abc"; a NULL column throws and ends in
                // the error dialog with false.
                String stored = rs.getString("pas");
                // a login saved before passwords were hashed holds the password itself
                ispasswordExist = stored.indexOf(':') < 0 ? stored.equals(pas)
                        : MessageDigest.isEqual(hashPassword(pas, stored).getBytes(), stored.getBytes());
            }
            rs.close();
            pr.close();
            conn.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex, "....@Skullink info...", JOptionPane.ERROR_MESSAGE);

        }
        return ispasswordExist;
    }

    public boolean isSettingExist(int id) {
        boolean isExist = false;
        String sqlinsert = "SELECT * FROM systemsettings WHERE id=?";
        try {
            conn = Dbconnection.ConnectDB();
            pr = conn.prepareStatement(sqlinsert);
            pr.setInt(1, id);
            rs = pr.executeQuery();

            // Any matching row counts, so the result only tells whether the id is present.
            if (rs.next()) {
                isExist = true;
            } else {
                isExist = false;
            }
            rs.close();
            pr.close();
            conn.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex, "....@Skullink info...", JOptionPane.ERROR_MESSAGE);

        }
        return isExist;
    }

    public void fillSettingsTable(JTable table) throws SQLException {

        PreparedStatement pr = null;
        ResultSet rs = null;

        String sqlinsert = "SELECT * FROM systemsettings";
        try {
            conn = Dbconnection.ConnectDB();
            pr = conn.prepareStatement(sqlinsert);
            rs = pr.executeQuery();
            // Rows are appended after any rows the model already holds, so calling this twice
            // lists every setting twice.
            model = (DefaultTableModel) table.getModel();
            // These six identifiers replace the table's column headers before any rows are added.
            Object[] col = {"id", "name", "email", "addres", "session", "tel"};
            model.setColumnIdentifiers(col);
            while (rs.next()) {
                Object[] row = new Object[7];
                row[0] = rs.getInt("id");
                row[1] = rs.getString("name");
                row[2] = rs.getString("email");
                row[3] = rs.getString("addres");
                row[4] = rs.getString("session");
                row[5] = rs.getString("tel");

                model.addRow(row);
            }
            conn.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex, "...@SkulLinkInfo", JOptionPane.ERROR_MESSAGE);
        } finally {
            if (rs != null) rs.close();
            if (conn != null) conn.close();
            if (pr != null) pr.close();
        }
    }

    public String getPasswordHint(String div) throws SQLException {

        PreparedStatement pr = null;
        ResultSet rs = null;
        String pashint = "";

        String sqlinsert = "SELECT * FROM login WHERE division=?";
        try {
            conn = Dbconnection.ConnectDB();
            pr = conn.prepareStatement(sqlinsert);
            pr.setString(1, div);
            rs = pr.executeQuery();

            // If several logins share the division, the hint from the last row read wins; with no
            // match the empty string is returned.
            while (rs.next()) {
                pashint = rs.getString("pashint");
            }

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex);
        } finally {
            if (rs != null) rs.close();
            if (pr != null) pr.close();
            if (conn != null) conn.close();
        }
        return pashint;
    }

    public String getLoginDivision(int id) throws SQLException {

        PreparedStatement pr = null;
        ResultSet rs = null;
        String division = "";

        String sqlinsert = "SELECT * FROM login WHERE id=?";
        try {
            conn = Dbconnection.ConnectDB();
            pr = conn.prepareStatement(sqlinsert);
            pr.setInt(1, id);
            rs = pr.executeQuery();

            // With no login for this id, or on an error, the empty string is returned.
            while (rs.next()) {
                division = rs.getString("division");
            }

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex);
        } finally {
            if (rs != null) rs.close();
            if (pr != null) pr.close();
            if (conn != null) conn.close();
        }
        return division;
    }

    public void fillLoginCOmbo(JComboBox LoginCombo) throws SQLException {
        PreparedStatement pr = null;
        ResultSet rs = null;
        // DISTINCT lists each division once; the items are appended after whatever the combo box
        // already holds.
        String sqlinsert = "select DISTINCT division from login";
        try {
            conn = Dbconnection.ConnectDB();
            pr = conn.prepareStatement(sqlinsert);
            rs = pr.executeQuery();
            while (rs.next()) {
                LoginCombo.addItem(rs.getString("division"));
            }
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex);
        } finally {
            if (rs != null) rs.close();
            if (pr != null) pr.close();
            if (conn != null) conn.close();
        }

    }

    /**
     * A login password as it is stored: Base64 of a random 16-byte salt, ":", then Base64 of its
     * PBKDF2 hash. Given a stored value, its salt is reused, so an equal result means the password.
     */
    static String hashPassword(String pas, String stored) throws Exception {
        Base64.Encoder base64 = Base64.getEncoder();
        // A 16-byte salt; on the verify path this array is replaced by the decoded stored salt,
        // whose length depends on the stored value.
        byte[] salt = new byte[16];
        if (stored == null) {
            new SecureRandom().nextBytes(salt);
        } else {
            // The salt is the text before the first ':'; a stored value with no ':' makes indexOf
            // return -1 and substring throw, which is why isPasswordExist only calls this for
            // values containing ':'.
            salt = Base64.getDecoder().decode(stored.substring(0, stored.indexOf(':')));
        }
        // 210000 PBKDF2 iterations with a 128-bit key length give a 16-byte hash; Base64 turns 16
        // bytes into 24 characters, so a new stored value is 24 + 1 + 24 = 49 characters long.
        byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512")
                .generateSecret(new PBEKeySpec(pas.toCharArray(), salt, 210000, 128)).getEncoded();
        // The output has the same layout that the else branch above parses, so a stored value can
        // be passed straight back in as stored.
        return base64.encodeToString(salt) + ":" + base64.encodeToString(hash);
    }

    /**
     * Returns the id of the first row the query yields for this user name, and 0 when none matches
     * or the query fails, so callers cannot tell those two cases apart.
     */
    public int getUserId(String user) {
        int userid = 0;

        String sqlinsert = "SELECT * FROM login WHERE user=?";
        try {
            conn = Dbconnection.ConnectDB();
            PreparedStatement pr = conn.prepareStatement(sqlinsert);
            pr.setString(1, user);
            ResultSet rs = pr.executeQuery();

            if (rs.next()) {
                userid = rs.getInt("id");
            }

            pr.close();
            rs.close();
            conn.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex, "...@SkulLinkInfo", JOptionPane.ERROR_MESSAGE);
        }

        return userid;

    }

}
