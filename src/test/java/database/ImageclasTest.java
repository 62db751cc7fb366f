/*
 * Checks that imageclas stores the full bytes of a chosen image, replaces them by id, reports an
 * error for an unknown id and deletes by id, and that connections are returned afterwards.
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

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class ImageclasTest {

    @Test
    void storesReplacesAndDeletesWholeImages() throws Exception {
        reset();
        JLabel label = new JLabel();
        // A 40 by 30 size gives the label real bounds before an image is shown in it.
        label.setSize(40, 30);
        imageclas images = new imageclas();
        int before = connections();
        File first = png(4);
        chosenFile = first;
        edt(() -> images.uploadImage(label));
        edt(() -> images.Image_Isert_Update_delete_Search('i', null, new FileInputStream(first)));
        // The stored blob must equal the file byte for byte.
        assertArrayEquals(Files.readAllBytes(first.toPath()), (byte[]) rows("SELECT image FROM images").get(0).get(0));

        File second = png(5);
        chosenFile = second;
        edt(() -> images.uploadImage(label));
        edt(() -> images.Image_Isert_Update_delete_Search('u', 1, new FileInputStream(second)));
        assertArrayEquals(Files.readAllBytes(second.toPath()), (byte[]) rows("SELECT image FROM images").get(0).get(0));
        // Id 9 has no row, so this update must end in "An error occurred!" rather than pass
        // silently.
        edt(() -> images.Image_Isert_Update_delete_Search('u', 9, new FileInputStream(second)));

        edt(() -> images.Image_Isert_Update_delete_Search('d', 1, null));
        assertEquals(0, rows("SELECT * FROM images").size());
        assertEquals(List.of("image uploaded successfully!", "Image updated!", "An error occurred!", "Image deleted!"), messages);
        assertTrue(connectionsBackTo(before));
    }
}
