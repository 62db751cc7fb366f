/*
 * Runs two inserts, an update and a delete against emptied tables, then checks the confirmation
 * messages, that no database connection stays open, the filled table's rows and that refresh
 * redraws every row.
 */
package teachers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static support.TestSupport.*;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class TeachersTest {

    @Test
    void addsUpdatesDeletesAndListsTeachers() throws Exception {
        reset();
        Teachers teachers = new Teachers();
        // Counted after the constructor, so only connections left open by the calls below can fail
        // the later check.
        int before = connections();
        edt(() -> teachers.insertupdatedeleteTeacher('i', null, "Ann", "Mora", "Principal"));
        edt(() -> teachers.insertupdatedeleteTeacher('i', null, "Ben", "Otie", "Bursar"));
        // Id 2 is Ben, the second row inserted after reset truncated the table.
        edt(() -> teachers.insertupdatedeleteTeacher('u', 2, "Ben", "Otieno", "Deputy"));
        edt(() -> teachers.insertupdatedeleteTeacher('d', 1, null, null, null));
        assertEquals(List.of("Teacher registration succeeded!", "Teacher registration succeeded!", "Update succeeded!", "Deleted!"),
                messages);
        assertTrue(connectionsBackTo(before));
        JTable table = new JTable();
        teachers.fillTeacherTable(table);
        assertEquals("[id, fname, sname, roles] [[2, Ben, Otieno, Deputy]]", table(table));
        assertTrue(redrawn(table, teachers::refresh));
    }
}
