/*
 * Holds application-wide values in one lazily created instance: two base directories chosen by
 * operating system, properties loaded from config.properties, and a login id that callers set and
 * read. The constructor fixes both directories and then loads the properties.
 */
package org.renvezo.newgenlib.workbench.util;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class StaticValues {

	private static StaticValues thisInstance;
	private String rootDirectory;
	private String NGLrootDirectory;
	private Properties configProperties;
	private String loginId;

	public String getRootDirectory() {
		return rootDirectory;
	}


	public String getNGLRootDirectory() {
		return NGLrootDirectory;
	}

	private StaticValues() {

		this.getRoot();
		this.getNGLRoot();
		setConfigPropertiesValue();

	}

	public static StaticValues getInstance() {
		if (thisInstance == null) {
			thisInstance = new StaticValues();
		}
		return thisInstance;
	}


	public void getRoot() {
		if (this.rootDirectory == null || this.rootDirectory.equals("")) {
			String os = System.getProperty("os.name");
			System.out.println("Os name Identified");
			// The upper-cased OS name is searched: a name containing LINUX gives
			// /usr/NGLWorkBenchFiles, while one containing WINDOWS, or matching neither, such as
			// Mac OS X, gives C:/NGLWorkBenchFiles.
			if (os.toUpperCase().indexOf("WINDOWS") != -1) {
				rootDirectory = "C:/NGLWorkBenchFiles";
			} else if (os.toUpperCase().indexOf("LINUX") != -1) {
				rootDirectory = "/usr/NGLWorkBenchFiles";
			} else {
				rootDirectory = "C:/NGLWorkBenchFiles";
			}
		}

	}

	public void getNGLRoot() {
		if (this.NGLrootDirectory == null || this.NGLrootDirectory.equals("")) {
			String os = System.getProperty("os.name");
			System.out.println("Os name Identified");
			if (os.toUpperCase().indexOf("WINDOWS") != -1) {
				NGLrootDirectory = "C:/NewGenLibFiles";
			} else if (os.toUpperCase().indexOf("LINUX") != -1) {
				NGLrootDirectory = "/usr/NewGenLibFiles";
			} else {
				NGLrootDirectory = "C:/NewGenLibFiles";
			}
		}

	}

	public Point getLocation(int width, int height) {
		Dimension dimen = Toolkit.getDefaultToolkit().getScreenSize();
		double swidth, sheight, px, py;
		swidth = dimen.getWidth();
		sheight = dimen.getHeight();
		// Centers a window on screen: on a 1920 by 1080 screen a 400 by 300 window gets (760,
		// 390); a window larger than the screen gets negative coordinates.
		px = (swidth - width) / 2;
		py = (sheight - height) / 2;
		return new Point((int) px, (int) py);
	}
        
        
    public void setConfigPropertiesValue() {
        try {
            Properties props = new Properties();            
            // The path depends on rootDirectory, which is why the constructor calls getRoot first.
            try (FileInputStream in = new FileInputStream(new File(rootDirectory+"/config.properties"))) {
                props.load(in);
            }
            this.configProperties = props;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

        public Properties getConfigProperties(){
            return this.configProperties;
        }
        
        public String getLibraryId(){
        return configProperties.getProperty("LibraryId");  
        }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }
       
}
