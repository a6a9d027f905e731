package uibk.mtk.swing.appletbase;

import java.awt.BorderLayout;
import java.util.Locale;

import javax.swing.JApplet;
import javax.swing.JComponent;
import javax.swing.JFrame;

//--------------------------------------------------------------//
// CLASS AppletBase
//--------------------------------------------------------------//

/**
 * An applet with a main panel in the middle and a control panel beside it, which also starts
 * as a desktop window through runmain.
 */
public class AppletBase extends JApplet {

	/** The language of the messages bundles, read once by each Messages class. */
	public static Locale language = Locale.getDefault();

	public AppletBase() {
		super();
	}

	public void init() {
		initComponents();
	}

	/** Lays out the content pane; subclasses add their panels after calling super. */
	protected void initComponents() {
		getContentPane().setLayout(new BorderLayout());
	}

	public void setMainPanel(JComponent panel) {
		// CENTER takes all remaining space, so the plot grows with the window while the EAST panel
		// keeps its preferred width.
		getContentPane().add(panel, BorderLayout.CENTER);
	}

	public void setControlPanel(JComponent panel) {
		getContentPane().add(panel, BorderLayout.EAST);
	}

	/**
	 * Starts the applet in a window with this title; closing the window ends the program.
	 */
	public static void runmain(AppletBase applet, String title) {
		JFrame frame = new JFrame(title);
		// Closing the window ends the whole JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.getContentPane().add(applet);
		// init runs before pack so that pack sizes the panels added by initComponents.
		applet.init();
		applet.start();
		frame.pack();
		frame.setVisible(true);
	}
}
