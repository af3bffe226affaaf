/*
 * Detects the Java Media Framework through the Windows registry. It reads the LatestVersion value
 * under the product key and checks that it reaches MINIMUM_JMF_VERSION. It then requires a subkey
 * named after that version. Each failure path fills the messages through one of two builders, and
 * success clears them.
 */
package buildfeatures.checkers;

import buildfeatures.Util;

import com.install4j.api.windows.WinRegistry;

import java.util.ArrayList;

import javax.swing.JLabel;

public class JmfChecker extends InstallChecker{

  public JmfChecker() {
    specificLinkAddress = JMF_SPECIFIC_URL;
    generalLinkAddress = SUN_GENERAL_URL;
  }

  public boolean check() {
		boolean result = false;
    String latest;
    String keyName = "SOFTWARE\\Sun Microsystems, Inc.\\JMF";
    // The registry root is passed as the literal 3, the same in all three calls.
    if (WinRegistry.keyExists(3, keyName)) {
    	latest = (String)WinRegistry.getValue(3, keyName, "LatestVersion");
      // Only major.minor counts: for "2.1.1", versionToFloat returns 2.1, which meets the 2.1
      // minimum.
      if (Util.versionToFloat(latest) >= MINIMUM_JMF_VERSION) {
      	// For example, "2.1.1" gives a subkey path ending in "JMF\2.1.1".
      	keyName = keyName + "\\" + latest;
        if (WinRegistry.keyExists(3, keyName)) {
      		result = true;
			  	fullMessage = null;
			  	labelMessagesList = null;
      	} else  {
	        // A version that is listed but has no matching subkey is reported as not found, not as
	        // old.
	        fullMessage = mountMessageJmfNotFound();
      	}
	    } else {
	      fullMessage = mountMessageJmfOldVersion();
	    }
    } else {
    	fullMessage = mountMessageJmfNotFound();
    }
  	return result;	
  }

  private String mountMessageJmfNotFound() {
    StringBuffer mountedMessage = new StringBuffer();
    // Each builder replaces the list rather than appending, so a new check() never keeps labels
    // from an earlier one.
    labelMessagesList = new ArrayList();
    String part1 = "Java Media Framework not found.";
    labelMessagesList.add(new JLabel(part1));
    mountedMessage.append(part1);
    return mountedMessage.toString();
  }

  private String mountMessageJmfOldVersion() {
    StringBuffer mountedMessage = new StringBuffer();
    labelMessagesList = new ArrayList();
    String part1 = "A not supported version of Java Media Framework has been found.";
    String part2 = "JMF 2.1, or greater, is required.";
    labelMessagesList.add(new JLabel(part1));
    labelMessagesList.add(new JLabel(part2));
    mountedMessage.append(part1);
    mountedMessage.append("\n");
    mountedMessage.append(part2);
    return mountedMessage.toString();
  }
}
