/*
 * Builds a closable, resizable internal frame of four stacked panels: connection fields for a SQL
 * Server database, three preview buttons, two progress bars and a row of action buttons. The
 * constructor lays out the controls, then fixes the size and shows the frame. The Test Connection
 * handler reads the host, port, database, user and password fields, opens a JDBC connection
 * through the SQL Server driver, closes it at once and reports the result in the message label. No
 * state is kept between clicks beyond what the fields hold.
 */
package org.renvezo.newgenlib.workbench;

import java.sql.Connection;
import java.sql.DriverManager;

public class SOULILSImport extends javax.swing.JInternalFrame {

    /**
     * Creates new form SOULILSImport
     */
    public SOULILSImport() {
        initComponents();
        // Runs after initComponents, so this fixed 400 by 300 size replaces the preferred size
        // that pack set at the end of that method.
        this.setSize(400, 300);
        // The frame shows itself here, but as an internal frame it still has to be added to a
        // container, such as a desktop pane, to appear.
        this.setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        jTextField2 = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jTextField3 = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jTextField4 = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jPasswordField1 = new javax.swing.JPasswordField();
        jButton1 = new javax.swing.JButton();
        lbMessage1 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jProgressBar1 = new javax.swing.JProgressBar();
        jProgressBar2 = new javax.swing.JProgressBar();
        jPanel3 = new javax.swing.JPanel();
        jButton5 = new javax.swing.JButton();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Import Data from SOUL ILS");
        // A Y-axis BoxLayout stacks the panels top to bottom in the order they are added below:
        // connection, preview, progress, then the action buttons.
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "SOUL SQL Server Connection"));
        jPanel1.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Host");
        // Each component gets a fresh GridBagConstraints, so anchor, fill and grid settings start
        // from their defaults, and EAST right-aligns a label against its field. With gridx and
        // gridy left RELATIVE, each component follows the one added before it, so Host, its field,
        // Port and its field fill columns 0 to 3 of row 0.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel1.add(jLabel1, gridBagConstraints);

        jTextField1.setColumns(10);
        jTextField1.setText("192.168.1.48");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // BOTH stretches the field to fill its whole cell when the column is wider than the
        // field's 10-column preferred width.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel1.add(jTextField1, gridBagConstraints);

        jLabel2.setText("Port");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel1.add(jLabel2, gridBagConstraints);

        jTextField2.setColumns(10);
        jTextField2.setText("1433");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel1.add(jTextField2, gridBagConstraints);

        jLabel3.setText("Database name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // From here the cells are explicit: row 1 holds the database, user and password pairs in
        // columns 0 to 5, which makes the grid six columns wide.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel1.add(jLabel3, gridBagConstraints);

        jTextField3.setColumns(10);
        jTextField3.setText("SOUL");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel1.add(jTextField3, gridBagConstraints);

        jLabel4.setText("User name");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel1.add(jLabel4, gridBagConstraints);

        jTextField4.setColumns(10);
        jTextField4.setText("dbuser");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel1.add(jTextField4, gridBagConstraints);

        jLabel5.setText("Password");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        jPanel1.add(jLabel5, gridBagConstraints);

        jPasswordField1.setColumns(10);
        jPasswordField1.setText("PASSWORD_PLACEHOLDER");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        jPanel1.add(jPasswordField1, gridBagConstraints);

        jButton1.setText("Test Connection");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Column 3 of row 2 puts the button under the port and user name fields.
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        jPanel1.add(jButton1, gridBagConstraints);

        // Style 1 is Font.BOLD, here at 13 points.
        lbMessage1.setFont(new java.awt.Font("DejaVu Sans", 1, 13));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        // Starting at column 1 and spanning five columns, the label reaches column 5, so a long
        // message can use the width of the grid to the right of the label column.
        gridBagConstraints.gridwidth = 5;
        jPanel1.add(lbMessage1, gridBagConstraints);

        getContentPane().add(jPanel1);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Preview"));

        jButton2.setText("Bibliographic Data");
        jPanel2.add(jButton2);

        jButton3.setText("User Data");
        jPanel2.add(jButton3);

        jButton4.setText("Circulation Data");
        jPanel2.add(jButton4);

        getContentPane().add(jPanel2);

        // PAGE_AXIS stacks the two progress bars one above the other.
        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.PAGE_AXIS));
        jPanel4.add(jProgressBar1);
        jPanel4.add(jProgressBar2);

        getContentPane().add(jPanel4);

        jButton5.setText("Import");
        jPanel3.add(jButton5);

        jButton6.setText("Cancel");
        jPanel3.add(jButton6);

        jButton7.setText("Close");
        jPanel3.add(jButton7);

        getContentPane().add(jPanel3);

        pack();
    }

    /**
     * Opens a connection with the entered values and closes it at once, so only the ability to
     * connect is tested. The outcome is shown in lbMessage1. Any failure is caught, its stack
     * trace printed and its message shown, wrapped at 300 pixels so the connection fields stay
     * in view, including a missing driver class or a refused login.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {                                         
        try {
            // Loading the driver class by name lets DriverManager resolve the jdbc:sqlserver URL
            // below.
            Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
            System.out.println("jdbc:sqlserver://" + jTextField1.getText() + ";databaseName=" + jTextField3.getText() + ";integratedSecurity=true;");
            Connection con = DriverManager.getConnection("jdbc:sqlserver://" + jTextField1.getText() + ":" + jTextField2.getText() + ";databaseName=" + jTextField3.getText() + ";integratedSecurity=true;", jTextField4.getText(), String.valueOf(jPasswordField1.getPassword()));
            con.close();
            // Reached only when getConnection and close both succeed.
            lbMessage1.setText("Connected");
        } catch (Exception e) {
            e.printStackTrace();
            // The leading html tag makes the JLabel render its text as HTML, which is what lets
            // the body width style wrap the message.
            lbMessage1.setText("<html><body style='width: 300px'>Connection failed: " + e.getMessage());
        }
    }                                        

    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    /**
     * Read through getPassword as a char array, not through getText.
     */
    private javax.swing.JPasswordField jPasswordField1;
    private javax.swing.JProgressBar jProgressBar1;
    private javax.swing.JProgressBar jProgressBar2;
    /**
     * jTextField1 to jTextField4 hold host, port, database name and user name, in that order, as
     * laid out in initComponents.
     */
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JTextField jTextField3;
    private javax.swing.JTextField jTextField4;
    /**
     * Set only by the Test Connection handler, to a success text or a failure message.
     */
    private javax.swing.JLabel lbMessage1;
}
