/*
 * Keeps key/value settings as entry elements under a root map element in NGLPrefs.xml in the
 * user's home directory, reached through one lazily created shared instance. Each put and get
 * parses the file anew, so nothing is cached between calls. Put updates or appends an entry and
 * then rewrites the whole file. A missing or unparsable file is treated as an empty map, so
 * getters return their defaults and the first put creates the file. The typed putters route to
 * put, which stores value.toString().
 */
package org.renvezo.newgenlib.workbench.util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class NGLPreferences {
    
    private String fileLocation=null;
    private static NGLPreferences thisInstance;
   
    private NGLPreferences() {

        fileLocation= System.getProperty("user.home")+"/"+"NGLPrefs.xml";
        
    }
    
   public static NGLPreferences getUserRoot(){
       if(thisInstance==null){
           thisInstance=new NGLPreferences();
       }
       return thisInstance;
   }
    
   public void putInt(String key, int value){
       put(key, value);
   }
   
   public void putBoolean(String key, boolean value){
       put(key, value);
   }
   
   public void putLong(String key, long value){
       put(key, value);
   }
    
   public void put(String key, Object value){
        SAXBuilder sb= new SAXBuilder();
        Document doc=null;
        try{
          doc=sb.build(new File(fileLocation));
        }catch(Exception exp){}
        if(doc==null){
            Element ele= new Element("map");
            doc=new Document(ele);
        }
        
        List<Element> list=doc.getRootElement().getChildren();
        Element matchedElement=null;
        boolean eleMatch=false;
        // The loop does not stop at a match, so if the file holds duplicate keys the last matching
        // entry is the one updated.
        for(int i=0;i<list.size();i++){
            Element eleone=list.get(i);
            if(eleone.getAttributeValue("key").equals(key)){
                matchedElement=eleone;
                eleMatch=true;
            }
        }
        if(matchedElement==null){
            matchedElement= new Element("entry");
        }
        matchedElement.setAttribute("key", key);
        // The value is stored as its toString text, so it must be non-null; getters parse this
        // text back.
        matchedElement.setAttribute("value", value.toString());
        if(!eleMatch){
            doc.getRootElement().addContent(matchedElement);
        }
        // The whole document is written over the file, and a write failure is only printed, so the
        // caller cannot tell the value was not saved.
        try(FileOutputStream out=new FileOutputStream(fileLocation)){
            new XMLOutputter().output(doc, out);
        }catch(Exception exp){
          exp.printStackTrace();
        }
        
    }
    
    
    
    public long getLong(String key,long value){
        
        // get hands back the default's own text when the key is absent, so the default
        // round-trips; a stored value that is not a number makes parseLong throw
        // NumberFormatException.
        return Long.parseLong(get(key,value));
    }
    
    public String get(String key,Object value){
        String returnStr="";
        SAXBuilder sb= new SAXBuilder();
        Document doc=null;
        try{
          doc=sb.build(new File(fileLocation));
        }catch(Exception exp){}
        if(doc==null){
            Element ele= new Element("map");
            doc=new Document(ele);
        }
        
        List<Element> list=doc.getRootElement().getChildren();
        
        for(int i=0;i<list.size();i++){
            Element eleone=list.get(i);
            if(eleone.getAttributeValue("key").equals(key)){
                returnStr=eleone.getAttributeValue("value");
            }
        }
        // An entry whose value is empty counts as absent, so the default is returned.
        if(returnStr!=null && !returnStr.equals("")){
            return returnStr;
        }else{
            return value.toString();
        }
        
    }
    
    public int getInt(String key,int value){
     String returnStr="";
        SAXBuilder sb= new SAXBuilder();
        Document doc=null;
        try{
          doc=sb.build(new File(fileLocation));
        }catch(Exception exp){}
        if(doc==null){
            Element ele= new Element("map");
            doc=new Document(ele);
        }
        
        List<Element> list=doc.getRootElement().getChildren();
        
        for(int i=0;i<list.size();i++){
            Element eleone=list.get(i);
            if(eleone.getAttributeValue("key").equals(key)){
                returnStr=eleone.getAttributeValue("value");
            }
        }
        if(returnStr!=null && !returnStr.equals("")){
            int retint=0;
            try{
                // A stored value that is present but not an integer yields 0, not the default:
                // "abc" returns 0.
                retint=Integer.parseInt(returnStr);
            }catch(Exception exp){}
            return retint;
        }else{
            return value;
        }
    }
    
    public boolean getBoolean(String key,boolean value){
       String returnStr="";
        SAXBuilder sb= new SAXBuilder();
        Document doc=null;
        try{
          doc=sb.build(new File(fileLocation));
        }catch(Exception exp){}
        if(doc==null){
            Element ele= new Element("map");
            doc=new Document(ele);
        }
        
        List<Element> list=doc.getRootElement().getChildren();
        
        for(int i=0;i<list.size();i++){
            Element eleone=list.get(i);
            if(eleone.getAttributeValue("key").equals(key)){
                returnStr=eleone.getAttributeValue("value");
            }
        }
        if(returnStr!=null && !returnStr.equals("")){
            boolean retBool=false;
            try{
                // parseBoolean gives true only for "true" in any case, so a stored "yes" returns
                // false rather than the default.
                retBool=Boolean.parseBoolean(returnStr);
            }catch(Exception exp){}
            return retBool;
        }else{
            return value;
        }
    }
}
