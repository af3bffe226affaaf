/*
 * An install4j custom wizard screen that lists problems reported by InstallChecker objects.
 * Checkers are registered with addChecker, and init then builds one vertical box with each
 * checker's message labels, its specific and general link fields, and a blank spacer. When the
 * screen is activated it disables the Back and Next buttons.
 */
package buildfeatures.screens;

import buildfeatures.checkers.InstallChecker;

import com.install4j.api.CustomScreen;
import com.install4j.api.InstallerWizardContext;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ErrorMessageScreen  extends CustomScreen
implements ActionListener
{
    private Set listeners = new HashSet();

    /**
     * Checkers in the order they were added; init lays them out once in this order, so checkers
     * added after init do not appear.
     */
    private List checkers = new ArrayList();
    public ErrorMessageScreen(){
      setLayout(new BorderLayout());
    }

    public void init()
    {
      Box nameBox = Box.createVerticalBox();

      for (int i=0; i<checkers.size(); i++){
        addMessagesAndLinks(nameBox, (InstallChecker)checkers.get(i));
       }

        add(nameBox);
    }



  /**
   * A null checker adds nothing. Links and the spacer are added only when the messages list is
   * non-null, so a checker with links but no messages list shows nothing. Both links are built
   * with the box's background colour.
   */
  private void addMessagesAndLinks(Box aNameBox, InstallChecker aChecker){

    if ( aChecker != null ){
      List messagesList = aChecker.getLabelMessagesList();



      JTextField specificLink = aChecker.getSpecificActiveLink(aNameBox.getBackground());
      JTextField generalLink  = aChecker.getGeneralActiveLink(aNameBox.getBackground());

      if ( messagesList != null ) {
        for (int i=0; i<messagesList.size(); i++){
             aNameBox.add((JLabel)messagesList.get(i));
        }


        if ( specificLink != null ) {
          aNameBox.add(specificLink);
       }
        // JTextField keeps Object.equals, so this skips the general link only when it is the same
        // object as the specific one, which stops one field being added twice.
        if ( generalLink != null && !generalLink.equals(specificLink)) {
          aNameBox.add(generalLink);
       }
        // blank space separating this checker's entries from the next
        JLabel blankSpace = new JLabel(" ");
        aNameBox.add(blankSpace);

      }
    }
  }



    public void addChangeListener(ChangeListener listener)
    {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener)
    {
        listeners.remove(listener);
    }

    public void actionPerformed(ActionEvent event)
    {
    }

    public String getTitle()
    {
        return "The following required resources have not been found:";
    }

    public String getSubTitle()
    {
        return "\nPlease download and install them before proceed.";
    }

    public boolean isFillVertical()
    {
        return false;
    }

    public boolean isFillHorizontal()
    {
        return false;
    }

    public boolean next()
    {
        return true;
    }

    /**
     * Creates one event with this screen as its source and passes it to every listener, in the
     * HashSet's unspecified order.
     */
    private void fireChangeEvent()
    {
        ChangeEvent event = new ChangeEvent(this);
        for (Iterator iterator = listeners.iterator(); iterator.hasNext();)
        {
            ChangeListener listener = (ChangeListener) iterator.next();
            listener.stateChanged(event);
        }
    }

    public boolean cancel()
    {
            InstallerWizardContext context = getInstallerContext();
            // The Cancel button is disabled before the base class handles the cancel.
            context.setCancelButtonEnabled(false);
        return super.cancel();
    }




    public void activated()
    {
        InstallerWizardContext context = getInstallerContext();
        context.setBackButtonEnabled(false);
        context.setNextButtonEnabled(false);
    }




    public void addChecker(InstallChecker aChecker){
      this.checkers.add(aChecker);
  }
}
