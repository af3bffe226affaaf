package buildfeatures;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * Builds clickable URL fields and converts version strings for the minimum-version checks.
 */
public class Util  {

	/***************** StaticMethods *********************/

  public static JTextField createLink(final String aLinkCmd, final String aUrl, Color aBackground) {
    JTextField linkTextField = new JTextField(aUrl);
    linkTextField.setColumns(aUrl.length());
   	linkTextField.setDisabledTextColor(Color.blue);
    linkTextField.setBackground(aBackground);
   	linkTextField.setBorder(BorderFactory.createEmptyBorder());
    linkTextField.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        try {
          // Runtime.exec(String) splits the command on whitespace, so the URL must contain no
          // spaces. aLinkCmd carries its own trailing space to separate it from the URL.
          Runtime.getRuntime().exec(aLinkCmd + aUrl);
        } catch (IOException ex) {
          System.out.println("It was not possible access the active link <" + aUrl + "> due to an unexpected error.");
        }
      }
    });
    // While disabled the field cannot be edited, and its text shows in the blue set above.
    linkTextField.setEnabled(false);
    linkTextField.setVisible(true);
    return linkTextField;
  }

  // Converts a version string to a float, keeping at most the major and minor parts.
  public static float versionToFloat(String aVersion)  {
    String result = null;
    float ret = 0;
    try{
      if(aVersion != null && aVersion.length() > 0) {
        int pos = 0;
        int num = 0;
        // At most two passes. The first finds the first dot and the second searches after it. A
        // dot at index 0 is not counted.
        for(int i=0; pos>=0 && i<aVersion.length() && i<2; i++) {
          pos = aVersion.indexOf('.', pos+i);
          if(pos > 0) {
            num ++;
          }
        }
        // "1.4.2_05" has two dots and becomes "1.4", while "6.5" or "7" is used whole. The minor
        // part reads as a fraction, so "1.10" gives 1.1.
        if(num == 2) {
          result = aVersion.substring(0, pos);
        } else if(num == 1) {
          result = aVersion;
        } else if(num == 0) {
          result = aVersion;
        }
      }
      if(result != null) {
        ret = Float.parseFloat(result);
        if (Float.isNaN(ret)) {
          ret = 0;
        }
      }
    } catch(Exception e) {
      ret = 0;
    }
    return ret;
  }  
}
