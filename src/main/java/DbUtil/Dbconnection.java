package DbUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens a new connection to the school database for each caller. The server is named by the
 * system properties db.url, db.user and db.password.
 */
public class Dbconnection {

    public static Connection ConnectDB() throws SQLException {
        return DriverManager.getConnection(
                System.getProperty("db.url", "jdbc:mariadb://localhost:3306/skullink"),
                System.getProperty("db.user", "root"),
                System.getProperty("db.password", ""));
    }
}
