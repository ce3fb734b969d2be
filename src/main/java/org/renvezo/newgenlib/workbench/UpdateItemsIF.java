/*
 * Batch-updates item rows of the document table for the current library from a CSV file, and can
 * create new items by first copying a reference item. When a file is chosen, detectColumns maps
 * header names to column indices and stores them in the COLUMN_ fields and htDynColsNums;
 * generatePreview then uses those indices to fill the table. The indices must therefore be
 * detected before either the preview or the import runs. The Import button runs getImport on a
 * background worker, which reads the file again with the same indices and writes one status line
 * per data row to a log CSV. Custom field names come from an XML template that getDynamicColumns
 * reads once and keeps in xmlFile; both the preview layout and the custom XML written back to each
 * row depend on it.
 */
package org.renvezo.newgenlib.workbench;

import au.com.bytecode.opencsv.CSVReader;
import au.com.bytecode.opencsv.CSVWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.renvezo.newgenlib.workbench.util.DBConnector;
import org.renvezo.newgenlib.workbench.util.StaticValues;
import org.renvezo.newgenlib.workbench.util.Utility;

/**
 * Batch updates item (accession number) details. Reads a CSV file and
 * updates the fields of every accession number listed in it.
 *
 */
public class UpdateItemsIF extends javax.swing.JInternalFrame 
{

    /**
     * Guards getDynamicColumns so the custom field names are appended to the column-name dialog
     * only on the first call; after that it stays false.
     */
    boolean check = true;
    /**
     * Maps each custom field name, upper-cased, to the index of the CSV column carrying it, or to
     * -1 when the header has no such column. detectColumns rebuilds it for every file, and
     * generatePreview and getImport read it.
     */
    private Hashtable htDynColsNums = new Hashtable();
    /**
     * Index in the CSV header of each fixed column, or -1 when the header lacks it. A loop index
     * is never negative, so a -1 column never matches any cell and its field is left blank.
     * detectColumns sets these and cancel resets them.
     */
    private int COLUMN_ACCESSION_NUMBER = -1;
    private int COLUMN_REFERENCE_ACCESSION_NUMBER = -1;
    private int COLUMN_MATERIAL_TYPE = -1;
    private int COLUMN_SHELVING_LOCATION = -1;
    private int COLUMN_BARCODE = -1;
    private int COLUMN_ORDERED_PRICE = -1;
    private int COLUMN_DISCOUNT =-1;
    private int COLUMN_INVOICE_COST =-1;
    private int COLUMN_SUBLOCATION =-1;
    private int COLUMN_CURRENT_SUBLOCATION =-1;
    private int COLUMN_ACCESSION_SERIES = -1;
    /**
     * Preview model whose columns are the eleven fixed fields followed by the custom fields in
     * arrDynamic order.
     */
    DefaultTableModel dtm1 = null;
    /**
     * Custom field names taken from the NAME attribute of each Field element of the template, in
     * template order; position j here becomes preview column 11 + j.
     */
    ArrayList arrDynamic = null;
    /**
     * XML template of the library's custom fields. getDynamicColumns loads it, and it is parsed
     * again for every imported row and by createCustomString to shape the stored custom XML.
     */
    String xmlFile = "";

    /**
     * Creates new form UpdateItemsIF
     */
    public UpdateItemsIF() {
        // The components must exist first, because getDynamicColumns appends to jTextArea2 and the
        // table model below is set on jTable1.
        initComponents();
        // Loaded before the columns are built, since the preview width depends on how many custom
        // fields the library defines.
        arrDynamic = getDynamicColumns();
        jDialog1.setSize(400, 410);
        jDialog1.setLocation(StaticValues.getInstance().getLocation(400, 410));
        this.setSize(400, 300);
        this.setVisible(true);

        //initialising jtable
        int colSize = 11 + arrDynamic.size();
        // The eleven fixed headers are in the same order generatePreview fills row[0] to row[10],
        // and custom names follow from index 11. With two custom fields colSize is 13, and they
        // land in columns 11 and 12.
        String[] cols = new String[colSize];
        cols[0] = "Accession number";
        cols[1] = "Reference Accession number";
        cols[2] = "Material Type";
        cols[3] = "Shelving location";
        cols[4] = "Barcode";
        cols[5] = "Actual Cost";
        cols[6] = "Discount";
        cols[7] = "Invoice Cost";
        cols[8] = "Sublocation";
        cols[9] = "Current Sublocation";
        cols[10] = "Accession Series";
        if (colSize > 11) {
            int j = 11;
            for (int i = 0; i < arrDynamic.size(); i++) {
                cols[j] = arrDynamic.get(i).toString();
                System.out.println("cols[j] >>> " + cols[j]);
                j++;
            }
        }
        // Replaces the placeholder model from initComponents with the real column layout; only
        // generatePreview adds rows to it.
        dtm1 = new DefaultTableModel(cols, 0) 
        {
            @Override
            public Class getColumnClass(int cols) 
            {
                // Takes the class from the first row; generatePreview turns every null into an
                // empty string before adding a row, so that row holds only strings.
                return getValueAt(0, cols).getClass();
            }

            // Only the accession number column is editable. Edits stay in the preview, because
            // getImport reads the file again instead of this model.
            @Override
            public boolean isCellEditable(int row, int cols) 
            {
                //Note that the data/cell address is constant,
                //no matter where the cell appears onscreen.
                if (cols == 0) 
                {
                    return true;
                } 
                else 
                {
                    return false;
                }
            }
        };
        jTable1.setModel(dtm1);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jDialog1 = new javax.swing.JDialog();
        jPanel7 = new javax.swing.JPanel();
        jButton6 = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTextArea2 = new javax.swing.JTextArea();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jButton1 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        jTextField5 = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jPanel6 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        jTextField2 = new javax.swing.JTextField();
        jButton8 = new javax.swing.JButton();
        jPanel9 = new javax.swing.JPanel();
        lbMessage1 = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();

        // Dialog listing the header names the import recognises; the "Show Column Names" button
        // opens it.
        jDialog1.setTitle("Column Names to be used");

        jButton6.setText("Close");
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton6ActionPerformed(evt);
            }
        });
        jPanel7.add(jButton6);

        jDialog1.getContentPane().add(jPanel7, java.awt.BorderLayout.PAGE_END);

        jPanel4.setLayout(new javax.swing.BoxLayout(jPanel4, javax.swing.BoxLayout.LINE_AXIS));

        jTextArea2.setColumns(20);
        jTextArea2.setRows(5);
        // The fixed header names, which detectColumns matches after upper-casing and trimming each
        // header cell. getDynamicColumns appends the custom names here, and the blank-CSV button
        // writes one column per line of this text.
        jTextArea2.setText("ACCESSION NUMBER\nREFERENCE ACCESSION NUMBER\nMATERIAL TYPE\nSHELVING LOCATION\nBARCODE\nORDERED PRICE\nDISCOUNT\nINVOICE COST\nSUBLOCATION\nCURRENT SUBLOCATION\nACCESSION SERIES");
        jScrollPane3.setViewportView(jTextArea2);

        jPanel4.add(jScrollPane3);

        jDialog1.getContentPane().add(jPanel4, java.awt.BorderLayout.CENTER);

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Batch Update Accession Number Details");
        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Select CSV File to import");
        jPanel1.add(jLabel1, new java.awt.GridBagConstraints());

        // Read-only; the file chooser fills it, and detectColumns, generatePreview and getImport
        // read it as the CSV path.
        jTextField1.setEditable(false);
        jTextField1.setColumns(15);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(jTextField1, gridBagConstraints);

        jButton1.setText("...");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(jButton1, new java.awt.GridBagConstraints());

        jButton5.setText("Show Column Names to be used");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton5ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(jButton5, gridBagConstraints);

        jButton7.setText("Create blank CSV with allowed columns");
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton7ActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel1.add(jButton7, gridBagConstraints);

        jLabel7.setText("File Encoding");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        jPanel1.add(jLabel7, gridBagConstraints);

        // Charset name passed to InputStreamReader in generatePreview and getImport. An unknown
        // name makes the reader constructor throw, and those methods catch and print the error.
        jTextField5.setText("UTF-8");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        jPanel1.add(jTextField5, gridBagConstraints);

        getContentPane().add(jPanel1);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(javax.swing.BorderFactory.createEtchedBorder(), "Preview of first 100 records"));
        jPanel2.setLayout(new java.awt.BorderLayout());

        // Placeholder model; the constructor replaces it with dtm1.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Auto-resize is off, so a file with many custom columns scrolls horizontally instead of
        // squeezing the columns.
        jTable1.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        jTable1.setAutoscrolls(false);
        jTable1.getTableHeader().setReorderingAllowed(false);
        jScrollPane1.setViewportView(jTable1);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2);

        jLabel2.setText("Output log file");
        jPanel6.add(jLabel2);

        // Log file path; when it is left blank, getImport writes the log to the user's home
        // directory.
        jTextField2.setColumns(15);
        jPanel6.add(jTextField2);

        jButton8.setText("...");
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton8ActionPerformed(evt);
            }
        });
        jPanel6.add(jButton8);

        getContentPane().add(jPanel6);

        // Status label; getImport updates it with the accession number being processed and with a
        // completion message.
        lbMessage1.setFont(new java.awt.Font("DejaVu Sans", 1, 13)); // NOI18N
        lbMessage1.setForeground(new java.awt.Color(170, 0, 0));
        lbMessage1.setText("Messages");
        jPanel9.add(lbMessage1);

        getContentPane().add(jPanel9);

        jButton2.setText("Import");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton2);

        jButton3.setText("Cancel");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton3);

        jButton4.setText("Close");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        jPanel3.add(jButton4);

        getContentPane().add(jPanel3);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    //reads the custom field definitions of the library setup to detect the dynamic columns.
    private ArrayList getDynamicColumns() 
    {
        Connection con = null;
        ArrayList arrDynamic = new ArrayList();
        try 
        {
            // Borrows a database connection, which the finally block closes.
            con = DBConnector.getInstance().getDBConnection();
            String query1 = "SELECT * FROM general_setup_pmt where library_id=" + StaticValues.getInstance().getLibraryId();
            Statement st1 = con.createStatement();
            ResultSet rs1 = st1.executeQuery(query1);
            // If more than one setup row exists for the library, the last row's template wins;
            // with no row, xmlFile keeps its previous value.
            while (rs1.next()) 
            {
                xmlFile = rs1.getString("hold_field_cust");
            }
            // Each child element named Field adds its NAME attribute, so a template without Field
            // elements yields no custom columns. A query or parse failure is caught below, and the
            // method returns the names gathered so far, possibly none.
            SAXBuilder builder = new SAXBuilder();
            Document document = builder.build(new StringReader(xmlFile));
            Element rootNode = document.getRootElement();
            List list = rootNode.getChildren("Field");
            for (int i = 0; i < list.size(); i++) 
            {
                Element node = (Element) list.get(i);
                arrDynamic.add(node.getAttributeValue("NAME"));
            }

            rs1.close();
            st1.close();

            // Runs once. Each name is added to the dialog text upper-cased on its own line, which
            // matches how detectColumns compares header cells.
            if (check) {
                for (int i = 0; i < arrDynamic.size(); i++) {
                    jTextArea2.append(System.getProperty("line.separator") + arrDynamic.get(i).toString().toUpperCase());
                }
                check = false;
            }


        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        finally
        {
            // Closing in finally releases the connection even when the query or XML parsing fails.
            try 
            {
                con.close();
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
            }
        }


        return arrDynamic;
    }

    //method to detect the columns names from the header line of the CSV file.
    private void detectColumns() 
    {
        try 
        {
            // Opens the file only to read its header; generatePreview and getImport read the cell
            // values later.
            CSVReader reader = new CSVReader(new FileReader(jTextField1.getText()));
            System.out.println("reader>>> " + reader);

            String[] nextLine;
            boolean flag = false;
            // A fresh map is seeded with -1 for every custom name, so a field missing from this
            // file's header keeps no index from an earlier file.
            htDynColsNums = new Hashtable();
            for (int i = 0; i < arrDynamic.size(); i++) {
                htDynColsNums.put(arrDynamic.get(i).toString().toUpperCase(), new Integer(-1));
            }

            // Only the first record is treated as the header. flag is set after it and the loop
            // then ends, so all matching below works on header cells only.
            while (((nextLine = reader.readNext()) != null) && flag == false) 
            {
                for (int i = 0; i < nextLine.length; i++) 
                {
                    // Headers are compared upper-cased and trimmed, so " barcode " matches
                    // BARCODE. When a name appears twice, the later column wins: BARCODE in
                    // columns 1 and 4 gives COLUMN_BARCODE = 4.
                    String str = nextLine[i].toUpperCase().trim();

                    if (str.equals("ACCESSION NUMBER")) 
                    {
                        COLUMN_ACCESSION_NUMBER = i;
                    } 
                    else if (str.equals("REFERENCE ACCESSION NUMBER")) 
                    {
                        COLUMN_REFERENCE_ACCESSION_NUMBER = i;
                    } 
                    else if (str.equals("MATERIAL TYPE")) 
                    {
                        COLUMN_MATERIAL_TYPE = i;
                    } 
                    else if (str.equals("SHELVING LOCATION")) 
                    {
                        COLUMN_SHELVING_LOCATION = i;
                    } 
                    else if (str.equals("BARCODE")) 
                    {
                        COLUMN_BARCODE = i;
                    }
                    else if (str.equals("ORDERED PRICE")) 
                    {
                        COLUMN_ORDERED_PRICE = i;
                    }
                    else if (str.equals("DISCOUNT")) 
                    {
                        COLUMN_DISCOUNT = i;
                    }
                    else if (str.equals("INVOICE COST")) 
                    {
                        COLUMN_INVOICE_COST = i;
                    }
                    else if (str.equals("SUBLOCATION")) 
                    {
                        COLUMN_SUBLOCATION = i;
                    }
                    else if (str.equals("CURRENT SUBLOCATION")) 
                    {
                        COLUMN_CURRENT_SUBLOCATION = i;
                    }
                    else if (str.equals("ACCESSION SERIES")) 
                    {
                        COLUMN_ACCESSION_SERIES = i;
                    }


                    // Every cell is also checked against the custom names, separately from the
                    // fixed chain above. A header that equals both a fixed name and a custom name
                    // therefore records both.
                    Set keys = htDynColsNums.keySet();
                    Iterator itr = keys.iterator();
                    while (itr.hasNext()) 
                    {
                        String comStr = itr.next().toString().toUpperCase();
                        if (comStr.equals(str)) 
                        {
                            htDynColsNums.put(comStr, new Integer(i));
                        }
                    }

                }


                flag = true;
            }

            reader.close();

        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }

    }

    //generate preview of the CSV file after reading
    private void generatePreview() 
    {
        try 
        {

            // Clears rows left from any earlier preview before the file is read again.
            dtm1.setRowCount(0);

            // Uses the encoding from jTextField5, so non-ASCII values show the way they will be
            // imported.
            CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream(new File(jTextField1.getText())), jTextField5.getText()));

            boolean flag = true;
            String[] nextLine;

            int rowCount = 0;
            // Row width matches the model built in the constructor: 11 fixed columns plus one per
            // custom field.
            int colSize = 11 + arrDynamic.size();
            while ((nextLine = reader.readNext()) != null) 
            {
                // Skips the header record, which detectColumns has already mapped.
                if (flag == true) 
                {
                    flag = false;
                    continue;
                }
                if (rowCount >= 100) 
                {
                    break;
                }
                Object row[] = new Object[colSize];

                // Walks the cells of the record. Cells whose index matches no mapped column are
                // dropped, and a record shorter than the header leaves the remaining slots null
                // until the pass below.
                for (int i = 0; i < nextLine.length; i++) 
                {
                    String str = nextLine[i];
                    // The else-if chain sends a cell to at most one fixed slot, using the fixed
                    // column indices found in the header.
                    if (i == COLUMN_ACCESSION_NUMBER) 
                    {
                        row[0] = str;
                    } else if (i == COLUMN_REFERENCE_ACCESSION_NUMBER) 
                    {
                        row[1] = str;
                    } else if (i == COLUMN_MATERIAL_TYPE) 
                    {
                        row[2] = str;
                    } else if (i == COLUMN_SHELVING_LOCATION) 
                    {
                        row[3] = str;
                    } else if (i == COLUMN_BARCODE) 
                    {
                        row[4] = str;
                    } 
                    else if (i == COLUMN_ORDERED_PRICE) 
                    {
                        row[5] = str;
                    }
                    else if (i == COLUMN_DISCOUNT) 
                    {
                        row[6] = str;
                    }
                    else if (i == COLUMN_INVOICE_COST) 
                    {
                        row[7] = str;
                    }
                    else if (i == COLUMN_SUBLOCATION) 
                    {
                        row[8] = str;
                    }
                    else if (i == COLUMN_CURRENT_SUBLOCATION) 
                    {
                        row[9] = str;
                    }
                    else if (i == COLUMN_ACCESSION_SERIES) 
                    {
                        row[10] = str;
                    }

                    // Scans htDynColsNums for the custom field, if any, mapped to this cell index;
                    // unmapped fields hold -1 and never match.
                    int columnNoDyn = -1;
                    String colName = "";
                    Enumeration enumx = htDynColsNums.keys();
                    while (enumx.hasMoreElements()) 
                    {
                        String key = enumx.nextElement().toString();
                        Integer intVal = (Integer) htDynColsNums.get(key);
                        int val = intVal.intValue();
                        if (i == val) 
                        {
                            columnNoDyn = i;
                            colName = key;
                            break;
                        }

                    }

                    // The map key is upper-case while arrDynamic holds the template spelling, so
                    // the position is found ignoring case. Example: arrDynamic ["Donor", "Grant"]
                    // with header "GRANT" at index 5 gives key GRANT with value 5, position 1, and
                    // the cell goes to row[12].
                    if (columnNoDyn != -1) 
                    {
                        int indexOfIteminAl = -1;
                        for (int j = 0; j < arrDynamic.size(); j++) 
                        {
                            String val = arrDynamic.get(j).toString();
                            if (val.equalsIgnoreCase(colName)) 
                            {
                                indexOfIteminAl = j;
                                break;
                            }
                        }
                        if (indexOfIteminAl != -1) 
                        {
                            row[11 + indexOfIteminAl] = str;

                        }
                    }

                }
                // Every missing value becomes an empty string, so the table never shows null and
                // getColumnClass sees a String.
                for (int i = 0; i < row.length; i++) 
                {
                    Object object = row[i];
                    if (object == null) 
                    {
                        row[i] = "";
                    }
                }
                dtm1.addRow(row);
                rowCount++;
            }


            reader.close();


        } 
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    //method to insert/update the records in the database.
    private void getImport() 
    {

        // Disabled for the whole run so a second click cannot start another import of the same
        // file, and choosing a file, Cancel and Close cannot reset the column indices this run
        // reads; they are enabled again after the finally block.
        jButton2.setEnabled(false);
        jButton1.setEnabled(false);
        jButton3.setEnabled(false);
        jButton4.setEnabled(false);
        Connection con = null;
        CSVWriter csw = null;
        try 
        {
            // One connection serves every row, and the finally block closes it.
            con = DBConnector.getInstance().getDBConnection();
            String libraryId = StaticValues.getInstance().getLibraryId();
            String entryId = StaticValues.getInstance().getLoginId();
            // Reads the file again from the start with the chosen encoding. The column indices
            // from detectColumns must already be set, or every field stays blank.
            CSVReader reader = new CSVReader(new InputStreamReader(new FileInputStream(new File(jTextField1.getText())), jTextField5.getText()));
            String[] nextLine;
            boolean flag = true;
            // Date pattern for the default log name, which takes the form ItemsUpdatedLog_
            // followed by month, day and year joined by underscores, then .csv.
            String pattern = "MM_dd_yyyy";
            SimpleDateFormat format = new SimpleDateFormat(pattern);

            // A name without a .csv ending gets one, so "updates" becomes "updates.csv". The check
            // ignores case, so "LOG.CSV" is kept as it is.
            String fileName = jTextField2.getText();
            if (fileName.toUpperCase().endsWith(".CSV") == false && fileName.equals("") == false) 
            {
                fileName = fileName + ".csv";
            }

            // With no name given, the log goes to the user's home directory under a dated name.
            if(fileName.equals("") == true)
            {
                fileName = System.getProperty("user.home");
                fileName = fileName + "/" + "ItemsUpdatedLog_" + format.format(new Date()) +".csv";
            }

            // The log is always written as UTF-8, whatever encoding the input uses.
            OutputStreamWriter osw = new OutputStreamWriter(
                        new FileOutputStream(fileName), "UTF8");
            csw = new CSVWriter(osw);
            // Log layout: one header row, then one row per data record with its accession number
            // and a status such as UPDATE-SUCCESS or INSERT-FAIL.
            String[] header = {"ACCESSION NUMBER", "STATUS"};
            String statusForLog = "";
            csw.writeNext(header);
            while ((nextLine = reader.readNext()) != null) 
            {
                // The first record is the header and is skipped.
                if (flag) 
                {
                    flag = false;
                } 
                else 
                {
                    String[] data = new String[2];
                    // Each record has its own try, so a failure in one row is logged as FAIL and
                    // the loop goes on to the next record.
                    try 
                    {

                        // Collects this record's custom values, keyed by upper-cased custom field
                        // name, for merging into the custom XML.
                        Hashtable htDynamicSave = new Hashtable();
                        String accessionNumber = "";
                        String referenceAccessionNumber = "";
                        String materialType = "";

                        String shelvingLocation = "";
                        String barcode = "";
                        String orderedPrice = "";
                        String discount = "";
                        String invoiceCost = "";
                        String sublocation = "";
                        String currentSublocation = "";
                        String accessionSeries = "";

                        for (int i = 0; i < nextLine.length; i++) 
                        {
                            // Values are trimmed here, unlike in the preview, so a cell holding
                            // only spaces counts as blank and leaves that column unchanged.
                            String str = nextLine[i].trim();
                            if (i == COLUMN_ACCESSION_NUMBER) 
                            {
                                accessionNumber = str;
                            } 
                            else if (i == COLUMN_REFERENCE_ACCESSION_NUMBER) 
                            {
                                referenceAccessionNumber = str;
                            } 
                            else if (i == COLUMN_MATERIAL_TYPE) 
                            {
                                materialType = str;
                            } 
                            else if (i == COLUMN_SHELVING_LOCATION) 
                            {
                                shelvingLocation = str;
                            } 
                            else if (i == COLUMN_BARCODE) 
                            {
                                barcode = str;
                            } 
                            else if (i == COLUMN_ORDERED_PRICE) 
                            {
                                orderedPrice = str;
                            } 
                            else if (i == COLUMN_DISCOUNT) 
                            {
                                discount = str;
                            } 
                            else if (i == COLUMN_INVOICE_COST) 
                            {
                                invoiceCost = str;
                            } 
                            else if (i == COLUMN_SUBLOCATION) 
                            {
                                sublocation = str;
                            } 
                            else if (i == COLUMN_CURRENT_SUBLOCATION) 
                            {
                                currentSublocation = str;
                            } 
                            else if (i == COLUMN_ACCESSION_SERIES) 
                            {
                                accessionSeries = str;
                            } 

                            Enumeration enumx = htDynColsNums.keys();
                            while (enumx.hasMoreElements()) 
                            {
                                String key = enumx.nextElement().toString();
                               
                                Integer intVal = (Integer) htDynColsNums.get(key);
                                int val = intVal.intValue();
                                if (i == val) 
                                {
                                    System.out.println("generatePreview key >>> " + key + " value " + str);
                                    // Stores the cell value even when it is blank; blank values
                                    // are dropped later, at the merge into htMain.
                                    htDynamicSave.put(key, str);
                                    break;
                                }

                            }
                        }
                        // The log row uses the accession number from the file, even when later
                        // steps fail.
                        data[0] = accessionNumber;

                        // Looks up the material type by name, ignoring case; if several rows
                        // match, the last one read wins.
                        String matTypeId = "";
                        if (materialType.equals("") == false) 
                        {
                            String query = "SELECT material_type_id FROM adm_co_material_type where upper(material_type)=upper(?)";
                            PreparedStatement st = con.prepareStatement(query);
                            st.setString(1, materialType);
                            ResultSet rs = st.executeQuery();
                            while (rs.next()) 
                            {
                                matTypeId = rs.getString(1);
                            }
                            rs.close();
                            st.close();
                        }

                        // Falls back to the fixed id 8 when no type was given or none matched. The
                        // id is written only when the cell was non-blank, so an unknown type name
                        // stores 8.
                        if (matTypeId.equals("")) 
                        {
                            matTypeId = "8";
                        }

                        // Resolves the shelving location name to an id for this library through
                        // Utility.
                        String shlLocId = "";
                        if (shelvingLocation.equals("") == false) 
                        {
                            shlLocId = Utility.getShelvingLocationId(con, shelvingLocation, libraryId);
                        }


                        // A name with no existing location is created here, so a misspelled name
                        // adds a new location. The fallback id 1 for a blank name is never
                        // written, because location_id is set only when a name was given.
                        if (shelvingLocation.equals("") == false && shlLocId.equals("")) 
                        {
                            shlLocId = Utility.insertLocation(con, libraryId, shelvingLocation, entryId);
                        } 
                        else if (shelvingLocation.equals("") && shlLocId.equals("")) 
                        {
                            shlLocId = "1";
                        }

                        // Sublocation and current sublocation are resolved the same way: look up
                        // by name, create when missing, and leave the id empty when the cell is
                        // blank, in which case the column is not updated.
                        String subLocId = "";
                        if (sublocation.equals("") == false) 
                        {
                            subLocId = Utility.getSubLocationId(con, sublocation, libraryId);
                        }


                        if (sublocation.equals("") == false && subLocId.equals("")) 
                        {
                            subLocId = Utility.insertSubLocation(con, libraryId, sublocation, entryId);
                        }

                        String curSubLocId = "";
                        if (currentSublocation.equals("") == false) 
                        {
                            curSubLocId = Utility.getSubLocationId(con, currentSublocation, libraryId);
                        }


                        if (currentSublocation.equals("") == false && curSubLocId.equals("")) 
                        {
                            curSubLocId = Utility.insertSubLocation(con, libraryId, currentSublocation, entryId);
                        }

                        //copies the reference item as a new item with the given accession number
                        if(referenceAccessionNumber.equals("") == false)
                        {
                            // The new row copies the reference row's columns, but uses this
                            // library's id and puts the accession number from the file in both
                            // accession_number and barcode. The UPDATE that follows then applies
                            // this record's values to the new row.
                            String query1 =
                                    "INSERT INTO document( "
                                    + " accession_number, "
                                    + "library_id, "
                                    + "volume_id, "
                                    + "serial_id, "
                                    + "material_type_id, "
                                    + "location_id, "
                                    + "barcode, "
                                    + "book_number, "
                                    + "classification_number, "
                                    + "call_number, "
                                    + "status, "
                                    + "entry_id, "
                                    + "entry_date, "
                                    + "issue_details, "
                                    + "entry_library_id, "
                                    + " custom, "
                                    + "class_no_numeric, "
                                    + "copy_number, "
                                    + "complex_volume_id, "
                                    + "mrp_value, "
                                    + " discount, "
                                    + "invoice_cost, "
                                    + "sub_location_id, "
                                    + "current_sublocation_id, "
                                    + " accession_series) ( "
                                    + "select ?, " + libraryId + ", "
                                    + "  volume_id, "
                                    + "serial_id, "
                                    + "material_type_id, "
                                    + " location_id, "
                                    + "?, "
                                    + " book_number, "
                                    + "classification_number, "
                                    + " call_number, "
                                    + "status, "
                                    + "entry_id, "
                                    + "entry_date, "
                                    + "issue_details, "
                                    + "entry_library_id, "
                                    + " custom, "
                                    + "class_no_numeric, "
                                    + "copy_number,"
                                    + " complex_volume_id, "
                                    + "mrp_value, "
                                    + " discount, "
                                    + "invoice_cost, "
                                    + "sub_location_id, "
                                    + "current_sublocation_id, "
                                    + " accession_series "
                                    + "FROM document where"
                                    + " accession_number = ? and library_id = "
                                    + ""+libraryId+")";
                            PreparedStatement st1 = con.prepareStatement(query1);
                            // Parameters 1 and 2 both take the new accession number, one for
                            // accession_number and one for barcode. A barcode column in the file
                            // then overwrites it in the update below.
                            st1.setString(1, accessionNumber);
                            st1.setString(2, accessionNumber);
                            st1.setString(3, referenceAccessionNumber);
                            st1.executeUpdate();
                            st1.close();
                            // Only the log prefix differs; the update below runs for both new and
                            // existing items.
                            statusForLog = "INSERT";
                        }
                        else
                        {
                            statusForLog = "UPDATE";
                        }


                        lbMessage1.setText("Updating " + accessionNumber);

                        //for custom fields
                        Hashtable htMain = new Hashtable();
                        // htMain starts with every template field set to blank. It then takes the
                        // item's stored custom values, and then the non-blank values from this
                        // record; each later step overwrites the earlier ones.
                        SAXBuilder builder = new SAXBuilder();
                        Document document = builder.build(new StringReader(xmlFile));
                        Element rootNode = document.getRootElement();
                        List list = rootNode.getChildren("Field");
                        for (int i = 0; i < list.size(); i++) 
                        {
                            Element node = (Element) list.get(i);
                            // Keys are trimmed and upper-cased so they line up with the keys from
                            // the stored XML and from htDynamicSave.
                            htMain.put(node.getAttributeValue("NAME").trim().toUpperCase(), "");
                        }
                        // For a copied item this reads the custom XML just copied from the
                        // reference item, so the new item keeps those values unless the file
                        // overrides them.
                        String queryx = "SELECT "
                                + " custom"
                                + " FROM document where "
                                + " accession_number =? and library_id = " + libraryId;
                        PreparedStatement stx = con.prepareStatement(queryx);
                        stx.setString(1, accessionNumber);
                        ResultSet rsx = stx.executeQuery();
                        String custXml = "";
                        while (rsx.next()) 
                        {
                            custXml = rsx.getString(1);

                        }
                        rsx.close();
                        stx.close();

                        // A null or empty custom value, or XML that fails to parse, leaves only
                        // the blank template entries; the parse error is printed and processing of
                        // the row continues.
                        if (custXml != null && custXml.equals("") == false) 
                        {
                            Document custDocument = null;
                            try 
                            {
                                custDocument = builder.build(new StringReader(custXml));
                            } 
                            catch (Exception ex) 
                            {
                                ex.printStackTrace();
                            }
                            if (custDocument != null) 
                            {
                                Element custRootNode = custDocument.getRootElement();
                                List custList = custRootNode.getChildren("Field");
                                for (int i = 0; i < custList.size(); i++) 
                                {
                                    Element node = (Element) custList.get(i);
                                    // Stored values are trimmed. Stored fields that are not in the
                                    // template stay in htMain, but createCustomString writes only
                                    // template fields, so they are dropped.
                                    htMain.put(node.getAttributeValue("NAME").toUpperCase(), node.getTextTrim());
                                }
                            }
                        }

                        //merges dynamic values to be inserted
                        Set set = htDynamicSave.entrySet();
                        // Blank cells are skipped here, so an empty custom column keeps the item's
                        // stored value instead of clearing it. Example: stored DONOR=Library Fund
                        // with a blank DONOR cell keeps Library Fund, while a cell holding Trust
                        // replaces it.
                        Iterator itr = set.iterator();
                        while (itr.hasNext()) 
                        {
                            Map.Entry entry = (Map.Entry) itr.next();
                            System.out.println(entry.getKey() + " : "
                                    + entry.getValue());
                            if (entry.getValue().toString().equals("") == false) 
                            {
                                htMain.put(entry.getKey().toString().trim().toUpperCase(), entry.getValue().toString());
                            }
                        }
                        
                        //to set the ordered price, discount and invoice cost values if custom fields are used.
                        htMain.put("ORDERED PRICE", orderedPrice);
                        // These three keys are set even when blank, so if the template has fields
                        // with these names, their stored values are replaced by the record's
                        // values, blank or not. The invoice cost is stored under the key ACTUAL
                        // PRICE.
                        htMain.put("DISCOUNT", discount);
                        htMain.put("ACTUAL PRICE", invoiceCost);

                        // Builds the final custom XML from the template and htMain; it must run
                        // before the UPDATE because its text is bound to the custom parameter.
                        String custom = createCustomString(htMain);


                        // The SET clause includes only non-blank fields, so a blank cell leaves
                        // that column as it is. Ids go straight into the text, text and number
                        // values get ? placeholders, and custom is always set.
                        String updateQuery = "UPDATE document SET ";
                        if (materialType.equals("") == false) 
                        {
                            updateQuery = updateQuery + "material_type_id= " + matTypeId + ",";
                        }
                        if (shelvingLocation.equals("") == false) 
                        {
                            updateQuery = updateQuery + "location_id= " + shlLocId + ",";
                        }
                        if (barcode.equals("") == false) 
                        {
                            updateQuery = updateQuery + "barcode= ?,";
                        }

                        if (orderedPrice.equals("") == false) 
                        {
                            updateQuery = updateQuery + "mrp_value= ?,";
                        }

                        if (discount.equals("") == false) 
                        {
                            updateQuery = updateQuery + "discount= ?,";
                        }
                        if (invoiceCost.equals("") == false) 
                        {
                            updateQuery = updateQuery + "invoice_cost= ?,";
                        }
                        //sub_location_id
                        if (sublocation.equals("") == false) 
                        {
                            updateQuery = updateQuery + "sub_location_id=" + subLocId + ",";
                        }
                        //current_sublocation_id

                        if (currentSublocation.equals("") == false) 
                        {
                            updateQuery = updateQuery + "current_sublocation_id=" + curSubLocId + ",";
                        }

                        if (accessionSeries.equals("") == false) 
                        {
                            updateQuery = updateQuery + "accession_series= ?,";
                        }

                        updateQuery = updateQuery + " custom= ? "
                                + " where accession_number = ? and library_id =" + libraryId;

                        // Placeholders are bound in the order the clause added them: barcode,
                        // ordered price, discount, invoice cost, accession series, then custom and
                        // the accession number. With only barcode and discount given, the text has
                        // four ? and paramIndex runs from 1 to 4. A new field must be added at the same
                        // position in both places.
                        PreparedStatement st = con.prepareStatement(updateQuery);
                        int paramIndex = 1;
                        if (barcode.equals("") == false) 
                        {
                            st.setString(paramIndex++, barcode);
                        }
                        if (orderedPrice.equals("") == false) 
                        {
                            // Prices must parse as BigDecimal, such as "250.50"; text such as
                            // "abc" throws, and the record is logged as FAIL.
                            st.setBigDecimal(paramIndex++, new java.math.BigDecimal(orderedPrice));
                        }
                        if (discount.equals("") == false) 
                        {
                            st.setBigDecimal(paramIndex++, new java.math.BigDecimal(discount));
                        }
                        if (invoiceCost.equals("") == false) 
                        {
                            st.setBigDecimal(paramIndex++, new java.math.BigDecimal(invoiceCost));
                        }
                        if (accessionSeries.equals("") == false) 
                        {
                            st.setString(paramIndex++, accessionSeries);
                        }
                        st.setString(paramIndex++, custom);
                        st.setString(paramIndex, accessionNumber);
                        st.executeUpdate();

                        st.close();
                        // Marked SUCCESS once the statement runs without an exception.
                        data[1] = statusForLog+ "-SUCCESS";

                    } 
                    catch (Exception expRec) 
                    {
                        expRec.printStackTrace();
                        // Any failure in this record, whether a bad number, a lookup or an SQL
                        // error, is logged with the status prefix in effect at that point.
                        data[1] = statusForLog+ "-FAIL";
                    }
                    // One log row is written for every data record, whether it succeeded or
                    // failed.
                    csw.writeNext(data);

                }
                lbMessage1.setText("Updating Completed");
            }

            reader.close();

        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
        finally
        {
            // Closes the connection and flushes the log. This runs on every exit from the try, so
            // a run that stops early still leaves the rows processed so far in the log.
            try 
            {
                con.close();
                csw.flush();
                csw.close();
            } 
            catch (Exception e) 
            {
                e.printStackTrace();
            }
        }
        // Enables Import, choosing a file, Cancel and Close again for the next run.
        jButton2.setEnabled(true);
        jButton1.setEnabled(true);
        jButton3.setEnabled(true);
        jButton4.setEnabled(true);
    }

    //custom field string for xml format
    private String createCustomString(Hashtable htMain) 
    {
        // Stays empty if the template cannot be parsed, and is returned that way.
        String restr = "";

        try 
        {
            SAXBuilder builder = new SAXBuilder();
            // Rebuilds from the template every time, so the output always has exactly the
            // template's Field elements, in template order.
            Document doc = builder.build(new StringReader(xmlFile));
            Element ele = null;
            List liele = doc.getRootElement().getChildren("Field");
            for (int i = 0; i < liele.size(); i++) 
            {
                ele = (Element) liele.get(i);
                String fieldName = ele.getAttributeValue("NAME");
                // Matches keys to field names ignoring case and surrounding spaces; if no key
                // matches, the field is written empty. Example: template field "Donor" and key
                // "DONOR" give that element the text stored under DONOR.
                Enumeration enumkeys = htMain.keys();
                String value = "";
                while (enumkeys.hasMoreElements()) 
                {
                    String key = enumkeys.nextElement().toString();
                    
                    if (key.toUpperCase().trim().equals(fieldName.trim().toUpperCase())) 
                    {
                        value = htMain.get(key).toString();
                        
                    }
                }

                // Replaces any default text the template carried for this field.
                ele.setText(value);

            }
            XMLOutputter out = new XMLOutputter();
            // Serialises with the default XMLOutputter format; getImport binds this string to the
            // custom column.
            restr = out.outputString(doc);
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }

        return restr;
    }

    //reset the values during cancel
    private void cancel()
    {
        // Resets every header mapping to unmapped, so indices from a previous file cannot route
        // the cells of the next one.
        htDynColsNums = new Hashtable();
        COLUMN_ACCESSION_NUMBER = -1;
        COLUMN_REFERENCE_ACCESSION_NUMBER = -1;
        COLUMN_MATERIAL_TYPE = -1;
        COLUMN_SHELVING_LOCATION = -1;
        COLUMN_BARCODE = -1;
        COLUMN_ORDERED_PRICE = -1;
        COLUMN_DISCOUNT =-1;
        COLUMN_INVOICE_COST =-1;
        COLUMN_SUBLOCATION =-1;
        COLUMN_CURRENT_SUBLOCATION =-1;
        COLUMN_ACCESSION_SERIES = -1;
    }

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        javax.swing.JFileChooser jfc = new javax.swing.JFileChooser();
        int opt = jfc.showOpenDialog(null);
        if (opt == javax.swing.JFileChooser.APPROVE_OPTION) {
            // Clears the previous file's mappings before a new header is scanned; a chooser closed
            // without a file keeps the loaded file and its mappings.
            cancel();
            jTextField1.setText(jfc.getSelectedFile().getAbsolutePath());
            // Order matters: generatePreview relies on the indices that detectColumns sets.
            detectColumns();
            generatePreview();
        }

    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButton5ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton5ActionPerformed
        // The dialog is reused; jButton6 disposes it and this call shows it again.
        jDialog1.setVisible(true);
    }//GEN-LAST:event_jButton5ActionPerformed
    //creates a blank CSV file with the allowed column names as its header.
    private void jButton7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton7ActionPerformed
        try {
            javax.swing.JFileChooser jfc = new javax.swing.JFileChooser();
            int selection = jfc.showSaveDialog(null);
            if (selection == javax.swing.JFileChooser.APPROVE_OPTION) 
            {
                // ".csv" is appended when missing; the check ignores case.
                String fileName = jfc.getSelectedFile().getAbsolutePath();
                if (fileName.toUpperCase().endsWith(".CSV") == false) 
                {
                    fileName = fileName + ".csv";
                }
                CSVWriter writer = new CSVWriter(new FileWriter(fileName), ',');
                // The header cells are the lines of the column-name dialog: the fixed names plus
                // the custom names added by getDynamicColumns. A blank file built this way
                // therefore uses the names detectColumns accepts.
                String[] entries = jTextArea2.getText().split("\n");

                // Only the header row is written; the user fills in the data rows.
                writer.writeNext(entries);
                

                writer.close();
            }
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }//GEN-LAST:event_jButton7ActionPerformed
    //event on the Import button
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        // Runs the import on a worker thread so the window stays responsive during the database
        // work; execute returns at once.
        SwingWorker sw = new SwingWorker() 
        {

            @Override
            protected Object doInBackground() throws Exception {
                getImport();
                return null;
            }
        };
        sw.execute();


    }//GEN-LAST:event_jButton2ActionPerformed

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        // Clears the path, the mappings and the preview rows; the log path and encoding are kept.
        jTextField1.setText("");
        cancel();
        dtm1.setRowCount(0);
    }//GEN-LAST:event_jButton3ActionPerformed
    //close button
    private void jButton4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton4ActionPerformed
        cancel();
        // Only hides the frame; the loaded template and the column-name dialog are kept.
        setVisible(false);
    }//GEN-LAST:event_jButton4ActionPerformed
    //close button for the columns dialog
    private void jButton6ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton6ActionPerformed
        // Disposing releases the dialog's native resources; jButton5 can still show it again.
        jDialog1.dispose();
    }//GEN-LAST:event_jButton6ActionPerformed
    //selects the output log file for the updated accession numbers
    private void jButton8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton8ActionPerformed
        
        try 
        {
            String fileName = "";
            javax.swing.JFileChooser jfc = new javax.swing.JFileChooser();
            int selection = jfc.showSaveDialog(null);
            if (selection == javax.swing.JFileChooser.APPROVE_OPTION) 
            {
                if (selection == javax.swing.JFileChooser.APPROVE_OPTION) 
                {
                    // Only the chosen path is stored; getImport adds the .csv ending when it reads
                    // this field.
                    fileName = jfc.getSelectedFile().getAbsolutePath();
                    jTextField2.setText(fileName);
                    if (fileName.toUpperCase().endsWith(".CSV") == false) 
                    {
                        fileName = fileName + ".csv";
                    }
                }
                                
            }
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }//GEN-LAST:event_jButton8ActionPerformed
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton1;
    /**
     * Import button; getImport disables it while a run is in progress.
     */
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JButton jButton5;
    private javax.swing.JButton jButton6;
    private javax.swing.JButton jButton7;
    private javax.swing.JButton jButton8;
    private javax.swing.JDialog jDialog1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel9;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTable jTable1;
    /**
     * Column-name list; its lines also become the header of the blank CSV.
     */
    private javax.swing.JTextArea jTextArea2;
    /**
     * Path of the CSV file to import.
     */
    private javax.swing.JTextField jTextField1;
    /**
     * Log file path; blank means a dated file in the home directory.
     */
    private javax.swing.JTextField jTextField2;
    /**
     * Charset name of the input file, UTF-8 by default.
     */
    private javax.swing.JTextField jTextField5;
    /**
     * Shows the progress and completion of the import.
     */
    private javax.swing.JLabel lbMessage1;
    // End of variables declaration//GEN-END:variables
}
