/*
 * Reads and writes student scores in a database reached through Dbconnection and shows results in
 * Swing. insertupdatedeleteScore changes AllScores rows, the fill methods copy query rows into a
 * JTable's DefaultTableModel, and the remaining methods return counts, sums, ids or existence
 * checks. Each database method opens its own connection and reports failures in an error dialog or
 * a printed stack trace rather than by throwing. The fill methods store the table's model in the
 * model field, which refresh later reads. Several methods reuse the pr, rs and conn fields, so
 * each call replaces what the previous one left there.
 */
package academics;

import DbUtil.Dbconnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class Score {

    /**
     * These fields are shared across calls. Each method that uses conn opens it first.
     */
    PreparedStatement pr = null;
    ResultSet rs = null;
    Connection conn = null;
    /**
     * Model of the table most recently filled by this instance; it stays null until a fill method
     * has run, which is what refresh depends on.
     */
    DefaultTableModel model;

    //to insert, update and delete scores
    public void insertupdatedeleteScore(char operation, String First_Name, String Sir_Name, Integer Admission_No, String Class, String Subject, Double Cat, Double End_Term, Double Score1, String Grade, Integer points) {
        // operation picks the branch: 'i' inserts, 'u' updates and 'd' deletes; any other
        // character runs no statement and shows no message. Admission_No is what goes into, or is
        // matched against, the id column.
        String sqlinsert = "INSERT INTO AllScores(First_Name,Sir_Name,id,Class,Subject,Cat,End_Term,Score,Grade,points)VALUES(?,?,?,?,?,?,?,?,?,?)";

        // To insert
        if ((operation) == 'i') {
            // try-with-resources closes this branch's connection even when a setter or the insert
            // fails.
            try (Connection conn = Dbconnection.ConnectDB()) {
                pr = conn.prepareStatement(sqlinsert);
                pr.setString(1, First_Name);
                pr.setString(2, Sir_Name);
                // Admission_No, Cat, End_Term, Score1 and points are boxed; a null one throws a
                // NullPointerException on unboxing at its setter, the catch turns it into an error
                // dialog, and no row is written.
                pr.setInt(3, Admission_No);
                pr.setString(4, Class);
                pr.setString(5, Subject);
                pr.setDouble(6, Cat);
                pr.setDouble(7, End_Term);
                pr.setDouble(8, Score1);
                pr.setString(9, Grade);
                pr.setInt(10, points);
                // executeUpdate returns the number of affected rows; the confirmation appears only
                // when that is above zero, so a statement that changes nothing is silent.
                if (pr.executeUpdate() > 0) {
                    JOptionPane.showMessageDialog(null, "Score added!", "...@SkulLinkinfo...", JOptionPane.INFORMATION_MESSAGE);
                }

            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex, "...@SkulLinkinfo...", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }
        }
        // To update scores
        if ((operation) == 'u') {
            try {
                Connection conn = Dbconnection.ConnectDB();
                // The row is the student's (id) score in that subject; its points are set anew.
                pr = conn.prepareStatement("UPDATE AllScores SET First_Name=?,Sir_Name=?,Class=?,Subject=?,Cat=?,End_Term=?,Score=?,Grade=?,points=? WHERE id=? AND Subject=?");
                pr.setString(1, First_Name);
                pr.setString(2, Sir_Name);
                pr.setString(3, Class);
                pr.setString(4, Subject);
                pr.setDouble(5, Cat);
                pr.setDouble(6, End_Term);
                pr.setDouble(7, Score1);
                pr.setString(8, Grade);
                pr.setInt(9, points);
                // Admission_No is used only as a match key here; the id column is not in the SET
                // list, so it keeps its value.
                pr.setInt(10, Admission_No);
                // Subject is bound in SET and in WHERE with the same value, so the stored subject
                // stays the same; this branch cannot move a score to another subject.
                pr.setString(11, Subject);
                if (pr.executeUpdate() > 0) {
                    JOptionPane.showMessageDialog(null, "Changes Saved!", "...@SkulLinkinfo...", JOptionPane.INFORMATION_MESSAGE);
                }
                pr.close();
                conn.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex, "...@SkulLinkinfo...", JOptionPane.ERROR_MESSAGE);
            }
        }

        // To delete scores
        if ((operation) == 'd') {
            try {
                Connection conn = Dbconnection.ConnectDB();
                // This also matches the student's id and the subject, so one score is removed.
                pr = conn.prepareStatement("DELETE FROM AllScores WHERE id=? AND Subject=?");
                pr.setInt(1, Admission_No);
                pr.setString(2, Subject);
                if (pr.executeUpdate() > 0) {
                    JOptionPane.showMessageDialog(null, "Score Deleted!", "...@SkulLinkinfo...", JOptionPane.INFORMATION_MESSAGE);
                }
                pr.close();
                conn.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex, "...@SkulLinkinfo...", JOptionPane.ERROR_MESSAGE);
                ex.printStackTrace();
            }
        }
    }
    // method to fill the table with the students of a class

    public void fillMarkListUpperTable(JTable table, String clasname) throws SQLException {
        // The class filter is an exact parameter match, so an unknown class name adds no rows
        // rather than raising an error.
        String sql = "select fname,sname,id from student where clas=?";
        try {
            Connection conn = Dbconnection.ConnectDB();
            PreparedStatement pr = conn.prepareStatement(sql);
            pr.setString(1, clasname);
            ResultSet rs = pr.executeQuery();
            model = (DefaultTableModel) table.getModel();
            Object[] col = {"fname", "sname", "id"};
            model.setColumnIdentifiers(col);
            // Rows are appended to whatever the model already holds, and nothing here clears it;
            // filling twice lists each student twice.
            while (rs.next()) {
                // The array has 19 slots but only the first three are filled; DefaultTableModel
                // sizes each added row to its column count, which is three here.
                Object[] row = new Object[19];
                row[0] = rs.getString("fname");
                row[1] = rs.getString("sname");
                row[2] = rs.getInt("id");
                model.addRow(row);
            }
            pr.close();
            rs.close();
            conn.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex, "...@SkulLinkinfo...", JOptionPane.ERROR_MESSAGE);
        }
    }
    // method to fill the table with the students of a class

    public void fillMarkListLowerTable(JTable table, String clasname) throws SQLException {
        // Same query and steps as fillMarkListUpperTable; which table is filled depends only on
        // the JTable passed in.
        String sql = "select fname,sname,id from student where clas=?";
        try {
            Connection conn = Dbconnection.ConnectDB();
            PreparedStatement pr = conn.prepareStatement(sql);
            pr.setString(1, clasname);
            ResultSet rs = pr.executeQuery();
            model = (DefaultTableModel) table.getModel();
            Object[] col = {"fname", "sname", "id"};
            model.setColumnIdentifiers(col);
            while (rs.next()) {
                Object[] row = new Object[19];
                row[0] = rs.getString("fname");
                row[1] = rs.getString("sname");
                row[2] = rs.getInt("id");
                model.addRow(row);
            }
            pr.close();
            rs.close();
            conn.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex, "...@SkulLinkinfo...", JOptionPane.ERROR_MESSAGE);
        }
    }
    //method to redraw the last filled table

    public void refresh() {
        // Notifies the listeners of the model stored by the last fill call on this instance. It
        // redraws but does not reload, and it throws a NullPointerException if no fill method has
        // run yet.
        model.fireTableDataChanged();
    }
    //method to fill score table

    public void fillManageScoreTable(JTable table) throws SQLException {
        // Reads every AllScores row with no filter or ORDER BY, so rows appear in whatever order
        // the database returns them, appended after any rows already in the model.
        String sqlinsert = "select * from  Allscores";
        try {
            Connection conn = Dbconnection.ConnectDB();
            PreparedStatement pr = conn.prepareStatement(sqlinsert);
            ResultSet rs = pr.executeQuery();
            model = (DefaultTableModel) table.getModel();
            Object[] col = {"First_Name", "Sir_Name", "id", "Class", "Subject", "Cat", "End_Term", "Score", "Grade", "points"};
            model.setColumnIdentifiers(col);
            while (rs.next()) {
                Object[] row = new Object[20];
                row[0] = rs.getString("First_Name");
                row[1] = rs.getString("Sir_Name");
                row[2] = rs.getInt("id");
                row[3] = rs.getString("Class");
                row[4] = rs.getString("Subject");
                row[5] = rs.getDouble("Cat");
                row[6] = rs.getDouble("End_Term");
                row[7] = rs.getDouble("Score");
                row[8] = rs.getString("Grade");
                row[9] = rs.getString("points");
                model.addRow(row);
            }
            pr.close();
            rs.close();
            conn.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex, "...@SkulLinkinfo...", JOptionPane.ERROR_MESSAGE);
        }
    }

    //method to determine if a score exists for a student

    public boolean isScoreExist(Integer stuent_Id) {
        boolean isExist = false;
        // Looks in scoretable by its student_Id column, not in AllScores. The result is true as
        // soon as one row exists, and an error before a row is read leaves it false.
        String sqlinsert = "SELECT * FROM scoretable WHERE student_Id=?";
        try {
            Connection conn = Dbconnection.ConnectDB();
            PreparedStatement pr = conn.prepareStatement(sqlinsert);
            pr.setInt(1, stuent_Id);
            ResultSet rs = pr.executeQuery();
            if (rs.next()) {
                isExist = true;
            } else {
                isExist = false;
            }
            rs.close();
            pr.close();
            conn.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex, "...@SkulLinInfo..", JOptionPane.ERROR_MESSAGE);
        }
        return isExist;
    }

    /**
     * Overwrites the marks row whose id matches. Values are bound in the order of the SQL columns
     * rather than the parameter list: comp goes to COMPUTER at index 11 before agr at 12, bs goes
     * to BUSINESS, and mgrade at 19 precedes post at 20. If no row has that id, nothing is written
     * or created and no message appears. Failures show an error dialog and print the trace.
     */
    public void UpdateMarks(Integer id, String fname, String sname, String clas, Integer mat, Integer eng, Integer kis, Integer bio, Integer chem, Integer phyc, Integer bs, Integer agr, Integer comp, Integer geo, Integer hist, Integer cre, Integer kcpe, Integer total, Double avrg, Integer post, String mgrade, String remarks) {
        try (Connection conn = Dbconnection.ConnectDB()) {
            pr = conn.prepareStatement("UPDATE marks SET fname=?,sname=?,clas=?,MATHS=?,ENGLISH=?,KISWAHILI=?,BIOLOGY=?,CHEMISTRY=?,PHYSICS=?,BUSINESS=?,COMPUTER=?,AGRICULTURE=?,GEOGRAPHY=?,HISTORY=?,CRE=?,KCPE=?,TOTAL=?,AVERAGE=?,MGRADE=?,POST=?,REMARKS=? WHERE id=?");
            pr.setString(1, fname);
            pr.setString(2, sname);
            pr.setString(3, clas);
            pr.setInt(4, mat);
            pr.setInt(5, eng);
            pr.setInt(6, kis);
            pr.setInt(7, bio);
            pr.setInt(8, chem);
            pr.setInt(9, phyc);
            pr.setInt(10, bs);
            pr.setInt(11, comp);
            pr.setInt(12, agr);
            pr.setInt(13, geo);
            pr.setInt(14, hist);
            pr.setInt(15, cre);
            pr.setInt(16, kcpe);
            pr.setInt(17, total);
            pr.setDouble(18, avrg);
            pr.setString(19, mgrade);
            pr.setInt(20, post);
            pr.setString(21, remarks);
            pr.setInt(22, id);
            if (pr.executeUpdate() > 0) {
                JOptionPane.showMessageDialog(null, "Score added TO marks!", "...@SkulLinkinfo...", JOptionPane.INFORMATION_MESSAGE);
            }

        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex, "...@SkulLinkinfo...", JOptionPane.ERROR_MESSAGE);
            ex.printStackTrace();
        }
    }

    /**
     * Selects the marks row by id and assigns its columns to this call's parameter variables; with
     * several matching rows the last one read wins. bs, kcpe, total, avrg, post, mgrade and
     * remarks are not assigned. Errors are only printed.
     */
    public void getMarks(Integer id, String fname, String sname, String clas, Integer mat, Integer eng, Integer kis, Integer bio, Integer chem, Integer phyc, Integer bs, Integer agr, Integer comp, Integer geo, Integer hist, Integer cre, Integer kcpe, Integer total, Double avrg, Integer post, String mgrade, String remarks) {
        String sql = "Select * from marks where id=?";
        try {
            conn = Dbconnection.ConnectDB();
            pr = conn.prepareStatement(sql);
            pr.setInt(1, id);
            rs = pr.executeQuery();
            while (rs.next()) {
                fname = rs.getString("fname");
                sname = rs.getString("sname");
                clas = rs.getString("clas");
                mat = rs.getInt("MATHS");
                eng = rs.getInt("ENGLISH");
                kis = rs.getInt("KISWAHILI");
                bio = rs.getInt("BIOLOGY");
                chem = rs.getInt("CHEMISTRY");
                phyc = rs.getInt("PHYSICS");
                agr = rs.getInt("AGRICULTURE");
                comp = rs.getInt("COMPUTER");
                geo = rs.getInt("GEOGRAPHY");
                hist = rs.getInt("HISTORY");
                cre = rs.getInt("CRE");
            }
            pr.close();
            rs.close();
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int getTotalStudentSubjects(int id) {
        // COUNT(subject) skips rows whose subject is NULL and returns 0 when the student has no
        // rows; for example, two subject rows for id 5 give 2.
        String sql = "select count(subject) As totalsubjct from Allscores where id=" + id + "";
        int totalsubjects = 0;
        try {
            // Uses the shared conn, pr and rs fields, replacing whatever an earlier call stored
            // there.
            conn = Dbconnection.ConnectDB();
            pr = conn.prepareStatement(sql);
            rs = pr.executeQuery();
            if (rs.next()) {
                totalsubjects = rs.getInt("totalsubjct");
            }
            pr.close();
            rs.close();
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return totalsubjects;
    }

    public int getTotalStudentScore(int id) {
        // SUM over no rows is NULL, which getInt returns as 0, so a student without scores and a
        // failed query both produce 0.
        String sql = "select sum(score) As totalscore from Allscores where id=" + id + "";
        int totalscore = 0;
        try {
            conn = Dbconnection.ConnectDB();
            pr = conn.prepareStatement(sql);
            rs = pr.executeQuery();
            if (rs.next()) {
                totalscore = rs.getInt("totalscore");
            }
            pr.close();
            rs.close();
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return totalscore;
    }

    public int getDistinctId(String sname) {
        // If several students share the surname, only the first id returned is used, and with no
        // ORDER BY which one comes first is not fixed. A result of 0 means no match or an error.
        String sql = "select DISTINCT id from Allscores where Sir_Name=?";
        int id = 0;
        try {
            conn = Dbconnection.ConnectDB();
            pr = conn.prepareStatement(sql);
            pr.setString(1, sname);
            rs = pr.executeQuery();
            if (rs.next()) {
                id = rs.getInt("id");
            }
            pr.close();
            rs.close();
            conn.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return id;
    }
}
