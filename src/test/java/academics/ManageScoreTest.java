package academics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static support.TestSupport.*;

import java.awt.TextField;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ManageScoreTest {

    ManageScore screen;

    @BeforeEach
    void openScreen() throws Exception {
        reset();
        sql("INSERT INTO systemsettings(name,email,addres,session,term,nextermdate,website,tel)"
                + " VALUES('Hill School','info@hill.example','PO Box 1','2026','1','2027-01-05','www.hill.example','0700 1')");
        sql("INSERT INTO course(subject_name,duration) VALUES('Maths',4),('English',4)");
        sql("INSERT INTO student(fname,sname,lname,clas) VALUES('Ann','Mora','K','Form1'),('Ben','Otie','L','Form2')");
        sql("INSERT INTO AllScores(First_Name,Sir_Name,id,Class,Subject,Cat,End_Term,Score,Grade,points)"
                + " VALUES('Ann','Mora',1,'Form1','Maths',20,50,70,'A',12),('Ben','Otie',2,'Form2','English',10,20,30,'D-',3)");
        screen = edt(() -> {
            ManageScore frame = new ManageScore();
            frame.setVisible(true);
            return frame;
        });
    }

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

    @Test
    void opensWithSchoolHeaderScoresSubjectCountClassesAndSubjects() throws Exception {
        assertEquals(List.of("HILL SCHOOL", "INFO@HILL.EXAMPLE", "PO BOX 1", "WWW.HILL.EXAMPLE", "0700 1"),
                List.of(text("lblschname"), text("lblemail"), text("lbladres"), text("lblwebsite"), text("lbltel")));
        assertEquals("[First_Name, Sir_Name, id, Class, Subject, Cat, End_Term, Score, Grade, points]"
                + " [[Ann, Mora, 1, Form1, Maths, 20, 50, 70, A, 12], [Ben, Otie, 2, Form2, English, 10, 20, 30, D-, 3]]",
                table(ManageScore.manageScoretable));
        assertEquals("2", text("subjectscount"));
        assertEquals(List.of("Form1", "Form2"), items(field(screen, "clasCombox")));
        assertEquals(List.of("Maths", "English"), items(field(screen, "sujectCombox")));
        assertEquals(List.of(), messages);
    }
}
