/*
 * Tests Student against the student and marks tables. It covers registering with a chosen image,
 * updating and deleting by id, the error path when no image is chosen, listing and searching
 * students, scaling an image to a label, and starting a marks row.
 */
package database;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.TestSupport.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StudentTest {

    JLabel photo = new JLabel();

    @BeforeEach
    void emptyDatabase() throws Exception {
        reset();
        // The label's size is what uploaded and resized images are scaled to, as the 40-pixel icon
        // width checked below shows.
        photo.setSize(40, 30);
    }

    @Test
    void registersWithTheWholeChosenImageThenUpdatesAndDeletes() throws Exception {
        File file = png(1);
        chosenFile = file;
        Student student = new Student();
        edt(() -> student.uploadImage(photo));
        assertEquals(40, photo.getIcon().getIconWidth());
        edt(() -> student.insertupdatedeleteStudent('i', null, "Ann", "Mora", "K", "Form1", "2026-01-05", "2010-02-03", "F",
                new FileInputStream(file)));
        assertArrayEquals(Files.readAllBytes(file.toPath()), (byte[]) rows("SELECT image FROM student").get(0).get(0));

        // Updating with a null image still succeeds; the check covers only the non-image columns,
        // which now hold Kim and Form2.
        edt(() -> student.insertupdatedeleteStudent('u', 1, "Ann", "Mora", "Kim", "Form2", "2026-01-05", "2010-02-03", "F", null));
        assertEquals("[[1, Ann, Mora, Kim, Form2, 2026-01-05, 2010-02-03, F]]",
                rows("SELECT id,fname,sname,lname,clas,doa,dob,sex FROM student").toString());
        edt(() -> student.insertupdatedeleteStudent('d', 1, null, null, null, null, null, null, null, null));
        assertEquals(0, rows("SELECT * FROM student").size());
        assertEquals(List.of("student registration succeeded!", "Update succeeded!", "Deleted!"), messages);
    }

    @Test
    void registeringWithNoImageChosenShowsTheErrorAndAddsNothing() throws Exception {
        // No uploadImage call comes before this insert, and the expected outcome is an error
        // message naming NullPointerException with no row written.
        edt(() -> new Student().insertupdatedeleteStudent('i', null, "Ann", "Mora", "K", "Form1", "", "", "F",
                new FileInputStream(png(2))));
        assertTrue(messages.get(0).contains("NullPointerException"), messages.toString());
        assertEquals(0, rows("SELECT * FROM student").size());
    }

    @Test
    void studentTableTitlesEachValueListsWhatHoldsTheSearchAndRefreshRedrawsIt() throws Exception {
        sql("INSERT INTO student(fname,sname,lname,clas,doa,dob,sex) VALUES('Ann','Mora','Kim','Form1','2026-01-05','2010-02-03','F')");
        sql("INSERT INTO student(fname,sname,lname,clas) VALUES('Ben','Otie','Lee','Form2')");
        JTable table = new JTable();
        Student student = new Student();
        student.fillStudentTable(table, "");
        // Unset doa, dob and sex come back as null, and ids follow insertion order.
        assertEquals("[id, fname, sname, lname, clas, doa, dob, sex] [[1, Ann, Mora, Kim, Form1, 2026-01-05, 2010-02-03, F],"
                + " [2, Ben, Otie, Lee, Form2, null, null, null]]", table(table));
        assertTrue(redrawn(table, student::refresh));
        JTable found = new JTable();
        // A search for "Otie" keeps only Ben's row.
        student.fillStudentTable(found, "Otie");
        assertEquals("[id, fname, sname, lname, clas, doa, dob, sex] [[2, Ben, Otie, Lee, Form2, null, null, null]]", table(found));
    }

    @Test
    void resizeImageScalesFromAPathOrFromBytesToTheLabel() throws Exception {
        File file = png(3);
        // ResizeImage takes either a file path or raw bytes, and both give an icon of the label's
        // 40 by 30 size.
        ImageIcon fromPath = new Student().ResizeImage(photo, file.getPath(), null);
        ImageIcon fromBytes = new Student().ResizeImage(photo, null, Files.readAllBytes(file.toPath()));
        assertEquals(List.of(40, 30, 40, 30),
                List.of(fromPath.getIconWidth(), fromPath.getIconHeight(), fromBytes.getIconWidth(), fromBytes.getIconHeight()));
    }

    @Test
    void insertIntoMarksStartsTheMarksRow() throws Exception {
        // The marks row starts with the names and the KCPE figure only.
        edt(() -> new Student().insertIntoMarks("Ann", "Mora", 350));
        assertEquals("[[Ann, Mora, 350]]", rows("SELECT fname,sname,KCPE FROM marks").toString());
    }
}
