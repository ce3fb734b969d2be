/*
 * Reads patron records from an XML file and writes each one into the patron table of library "1",
 * creating missing department, patron category and course rows along the way. run takes the chosen
 * file path from the ImportPatronsFromXml form it shares. generatePatrondetails then parses the
 * file with JDOM and handles each child of the root in order. For each record it reads the fields,
 * normalises the two membership dates through setDateWithTimeStamp, resolves or creates the lookup
 * ids, and then builds an UPDATE for an existing patron or an INSERT for a new one. Progress, a
 * result row per record and running counts go into the form's progress bar, table model and label,
 * and the form's process flag is polled before each record so the run can be stopped.
 */
package org.renvezo.newgenlib.workbench;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.renvezo.newgenlib.workbench.util.DBConnector;
import org.renvezo.newgenlib.workbench.util.StaticValues;

/**
 * Implements Runnable so the import can run on its own thread; its only field is the form, and the
 * rest of the state lives in locals of generatePatrondetails.
 */
class Migration1 implements Runnable{
    /**
     * The form this job reads from and reports to; its path field, Migrate button, progress bar,
     * result table and model, message label and process flag are all accessed directly.
     */
    ImportPatronsFromXml importer;

    public Migration1(ImportPatronsFromXml importer)
    {
        this.importer=importer;
    }

    @Override
    public void run()
    {
       // Clears the previous run's result rows and disables the Migrate button first; the button
       // is turned back on here only when no path was entered, otherwise generatePatrondetails
       // re-enables it in its failure handler.
       importer.dtm1.setRowCount(0);
       importer.bnMigrate.setEnabled(false);
       String xmlFile=importer.jTextField1.getText();

        // A null, empty or whitespace-only path stops here with a message dialog, and nothing is
        // parsed.
        if (xmlFile==null || xmlFile.trim().equals("")){
           JOptionPane.showMessageDialog(null, "Please select the excel file");
           importer.bnMigrate.setEnabled(true);
        }else{
            generatePatrondetails(xmlFile);
        }


    }

     /**
      * Runs the whole import on one connection. A failure outside the per-record statement
      * execution jumps to the outer catch and ends the run for all remaining records.
      */
     public void generatePatrondetails(String xmlFile) /*method to store the XML file's patron records in the patron table*/
  {
        try
        {
            // inserted counts records reported as successful and error counts records whose UPDATE
            // or INSERT threw; both only grow and are shown in lbmessage1.
            int inserted=0;
            int error=0;
            // The library id is fixed to "1" and is concatenated into the lookups and writes, so
            // the patrons, departments, categories and courses matched by name all belong to that
            // library.
            String libId="1";
            // These holders are declared outside the loop and reassigned for each record, so every
            // field read from the XML is overwritten per element.
            String patronId="";
            String modifiedStartDate="";
            String modifiedEndDate="";
            String category="";
            String department="";
            String course ="";
            String email="";
            String address1="";
            String address2="";
            String city="";
            String state="";
            String country="";
            String zipCode="";
            String phone="";
            String mobile="";
            String twitterid="";
            // One connection from the shared DBConnector serves all records and is closed only
            // after the loop finishes normally.
            Connection con=DBConnector.getInstance().getDBConnection();

             //Build a JDOM document
                File file = new File(xmlFile);
                SAXBuilder build = new SAXBuilder();
                // A missing or malformed file makes build throw, which lands in the outer catch as
                // "Task failed" before any record is processed.
                Document doc =build.build(file);

                // get the root of the document
                Element root = doc.getRootElement();

                // traverse the document creating rows for each person
                List ls = root.getChildren();
                // Every child of the root counts as one record, whatever its element name, and
                // count also sets the progress bar's maximum.
                int count=ls.size();
                int inc=0;
                
              
                String paddress="";
                importer.jProgressBar2.setMaximum(count);
                for (int i=0; i<ls.size(); i++ ) {

                    // The process flag is read before each record. Once it is false, the result
                    // table is cleared and the loop stops, but records already written stay in the
                    // database and the connection is still closed below.
                    if(!importer.process){
                        importer.dtm1.setRowCount(0);
                break;
                    }
                // get the element i from the list of children
                Element ele1 = (Element) ls.get(i);
                // The second argument is the default, so a record without an id attribute gets ""
                // rather than null; that empty id later forces the INSERT branch.
                patronId = ele1.getAttributeValue("id", "");

                /*Name*/
                Element ele2 = ele1.getChild("Name");
                // If a record has no Name child, ele2 is null and this line throws, which ends the
                // whole run through the outer catch rather than skipping just that record.
                String fname = ele2.getChildText("fname");
                String mname = ele2.getChildText("mname");
                String lname = ele2.getChildText("lname");

                /*membership dates*/
                modifiedStartDate=ele1.getChildText("MembershipStartDate");
                // getChildText yields null for an absent child element, so each of these fields
                // may be null; the builders below treat null and "" alike.
                modifiedEndDate=ele1.getChildText("MembershipEndDate");
                
                /*department*/
                department=ele1.getChildText("Department");

                /*course*/
                course=ele1.getChildText("Course");

                /*category*/
                category=ele1.getChildText("PatronCategory");

                /*Communication details*/
                address1=ele1.getChildText("CurrentAddress");
                paddress=ele1.getChildText("PermanentAddress");
                email=ele1.getChildText("EmailId");

                city=ele1.getChildText("City");
                
                state=ele1.getChildText("State");

                country=ele1.getChildText("Country");

                zipCode=ele1.getChildText("ZipCode");

                phone=ele1.getChildText("Phone");

                mobile=ele1.getChildText("Mobile");

                twitterid=ele1.getChildText("TwitterId");

                    // Both dates become yyyy-MM-dd or "" (null and unparseable input also give
                    // ""), so later code only needs to test for emptiness.
                    modifiedStartDate=this.setDateWithTimeStamp(modifiedStartDate);
                    modifiedEndDate=this.setDateWithTimeStamp(modifiedEndDate);


                    // Progress advances before the database work, so the bar names the record
                    // being handled, e.g. "3/10" for the third of ten.
                    inc=inc+1;
                    importer.jProgressBar2.setValue(inc);
                    importer.jProgressBar2.setString(inc+"/"+count);

                    // A missing or blank department falls back to "Library", so department is
                    // never null past this point and every patron gets a department lookup.
                    if(department==null || department.trim().equals("")){
                        department="Library";
                    }
                                /*looking up the existing patron, department, category and course ids*/
                        String query="";
                        // params holds the values for the ? placeholders in exactly the order they
                        // are appended to the query text; any change to the clause order must keep
                        // the two in step.
                        List<String> params=new ArrayList<String>();
                        String ptrnId="";
                        int deptId=0;
                        int categoryId=0;
                        int courseId=0;
                        // patronId is never null here, so this lookup always runs; ptrnId stays ""
                        // unless a patron with that id exists in library "1".
                        if(patronId!=null)
                        {
                            PreparedStatement stmt=con.prepareStatement("select patron_id from patron where patron_id = ? and library_id = '"+libId+"'");
                            stmt.setString(1, patronId);
                            ResultSet rs=stmt.executeQuery();
                            // If several rows matched, the last one read wins.
                            while(rs.next())
                            {
                               ptrnId=rs.getString("patron_id");
                            }
                    rs.close();
                            stmt.close();

                        }

                        if(department!=null)
                        {
                            
                            int dCount=0;
                            int dInc=0;
                            String oldDept="";
                            PreparedStatement stmt=con.prepareStatement("select dept_name from dept where dept_name = ? and library_id='"+libId+"'");
                            stmt.setString(1, department);
                            ResultSet rs=stmt.executeQuery();
                            while(rs.next())
                            {
                                oldDept=rs.getString("dept_name");
                            }
                    rs.close();

                    // When no department row matched, oldDept is still "" and the names differ, so
                    // a new department is created; a blank name can't reach here because of the
                    // "Library" default.
                    if(!department.equalsIgnoreCase(oldDept)){

                    Statement stmt1=con.createStatement();
                    // The next id is the maximum over all libraries plus one. For example, with a
                    // maximum of 7 the new department gets 8. On an empty table max gives SQL
                    // NULL, getInt returns 0, and the new id is 1.
                    ResultSet rs1=stmt1.executeQuery("select max(dept_id) from dept");
                    while(rs1.next())
                    {
                        dCount = rs1.getInt(1);
                    }
                    dInc=dCount+1;
                rs1.close();

                    PreparedStatement ins=con.prepareStatement("INSERT INTO dept(library_id, dept_id, dept_name, entry_id, entry_date) VALUES ('"+libId+"', "+dInc+", ?, '1', current_date)");
                    ins.setString(1, department);
                    ins.executeUpdate();
                    ins.close();
                    // Only logs the insert to standard output; the statement actually run is the
                    // prepared one above.
                    System.out.println("INSERT INTO dept(library_id, dept_id, dept_name, entry_id, entry_date) VALUES ('"+libId+"', "+dInc+", '"+department+"', '', current_date)");
                    stmt1.close();

                    }
                            stmt.close();
                            // The id is read back by name after the optional insert, so deptId
                            // ends up as the existing or new department's id, or 0 if neither is
                            // found.
                            stmt=con.prepareStatement("select dept_id from dept where dept_name = ? and library_id = '"+libId+"'");
                            stmt.setString(1, department);
                            rs=stmt.executeQuery();
                            while(rs.next())
                            {
                               deptId=rs.getInt("dept_id");
                            }
                    rs.close();
                            stmt.close();
                        }
                        
                        /*getting Category from Patron_category*/
                        if(category!=null)
                        {
                             
                            // Reached only when a PatronCategory element exists; without one,
                            // categoryId stays 0 and no category is written for the patron.
                            int pcCount=0;
                            int pcInc=0;
                            String oldPatCategory="";
                            PreparedStatement stmt=con.prepareStatement("select patron_category_name from patron_category where patron_category_name = ? and library_id='"+libId+"'");
                            stmt.setString(1, category);
                            ResultSet rs=stmt.executeQuery();
                            while(rs.next())
                            {
                                oldPatCategory=rs.getString("patron_category_name");
                            }
                    rs.close();

                    // An empty category name matches the initial "" and so is never inserted; its
                    // id lookup then finds nothing unless a category with an empty name exists,
                    // leaving categoryId at 0.
                    if(!category.equalsIgnoreCase(oldPatCategory)){

                    Statement stmt1=con.createStatement();
                    ResultSet rs1=stmt1.executeQuery("select max(patron_category_id) from patron_category");
                    while(rs1.next())
                    {
                        pcCount = rs1.getInt(1);
                    }
                    // Worked example: with a current maximum of 3 the next id would be 4, so it
                    // becomes 5; the following new category then gets 6, and 4 is never handed out
                    // here.
                    pcInc=pcCount+1;

                    // category id 4 is skipped
                    if(pcInc==4)
                        pcInc=pcInc+1;

                rs1.close();
                    // Unlike the department insert, the id goes in as a quoted literal, and
                    // ill_thru_net and renewal_thru_net are written as empty strings.
                    PreparedStatement ins=con.prepareStatement("INSERT INTO patron_category(patron_category_id, library_id, patron_category_name, ill_thru_net, renewal_thru_net, entry_date) VALUES ('"+pcInc+"', '"+libId+"', ?, '', '', current_date)");
                    ins.setString(1, category);
                    ins.executeUpdate();
                    ins.close();
                    System.out.println("INSERT INTO patron_category(patron_category_id, library_id, patron_category_name, ill_thru_net, renewal_thru_net, entry_date) VALUES ('"+pcInc+"', '"+libId+"', '"+category+"', '', '', current_date)");

                    stmt1.close();
                    }
                            stmt.close();
                            // Read back by name so categoryId holds the existing or newly inserted
                            // id.
                            stmt=con.prepareStatement("select patron_category_id from patron_category where patron_category_name = ? and library_id = '"+libId+"'");
                            stmt.setString(1, category);
                            rs=stmt.executeQuery();
                            while(rs.next())
                            {
                               categoryId=rs.getInt("patron_category_id");
                            }
                    rs.close();
                            stmt.close();
                        }
        
                        /*getting course id from course*/
                        if(course!=null)
                        {
                            // Same lookup-or-create steps as for departments, but only when a
                            // Course element exists; without one, courseId stays 0 and the course
                            // column is left out of both the UPDATE and the INSERT.
                            int cCount=0;
                            int cInc=0;
                            String oldCourse="";
                            PreparedStatement stmt=con.prepareStatement("select course_name from course where course_name = ? and library_id='"+libId+"'");
                            stmt.setString(1, course);
                            ResultSet rs=stmt.executeQuery();
                            while(rs.next())
                            {
                                oldCourse=rs.getString("course_name");
                            }
                    rs.close();

                    if(!course.equalsIgnoreCase(oldCourse)){

                    Statement stmt1=con.createStatement();
                    // Max over every library plus one, giving 1 when the course table is empty.
                    ResultSet rs1=stmt1.executeQuery("select max(course_id) from course");
                    while(rs1.next())
                    {
                        cCount = rs1.getInt(1);
                    }
                    cInc=cCount+1;
                rs1.close();

                    PreparedStatement ins=con.prepareStatement("INSERT INTO course(library_id, course_id, course_name, entry_id, entry_date) VALUES ('"+libId+"', '"+cInc+"', ?, '1', current_date)");
                    ins.setString(1, course);
                    ins.executeUpdate();
                    ins.close();
                    System.out.println("INSERT INTO course(library_id, course_id, course_name, entry_id, entry_date) VALUES ('"+libId+"', '"+cInc+"', '"+course+"', '1', current_date)");
                    stmt1.close();

                    }
                            stmt.close();
                            stmt=con.prepareStatement("select course_id from course where course_name = ? and library_id = '"+libId+"'");
                            stmt.setString(1, course);
                            rs=stmt.executeQuery();
                            while(rs.next())
                            {
                               courseId=rs.getInt("course_id");
                            }
                    rs.close();
                            stmt.close();
                        }

                   String status;
                       // The UPDATE path is taken only when the XML gave a non-empty id and that
                       // id was found in library "1"; an absent id or an unknown one both lead to
                       // the INSERT branch.
                       if(!patronId.equals("") && patronId.equals(ptrnId)) {


                        // Starting with a library_id assignment that keeps the same value lets
                        // every later clause begin with ", " without tracking which clause comes
                        // first.
                        query="UPDATE patron SET library_id='"+libId+"'";
                        // An id of 0 means no lookup result, so that column keeps its stored
                        // value. Ids and dates are concatenated into the SQL, while the text
                        // fields below are bound through params.
                        if(categoryId!=0)
                            query=query+", patron_category_id="+categoryId;
                        if(deptId!=0)
                            query=query+", dept_id="+deptId;
                        if(courseId!=0)
                            query=query+", course_id="+courseId;
                        // Empty or missing text fields are skipped rather than blanked, so an
                        // UPDATE never clears a stored value.
                        if(fname!=null && !fname.equals("")){
                            query=query+", fname=?";
                            params.add(fname);
                        }
                        if(mname!=null && !mname.equals("")){
                            query=query+", mname=?";
                            params.add(mname);
                        }
                        if(lname!=null && !lname.equals("")){
                            query=query+", lname=?";
                            params.add(lname);
                        }
                        if(modifiedStartDate!=null && !modifiedStartDate.equals(""))
                            query=query+", membership_start_date='"+modifiedStartDate+"'";
                        if(modifiedEndDate!=null && !modifiedEndDate.equals(""))
                            query=query+", membership_expiry_date='"+modifiedEndDate+"'";
                        if(email!=null && !email.equals("")){
                            query=query+", email=?";
                            params.add(email);
                        }
                        if(address1!=null && !address1.equals("")){
                            query=query+", address1=?";
                            params.add(address1);
                        }
                        if(address2!=null && !address2.equals("")){
                            query=query+", address2=?";
                            params.add(address2);
                        }

                        /*permanent address*/
                        if(paddress!=null && !paddress.equals("")){
                            query=query+", paddress1=?";
                            params.add(paddress);
                        }

                        if(city!=null && !city.equals("")){
                            query=query+", city=?";
                            params.add(city);
                        }
                        if(state!=null && !state.equals("")){
                            query=query+", state=?";
                            params.add(state);
                        }
                        if(country!=null && !country.equals("")){
                            query=query+", country=?";
                            params.add(country);
                        }
                        if(zipCode!=null && !zipCode.equals("")){
                            query=query+", pin=?";
                            params.add(zipCode);
                        }
                        if(phone!=null && !phone.equals("")){
                            query=query+", phone1=?";
                            params.add(phone);
                        }
                        if(mobile!=null && !mobile.equals("")){
                            query=query+", phone2=?";
                            params.add(mobile);
                        }
                        if(twitterid!=null && !twitterid.equals("")){
                            query=query+", twitter_id=?";
                            params.add(twitterid);
                        }
                         // The WHERE placeholder is the last ? in the text, so its value must be
                         // added to params last.
                         query=query+" WHERE patron_id = ? and library_id = '"+libId+"'";
                         params.add(ptrnId);

                         status="Modified";
                    }else{

                    // columns and values are built side by side: each text field becomes a ? with
                    // its value added to params, or a literal '' when it is empty, and fixed
                    // columns get constant literals.
                    String columns="";
                    String values="";

                    columns="library_id";
                        values=libId;

                    columns=columns+", patron_id";
                    if(!patronId.equals("")){
                        values=values+", ?";
                        params.add(patronId);
                    }

                    if(categoryId!=0){
                    columns=columns+", patron_category_id";
                        values=values+", "+categoryId;
                        }

                   // These flags and defaults are written the same way for every new patron,
                   // whatever the XML holds.
                   columns=columns+", isonline";
                    values=values+", 'A'";
                   columns=columns+", owns";
                    values=values+", ''";
                   columns=columns+", created_on";
                    values=values+", current_date";
                   columns=columns+", patron_type";
                    values=values+", 'B'";

                   columns=columns+", dept_id";
                        if(deptId!=0){
                    values=values+", "+deptId;
                        }

                   columns=columns+", fname";
                        if(fname!=null && !fname.equals("")){
                    values=values+", ?";
                    params.add(fname);
                        }else{
                        values=values+",''";
                        }
                  columns=columns+", mname";
                        if(mname!=null && !mname.equals("")){
                    values=values+", ?";
                    params.add(mname);
                        }else{
                         values=values+",''";
                        }
                  columns=columns+", lname";
                        if(lname!=null && !lname.equals("")){
                    values=values+", ?";
                    params.add(lname);
                        }else{
                         values=values+",''";
                        }
                  columns=columns+", address1";
                        if(address1!=null && !address1.equals("")){
                    values=values+", ?";
                    params.add(address1);
                        }else{
                    values=values+", ''";
                        }
                  columns=columns+", address2";
                        if(address2!=null && !address2.equals("")){
                    values=values+", ?";
                    params.add(address2);
                        }else{
                    values=values+", ''";
                        }
                  columns=columns+", city";
                        if(city!=null && !city.equals("")){
                    values=values+", ?";
                    params.add(city);
                        }else{
                    values=values+", ''";
                        }
                  columns=columns+", state";
                        if(state!=null && !state.equals("")){
                    values=values+", ?";
                    params.add(state);
                        }else{
                    values=values+", ''";
                        }
                  columns=columns+", country";
                        if(country!=null && !country.equals("")){
                    values=values+", ?";
                    params.add(country);
                        }else{
                    values=values+", ''";
                        }
                  columns=columns+", pin";
                        if(zipCode!=null && !zipCode.equals("")){
                    values=values+", ?";
                    params.add(zipCode);
                        }else{
                    values=values+", ''";
                        }
                  columns=columns+", phone1";
                        if(phone!=null && !phone.equals("")){
                    values=values+", ?";
                    params.add(phone);
                        }else{
                    values=values+", ''";
                        }
                  columns=columns+", phone2";
                        if(mobile!=null && !mobile.equals("")){
                    values=values+", ?";
                    params.add(mobile);
                        }else{
                    values=values+", ''";
                        }
                  columns=columns+", fax";
                    values=values+", ''";
                  columns=columns+", email";
                        if(email!=null && !email.equals("")){
                    values=values+", ?";
                    params.add(email);
                        }else{
                    values=values+", ''";
                        }

               /*permanent address*/
                  columns=columns+", paddress1";
                        if(paddress!=null && !paddress.equals("")){
                    values=values+", ?";
                    params.add(paddress);
                        }else{
                    values=values+", ''";
                        }


                  columns=columns+", paddress2";
                    values=values+", ''";
                  columns=columns+", pcity";
                    values=values+", ''";
                  columns=columns+", pstate";
                    values=values+", ''";
                  columns=columns+", pcountry";
                    values=values+", ''";
                  columns=columns+", ppin";
                    values=values+", ''";
                  columns=columns+", pphone1";
                    values=values+", ''";
                  columns=columns+", pphone2";
                    values=values+", ''";
                  columns=columns+", pfax";
                    values=values+", ''";
                  columns=columns+", pemail";
                    values=values+", ''";
                  columns=columns+", membership_start_date";
                    // An empty date is stored as SQL null, while a non-empty one is the yyyy-MM-dd
                    // string from setDateWithTimeStamp placed in quotes.
                    if(modifiedStartDate!=null && !modifiedStartDate.equals("")){
                    values=values+", '"+modifiedStartDate+"'";
                    }else{
                    values=values+", null";
                    }
                  columns=columns+", membership_expiry_date";
                    if(modifiedEndDate!=null && !modifiedEndDate.equals("")){
                    values=values+", '"+modifiedEndDate+"'";
                    }else{
                    values=values+", null";
                    }
                  columns=columns+", delinquency_reason";
                    values=values+", ''";
                  columns=columns+", comm_email";
                    values=values+", 'A'";
                  columns=columns+", comm_instant_msg";
                    values=values+", 'A'";
                  columns=columns+", comm_print";
                    values=values+", 'A'";

                  columns=columns+", entry_date";
                    values=values+", current_date";
                  columns=columns+", user_password";
                    values=values+", ?";
                    // Every new patron gets the password held under the PatronPassword key of the
                    // configuration properties; updates never touch user_password.
                    params.add(StaticValues.getInstance().getConfigProperties().getProperty("PatronPassword"));

                  // course_id is included only when a course was resolved, and then as a quoted
                  // literal.
                  if(courseId!=0){
                   columns=columns+", course_id";
                    values=values+", '"+courseId+"'";
                  }

                 columns=columns+", status";
                    values=values+", 'A'";
                  columns=columns+", send_to_address";
                    values=values+", 'A'";
                  columns=columns+", custom";
                    values=values+", ''";
                  columns=columns+", privilege";
                    values=values+", ''";
                  columns=columns+", twitter_id";
                        // Here a whitespace-only twitter id counts as empty because of trim,
                        // unlike the other text fields, which only test for "".
                        if(twitterid!=null && !twitterid.trim().equals("")){
                    values=values+", ?";
                    params.add(twitterid);
                        }else{
                    values=values+", ''";
                        }

                    // The finished statement is a single INSERT whose ? marks are filled from
                    // params in the order they were added above.
                    query= "INSERT INTO patron("+columns+") VALUES ("+values+")";
                    status="Created";
                    }

                // Logs the query text with its placeholders, not the bound values.
                System.out.println("Query :::::::::::: "+query);

                 try {
                       // patron id "1" is never written
                       if(!patronId.trim().equals("1")){
                           // Every placeholder is bound with setString in the order params was
                           // filled, so the numeric ids never pass through params.
                           PreparedStatement stmt=con.prepareStatement(query);
                           for(int p=0; p<params.size(); p++){
                               stmt.setString(p+1, params.get(p));
                           }
                           stmt.executeUpdate();
                           stmt.close();
                       }
                         // A result row with the id, the status and the success icon is added even
                         // when the id was "1" and nothing was executed, and inserted is
                         // incremented in that case too.
                         Object ob1[]=new Object[3];
                         ob1[0]=patronId;
                         ob1[1]=status;
                         ob1[2] = new ImageIcon(getClass().getResource("/newgen/images/general/success.jpeg"));
                         importer.dtm1.addRow(ob1);
                         inserted++;
                 } catch(Exception exp){
                         // A failure inside this try, such as preparing or executing the
                         // statement, lands here: the record gets an error row, and the loop moves
                         // on to the next element.
                         Object ob1[]=new Object[3];

                         String s1="";
                         // status was set by whichever branch built the query, so the message
                         // matches the operation that was attempted.
                         if(status.equals("Created")){
                            s1="Error while creating the record";
                         }else if(status.equals("Modified")){
                             s1="Error while modifying the record";
                         }

                         ob1[0]=patronId;
                         ob1[1]=s1;
                         ob1[2] = new ImageIcon(getClass().getResource("/newgen/images/general/error.jpeg"));
                         importer.dtm1.addRow(ob1);
                         
                        System.out.println("****************************************Exception"+exp.getMessage());

                        error++;
                 }
                 // Refreshed after every record, whether it succeeded or failed.
                 importer.lbmessage1.setText("Processing "+inc+" of "+count+". Inserted/Updated : "+inserted+" records.   Error : "+error+" records");
                try{
                // Keeps the newest result row in view; a failure here is only printed and does not
                // affect the counts.
                importer.jTable2.scrollRectToVisible(importer.jTable2.getCellRect(importer.jTable2.getRowCount()-1, 0, true));
                }catch(Exception e){
                    e.printStackTrace();
                }
  }
                // Reached only when the loop ends normally, including when it is stopped by the
                // process flag.
                con.close();

                // Resets the progress bar for the next run and leaves the final counts in the
                // label.
                importer.jProgressBar2.setString("");
                importer.jProgressBar2.setValue(0);
                importer.lbmessage1.setText("Task complete. Inserted/Updated : "+inserted+" records.   Error : "+error+" records");
        }
      catch(Exception ex)
      {
      // Any exception outside the per-record statement try ends the run here, such as a parse
      // error, a missing Name element or a failed lookup. Records written before it stay, and the
      // Migrate button is enabled again.
      ex.printStackTrace();
      importer.lbmessage1.setText("Task failed : "+ex.getMessage());
      importer.bnMigrate.setEnabled(true);
      }

                try{
                // Runs after both success and failure to scroll the result table once more.
                importer.jTable2.scrollRectToVisible(importer.jTable2.getCellRect(importer.jTable2.getRowCount(), 0, true));
                }catch(Exception e){
                    e.printStackTrace();
                }

  }

        /*tries each known input format in turn, strictly, and the last one that parses wins (a four-digit year
          pattern before its two-digit twin); result is yyyy-MM-dd or "" */
        public String setDateWithTimeStamp(String invDate)
  {
      // Each pattern has its own catch, so one failed attempt does not stop the next; the outer
      // try only guards the conversion as a whole.
      try
      {
          String result="";
          Date date1=null;

          // With leniency off, out-of-range fields such as month 13 or day 32 make parse throw,
          // and the attempt is discarded instead of rolling over into another date.
          try{
                 SimpleDateFormat sdfSource = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aaa");
                 sdfSource.setLenient(false);
                 date1= sdfSource.parse(invDate);
                }catch(Exception ex){}      
                try{
                 SimpleDateFormat sdfSource = new SimpleDateFormat("dd-MM-yyyy");
                 sdfSource.setLenient(false);
                 date1= sdfSource.parse(invDate);
                }catch(Exception ex){}
                try{
                 // Worked example: "03/04/2012" parses here as 4 March, then again under
                 // dd/MM/yyyy as 3 April. The later success wins, so the result is 2012-04-03, and
                 // an ambiguous slash date is read day first.
                 SimpleDateFormat sdfSource = new SimpleDateFormat("MM/dd/yyyy");
                 sdfSource.setLenient(false);
                 date1= sdfSource.parse(invDate);
                }catch(Exception ex){}
                try{
                 // Input such as "15/03/2012" fails the month-first pattern above, because 15 is
                 // not a month, and succeeds here, giving 2012-03-15.
                 SimpleDateFormat sdfSource = new SimpleDateFormat("dd/MM/yyyy");
                 sdfSource.setLenient(false);
                 date1= sdfSource.parse(invDate);
                }catch(Exception ex){}
                try{
                 SimpleDateFormat sdfSource = new SimpleDateFormat("dd.MM.yyyy");
                 sdfSource.setLenient(false);
                 date1= sdfSource.parse(invDate);
                }catch(Exception ex){}
                try{
                 SimpleDateFormat sdfSource = new SimpleDateFormat("dd.MM.yy");
                 sdfSource.setLenient(false);
                 date1= sdfSource.parse(invDate);
                }catch(Exception ex){}
                try{
                 SimpleDateFormat sdfSource = new SimpleDateFormat("dd MM yyyy");
                 sdfSource.setLenient(false);
                 date1= sdfSource.parse(invDate);
                }catch(Exception ex){}
                try{
                 // SimpleDateFormat places a two-digit year within a window around the present but
                 // takes a four-digit year such as 2012 literally, so for four-digit years this
                 // pattern gives the same result as dd/MM/yyyy.
                 SimpleDateFormat sdfSource = new SimpleDateFormat("dd/MM/yy");
                 sdfSource.setLenient(false);
                 date1= sdfSource.parse(invDate);
                }catch(Exception ex){}
                 try{
                 // parse reads from the start of the text and may leave trailing text unused, so
                 // "2012-03-15 10:20:30" matches both this and the plain yyyy-MM-dd pattern, and
                 // either way the date part is kept.
                 SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                 sdfSource.setLenient(false);
                 date1= sdfSource.parse(invDate);
                }catch(Exception ex){}
                  try{
                 SimpleDateFormat sdfSource = new SimpleDateFormat("yyyy-MM-dd");
                 sdfSource.setLenient(false);
                 date1= sdfSource.parse(invDate);
                }catch(Exception ex){}
                  try
                  {
                    // If no pattern matched, date1 is still null, format throws, and result stays
                    // "", which is also what null or empty input produces.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    result = formatter.format(date1);
                  }
                    catch (Exception e) {}
           // invDate is replaced by the formatted result, so the method returns either a
           // yyyy-MM-dd string or "".
           invDate=result;
          
        }
      catch(Exception ex)
      {
      }
      return invDate;
    }



    }
