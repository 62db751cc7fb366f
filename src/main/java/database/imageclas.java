/*
 * Stores student photos as binary data in the images table, keyed by studentimage_Id, and carries
 * the same pick-and-preview helpers as Student. uploadImage records the chosen file's path in
 * imagepath and shows a scaled preview. The insert and update branches of
 * Image_Isert_Update_delete_Search then read that path to give the stream its byte length, so the
 * upload step must come first. refresh works only once model has been set on the instance.
 */
package database;

import DbUtil.Dbconnection;

import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

public class imageclas {
        
    DefaultTableModel model;
    String imagepath = null;//get image path;

    
    /**
     * 'i' inserts the stream as a new images row, 'u' replaces the image of the row whose
     * studentimage_Id equals id, and 'd' deletes that row; other letters do nothing. Update and
     * delete count exactly one affected row as success, so an unknown id (zero rows) brings up the
     * error dialog.
     */
    public void Image_Isert_Update_delete_Search(char operation,Integer id,InputStream imeg) {
        String sqlinsert = "INSERT INTO images(image)VALUES(?)";
        
        //insert image
        if (operation == 'i') {
            try (Connection conn =  Dbconnection.ConnectDB()) {
                PreparedStatement pr = conn.prepareStatement(sqlinsert);
           
                // The length is read from the file at imagepath, so imeg should stream that same
                // file; a null imagepath throws here, and the catch dialog reports it.
                pr.setBinaryStream(1, imeg, new File(imagepath).length());

                if (pr.executeUpdate() > 0) {
                    JOptionPane.showMessageDialog(null, "image uploaded successfully!",
                            "...@SkulLinkInfo...", JOptionPane.INFORMATION_MESSAGE);
                }
            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex);
            }
        }
        
        //update image
        if (operation == 'u') {
            try (Connection conn =  Dbconnection.ConnectDB()) {
                PreparedStatement pr=  conn.prepareStatement("UPDATE images SET image=? WHERE studentimage_Id=?");
                // This uses the same length rule as insert: the byte count comes from imagepath,
                // not from the stream itself.
                pr.setBinaryStream(1, imeg, new File(imagepath).length());
                pr.setInt(2, id);

                if (pr.executeUpdate() == 1) {
                    JOptionPane.showMessageDialog(null, "Image updated!",
                            "...@SkulLinkInfo...", JOptionPane.INFORMATION_MESSAGE);
                }else{
                    JOptionPane.showMessageDialog(null, "An error occurred!",
                            "...@SkulLinkInfo...", JOptionPane.INFORMATION_MESSAGE);
                }
                pr.close();
                conn.close();
            } catch (Exception ex) {
                // Update failures go to the logger, while the insert and delete branches show them
                // in a dialog.
                Logger.getLogger(imageclas.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        
        //delete image
        if(operation=='d'){
            try (Connection conn =  Dbconnection.ConnectDB()) {
                PreparedStatement pr=conn.prepareStatement("DELETE FROM images WHERE studentimage_Id=?");
                pr.setInt(1,id);
                if(pr.executeUpdate()==1){
                    JOptionPane.showMessageDialog(null, "Image deleted!",
                            "...@SkulLinkInfo...", JOptionPane.INFORMATION_MESSAGE);
                }else{
                    JOptionPane.showMessageDialog(null, "An error occurred!",
                            "...@SkulLinkInfo...", JOptionPane.INFORMATION_MESSAGE);
                    
                }//if

            } catch (Exception ex) {
                JOptionPane.showMessageDialog(null, ex);
            }
        }
        
    }// Insert,delete and update
    public void refresh(){
        // Requires model to have been assigned on this instance first.
        this.model.fireTableDataChanged();
    }

    
    //scale the picture to fit in the label
    public ImageIcon ResizeImage(JLabel imageLabel, String Imagepath, byte[] pic) {
        ImageIcon MyImage = null;
        // A file path wins over the byte array; pic is read only when Imagepath is null.
        if (Imagepath != null) {
            MyImage = new ImageIcon(Imagepath);

        } else {
            MyImage = new ImageIcon(pic);
        }

        Image img = MyImage.getImage();
        // Scales to the label's current size, so the label should be laid out before this is
        // called.
        Image newImage = img.getScaledInstance(imageLabel.getWidth(), imageLabel.getHeight(), Image.SCALE_SMOOTH);
        ImageIcon image = new ImageIcon(newImage);
        return image;
    }
    
    public void uploadImage(JLabel image){
        JFileChooser fc = new JFileChooser();
        //filter the extension
        FileNameExtensionFilter filter = new FileNameExtensionFilter("*.Images", "jpg", "gif", "png");
        // Added beside the default accept-all filter, so the jpg, gif and png choice is offered
        // but not enforced.
        fc.addChoosableFileFilter(filter);

        // A cancelled or closed dialog leaves imagepath as it was, and a later insert or update
        // then reuses that earlier path.
        int result = fc.showSaveDialog(null);
        if (result == JFileChooser.APPROVE_OPTION) {
            File selectedfile = fc.getSelectedFile();
            String path = selectedfile.getAbsolutePath();
            image.setIcon(ResizeImage(image, path, null));

            imagepath = path;//used in update and insert img
        } else {
            System.out.println("No file selected");
        }
    }
    
    
    
}
