/*
 * Drives the ManageScore window against a seeded database: each test calls reset, adds one school,
 * four subjects, two students and one score each, then opens a visible screen on the event thread.
 * Helpers fetch the screen's components by field name, click its buttons and send real mouse and
 * key events to its score table. Confirm dialogs are answered by setting answer, and the texts
 * shown are compared through messages.
 */
package academics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.TestSupport.*;

import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ManageScoreTest {

    /** The column names of the score table, as the screen shows them. */
    static final String HEADER = "[First_Name, Sir_Name, id, Class, Subject, Cat, End_Term, Score, Grade, points]";

    ManageScore screen;

    @BeforeEach
    void openScreen() throws Exception {
        reset();
        sql("INSERT INTO systemsettings(name,email,addres,session,term,nextermdate,website,tel)"
                + " VALUES('Hill School','info@hill.example','PO Box 1','2026','1','2027-01-05','www.hill.example','0700 1')");
        sql("INSERT INTO course(subject_name,duration) VALUES('Maths',4),('English',4),('History',4),('Art',2)");
        sql("INSERT INTO student(fname,sname,lname,clas) VALUES('Ann','Mora','K','Form1'),('Ben','Otie','L','Form2')");
        // Each seeded Score is Cat plus End_Term: 20 + 50 = 70 for Ann and 10 + 20 = 30 for Ben.
        sql("INSERT INTO AllScores(First_Name,Sir_Name,id,Class,Subject,Cat,End_Term,Score,Grade,points)"
                + " VALUES('Ann','Mora',1,'Form1','Maths',20,50,70,'A',12),('Ben','Otie',2,'Form2','English',10,20,30,'D-',3)");
        // The frame is built and shown on the event thread, which Swing components need, and is
        // returned for the tests to inspect.
        screen = edt(() -> {
            ManageScore frame = new ManageScore();
            frame.setVisible(true);
            return frame;
        });
    }

    /**
     * Reads the text of a JLabel, an AWT TextField or any Swing text component; any other field
     * type fails the cast.
     */
    String text(String name) throws Exception {
        Object component = field(screen, name);
        if (component instanceof JLabel label) {
            return label.getText();
        }
        if (component instanceof TextField textField) {
            return textField.getText();
        }
        return ((JTextComponent) component).getText();
    }

    void set(String name, String text) throws Exception {
        JTextComponent component = field(screen, name);
        component.setText(text);
    }

    void click(String button) throws Exception {
        AbstractButton component = field(screen, button);
        edt(() -> component.doClick());
    }

    /** What the form shows: ADM NO, First Name, Sir Name, Class, Subject, Cat, EndTerm, Score, Grade, Points. */
    List<Object> form() throws Exception {
        return List.of(text("txtadmno"), text("txtfname"), text("txtsname"),
                ((JComboBox<?>) field(screen, "clasCombox")).getSelectedItem(),
                ((JComboBox<?>) field(screen, "sujectCombox")).getSelectedItem(),
                text("txtcat"), text("txtendterm"), text("txtscore"), text("txtgrade"), text("txtpoints"));
    }

    JTable scores() throws Exception {
        return field(screen, "manageScoretable");
    }

    /** Presses, releases and clicks the mouse on a row, as a user does. */
    void clickRow(int row) throws Exception {
        JTable table = scores();
        edt(() -> {
            // Each event lands 5 pixels inside the row's first cell, so the table's own hit test
            // resolves it to that row.
            Rectangle cell = table.getCellRect(row, 0, true);
            // Press, release and click are sent in that order, as a real mouse sends them, so
            // listeners on any of the three react.
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
                        cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
            }
        });
    }

    void pressAndRelease(int key) throws Exception {
        JTable table = scores();
        edt(() -> {
            for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
                // No modifiers and an undefined char make these plain arrow-key events, which
                // JTable's key bindings use to move the selection.
                table.dispatchEvent(new KeyEvent(table, id, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
            }
        });
    }

    void edit(int row, String cat, String endTerm) throws Exception {
        clickRow(row);
        set("txtcat", cat);
        set("txtendterm", endTerm);
        // Clearing messages here leaves only the texts that the following action produces.
        messages.clear();
    }

    @Test
    void opensWithSchoolHeaderScoresSubjectCountClassesAndSubjects() throws Exception {
        // The header shows the school's details in upper case, so 'Hill School' becomes 'HILL
        // SCHOOL'; the session, term and next-term date are not among these labels.
        assertEquals(List.of("HILL SCHOOL", "INFO@HILL.EXAMPLE", "PO BOX 1", "WWW.HILL.EXAMPLE", "0700 1"),
                List.of(text("lblschname"), text("lblemail"), text("lbladres"), text("lblwebsite"), text("lbltel")));
        // Cat, End_Term and Score come back as decimals, so 20 shows as 20.0, while points stay
        // whole numbers.
        assertEquals(HEADER + " [[Ann, Mora, 1, Form1, Maths, 20.0, 50.0, 70.0, A, 12], [Ben, Otie, 2, Form2, English, 10.0, 20.0, 30.0, D-, 3]]",
                table(scores()));
        assertEquals("4", text("subjectscount"));
        // The class combo holds each distinct clas from the student table, and the subject combo
        // holds each course name in insertion order.
        assertEquals(List.of("Form1", "Form2"), items(field(screen, "clasCombox")));
        assertEquals(List.of("Maths", "English", "History", "Art"), items(field(screen, "sujectCombox")));
        assertEquals(List.of(), messages);
    }

    @Test
    void clickingARowOrMovingWithUpAndDownCopiesTheRowIntoTheForm() throws Exception {
        // A second ManageScore is built and dropped without being shown; the checks below still
        // read the first screen.
        edt(ManageScore::new);
        clickRow(1);
        assertEquals(List.of("2", "Ben", "Otie", "Form2", "English", "10.0", "20.0", "30.0", "D-", "3"), form());
        // Up from Ben's row selects row 0, and the form then shows Ann's score; Down returns to
        // Ben.
        pressAndRelease(KeyEvent.VK_UP);
        assertEquals(List.of("1", "Ann", "Mora", "Form1", "Maths", "20.0", "50.0", "70.0", "A", "12"), form());
        pressAndRelease(KeyEvent.VK_DOWN);
        assertEquals(List.of("2", "Ben", "Otie", "Form2", "English", "10.0", "20.0", "30.0", "D-", "3"), form());
        assertEquals(List.of(), messages);
    }

    @Test
    void saveChangesRegradesTheScoreUpdatesTheRowAndTableAndShowsTheTotal() throws Exception {
        // An extra English score of 25 gives Ann two rows, so the total checked later sums both.
        sql("INSERT INTO AllScores(First_Name,Sir_Name,id,Class,Subject,Cat,End_Term,Score,Grade,points)"
                + " VALUES('Ann','Mora',1,'Form1','English',10,15,25,'E',2)");
        // Row 0 is Ann's Maths score; Cat 25 and End_Term 48 give Score 73, which is still an A
        // worth 12 points.
        edit(0, "25", "48");
        click("btnsave");
        assertEquals(List.of("Changes Saved!"), messages);
        assertEquals("[[Ann, Mora, 1, Form1, Maths, 25.0, 48.0, 73.0, A, 12], [Ann, Mora, 1, Form1, English, 10.0, 15.0, 25.0, E, 2]]",
                rows(ScoreTest.ALL + " WHERE id=1").toString());
        // The English row was added after the screen opened but now shows, so saving reloads the
        // table from the database.
        assertEquals(HEADER + " [[Ann, Mora, 1, Form1, Maths, 25.0, 48.0, 73.0, A, 12], [Ben, Otie, 2, Form2, English, 10.0, 20.0, 30.0, D-, 3],"
                + " [Ann, Mora, 1, Form1, English, 10.0, 15.0, 25.0, E, 2]]", table(scores()));
        // txttotalscore is Ann's sum over all her subjects: 73 + 25 = 98.
        assertEquals(List.of("73.0", "A", "12", "98"),
                List.of(text("txtscore"), text("txtgrade"), text("txtpoints"), text("txttotalscore")));
    }

    @Test
    void saveGradesEachSubjectGroupOnItsOwnLadder() throws Exception {
        // Ann gets zeroed History, English and Art rows, so each subject in the cases has a row of
        // hers to update.
        sql("INSERT INTO AllScores(First_Name,Sir_Name,id,Class,Subject,Cat,End_Term,Score,Grade,points)"
                + " VALUES('Ann','Mora',1,'Form1','History',0,0,0,'E',2),('Ann','Mora',1,'Form1','English',0,0,0,'E',2),"
                + "('Ann','Mora',1,'Form1','Art',0,0,0,'',0)");
        // Each case is subject, End_Term, expected grade and expected points. With Cat 0 the score
        // equals End_Term, and the pairs show that an A starts at 70 for Maths, 80 for History and
        // 75 for English, while Art gets no grade and 0 points even at 90.
        Object[][] cases = {
            {"Maths", "70", "A", 12}, {"Maths", "69.9", "A-", 11},
            {"History", "80", "A", 12}, {"History", "79.9", "A-", 11},
            {"English", "75", "A", 12}, {"English", "74.9", "A-", 11},
            {"Art", "90", "", 0},
        };
        for (Object[] c : cases) {
            edit(0, "0", (String) c[1]);
            ((JComboBox<?>) field(screen, "sujectCombox")).setSelectedItem(c[0]);
            click("btnsave");
            assertEquals(c[2], text("txtgrade"), c[0] + " " + c[1]);
            // Double.valueOf turns "69.9" into 69.9 and "70" into 70.0, which matches how the
            // score column reads back.
            assertEquals("[[" + Double.valueOf((String) c[1]) + ", " + c[2] + ", " + c[3] + "]]",
                    rows("SELECT Score,Grade,points FROM AllScores WHERE id=1 AND Subject=?", c[0]).toString(), c[0] + " " + c[1]);
        }
    }

    @Test
    void generateReportsRegradesAndUpdatesLikeSave() throws Exception {
        // Row 1 is Ben's English score; 12 + 20 = 32 keeps the D- grade.
        edit(1, "12", "20");
        // jButton1 is expected to save exactly as btnsave does.
        click("jButton1");
        assertEquals(List.of("Changes Saved!"), messages);
        assertEquals("[[Ben, Otie, 2, Form2, English, 12.0, 20.0, 32.0, D-, 3]]",
                rows(ScoreTest.ALL + " WHERE id=2").toString());
        assertEquals(HEADER + " [[Ann, Mora, 1, Form1, Maths, 20.0, 50.0, 70.0, A, 12], [Ben, Otie, 2, Form2, English, 12.0, 20.0, 32.0, D-, 3]]",
                table(scores()));
        assertEquals(List.of("32.0", "D-"), List.of(text("txtscore"), text("txtgrade")));
    }

    @Test
    void deleteAsksFirstNeedsAPickedScoreAndRemovesThatScoreOnly() throws Exception {
        sql("INSERT INTO AllScores(First_Name,Sir_Name,id,Class,Subject,Cat,End_Term,Score,Grade,points)"
                + " VALUES('Cy','Wan',3,'Form1','Maths',10,18,28,'D-',3)");
        clickRow(1);
        answer = JOptionPane.CANCEL_OPTION;
        click("btnDelete");
        assertEquals(3, rows("SELECT * FROM AllScores").size());

        answer = JOptionPane.OK_OPTION;
        set("txtadmno", "");
        messages.clear();
        click("btnDelete");
        assertEquals(List.of("Confirm if you want to Delete?", "Please select score to delete!"), messages);
        assertEquals(3, rows("SELECT * FROM AllScores").size());

        // Clicking row 1 again refills the form with Ben's score, so this delete removes Ben's row
        // and keeps Ann's and Cy's.
        clickRow(1);
        messages.clear();
        click("btnDelete");
        assertEquals(List.of("Confirm if you want to Delete?", "Score Deleted!"), messages);
        assertEquals("[[Ann, 12], [Cy, 3]]", rows("SELECT First_Name,points FROM AllScores").toString());
        assertEquals(HEADER + " [[Ann, Mora, 1, Form1, Maths, 20.0, 50.0, 70.0, A, 12], [Cy, Wan, 3, Form1, Maths, 10.0, 18.0, 28.0, D-, 3]]",
                table(scores()));
    }

    @Test
    void exitClosesTheWindowOnlyOnOk() throws Exception {
        // The first Exit is cancelled and the window stays displayable; the second is confirmed
        // and the window is disposed.
        answer = JOptionPane.CANCEL_OPTION;
        click("btnexit");
        assertTrue(screen.isDisplayable());
        answer = JOptionPane.OK_OPTION;
        click("btnexit");
        assertFalse(screen.isDisplayable());
        assertEquals(List.of("Confirm if you want to Exit?", "Confirm if you want to Exit?"), messages);
    }

    @Test
    void addOpensTheMainWindowWhoseButtonBringsManageScoresBack() throws Exception {
        // Add disposes the scores screen and leaves exactly one MainForm showing.
        click("btnaddsbjct");
        assertFalse(screen.isDisplayable());
        List<Window> mainForms = showing(mainpackage.MainForm.class);
        assertEquals(1, mainForms.size());

        AbstractButton manageScores = field(mainForms.get(0), "btnmanagescores");
        // The MainForm's own button must dispose that form and bring up one ManageScore again.
        edt(() -> manageScores.doClick());
        assertFalse(mainForms.get(0).isDisplayable());
        assertEquals(1, showing(ManageScore.class).size());
    }

    /**
     * Lists the open windows of the given type that are currently showing, so disposed or hidden
     * windows don't count.
     */
    static List<Window> showing(Class<?> type) {
        return List.of(Window.getWindows()).stream().filter(w -> type.isInstance(w) && w.isShowing()).toList();
    }
}
