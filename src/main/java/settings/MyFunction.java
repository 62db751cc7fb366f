/*
 * Counts the rows of a caller-named table with a SELECT COUNT(*) query on a fresh connection,
 * showing any error in a dialog.
 */
package settings;

import DbUtil.Dbconnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

public class MyFunction {

    // the number of rows in a table; 0 when the query fails
    public static int countData(String table) {
        int count = 0;
        String sql = "SELECT COUNT(*) FROM " + table;
        try {
            Connection conn = Dbconnection.ConnectDB();
            PreparedStatement pr = conn.prepareStatement(sql);
            ResultSet rs = pr.executeQuery();
            // COUNT(*) returns one row whenever the query runs, so an empty table yields 0 from
            // getInt.
            if (rs.next()) {
                count = rs.getInt(1);
            }
            rs.close();
            pr.close();
            conn.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex, "...@SkulLinkInfo", JOptionPane.ERROR_MESSAGE);
        }
        return count;
    }
}
