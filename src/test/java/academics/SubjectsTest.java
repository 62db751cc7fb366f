/*
 * Tests Subjects against the course table: adding, renaming and deleting by id, looking up by
 * name, and filling a table and a name combo. Each test calls reset first, and two of them check
 * that every connection opened is given back.
 */
package academics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.TestSupport.*;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SubjectsTest {

    Subjects subjects = new Subjects();

    @BeforeEach
    void emptyDatabase() throws Exception {
        reset();
    }

    @Test
    void addsUpdatesAndDeletesASubject() throws Exception {
        int before = connections();
        edt(() -> subjects.insertupdatedeleteSubject('i', null, "Maths", 4));
        edt(() -> subjects.insertupdatedeleteSubject('i', null, "Art", 2));
        // Ids 1 and 2 follow insertion order, so 'u' with id 2 turns Art into Music with duration
        // 3.
        edt(() -> subjects.insertupdatedeleteSubject('u', 2, "Music", 3));
        assertEquals("[[1, Maths, 4], [2, Music, 3]]", rows("SELECT id,subject_name,duration FROM course").toString());
        // 'd' needs only the id; the name and duration may be null.
        edt(() -> subjects.insertupdatedeleteSubject('d', 1, null, null));
        assertEquals("[[2, Music, 3]]", rows("SELECT id,subject_name,duration FROM course").toString());
        assertEquals(List.of("Subject added!", "Subject added!", "Update succeeded!", "Deleted!"), messages);
        assertTrue(connectionsBackTo(before));
    }

    @Test
    void findsASubjectAndItsIdByName() throws Exception {
        sql("INSERT INTO course(subject_name,duration) VALUES('Maths',4),('Art',2)");
        int before = connections();
        assertTrue(subjects.isSubjectExist("Art"));
        assertFalse(subjects.isSubjectExist("Music"));
        assertEquals(2, subjects.getSubjectId("Art"));
        // An unknown name gives id 0 rather than an error.
        assertEquals(0, subjects.getSubjectId("Music"));
        assertTrue(connectionsBackTo(before));
    }

    @Test
    void fillsTheSubjectTableAndNameCombo() throws Exception {
        sql("INSERT INTO course(subject_name,duration) VALUES('Maths',4),('Art',2)");
        JTable table = new JTable();
        subjects.fillSubjectTable(table);
        assertEquals("[id, subject_name, duration] [[1, Maths, 4], [2, Art, 2]]", table(table));
        // refresh must redraw the table that fillSubjectTable filled last.
        assertTrue(redrawn(table, subjects::refresh));
        JComboBox<String> names = new JComboBox<>();
        subjects.fillSubjectNameCOmbo(names);
        // The combo lists names in insertion order, not sorted.
        assertEquals(List.of("Maths", "Art"), items(names));
    }
}
