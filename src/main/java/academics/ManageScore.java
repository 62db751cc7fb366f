/*
 * Shows a window for editing and deleting stored student scores. On construction it builds the
 * Swing layout, loads the header labels from the first row of the systemsettings table, fills the
 * score table and the class and subject combos, and locks the computed fields. Selecting a table
 * row by mouse click or arrow key copies its cells into the edit form. Save Changes and Generate
 * Reports recompute score, grade and points from the Cat and EndTerm fields using
 * per-subject-group boundaries, pass them to insertupdatedeleteScore with the 'u' flag and refill
 * the table. Delete passes the 'd' flag with the admission number, subject and points.
 */
package academics;

import DbUtil.Dbconnection;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mainpackage.MainForm;

import settings.MyFunction;

/**
 * A frame whose state lives in its widgets. Handlers read the form fields and the table's current
 * model, and write results back into them; no score values are cached in fields between events.
 * Every handler is wired in initComponents and runs on the event dispatch thread.
 */
public class ManageScore extends JFrame {
    
   /**
    * These three are created by field initializers, which run before the constructor body. The
    * constructor and every later handler therefore call into the same instances.
    */
   Score sc=new Score();
   Clases cl=new Clases();
   Subjects sb = new Subjects();
   DefaultTableModel model;
   /**
    * The connection, statement and result set are fields rather than locals, but only setSystem
    * assigns them. Each call to it replaces whatever they held before.
    */
   Connection conn = null;
   PreparedStatement pr = null;
   ResultSet rs = null;

    /**
     * The throws clause passes SQLException out to the caller. In main such an exception is
     * logged, and no frame is shown.
     */
    public ManageScore() throws SQLException {
        // initComponents must run first. setSystem and the lines below write into labels, fields,
        // combos and the table that it creates, and those fields are null until it assigns them.
        initComponents();
        setSystem();
        model = (DefaultTableModel)manageScoretable.getModel();
        // The table is loaded once here. Afterwards only the save, report and delete handlers
        // refill it, and each first swaps in a fresh empty model.
        sc.fillManageScoreTable(manageScoretable);
        manageScoretable.setShowGrid(true);
        // Row height and margin affect only how cells are drawn, not the model. With 25 pixels per
        // row and a 5-pixel margin, each cell keeps roughly 20 pixels for its text.
        manageScoretable.setRowHeight(25); //The height for each row.
        manageScoretable.setRowMargin(5);//the margins inside all cells.
        manageScoretable.setGridColor(Color.BLACK); //set color for the grid.
        manageScoretable.setSelectionBackground(Color.GRAY);//selected row color
        // The number returned for "course" is shown as plain decimal text, so 11 becomes "11". The
        // field is then locked and coloured, so it reads as a figure rather than an input.
        subjectscount.setText(Integer.toString(MyFunction.countData("course")));
        subjectscount.setEditable(false);
        subjectscount.setBackground(Color.MAGENTA);
        // The combos start empty from initComponents and are filled here. Row selection later
        // picks items from these lists by value, so the lists must already be loaded before the
        // first click.
        cl.fillClasNameCOmbo(clasCombox);
        sb.fillSubjectNameCOmbo(sujectCombox);
        
        // Score, grade, total, average and mean grade become read-only. Score, grade and total are
        // written by the handlers. Points is not locked here, and the delete handler parses its
        // text.
        txtscore.setEditable(false);
        txtmgrade.setEditable(false);
        txtavrgscore.setEditable(false);
        txttotalscore.setEditable(false);
        txtgrade.setEditable(false);
        
    }
    
    /**
     * Copies the school details from the first row of systemsettings into the five header labels,
     * upper-cased, so a stored "Hill View" shows as "HILL VIEW". When the table has no row, the
     * labels keep the default texts that initComponents gave them.
     */
    public void setSystem(){
        // With select *, the five columns read below by name must exist in the result. An unknown
        // column name makes getString throw SQLException, which the catch at the end prints.
        String sql = "select * from systemsettings" ;
        try{
           conn = Dbconnection.ConnectDB();
           pr = conn.prepareStatement ( sql ) ;
           rs= pr.executeQuery () ;
           
           // This is an if, not a while. Only the first row is read, and any further rows are
           // ignored.
           if(rs.next()) {
               // A NULL column yields a null string, so toUpperCase throws NullPointerException.
               // The generic catch prints it, labels already set keep their new text, and the rest
               // keep their defaults.
               lblschname.setText(rs.getString("name").toUpperCase());
               lblemail.setText(rs.getString("email").toUpperCase());
               lbladres.setText(rs.getString("addres").toUpperCase());
               lblwebsite.setText(rs.getString("website").toUpperCase());
               lbltel.setText(rs.getString("tel").toUpperCase());  
               
            }
           conn.close();
           pr.close();
           rs.close();
           
        }
        catch (Exception ex){
            
            // Any failure is only printed to standard error. The frame still opens, with whatever
            // header texts were set before the failure.
            ex.printStackTrace();
            
        }
    }

    /**
     * Creates every widget, wires each listener to its handler method, nests the panels with
     * GroupLayout and packs the frame to its preferred size. Nothing else in the class may touch a
     * widget field before this has run, since every such field is null until assigned here.
     */
    private void initComponents() {

        jPanel2 = new JPanel();
        durationunitslabel = new JLabel();
        jScrollPane1 = new JScrollPane();
        manageScoretable = new JTable();
        jPanel5 = new JPanel();
        btnexit = new JButton();
        btnaddsbjct = new JButton();
        btnDelete = new JButton();
        jButton1 = new JButton();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        txtfname = new JTextField();
        jLabel3 = new JLabel();
        txtsname = new JTextField();
        jLabel4 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        txtcat = new JTextField();
        jLabel9 = new JLabel();
        txtendterm = new JTextField();
        btnsave = new JButton();
        jLabel13 = new JLabel();
        txtadmno = new JTextField();
        clasCombox = new JComboBox<>();
        sujectCombox = new JComboBox<>();
        jLabel17 = new JLabel();
        txtscore = new JTextField();
        jLabel19 = new JLabel();
        txtgrade = new JTextField();
        jLabel20 = new JLabel();
        txtpoints = new JTextField();
        jPanel4 = new JPanel();
        jLabel14 = new JLabel();
        txttotalscore = new JTextField();
        jLabel15 = new JLabel();
        txtavrgscore = new JTextField();
        jLabel16 = new JLabel();
        txtmgrade = new JTextField();
        jLabel18 = new JLabel();
        subjectscount = new TextField();
        jPanel12 = new JPanel();
        jPanel13 = new JPanel();
        skullogo = new JLabel();
        lblwebsite = new JLabel();
        lblschname = new JLabel();
        lbladres = new JLabel();
        lblemail = new JLabel();
        lbltel = new JLabel();

        // Closing the window disposes only this frame. It does not call System.exit, so other open
        // windows of the application stay up.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jPanel2.setBackground(new java.awt.Color(255, 255, 0));

        // Font style 1 is Font.BOLD. The same constant appears on the other labels and buttons
        // below.
        manageScoretable.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        // The table starts empty with nine headers. The save, report and delete handlers each
        // replace this model with a new one that carries its own header list.
        manageScoretable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "fname", "sname", "clas", "adm", "subject", "cat", "endterm", "score", "grade"
            }
        ));
        // The click listener and the key listener both copy the selected row into the edit form.
        // The key path reacts only to the Up and Down arrows.
        manageScoretable.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                manageScoretableMouseClicked(evt);
            }
        });
        // The listener uses keyReleased, not keyPressed. JTable moves the selection on key press,
        // so by release getSelectedRow already returns the new row.
        manageScoretable.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                manageScoretableKeyReleased(evt);
            }
        });
        jScrollPane1.setViewportView(manageScoretable);

        jPanel5.setBackground(new java.awt.Color(0, 204, 204));

        btnexit.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        // getResource returns null when the icon is not on the classpath, and ImageIcon then
        // throws NullPointerException. A missing image therefore stops the frame from being built.
        // The same applies to every icon below.
        btnexit.setIcon(new ImageIcon(getClass().getResource("/images/icons8_circled_left_16px_1.png"))); // NOI18N
        btnexit.setText("Exit");
        btnexit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnexitActionPerformed(evt);
            }
        });

        btnaddsbjct.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnaddsbjct.setIcon(new ImageIcon(getClass().getResource("/images/icons8_add_16px.png"))); // NOI18N
        btnaddsbjct.setText("Add");
        btnaddsbjct.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnaddsbjctActionPerformed(evt);
            }
        });

        btnDelete.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnDelete.setForeground(new java.awt.Color(153, 0, 0));
        btnDelete.setIcon(new ImageIcon(getClass().getResource("/images/icons8_delete_sign_16px.png"))); // NOI18N
        btnDelete.setText("Delete");
        btnDelete.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnDeleteActionPerformed(evt);
            }
        });

        // Wired to jButton1ActionPerformed, which repeats the save computation. Unlike the other
        // buttons, this one keeps the default font and has no icon.
        jButton1.setText("Generate Reports");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // GroupLayout needs every component placed in both a horizontal and a vertical group.
        // Leaving one out of either raises IllegalStateException when the panel is laid out.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // Exit, Add and Delete stay at their preferred widths, separated by fixed gaps of 41, 48
        // and 18 pixels. Only the report button stretches, from a preferred 160 pixels, when the
        // panel widens.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(btnexit)
                .addGap(41, 41, 41)
                .addComponent(btnaddsbjct)
                .addGap(48, 48, 48)
                .addComponent(btnDelete)
                .addGap(18, 18, 18)
                .addComponent(jButton1, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                .addContainerGap())
        );
        // BASELINE aligns the text of the four buttons. Add and Delete are pinned to 25 pixels
        // high, while Exit and the report button keep their natural heights.
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnexit)
                    .addComponent(btnaddsbjct, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnDelete, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jButton1))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel1.setBackground(new java.awt.Color(204, 204, 255));
        // In this compound border the titled border is the outer one, and the two-pixel black line
        // sits inside it.
        jPanel1.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createTitledBorder(null, "Edit Student's Score", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Times New Roman", 1, 12)), 
            BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0), 2)));

        jLabel2.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel2.setText("First Name:");

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel3.setText("Sir Name:");

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel4.setText("Class:");

        jLabel7.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel7.setText("Subject:");

        jLabel8.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel8.setText("Cat");

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel9.setText("EndTerm:");

        txtendterm.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtendtermActionPerformed(evt);
            }
        });

        btnsave.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        btnsave.setForeground(new java.awt.Color(0, 51, 204));
        btnsave.setIcon(new ImageIcon(getClass().getResource("/images/icons8_up_squared_16px_1.png"))); // NOI18N
        btnsave.setText("Save Changes");
        btnsave.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnsaveActionPerformed(evt);
            }
        });

        jLabel13.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel13.setText("ADM NO:");

        txtadmno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtadmnoActionPerformed(evt);
            }
        });

        jLabel17.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel17.setText("Score:");

        txtscore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtscoreActionPerformed(evt);
            }
        });

        jLabel19.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel19.setText("Grade:");

        txtgrade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtgradeActionPerformed(evt);
            }
        });

        jLabel20.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel20.setText("Points:");

        txtpoints.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtpointsActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Labels form one column and inputs another. Parallel groups created with the false flag
        // are not resizable, so the input columns hold their preferred widths (133 for ADM NO, 135
        // for class and cat) instead of stretching with the panel.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(100, 100, 100)
                        .addComponent(btnsave))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(25, 25, 25)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel2)
                                    .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE))
                                .addGap(14, 14, 14)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(txtfname)
                                    .addComponent(txtadmno, GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel4)
                                    .addComponent(jLabel3))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(txtsname)
                                    .addComponent(clasCombox, 0, 135, Short.MAX_VALUE)))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel8)
                                    .addComponent(jLabel9)
                                    .addComponent(jLabel7)
                                    .addComponent(jLabel17)
                                    .addComponent(jLabel19)
                                    .addComponent(jLabel20))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(txtendterm)
                                    .addComponent(txtcat, GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
                                    .addComponent(sujectCombox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(txtscore)
                                    .addComponent(txtgrade)
                                    .addComponent(txtpoints))))))
                .addContainerGap(51, Short.MAX_VALUE))
        );
        // Rows run ADM NO, first name, surname, class, subject, cat, end term, score, grade,
        // points, with Save Changes 18 pixels below. This is a different order from the horizontal
        // pairing of labels and fields, but each label still shares a baseline with its field.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel13)
                    .addComponent(txtadmno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(txtfname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(txtsname, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel4)
                    .addComponent(clasCombox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(sujectCombox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(txtcat, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel9)
                    .addComponent(txtendterm, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel17)
                    .addComponent(txtscore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel19)
                    .addComponent(txtgrade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel20)
                    .addComponent(txtpoints, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addComponent(btnsave, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jPanel4.setBackground(new java.awt.Color(0, 204, 102));
        // Font style 3 is bold plus italic (1 | 2). The title is drawn in blue.
        jPanel4.setBorder(BorderFactory.createTitledBorder(null, "Score analysis", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Times New Roman", 3, 14), new java.awt.Color(0, 0, 255))); // NOI18N

        jLabel14.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel14.setText("Total Score:");

        txttotalscore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txttotalscoreActionPerformed(evt);
            }
        });

        jLabel15.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel15.setText("Average Score:");

        txtavrgscore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtavrgscoreActionPerformed(evt);
            }
        });

        jLabel16.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel16.setText("Mean Grade:");

        txtmgrade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtmgradeActionPerformed(evt);
            }
        });

        jLabel18.setFont(new java.awt.Font("Tahoma", 1, 12)); // NOI18N
        jLabel18.setText("Subjects count");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Each analysis row is a label of fixed width followed by a 141-pixel field. The subject
        // count uses a narrower 65-pixel field placed one pixel after its label.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel18)
                        .addGap(1, 1, 1)
                        .addComponent(subjectscount, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel14, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(txttotalscore, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel15, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtavrgscore, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jLabel16, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(txtmgrade, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)))
                .addGap(5, 5, 5))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel18, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(subjectscount, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel14)
                    .addComponent(txttotalscore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel15)
                    .addComponent(txtavrgscore, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel16)
                    .addComponent(txtmgrade, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(48, Short.MAX_VALUE))
        );

        jPanel12.setBackground(new java.awt.Color(0, 0, 102));

        jPanel13.setBackground(new java.awt.Color(153, 0, 153));

        // The logo area holds only this 36-point text. No image is set on it.
        skullogo.setFont(new java.awt.Font("Tahoma", 1, 36)); // NOI18N
        skullogo.setForeground(new java.awt.Color(255, 255, 255));
        skullogo.setText("School Logo");

        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(skullogo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(skullogo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        lblwebsite.setFont(new java.awt.Font("Times New Roman", 1, 18)); // NOI18N
        lblwebsite.setForeground(new java.awt.Color(255, 255, 255));
        // These texts are placeholders only. setSystem overwrites each label from systemsettings
        // right after initComponents returns, and each label keeps its text here only when that
        // read fails or finds no row.
        lblwebsite.setText("              MINISTRY OF EDUCATION");

        lblschname.setFont(new java.awt.Font("Times New Roman", 1, 18)); // NOI18N
        lblschname.setForeground(new java.awt.Color(255, 255, 255));
        lblschname.setText("     SAMPLE  HILL  HIGH  SCHOOL");

        lbladres.setFont(new java.awt.Font("Times New Roman", 1, 18)); // NOI18N
        lbladres.setForeground(new java.awt.Color(255, 255, 255));
        lbladres.setText("                           P.O. BOX 0000-00000,SAMPLETOWN");

        lblemail.setFont(new java.awt.Font("Times New Roman", 1, 18)); // NOI18N
        lblemail.setForeground(new java.awt.Color(255, 255, 255));
        lblemail.setText("                INFO@SCHOOL.EXAMPLE");

        lbltel.setFont(new java.awt.Font("Times New Roman", 1, 18)); // NOI18N
        lbltel.setForeground(new java.awt.Color(255, 255, 255));
        lbltel.setText("                INFO@SCHOOL.EXAMPLE");

        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        // The header labels sit to the right of the logo panel. The trailing gap prefers 307
        // pixels and can shrink to 0, absorbing changes in width.
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblwebsite, GroupLayout.PREFERRED_SIZE, 503, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel12Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(lbladres, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblschname, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(lblemail, GroupLayout.PREFERRED_SIZE, 502, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lbltel, GroupLayout.PREFERRED_SIZE, 502, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 307, Short.MAX_VALUE))
        );
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel12Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel12Layout.createSequentialGroup()
                        .addComponent(jPanel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(jPanel12Layout.createSequentialGroup()
                        .addComponent(lblwebsite)
                        .addGap(2, 2, 2)
                        .addComponent(lblschname)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(lbladres)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lblemail)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(lbltel)
                        .addGap(0, 0, Short.MAX_VALUE))))
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The score table's scroll pane is fixed at 743 pixels wide. The edit and analysis panels
        // to its left take any remaining width, and the header panel spans the full width above
        // them.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(durationunitslabel, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                        .addGap(29, 29, 29))
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 743, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
            .addComponent(jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Top to bottom: the header panel, then the table beside the edit and analysis panels,
        // then the button bar. The flexible gap between the edit and analysis panels lets them
        // follow the table's height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addComponent(durationunitslabel, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                        .addGap(26, 26, 26))))
        );

        // The content pane holds only jPanel2. It spans the full width and keeps its preferred
        // height, with a flexible gap below it.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );

        // pack sizes the frame from the preferred sizes above. No setSize call follows, so this is
        // the window's starting size.
        pack();
    }

    private void btnexitActionPerformed(java.awt.event.ActionEvent evt) {
        
        // A null parent centres the dialog on the screen rather than on this frame.
        int ok= JOptionPane.showConfirmDialog(null, "Confirm if you want to Exit?",
                "...@SkulLint pages...",
                JOptionPane.OK_CANCEL_OPTION);
        // Only OK disposes the frame. Cancel, or closing the dialog (CLOSED_OPTION), leaves it
        // open.
        if(ok==JOptionPane.OK_OPTION){
            dispose();
        }
    }

    private void btnaddsbjctActionPerformed(java.awt.event.ActionEvent evt) {
       // Opens a new MainForm and then disposes this frame, so anything typed into the edit form
       // is dropped without being passed on.
       MainForm adscore = new MainForm();
          adscore.setVisible(true);
          adscore.setResizable(false);
          adscore.pack(); 
          // Centring comes after pack, so it uses the packed size. A null argument centres the
          // window on the screen.
          adscore.setLocationRelativeTo(null);
          dispose();
    }

    private void manageScoretableMouseClicked(java.awt.event.MouseEvent evt) {
       try{
           // getSelectedRow returns -1 when nothing is selected. getValueAt then throws, and the
           // catch shows the exception.
           int rowIndex = manageScoretable.getSelectedRow();
           // A null cell makes toString throw NullPointerException. Fields set before that cell
           // keep their new text, and the rest keep their old values.
           txtfname.setText(manageScoretable.getValueAt(rowIndex, 0).toString());
           txtsname.setText(manageScoretable.getValueAt(rowIndex, 1).toString());
           
           txtadmno.setText(manageScoretable.getValueAt(rowIndex, 2).toString());
           // On a non-editable combo, setSelectedItem ignores a value not in its list, so the
           // combo silently keeps its previous choice. The later save then uses that previous
           // choice.
           clasCombox.setSelectedItem((manageScoretable.getValueAt(rowIndex, 3).toString()));
           sujectCombox.setSelectedItem((manageScoretable.getValueAt(rowIndex, 4).toString()));
           txtcat.setText(manageScoretable.getValueAt(rowIndex, 5).toString());
           txtendterm.setText(manageScoretable.getValueAt(rowIndex, 6).toString());
           txtscore.setText(manageScoretable.getValueAt(rowIndex, 7).toString());
           txtgrade.setText(manageScoretable.getValueAt(rowIndex, 8).toString());
           txtpoints.setText(manageScoretable.getValueAt(rowIndex, 9).toString());
        }catch(Exception e){
            // A failure is shown as the exception text in an information dialog. It is not logged.
            JOptionPane.showMessageDialog(null, e,
             "...@SkulLinkInfo...",
             JOptionPane.INFORMATION_MESSAGE);
        }
    }

    private void manageScoretableKeyReleased(java.awt.event.KeyEvent evt) {
       // Only Up and Down trigger the copy. Page Up, Page Down, Home, End and Tab can move the
       // selection without refreshing the form.
       if(evt.getKeyCode()==KeyEvent.VK_UP||evt.getKeyCode()==KeyEvent.VK_DOWN){
            try{
                  int rowIndex = manageScoretable.getSelectedRow();
                  txtfname.setText(manageScoretable.getValueAt(rowIndex, 0).toString());
                  txtsname.setText(manageScoretable.getValueAt(rowIndex, 1).toString());
                  // The class combo is set before ADM NO here, the reverse of the click handler.
                  // Each target is independent, so the result is the same.
                  clasCombox.setSelectedItem((manageScoretable.getValueAt(rowIndex, 3).toString()));
                  txtadmno.setText(manageScoretable.getValueAt(rowIndex, 2).toString());
                  sujectCombox.setSelectedItem((manageScoretable.getValueAt(rowIndex, 4).toString()));
                  txtcat.setText(manageScoretable.getValueAt(rowIndex, 5).toString());
                  txtendterm.setText(manageScoretable.getValueAt(rowIndex, 6).toString());
                  txtscore.setText(manageScoretable.getValueAt(rowIndex, 7).toString());
                  txtgrade.setText(manageScoretable.getValueAt(rowIndex, 8).toString());
                  txtpoints.setText(manageScoretable.getValueAt(rowIndex, 9).toString());
              }catch(Exception e){
                  // Errors on this path use an error dialog, unlike the information dialog on the
                  // click path.
                  JOptionPane.showMessageDialog(null, e,
                   "...@SkulLinInfo...",
                   JOptionPane.ERROR_MESSAGE);
              }
          }
    }

   private void btnsaveActionPerformed(java.awt.event.ActionEvent evt) {
       try {
           //get the score details from UI to be save on DB
           String Fname=txtfname.getText();
           String Sname=txtsname.getText();
           // getSelectedItem returns null on an empty combo, and toString then throws
           // NullPointerException. The SQLException catch below does not handle it.
           String clas=clasCombox.getSelectedItem().toString();
           // Integer.valueOf and Double.valueOf throw NumberFormatException on blank or
           // non-numeric text, such as an empty Cat field. That exception also escapes the
           // SQLException catch, so nothing is saved and no field is updated.
           int Adm=Integer.valueOf(txtadmno.getText());
           String subject=sujectCombox.getSelectedItem().toString();
           double cat=Double.valueOf(txtcat.getText());
           double endtrm=Double.valueOf(txtendterm.getText());
           // The score is the plain sum, with no range check: a cat of 25.5 and an end term of 40
           // give 65.5.
           double score= cat+endtrm;
           // These defaults remain when the subject matches none of the three lists, so an
           // unlisted subject is passed with an empty grade and 0 points. A NaN score, parsed from
           // the text "NaN", fails every comparison and also keeps them.
           String grade="";
           int points=0;
           
           // each subject group has its own grade boundaries; other subjects get no grade
           if(subject.equalsIgnoreCase("Maths")||subject.equalsIgnoreCase("Biology")||subject.equalsIgnoreCase("Chemistry")||
              subject.equalsIgnoreCase("Physics") ){
               // Boundaries are inclusive lower bounds checked top down, five marks apart. For
               // example, 65.5 fails >=70 and passes >=65, giving A- and 11 points. Each step down
               // loses one point, ending at E with 2.
               if(score>=70) {
                   grade= "A";
                   points=12;
               }else if(score>=65){
                   grade= "A-";
                   points=11;
               }else if(score>=60){
                   grade= "B+"; 
                   points=10;
               }else if(score>=55){
                   grade= "B";
                   points=9;
               }else if(score>=50){
                   grade= "B-";
                   points=8;
               }else if(score>=45){
                   grade= "C+"; 
                   points=7;
               }else if(score>=40){
                   grade= "C";
                   points=6;
               }else if(score>=35){
                   grade= "C-";
                   points=5;
               }else if(score>=30){
                   grade= "D+";
                   points=4;
               }else if(score>=25){
                   grade= "D-";
                   points=3;
               }else if(score<25){
                   grade= "E";
                   points=2;
               }
           }else if(subject.equalsIgnoreCase("History")||subject.equalsIgnoreCase("Geography")||subject.equalsIgnoreCase("C.R.E") ){
               
               // This group's bounds sit ten marks above the science group's. A score of 65.5
               // gives B with 9 points here, against A- with 11 there.
               if(score>=80) {
                   grade= "A";
                   points=12;
               }else if(score>=75){
                   grade= "A-";
                   points=11;
               }else if(score>=70){
                   grade= "B+"; 
                   points=10;
               }else if(score>=65){
                   grade= "B";
                   points=9;
               }else if(score>=60){
                   grade= "B-";
                   points=8;
               }else if(score>=55){
                   grade= "C+"; 
                   points=7;
               }else if(score>=50){
                   grade= "C";
                   points=6;
               }else if(score>=45){
                   grade= "C-";
                   points=5;
               }else if(score>=40){
                   grade= "D+";
                   points=4;
               }else if(score>=35){
                   grade= "D-";
                   points=3;
               }else if(score<35){
                   grade= "E";
                   points=2;
               }
           }else if(subject.equalsIgnoreCase("Business")||subject.equalsIgnoreCase("Agriculture")||subject.equalsIgnoreCase("Computer")||
                    subject.equalsIgnoreCase("English")||subject.equalsIgnoreCase("Kiswahili")||subject.equalsIgnoreCase("French") ){
               
               // This group's bounds sit five marks above the science group's. A score of 65.5
               // gives B+ with 10 points here.
               if(score>=75.0){
                   grade= "A";
                   points=12;
               }else if(score>=70){
                   grade= "A-";
                   points=11;
               }else if(score>=65){
                   grade= "B+"; 
                   points=10;
               }else if(score>=60){
                   grade= "B";
                   points=9;
               }else if(score>=55){
                   grade= "B-";
                   points=8;
               }else if(score>=50){
                   grade= "C+"; 
                   points=7;
               }else if(score>=45){
                   grade= "C";
                   points=6;
               }else if(score>=40){
                   grade= "C-";
                   points=5;
               }else if(score>=35){
                   grade= "D+";
                   points=4;
               }else if(score>=30){
                   grade= "D-";
                   points=3;
               }else if(score<30){
                   grade= "E";
                   points=2;
               }
           }

           // The arguments go in the order first name, surname, admission number, class, subject,
           // cat, end term, score, grade, points. Both the inputs and the recomputed values are
           // passed on.
           sc.insertupdatedeleteScore('u',Fname,Sname,Adm,clas,subject,cat,endtrm,score,grade,points);
           // This reparses the admission number instead of reusing Adm. Both come from the same
           // text, so they agree. The student's total goes to the Total Score field.
           txttotalscore.setText(Integer.toString(sc.getTotalStudentScore(Integer.parseInt(txtadmno.getText()))));

            // A fresh empty model with ten headers replaces the current one before the refill.
            // Rows shown before the save are therefore not carried over into the new model.
            manageScoretable.setModel(new DefaultTableModel(
            null,new Object [] {"First_Name","Sir_Name","id","Class","Subject","Cat","End_Term","Score","Grade","points"}));
            sc.fillManageScoreTable(manageScoretable);

            // Shows the recomputed score, grade and points.
            txtscore.setText(Double.toString(score));
            // The score field just above receives Double.toString output, which always has a
            // decimal part, so 66 shows as "66.0". Grade and points show the same values just
            // passed to the 'u' call.
            txtgrade.setText(grade);
            txtpoints.setText(Integer.toString(points));
       } catch (SQLException ex) {
           // SQL failures are logged at SEVERE with no dialog. If the failure came before the
           // table refill, the form still shows the user's input and the old table.
           Logger.getLogger(ManageScore.class.getName()).log(Level.SEVERE, null, ex);
       }
    }

    private void btnDeleteActionPerformed(java.awt.event.ActionEvent evt) {
      // Confirmation comes first. Only OK continues to the checks below.
      int ok= JOptionPane.showConfirmDialog(null, "Confirm if you want to Delete?",
              "...@SkulLint pages...",
               JOptionPane.OK_CANCEL_OPTION);
      
      if(ok==JOptionPane.OK_OPTION){
          
        try{
            //check if row is not emty
            if(txtadmno.getText().equals("")){
                // An empty ADM NO field, as before any row has been selected, stops here without
                // any further call. Text made only of spaces passes this check.
                JOptionPane.showMessageDialog(null, "Please select score to delete!");
            }else{
                // The admission number and subject pick the score that 'd' removes.
                // Blank or non-integer text in the ADM NO or points field throws
                // NumberFormatException, which the SQLException catch below does not handle.
                int points=Integer.valueOf(txtpoints.getText());
                // The remaining six arguments are passed as null.
                sc.insertupdatedeleteScore('d',null, null, Integer.valueOf(txtadmno.getText()), null, sujectCombox.getSelectedItem().toString(), null, null, null, null, points);
                // A fresh model with five headers replaces the current one before the refill. The
                // form fields still hold the deleted row's values afterwards.
                manageScoretable.setModel(new DefaultTableModel(
                        null,new Object [] {"student_id","subject_name","score","remarks","clas"}));
                sc.fillManageScoreTable(manageScoretable);

            }        }catch(SQLException ex){
            // Unlike the save handler, this one shows the failure to the user as the exception
            // text.
            JOptionPane.showMessageDialog(null,ex);
        }
      }

    }

    private void txtendtermActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void txttotalscoreActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void txtavrgscoreActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void txtmgradeActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void txtadmnoActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void txtscoreActionPerformed(java.awt.event.ActionEvent evt) {


    }

    private void txtgradeActionPerformed(java.awt.event.ActionEvent evt) {


    }

    /**
     * Repeats the save computation: the same parsing, the same three boundary tables and the same
     * 'u' call. Changing a boundary means changing it both here and in the save handler. This
     * handler leaves the total field alone and refills the table with a five-header model.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {

        //get the score details from UI to be save on DB
        try {
            String Fname = txtfname.getText();
            String Sname = txtsname.getText();
            String clas = clasCombox.getSelectedItem().toString();
            // Blank or non-numeric text throws NumberFormatException here, and the SQLException
            // catch below does not handle it.
            int Adm = Integer.valueOf(txtadmno.getText());
            String subject = sujectCombox.getSelectedItem().toString();
            double cat = Double.valueOf(txtcat.getText());
            double endtrm = Double.valueOf(txtendterm.getText());
            double score = cat + endtrm;
            String grade = "";
            int points = 0;

            if (subject.equalsIgnoreCase("Maths") || subject.equalsIgnoreCase("Biology") || subject.equalsIgnoreCase("Chemistry") ||
                    subject.equalsIgnoreCase("Physics")) {
                // Same bounds as the save handler: a score of 58 gives B with 9 points.
                if (score >= 70) {
                    grade = "A";
                    points = 12;
                } else if (score >= 65) {
                    grade = "A-";
                    points = 11;
                } else if (score >= 60) {
                    grade = "B+";
                    points = 10;
                } else if (score >= 55) {
                    grade = "B";
                    points = 9;
                } else if (score >= 50) {
                    grade = "B-";
                    points = 8;
                } else if (score >= 45) {
                    grade = "C+";
                    points = 7;
                } else if (score >= 40) {
                    grade = "C";
                    points = 6;
                } else if (score >= 35) {
                    grade = "C-";
                    points = 5;
                } else if (score >= 30) {
                    grade = "D+";
                    points = 4;
                } else if (score >= 25) {
                    grade = "D-";
                    points = 3;
                } else if (score < 25) {
                    grade = "E";
                    points = 2;
                }
            } else if (subject.equalsIgnoreCase("History") || subject.equalsIgnoreCase("Geography") || subject.equalsIgnoreCase("C.R.E")) {

                // Same bounds as the save handler: a score of 48 gives C- with 5 points.
                if (score >= 80) {
                    grade = "A";
                    points = 12;
                } else if (score >= 75) {
                    grade = "A-";
                    points = 11;
                } else if (score >= 70) {
                    grade = "B+";
                    points = 10;
                } else if (score >= 65) {
                    grade = "B";
                    points = 9;
                } else if (score >= 60) {
                    grade = "B-";
                    points = 8;
                } else if (score >= 55) {
                    grade = "C+";
                    points = 7;
                } else if (score >= 50) {
                    grade = "C";
                    points = 6;
                } else if (score >= 45) {
                    grade = "C-";
                    points = 5;
                } else if (score >= 40) {
                    grade = "D+";
                    points = 4;
                } else if (score >= 35) {
                    grade = "D-";
                    points = 3;
                } else if (score < 35) {
                    grade = "E";
                    points = 2;
                }
            } else if (subject.equalsIgnoreCase("Business") || subject.equalsIgnoreCase("Agriculture") || subject.equalsIgnoreCase("Computer") ||
                    subject.equalsIgnoreCase("English") || subject.equalsIgnoreCase("Kiswahili") || subject.equalsIgnoreCase("French")) {

                // Same bounds as the save handler: a score of 48 gives C with 6 points.
                if (score >= 75.0) {
                    grade = "A";
                    points = 12;
                } else if (score >= 70) {
                    grade = "A-";
                    points = 11;
                } else if (score >= 65) {
                    grade = "B+";
                    points = 10;
                } else if (score >= 60) {
                    grade = "B";
                    points = 9;
                } else if (score >= 55) {
                    grade = "B-";
                    points = 8;
                } else if (score >= 50) {
                    grade = "C+";
                    points = 7;
                } else if (score >= 45) {
                    grade = "C";
                    points = 6;
                } else if (score >= 40) {
                    grade = "C-";
                    points = 5;
                } else if (score >= 35) {
                    grade = "D+";
                    points = 4;
                } else if (score >= 30) {
                    grade = "D-";
                    points = 3;
                } else if (score < 30) {
                    grade = "E";
                    points = 2;
                }
            }

            // Same 'u' call and argument order as Save Changes.
            sc.insertupdatedeleteScore('u', Fname, Sname, Adm, clas, subject, cat, endtrm, score, grade, points);
            // Five headers here, against ten in the save handler. The refill below receives the
            // table with this model already in place.
            manageScoretable.setModel(new DefaultTableModel(
                    null, new Object[]{"student_id", "subject_name", "score", "remarks", "clas"}));
            sc.fillManageScoreTable(manageScoretable);

            // The fields are written after the refill, so a refill that throws SQLException leaves
            // them showing the old values.
            txtscore.setText(Double.toString(score));
            txtgrade.setText(grade);
            txtpoints.setText(Integer.toString(points));
        } catch (SQLException ex) {
            Logger.getLogger(ManageScore.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void txtpointsActionPerformed(java.awt.event.ActionEvent evt) {
    }

    public static void main(String args[]) {
        // The frame is built on the event dispatch thread through invokeLater, as Swing expects
        // for creating components.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                try {
                    new ManageScore().setVisible(true);
                } catch (SQLException ex) {
                    // A SQLException from the constructor is logged here, and no frame appears.
                    Logger.getLogger(ManageScore.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }

    private JButton btnDelete;
    private JButton btnaddsbjct;
    private JButton btnexit;
    private JButton btnsave;
    private JComboBox<String> clasCombox;
    private JLabel durationunitslabel;
    private JButton jButton1;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel12;
    private JPanel jPanel13;
    /**
     * This field is static, so every ManageScore instance reassigns it in initComponents. It
     * refers to the panel of the most recently built frame.
     */
    public static JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    private JLabel lbladres;
    private JLabel lblemail;
    private JLabel lblschname;
    private JLabel lbltel;
    private JLabel lblwebsite;
    /**
     * Each frame's own table, which its handlers read and refill.
     */
    public JTable manageScoretable;
    private JLabel skullogo;
    /**
     * An AWT TextField rather than a JTextField. The constructor fills it with the count, locks it
     * and colours it.
     */
    private TextField subjectscount;
    private JComboBox<String> sujectCombox;
    /**
     * The ADM NO text serves as the admission number for the save, total and delete calls. Both
     * row handlers fill it from table column 2.
     */
    private JTextField txtadmno;
    private JTextField txtavrgscore;
    private JTextField txtcat;
    private JTextField txtendterm;
    private JTextField txtfname;
    private JTextField txtgrade;
    private JTextField txtmgrade;
    /**
     * Left editable, unlike the other computed fields. The delete handler parses its text as the
     * points argument.
     */
    private JTextField txtpoints;
    private JTextField txtscore;
    private JTextField txtsname;
    private JTextField txttotalscore;

}
