package org.renvezo.newgenlib.workbench;

/**
 * Internal frame that imports patrons from an XML file. Migrate runs Migration1 on a thread of
 * its own, which fills dtm1 with one row per patron and reports through the progress bar and
 * lbmessage1.
 */
public class ImportPatronsFromXml extends javax.swing.JInternalFrame {

    /**
     * Set by Migrate and cleared by Cancel; Migration1 stops before the next record once it is
     * false.
     */
    volatile boolean process = false;

    /**
     * Creates new form ImportPatronsFromXml
     */
    public ImportPatronsFromXml() {
        initComponents();
        this.setSize(500, 400);
        this.setVisible(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable2 = new javax.swing.JTable();
        jProgressBar2 = new javax.swing.JProgressBar();
        lbmessage1 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        bnMigrate = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Import Patrons from XML");
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));

        jLabel1.setText("Select XML File to import");
        jPanel1.add(jLabel1);

        jTextField1.setEditable(false);
        jTextField1.setColumns(15);
        jPanel1.add(jTextField1);

        jButton1.setText("...");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1);

        getContentPane().add(jPanel1);

        // The third column holds the success or error icon, so its class is ImageIcon.
        dtm1 = new javax.swing.table.DefaultTableModel(new String[] {"Patron Id", "Status", ""}, 0) {
            @Override
            public Class getColumnClass(int col) {
                return col == 2 ? javax.swing.ImageIcon.class : String.class;
            }

            @Override
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };
        jTable2.setModel(dtm1);
        jScrollPane1.setViewportView(jTable2);

        getContentPane().add(jScrollPane1);

        jProgressBar2.setStringPainted(true);
        jProgressBar2.setString("");
        getContentPane().add(jProgressBar2);

        lbmessage1.setFont(new java.awt.Font("DejaVu Sans", 1, 13));
        lbmessage1.setForeground(new java.awt.Color(170, 0, 0));
        lbmessage1.setAlignmentX(0.5f);
        getContentPane().add(lbmessage1);

        bnMigrate.setText("Migrate");
        bnMigrate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bnMigrateActionPerformed(evt);
            }
        });
        jPanel3.add(bnMigrate);

        jButton3.setText("Cancel");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                process = false;
            }
        });
        jPanel3.add(jButton3);

        jButton4.setText("Close");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                setVisible(false);
            }
        });
        jPanel3.add(jButton4);

        getContentPane().add(jPanel3);

        pack();
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        javax.swing.JFileChooser jfc = new javax.swing.JFileChooser();
        if (jfc.showOpenDialog(null) == javax.swing.JFileChooser.APPROVE_OPTION) {
            jTextField1.setText(jfc.getSelectedFile().getAbsolutePath());
            // Migration1 leaves Migrate disabled after a run; a newly chosen file allows another.
            bnMigrate.setEnabled(true);
        }
    }

    private void bnMigrateActionPerformed(java.awt.event.ActionEvent evt) {
        process = true;
        new Thread(new Migration1(this)).start();
    }

    javax.swing.JButton bnMigrate;
    javax.swing.table.DefaultTableModel dtm1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    javax.swing.JProgressBar jProgressBar2;
    private javax.swing.JScrollPane jScrollPane1;
    javax.swing.JTable jTable2;
    javax.swing.JTextField jTextField1;
    javax.swing.JLabel lbmessage1;
}
