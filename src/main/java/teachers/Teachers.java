/*
 * Inserts, updates and deletes rows of the teachers table over JDBC, and shows those rows in a
 * Swing JTable. Each database call opens its own connection through Dbconnection.ConnectDB and
 * binds values through PreparedStatement placeholders. It reports success or any exception in a
 * JOptionPane dialog. fillTeacherTable stores the table's DefaultTableModel in the shared model
 * field, which refresh then reads, so refresh needs fillTeacherTable to have run first.
 */
package teachers;

import DbUtil.Dbconnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class Teachers {
    
       /**
        * Null until fillTeacherTable assigns it.
        */
       DefaultTableModel model;
       /**
        * The operation character picks the statement: 'i' inserts fname, sname and roles, 'u'
        * overwrites those columns for the given id, and 'd' deletes that id; any other character
        * does nothing. For 'u' and 'd', a null id fails on unboxing in setInt, and the error
        * dialog shows it.
        */
       public void insertupdatedeleteTeacher(char operation, Integer id,  String fname,String sname,String roles){
    
   String sqlinsert="INSERT INTO teachers(fname,sname,roles)VALUES(?,?,?)";
   if(operation=='i'){
    try (Connection conn=Dbconnection.ConnectDB()) {
           PreparedStatement pr=conn.prepareStatement(sqlinsert);
            pr.setString(1,fname);
             pr.setString(2,sname);
              pr.setString(3,roles);          
         // executeUpdate returns the number of affected rows, so when no row matches, no message
         // appears.
         if( pr.executeUpdate()>0){
         JOptionPane.showMessageDialog(null,"Teacher registration succeeded!");
         }         
} catch (Exception ex) {
        JOptionPane.showMessageDialog(null,ex);
        }  
   }
   if(operation=='u'){
       
       try (Connection conn=Dbconnection.ConnectDB()) {
           PreparedStatement pr=conn.prepareStatement("UPDATE teachers SET fname=?,sname=?,roles=? WHERE id=?");
            pr.setString(1,fname);
             pr.setString(2,sname);
              pr.setString(3,roles);  
              pr.setInt(4,id);         
         if( pr.executeUpdate()>0){
         JOptionPane.showMessageDialog(null,"Update succeeded!");
         }          
       
       } catch (Exception ex) {
        JOptionPane.showMessageDialog(null,ex);
        }   
   }
   if(operation=='d'){
       try (Connection conn=Dbconnection.ConnectDB()) {
           PreparedStatement pr=conn.prepareStatement("DELETE FROM teachers WHERE id=?");
             pr.setInt(1,id);         
         if( pr.executeUpdate()>0){
         JOptionPane.showMessageDialog(null,"Deleted!");
         }          
       
       } catch (Exception ex) {
        JOptionPane.showMessageDialog(null,ex);
        }   
   }
           }
       
      /**
       * Sets the four column headers and appends one row per teacher to the table's current model.
       * Rows already in the model stay, and a model that is not a DefaultTableModel fails the cast
       * and goes to the error dialog.
       */
      public void fillTeacherTable(JTable table){
     String sqlinsert="SELECT id,fname,sname,roles FROM teachers";
    try (Connection conn=Dbconnection.ConnectDB()) {
           PreparedStatement pr=conn.prepareStatement(sqlinsert);
            ResultSet rs=pr.executeQuery();
            
            // loop through the result set
 model=(DefaultTableModel)table.getModel();
            Object col[]={"id","fname","sname","roles"};
           
          model.setColumnIdentifiers(col);
          
          Object []row;
          while(rs.next()){
              // Only slots 0 to 3 are filled, and addRow fits the row to the model's four columns.
              row=new Object[19];
              row[0]=rs.getInt("id");
              row[1]=rs.getString("fname");
              row[2]=rs.getString("sname");
              row[3]=rs.getString("roles");
              model.addRow(row); 
          }
            
             pr.close();                          
            rs.close();                
     conn.close();
            } catch (Exception ex) {
        JOptionPane.showMessageDialog(null,ex);
        ex.printStackTrace();
        }
 
 }
      
      
      /**
       * Makes listeners such as the JTable redraw from model without querying the database again.
       */
      public void refresh(){
 model.fireTableDataChanged();
 }
 
  }
