/*
 * Starts the combined application. main schedules showScreen on the Swing event thread, which sets
 * the Nimbus look and feel, checks the control string against LC, and opens a window whose content
 * pane is this panel. The panel has a menu bar with File/Exit and Help/Guide/Visit. Below it is a
 * split pane with a TestArap on the left and a Sozluk dictionary on the right. The check must pass
 * before any window is built; on a mismatch it shows a dialog and exits.
 */
package net.galteza.foreign;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.galteza.arac.LC;

final public class EGENESSozluk extends JPanel {
    /**
     * Kept as a field so the Help dialogs can use it as their parent component.
     */
    private final JMenuBar mb;
    private EGENESSozluk() {
	super(new BorderLayout());
	this.mb = new JMenuBar();

	JPanel jp = new JPanel(new BorderLayout());
	// Wrapping the menu bar in a BorderLayout panel placed North stretches it across the top of
	// this panel, not the frame.
	jp.add("Center", mb);
	add("North", jp);
	
	JMenu jm = new JMenu("File");
	mb.add(jm);
	
	JMenuItem jmi = new JMenuItem("Exit");
	jmi.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
		    // Exits with status 0, a normal quit.
		    System.exit(0);
		}
	    });
	jm.add(jmi);

	// Guide text is built once here and shown word for word by the Guide item.
	StringBuffer sb = new StringBuffer();
	sb.append("Hi,\n");
	sb.append("Firstly click 'Load' Button and generate database\n");
	sb.append("Then you can select new questions by clicking\n    'Renew' button.\n");
	sb.append("Only click the the correct answer from list.\n");
	sb.append("\n");
	sb.append("English-Spanish Dictionary: Enter English word in English text field\n");
	sb.append("Spanish-English Dictionary: Enter Spanish word in Spanish text field\n");
	sb.append("\n");
	sb.append("P.S:\nFull Version English-Spanish Dictionary contains 8000 entries.\n");
	sb.append("Full Version Spanish-English Dictionary contains 7800 entries.\n");
	sb.append("\n");
	sb.append("In demo version the dictionaries only can access\n");
	sb.append("some words that starts with 'c' & 'k' characters,\n");
	sb.append("And in demo version, in test section you only\n");
	sb.append("can see same words. But the full version generates\n");
	sb.append("thousands of different questions.\n");
	sb.append("\n");
	sb.append("Copyright@ Ali VELi, ali.veli@mail.example\n");
	sb.append("All Rights Are Reserved.\n");
	sb.append("Pzt 15 Mar 2010 14:20:56 EET, Sivas/Turkey\n");
	sb.append("http://www.langcenter.example (Turkish Page)\n");
	sb.append("http://www.langcenter.example/eng.html (English Page)\n");
	sb.append("\n");
	// Declared final so the anonymous listener below can capture it.
	final String REHBER = sb.toString();
	sb = null;
	// jm and jmi are reused for the Help menu.
	jm = new JMenu("Help");
	mb.add(jm);
	jmi = new JMenuItem("Guide");
	jmi.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
		    JOptionPane.showMessageDialog(mb, REHBER);
		}
	    });
	jm.add(jmi);
	jm.addSeparator();

	jmi = new JMenuItem("Visit");
	jmi.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
		    try {
			// Needs an explorer executable on the path. That process is not waited for, and any
			// failure to start it shows the address in a dialog.
			Runtime.getRuntime().exec("explorer http://www.langcenter.example/eng.html");
		    } catch (Exception e) {
			JOptionPane.showMessageDialog(mb, "Error!\nwww.langcenter.example/eng.html");
		    }
		}
	    });
	jm.add(jmi);
	
	TestArap t = new TestArap();
	Sozluk s = new Sozluk();
	JSplitPane jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, t, s);
	// The one-touch arrows let either side be collapsed.
	jsp.setOneTouchExpandable(true);
	add("Center", jsp);
    }
    
    private static final void setLF() { 
	try { 
	    // If Nimbus cannot be set, the stack trace is printed and the default look and feel stays.
	    UIManager.setLookAndFeel("javax.swing.plaf.nimbus.NimbusLookAndFeel"); //-->> nimbus LF 
	} catch (Exception e) { 
	    e.printStackTrace(); 
	}
    }
    
    /**
     * Must match LC.getLC character for character, since controlLC compares the two.
     */
    private static final String getLC() {
	StringBuffer sb = new StringBuffer();
	sb.append('1');
	sb.append('2');
	sb.append('7');
	sb.append('.');
	sb.append('0');
	sb.append('.');
	sb.append('0');
	sb.append('.');
	sb.append('1');
	sb.append(';');
	sb.append(' ');
	sb.append('A');
	sb.append('l');
	sb.append('i');
	sb.append(' ');
	sb.append('V');
	sb.append('E');
	sb.append('L');
	sb.append('i');
	sb.append(';');
	sb.append(' ');
	sb.append('I');
	sb.append('s');
	sb.append(' ');
	sb.append('B');
	sb.append('a');
	sb.append('n');
	sb.append('k');
	sb.append(';');
	sb.append(' ');
	sb.append('1');
	sb.append('2');
	sb.append('3');
	sb.append('4');
	sb.append('5');
	sb.append('6');
	sb.append('7');
	sb.append('8');
	sb.append('9');
	sb.append(';');
	sb.append(' ');
	sb.append(';');
	return sb.toString();
    }
    
    private static final void controlLC() {
	// Compared with equals, so any difference, including a space, counts as a mismatch.
	if (!getLC().equals(LC.getLC())) {
	    JOptionPane.showMessageDialog(null, "Corrupted Files Error!\nProgram Exiting!");
	    // Exits with status -1 before any window is shown.
	    System.exit(-1);
	}
    }    

    private static final void showScreen() {
	setLF();
	// Runs before the frame is created, so a failed check leaves no window behind.
	controlLC();
        JFrame frame = new JFrame("DEMO_English-Spanish Dictionary And Word Test");
	// Closing the window ends the whole application.
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JComponent newContentPane = new EGENESSozluk();
        newContentPane.setOpaque(true); //content panes must be opaque
        frame.setContentPane(newContentPane);
        frame.pack();
	// Calling setSize after pack replaces the packed size with a fixed 640 by 480.
	frame.setSize(640, 480);
	frame.setResizable(true);
	frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
    
    /**
     * Fixed credit string, which printInfo writes to standard output.
     */
    public static final String getAuthor() {
	return "Copyright@ Ali VELi, ali.veli@mail.example , langcenter.example";
    }

    public static final void printInfo() {
	System.out.println(getAuthor());
    }

    public static final void main(final String[] args) { 
	// Swing components are built on the event dispatch thread, hence invokeLater.
	SwingUtilities.invokeLater(new Runnable() { 
		public void run() { 
		    showScreen();
		}
	    });

    }
    
}
