/*
 * A small window with one Manage Scores button: the constructor lays it out, and the button's
 * listener opens the ManageScore screen and then disposes this window.
 */
package mainpackage;

import academics.ManageScore;

import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * The program's main window, which the Add button of Manage Scores opens.
 */
public class MainForm extends JFrame {

    public MainForm() {
        initComponents();
    }

    private void initComponents() {

        btnmanagescores = new JButton();

        // Closing releases only this window instead of exiting the JVM.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        // Style 1 is Font.BOLD.
        btnmanagescores.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnmanagescores.setText("Manage Scores");
        btnmanagescores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnmanagescoresActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The button sits between fixed 60-pixel gaps across and 40-pixel gaps down, so pack sizes
        // the window around it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(60, 60, 60)
                .addComponent(btnmanagescores)
                .addGap(60, 60, 60))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addComponent(btnmanagescores)
                .addGap(40, 40, 40))
        );

        pack();
    }

    private void btnmanagescoresActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // Building ManageScore can throw SQLException; the error is then logged, and this
            // window stays open because dispose is never reached.
            ManageScore managescore = new ManageScore();
            managescore.setVisible(true);
            managescore.setResizable(false);
            managescore.pack();
            // Centring comes after pack because setLocationRelativeTo works from the window's
            // current size.
            managescore.setLocationRelativeTo(null);
            dispose();
        } catch (SQLException ex) {
            Logger.getLogger(MainForm.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private JButton btnmanagescores;
}
