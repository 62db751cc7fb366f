package support;

import DbUtil.Dbconnection;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Closes each JOptionPane dialog as it opens, records its message and answers it with
 * {@link #answer}; approves a file chooser with {@link #chosenFile}. Also reads and writes the
 * database that db.url names, and reaches the screens' private fields.
 */
public final class TestSupport {

    public static final List<String> messages = new CopyOnWriteArrayList<>();
    public static volatile int answer = JOptionPane.OK_OPTION;
    public static volatile File chosenFile;

    static {
        Toolkit.getDefaultToolkit().addAWTEventListener(e -> {
            if (e.getID() != WindowEvent.WINDOW_OPENED) {
                return;
            }
            Window window = ((WindowEvent) e).getWindow();
            JOptionPane pane = find(window, JOptionPane.class);
            JFileChooser chooser = find(window, JFileChooser.class);
            if (pane != null) {
                messages.add(String.valueOf(pane.getMessage()));
                pane.setValue(answer);
            } else if (chooser != null) {
                chooser.setSelectedFile(chosenFile);
                chooser.approveSelection();
            }
        }, AWTEvent.WINDOW_EVENT_MASK);
    }

    private TestSupport() {
    }

    /** Empties every table, closes every window and forgets the dialogs seen so far. */
    public static void reset() throws Exception {
        edt(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
        for (String table : List.of("student", "images", "AllScores", "marks", "scoretable", "course",
                "teachers", "systemsettings", "login")) {
            sql("TRUNCATE TABLE " + table);
        }
        messages.clear();
        answer = JOptionPane.OK_OPTION;
        chosenFile = null;
    }

    public static void sql(String sql, Object... values) throws Exception {
        try (Connection conn = Dbconnection.ConnectDB(); PreparedStatement pr = conn.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                pr.setObject(i + 1, values[i]);
            }
            pr.execute();
        }
    }

    public static List<List<Object>> rows(String sql, Object... values) throws Exception {
        List<List<Object>> rows = new ArrayList<>();
        try (Connection conn = Dbconnection.ConnectDB(); PreparedStatement pr = conn.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                pr.setObject(i + 1, values[i]);
            }
            ResultSet rs = pr.executeQuery();
            while (rs.next()) {
                List<Object> row = new ArrayList<>();
                for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                    row.add(rs.getObject(c));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** The connections that the database server holds open now. */
    public static int connections() throws Exception {
        return Integer.parseInt((String) rows("SHOW STATUS LIKE 'Threads_connected'").get(0).get(1));
    }

    /**
     * Whether the server holds no more than the given connections again within a fifth of a
     * second. The driver closes a forgotten connection only when the garbage collector finds it,
     * so a longer wait could hide one.
     */
    public static boolean connectionsBackTo(int before) throws Exception {
        int open = connections();
        for (int i = 0; i < 10 && open > before; i++) {
            Thread.sleep(20);
            open = connections();
        }
        return open <= before;
    }

    /** The table's column names, then its rows, each as a list. */
    public static String table(JTable table) {
        List<Object> names = new ArrayList<>();
        List<List<Object>> rows = new ArrayList<>();
        for (int c = 0; c < table.getColumnCount(); c++) {
            names.add(table.getColumnName(c));
        }
        for (int r = 0; r < table.getRowCount(); r++) {
            List<Object> row = new ArrayList<>();
            for (int c = 0; c < table.getColumnCount(); c++) {
                row.add(table.getValueAt(r, c));
            }
            rows.add(row);
        }
        return names + " " + rows;
    }

    public static List<Object> items(JComboBox<?> combo) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < combo.getItemCount(); i++) {
            items.add(combo.getItemAt(i));
        }
        return items;
    }

    /** Whether the refresh told the table that all of its rows changed, so that it redraws them. */
    public static boolean redrawn(JTable table, Runnable refresh) {
        List<Integer> lastRows = new ArrayList<>();
        table.getModel().addTableModelListener(e -> lastRows.add(e.getLastRow()));
        refresh.run();
        return lastRows.contains(Integer.MAX_VALUE);
    }

    /** A new 24x24 PNG of noise, a few kilobytes: many more bytes than its path has characters. */
    public static File png(int seed) throws Exception {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(seed);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 24; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        File file = File.createTempFile("photo", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** Work that returns nothing. */
    public interface Work {
        void run() throws Exception;
    }

    /**
     * Runs the work on the event dispatch thread, as a user's click would. A modal dialog shown
     * from another thread and closed at once can leave that thread waiting forever.
     */
    public static void edt(Work work) throws Exception {
        edt(() -> {
            work.run();
            return null;
        });
    }

    /** Runs the work on the event dispatch thread and returns its result. */
    public static <T> T edt(Callable<T> work) throws Exception {
        List<T> result = new ArrayList<>();
        List<Exception> failure = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.add(work.call());
            } catch (Exception ex) {
                failure.add(ex);
            }
        });
        if (!failure.isEmpty()) {
            throw failure.get(0);
        }
        return result.get(0);
    }

    private static <T> T find(Component component, Class<T> type) {
        if (type.isInstance(component)) {
            return type.cast(component);
        }
        if (component instanceof Container container) {
            for (Component child : container.getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
