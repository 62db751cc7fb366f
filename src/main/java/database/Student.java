/*
 * Manages student records for a Swing desktop app. It inserts, updates and deletes rows of the
 * student table, lists matching rows into a JTable, and adds rows to the marks table, reporting
 * each outcome in a dialog. A photo is handled in two steps: uploadImage lets the user pick a
 * file, shows it scaled in a label and keeps its path in imagepath, which the insert branch later
 * reads to size the image stream. fillStudentTable keeps the table's model in a field, and refresh
 * depends on that. Each database call opens its own connection through Dbconnection.
 */
package database;

import DbUtil.Dbconnection;

import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

public class Student {

    DefaultTableModel model;
    /**
     * Set only by uploadImage, to the chosen file's absolute path; a cancelled chooser keeps the
     * earlier path.
     */
    String imagepath = null;//get image path;
    /**
     * Shared by the insert, update and delete branches and insertIntoMarks, and each call replaces
     * it with a new statement.
     */
    PreparedStatement pr;

    /**
     * The operation letter picks one branch: 'i' inserts a new row with the photo, 'u' rewrites
     * the text fields of the row whose id equals adm, and 'd' removes that row; any other letter
     * does nothing. Errors from every branch are shown in a dialog instead of being thrown, and no
     * message appears when no row is affected, as with an id that is not in the table.
     */
    public void insertupdatedeleteStudent(char operation,Integer adm,String fname,String sname,String lname,String clas,String doa,String dob,String sex,InputStream img) {
        String sqlinsert = "INSERT INTO student(fname,sname,lname,clas,doa,dob,sex,image)VALUES(?,?,?,?,?,?,?,?)";
        //insert Student
        if (operation == 'i') {
            try (Connection conn =  Dbconnection.ConnectDB()) {
                pr = conn.prepareStatement(sqlinsert);
                pr.setString(1, fname);
                pr.setString(2, sname);
                pr.setString(3, lname);
                pr.setString(4, clas);
                pr.setString(5, doa);
                pr.setString(6, dob);
                pr.setString(7, sex);
                // The stream length comes from the file at imagepath, so uploadImage must have run
                // first and img should read that same file; a null imagepath makes new File throw,
                // and the catch dialog reports it.
                pr.setBinaryStream(8, img, new File(imagepath).length());

                if (pr.executeUpdate() > 0) {
                    JOptionPane.showMessageDialog(null, "student registration succeeded!");
                }
                conn.close();
                pr.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex);
            }
        }
        
        //update Student details(without image)
        if (operation == 'u') {
            try {
                Connection conn =  Dbconnection.ConnectDB();
                // The image column is not in this statement, so an existing photo survives an
                // update.
                pr=  conn.prepareStatement("UPDATE student SET fname=?,sname=?,lname=?,clas=?,doa=?,dob=?,sex=? WHERE id=?");
                pr.setString(1, fname);
                pr.setString(2, sname);
                pr.setString(3, lname);
                pr.setString(4, clas);
                pr.setString(5, doa);
                pr.setString(6, dob);
                pr.setString(7, sex);
                // A null adm fails when it is unboxed here, and the catch dialog reports it.
                pr.setInt(8, adm);
                if (pr.executeUpdate() > 0) {
                    JOptionPane.showMessageDialog(null, "Update succeeded!");
                }
                conn.close();
                pr.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex);
            }
        }
        
        //delete students
        if(operation=='d'){
            try {
                Connection conn =  Dbconnection.ConnectDB();
                pr=conn.prepareStatement("DELETE FROM student WHERE id=?");
                pr.setInt(1,adm);
                if(pr.executeUpdate()>0){
                    JOptionPane.showMessageDialog(null, "Deleted!");
                }//if
                pr.close();
                conn.close();
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex);
            }
        }
        
    }// Insert,delete and update
    
    //view student in a table
    public void fillStudentTable(JTable table,String valueToSearch) {
        // CONCAT_WS joins the listed columns with single spaces, so the search text can span
        // neighbouring fields: searching "A B" matches a row whose fname is A and whose sname is
        // B.
        String sqlinsert = "SELECT * from student WHERE CONCAT_WS(' ',id,fname,sname,lname,clas,doa,dob,sex) LIKE ?";
        try (Connection conn =  Dbconnection.ConnectDB()) {
            PreparedStatement pr = conn.prepareStatement(sqlinsert);
            // Lists the students whose shown values hold the search text; "" lists them all.
            pr.setString(1, "%" + valueToSearch + "%");
            ResultSet rs = pr.executeQuery();
            // The model is kept in the field for refresh. Rows are appended to whatever the model
            // already holds, so a caller wanting only the new results clears it first.
            model = (DefaultTableModel) table.getModel();
            Object[] col = {"id","fname","sname","lname","clas","doa","dob","sex"};
            model.setColumnIdentifiers(col);
            while(rs.next()){
                // Only the first eight cells are filled, in the same order as the column
                // identifiers set above.
                Object[] row = new Object[22];
                row[0] = rs.getInt("id");
                row[1] = rs.getString("fname");
                row[2] = rs.getString("sname");
                row[3] = rs.getString("lname");
                row[4] = rs.getString("clas");
                row[5] = rs.getString("doa");
                row[6] = rs.getString("dob");
                row[7] = rs.getString("sex");
                model.addRow(row);
            }
            pr.close();
            rs.close();
            conn.close();
            
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex);
            ex.printStackTrace();
        }
        
    }//student table
    
    public void refresh(){
        // Needs fillStudentTable to have run first, since that is where model is set.
        this.model.fireTableDataChanged();
    }

    
    //scale the picture to fit in the label
    public ImageIcon ResizeImage(JLabel imageLabel, String Imagepath, byte[] pic) {
        ImageIcon MyImage = null;
        // A file path wins over the byte array; pic is used only when Imagepath is null.
        if (Imagepath != null) {
            MyImage = new ImageIcon(Imagepath);

        } else {
            MyImage = new ImageIcon(pic);
        }

        Image img = MyImage.getImage();
        // Scales to the label's current width and height, so the label should already be laid out
        // at its final size.
        Image newImage = img.getScaledInstance(imageLabel.getWidth(), imageLabel.getHeight(), Image.SCALE_SMOOTH);
        ImageIcon image = new ImageIcon(newImage);
        return image;
    }
    
    //upload image from file
    public void uploadImage(JLabel image){
        JFileChooser fc = new JFileChooser();
        //filter the extension
        FileNameExtensionFilter filter = new FileNameExtensionFilter("*.Images", "jpg", "gif", "png");
        // The filter is added beside the chooser's default accept-all filter, so other file types
        // can still be picked.
        fc.addChoosableFileFilter(filter);

        int result = fc.showSaveDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {
            File selectedfile = fc.getSelectedFile();
            String path = selectedfile.getAbsolutePath();
            image.setIcon(ResizeImage(image, path, null));

            imagepath = path;//used when inserting the image
        } else {
            System.out.println("No file selected");
        }
    }
    /**
     * Adds one marks row. Errors, including a null kcpe failing on unboxing at setInt, are logged
     * instead of shown.
     */
    public void insertIntoMarks(String fname,String sname,Integer kcpe){
        String sql="insert into marks(fname,sname,KCPE)values(?,?,?)";
        try {
            Connection conn = Dbconnection.ConnectDB();
            pr = conn.prepareStatement(sql);
            pr.setString(1, fname);
            pr.setString(2, sname);
            pr.setInt(3, kcpe);
            if (pr.executeUpdate() > 0) {
                JOptionPane.showMessageDialog(null, "marlist update done!");
            }
            pr.close();
            conn.close();
        } catch (Exception ex) {
            Logger.getLogger(Student.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    
}
