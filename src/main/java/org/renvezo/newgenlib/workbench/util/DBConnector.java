package org.renvezo.newgenlib.workbench.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Single shared source of connections to the library's PostgreSQL database, set by DBUrl,
 * DBUser and DBPassword in config.properties. Every call opens a new connection, which the
 * caller closes.
 */
public class DBConnector {

    private static DBConnector thisInstance;

    private DBConnector() {
    }

    public static DBConnector getInstance() {
        if (thisInstance == null) {
            thisInstance = new DBConnector();
        }
        return thisInstance;
    }

    public Connection getDBConnection() throws SQLException {
        Properties props = StaticValues.getInstance().getConfigProperties();
        return DriverManager.getConnection(props.getProperty("DBUrl"), props.getProperty("DBUser"), props.getProperty("DBPassword"));
    }
}
