/*
 * Tests Score directly against the database, without opening any screen. It covers recording,
 * changing and deleting one student's score in one subject, filling mark lists by class, checking
 * and writing marks rows, summing a student's scores, and redrawing the table filled last. Each
 * test calls reset first.
 */
package academics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.TestSupport.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScoreTest {

    /**
     * Selects the ten score columns in the order the ManageScore table shows them; ManageScoreTest
     * reuses this query.
     */
    static final String ALL = "SELECT First_Name,Sir_Name,id,Class,Subject,Cat,End_Term,Score,Grade,points FROM AllScores";

    @BeforeEach
    void emptyDatabase() throws Exception {
        reset();
    }

    @Test
    void recordsChangesAndDeletesOneStudentsScoreInOneSubject() throws Exception {
        Score score = new Score();
        // The open-connection count taken here must come back after the inserts, so each call has
        // to close what it opens.
        int before = connections();
        // 'i' adds a row, 'u' rewrites the row that matches id and subject, and 'd' removes it.
        edt(() -> score.insertupdatedeleteScore('i', "Ann", "Mora", 1, "Form1", "Maths", 20.0, 50.0, 70.0, "A", 12));
        edt(() -> score.insertupdatedeleteScore('i', "Ben", "Otie", 2, "Form2", "English", 30.0, 46.0, 76.0, "A", 12));
        assertTrue(connectionsBackTo(before));
        String ben = "[Ben, Otie, 2, Form2, English, 30.0, 46.0, 76.0, A, 12]";
        assertEquals("[[Ann, Mora, 1, Form1, Maths, 20.0, 50.0, 70.0, A, 12], " + ben + "]", rows(ALL).toString());
        edt(() -> score.insertupdatedeleteScore('u', "Ann", "Mora", 1, "Form1", "Maths", 25.0, 48.0, 73.0, "A", 12));
        // The second update on Ann's Maths replaces the first entirely, so only 20 + 46 = 66, A-,
        // 11 remains.
        edt(() -> score.insertupdatedeleteScore('u', "Ann", "Mora", 1, "Form1", "Maths", 20.0, 46.0, 66.0, "A-", 11));
        assertEquals("[[Ann, Mora, 1, Form1, Maths, 20.0, 46.0, 66.0, A-, 11], " + ben + "]", rows(ALL).toString());
        // Ann has no English row, so this update changes nothing, and the delete that follows
        // leaves the count at 2.
        edt(() -> score.insertupdatedeleteScore('u', "Ann", "Mora", 1, "Form1", "English", 20.0, 46.0, 66.0, "B+", 10));
        edt(() -> score.insertupdatedeleteScore('d', null, null, 1, null, "English", null, null, null, null, 12));
        assertEquals(2, rows(ALL).size());
        // Delete matches on id and subject alone: the nulls do not block it, and the 12 removes
        // Ann's Maths row even though it holds 11 points.
        edt(() -> score.insertupdatedeleteScore('d', null, null, 1, null, "Maths", null, null, null, null, 12));
        assertEquals("[" + ben + "]", rows(ALL).toString());
        // Seven calls produce five messages, so two of them show none.
        assertEquals(List.of("Score added!", "Score added!", "Changes Saved!", "Changes Saved!", "Score Deleted!"), messages);
    }

    @Test
    void markListsListTheStudentsOfOneClass() throws Exception {
        // Students get ids 1, 2 and 3 in insertion order, so Form1 lists Ann and Cy.
        sql("INSERT INTO student(fname,sname,clas) VALUES('Ann','Mora','Form1'),('Ben','Otie','Form2'),('Cy','Wan','Form1')");
        JTable upper = new JTable();
        JTable lower = new JTable();
        new Score().fillMarkListUpperTable(upper, "Form1");
        new Score().fillMarkListLowerTable(lower, "Form2");
        assertEquals("[fname, sname, id] [[Ann, Mora, 1], [Cy, Wan, 3]]", table(upper));
        assertEquals("[fname, sname, id] [[Ben, Otie, 2]]", table(lower));
    }

    @Test
    void scoreExistsOnlyForAStudentInScoretable() throws Exception {
        // isScoreExist looks in scoretable by student_Id, not in AllScores.
        sql("INSERT INTO scoretable(student_Id,subject_name,score,remarks,clas) VALUES(7,'Maths',70,'Good','Form1')");
        assertTrue(new Score().isScoreExist(7));
        assertFalse(new Score().isScoreExist(8));
    }

    @Test
    void updateMarksWritesEveryColumnAndGetMarksReadsItBack() throws Exception {
        sql("INSERT INTO marks(fname,sname,KCPE) VALUES('Ann','Mora',350)");
        Score score = new Score();
        edt(() -> score.UpdateMarks(1, "Ann", "Mora", "Form1", 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 360, 78, 6.5, 4, "B", "Good"));
        assertEquals(List.of("Score added TO marks!"), messages);
        // The expected row has 9 before 8 and B before 4, so the stored column order differs from
        // the argument order in those two places.
        assertEquals("[[1, Ann, Mora, Form1, 1, 2, 3, 4, 5, 6, 7, 9, 8, 10, 11, 12, 360, 78, 6.5, B, 4, Good]]",
                rows("SELECT * FROM marks").toString());

        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard error is captured to show that getMarks with all-null outputs prints nothing,
        // and it is restored in finally even if the call throws.
        System.setErr(new PrintStream(printed));
        try {
            score.getMarks(1, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        } finally {
            System.setErr(err);
        }
        assertEquals("", printed.toString());
    }

    @Test
    void totalsWorkOnAFreshScoreOneCallAfterAnother() throws Exception {
        sql("INSERT INTO AllScores(First_Name,Sir_Name,id,Class,Subject,Score,points)"
                + " VALUES('Ann','Mora',5,'Form1','Maths',70,12),('Ann','Mora',5,'Form1','English',60,9),('Ann','Mora',5,'Form1','History',50,6)");
        Score score = new Score();
        // Ann's three subjects total 70 + 60 + 50 = 180; an id with no rows gives 0 for both
        // counts.
        assertEquals(3, score.getTotalStudentSubjects(5));
        assertEquals(180, score.getTotalStudentScore(5));
        assertEquals(5, score.getDistinctId("Mora"));
        assertEquals(0, score.getTotalStudentSubjects(6));
        assertEquals(0, score.getTotalStudentScore(6));
    }

    @Test
    void refreshRedrawsTheTableFilledLast() throws Exception {
        JTable marks = new JTable();
        JTable scores = new JTable();
        Score score = new Score();
        score.fillMarkListUpperTable(marks, "Form1");
        score.fillManageScoreTable(scores);
        // refresh redraws the scores table, which was filled last, and not the earlier mark list.
        assertFalse(redrawn(marks, score::refresh));
        assertTrue(redrawn(scores, score::refresh));
    }
}
