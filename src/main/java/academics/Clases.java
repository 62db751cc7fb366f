/*
 * Fills a combo box with the distinct class values held in the student table, using a connection
 * opened for this call only.
 */
package academics;

import DbUtil.Dbconnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

/**
 * The class names the program stores with its students.
 */
public class Clases {

    public void fillClasNameCOmbo(JComboBox namecombo) throws SQLException {
        PreparedStatement pr = null;
        ResultSet rs = null;
        String sqlinsert = "SELECT DISTINCT clas FROM student";
        try (Connection conn = Dbconnection.ConnectDB()) {
            pr = conn.prepareStatement(sqlinsert);
            rs = pr.executeQuery();
            while (rs.next()) {
                // Items are appended to whatever the combo already holds, so filling it twice
                // lists each class twice.
                namecombo.addItem(rs.getString("clas"));
            }
            conn.close();
        } catch (Exception ex) {
            // Query errors show in a dialog and are not rethrown; only the closes in the finally
            // block can raise the declared SQLException.
            JOptionPane.showMessageDialog(null, ex, "...@SkulLinkInfo", JOptionPane.ERROR_MESSAGE);
        } finally {
            if (rs != null) {
                rs.close();
            }
            if (pr != null) {
                pr.close();
            }
        }
    }
}
