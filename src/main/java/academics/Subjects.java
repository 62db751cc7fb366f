/*
 * Keeps the course table of subjects in the database reached through Dbconnection and feeds it to
 * Swing components. insertupdatedeleteSubject writes rows chosen by an operation character,
 * isSubjectExist and getSubjectId look rows up by name, and the fill methods copy rows into a
 * JTable model or JComboBox items. fillSubjectTable stores the table's model in the model field,
 * which refresh needs, so it must run first on the same instance. Query errors are shown in an
 * error dialog.
 */
package academics;

import DbUtil.Dbconnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class Subjects {
    /**
     * Set by fillSubjectTable and null until then.
     */
    DefaultTableModel model;
    
  // method to add update delete    
   public void insertupdatedeleteSubject(char operation,Integer subject_Id,String subject_name,Integer duration){

        // 'i' inserts by name and duration, while 'u' and 'd' act on the row whose id equals
        // subject_Id; other characters do nothing. subject_Id is not used on insert, and a null
        // duration or subject_Id fails on unboxing and ends in the error dialog.
        String sqlinsert="INSERT INTO course(subject_name,duration)VALUES(?,?)";
        
        
         // To insert
        if((operation)=='i'){
            try (Connection conn=Dbconnection.ConnectDB()) {
                PreparedStatement pr = conn.prepareStatement(sqlinsert);
                pr.setString(1, subject_name);
                pr.setInt(2, duration);
                if(pr.executeUpdate()>0){
                JOptionPane.showMessageDialog(null, "Subject added!", "...@SkulLinkInfo..", JOptionPane.INFORMATION_MESSAGE);
                }
                
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex, "...@SkulLinkInfo", JOptionPane.ERROR_MESSAGE);
            }
        
        }
       // To update subjects     
        if((operation)=='u'){
            try (Connection conn=Dbconnection.ConnectDB()) {
                PreparedStatement pr=conn.prepareStatement("UPDATE course SET subject_name=?,duration=? WHERE id=?");
                pr.setString(1,subject_name);
                pr.setInt(2,duration);
                pr.setInt(3,subject_Id);
                // An id that matches no row affects 0 rows, so no message of either kind appears.
                if(pr.executeUpdate()>0){
                    JOptionPane.showMessageDialog(null, "Update succeeded!", "...@SkulLinkInfo..", JOptionPane.INFORMATION_MESSAGE);
                }
            
            pr.close();
            conn.close();
            }
            catch(Exception ex){
                JOptionPane.showMessageDialog(null, ex, "...@SkulLinkInfo", JOptionPane.ERROR_MESSAGE);
            }
        
        }
       
       // To delete subjects     
        if((operation)=='d'){
            try (Connection conn=Dbconnection.ConnectDB()) {
                PreparedStatement pr=conn.prepareStatement("DELETE FROM course WHERE id=?");
                pr.setInt(1,subject_Id);
                if(pr.executeUpdate()>0){
                    JOptionPane.showMessageDialog(null, "Deleted!", "...@SkulLinkInfo..", JOptionPane.INFORMATION_MESSAGE);
                }
            
                pr.close();
                conn.close();
            }
            catch(Exception ex){
                JOptionPane.showMessageDialog(null, ex, "...@SkulLinkInfo", JOptionPane.ERROR_MESSAGE);
            }
        
        } 
        
    }
   //method to determine if a subject exists

    public boolean isSubjectExist(String sbjctname) {
        boolean isExist = false;
        // Exact match on subject_name; true once any row is found. An error before a row is read
        // leaves the result false.
        String sqlinsert = "SELECT * FROM course WHERE subject_name=?";
        try {
            Connection conn = Dbconnection.ConnectDB();
            PreparedStatement pr = conn.prepareStatement(sqlinsert);
            pr.setString(1, sbjctname);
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
            JOptionPane.showMessageDialog(null, ex, "...@SkulLinkInfo", JOptionPane.ERROR_MESSAGE);
        }
        return isExist;
    }
    
    // method to fill subject table

    public void fillSubjectTable(JTable table) throws SQLException {
        PreparedStatement pr = null;
       ResultSet rs=null;
        String sqlinsert =    "SELECT id,subject_name,duration FROM course";
        try (Connection conn = Dbconnection.ConnectDB()) {
            pr = conn.prepareStatement(sqlinsert);
             rs = pr.executeQuery();
            model = (DefaultTableModel) table.getModel();
            Object[] col = {"id", "subject_name", "duration"};

            model.setColumnIdentifiers(col);
            // Rows are appended without clearing the model, so a second call lists every subject
            // twice.
            while (rs.next()) {
                Object[] row = new Object[3];
                row[0] = rs.getInt("id");
                row[1] = rs.getString("subject_name");
                row[2] = rs.getInt("duration");
                
                model.addRow(row);
            }
            conn.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex, "...@SkulLinkInfo", JOptionPane.ERROR_MESSAGE);
        } finally{
            if (rs != null) {
                rs.close();
            }
            if (pr != null) {
                pr.close();
            }
        }
}
    public void refresh() {
        model.fireTableDataChanged();
    }
    /**
     * Returns the id of the first course row with that name, or 0 when there is none or the query
     * fails. With duplicate names, the result is whichever row the database returns first.
     */
    public int getSubjectId(String subjectname) {
        int subjectId = 0;
        String sqlinsert = "SELECT * FROM course WHERE subject_name=?";
        try (Connection conn = Dbconnection.ConnectDB()) {
            PreparedStatement pr = conn.prepareStatement(sqlinsert);
            pr.setString(1, subjectname);
            ResultSet rs = pr.executeQuery();
            if (rs.next()) {
                subjectId = rs.getInt("id");
            } 
            pr.close();
            rs.close();
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex, "...@SkulLinkInfo", JOptionPane.ERROR_MESSAGE);
        }
        return subjectId;
    }
    
    public void fillSubjectNameCOmbo(JComboBox namecombo) throws SQLException {
        PreparedStatement pr = null;
       ResultSet rs=null;
        String sqlinsert =    "SELECT * FROM course";
        try (Connection conn = Dbconnection.ConnectDB()) {
            pr = conn.prepareStatement(sqlinsert);
             rs = pr.executeQuery();
            // Each name is added after any items already present; nothing clears the combo first,
            // so repeated calls repeat the names.
            while (rs.next()) {
                namecombo.addItem(rs.getString("subject_name"));
            }
            conn.close();
        } catch (Exception ex) {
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
