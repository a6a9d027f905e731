/*
 * Builds the side control panel as two tabs: the first stacks an example loader, the integration
 * controls and the output panel, and the second holds the display options. It creates the
 * PanelOutput and stores it on the applet, where compute and the applet's click listener reach it
 * through that field. The example loader writes into the function and interval fields that belong
 * to the integration controls.
 */
package uibk.applets.integration2d;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import uibk.mtk.swing.PanelLoadExample;
import uibk.mtk.swing.base.MPanel;

//--------------------------------------------------------------//
// INTERFACE CLASS PanelCommand
//--------------------------------------------------------------//

class PanelCommand extends MPanel {

	// VARIABLES
	
	private AppletIntegration2D main;

	//////////////////////////////////////////////////////////////
	// FUNCTIONS
	//////////////////////////////////////////////////////////////
	
	/** Constructor. */
	public PanelCommand (AppletIntegration2D main)
	{
		this.main = main;
		initComponents();
	}

	/** Initialises components. */
	void initComponents()
	{
		// SET LAYOUT
				
		setBorder(BorderFactory.createLineBorder(Color.black));
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		
		MPanel tab1 = new MPanel();
		MPanel tab2 = new MPanel();
		
		///////////////////////////////////////////////////////////
		// CREATE COMPONENTS AND ADD
		///////////////////////////////////////////////////////////

		PanelIntegrationControl panelcontrol = new PanelIntegrationControl(main);
		// The example loader fills these same fields, so picking an example changes the inputs
		// that the next compute reads.
		JTextField textfunction = panelcontrol.panelfunction.getFunctionField();
		JTextField textinterval = panelcontrol.panelfunction.getIntervalField();
		// Stored on the applet rather than kept here, because compute and the applet's click
		// listener both write results to it.
		main.paneloutput = new PanelOutput();
		
		tab1.setLayout(new BoxLayout(tab1, BoxLayout.Y_AXIS) );
		tab2.setLayout(new BoxLayout(tab2, BoxLayout.Y_AXIS) );
		
		tab1.add(createPanelExamples(textfunction, textinterval));
		tab1.add(panelcontrol);
		tab1.add(main.paneloutput);
				
		tab2.add(new PanelOptions(main));
		
		JTabbedPane tabbedpane = new JTabbedPane();
		tabbedpane.addTab(Messages.getString("PanelCommand.0"), null, tab1, Messages.getString("PanelCommand.1")); //$NON-NLS-1$ //$NON-NLS-2$
		tabbedpane.addTab(Messages.getString("PanelCommand.2"), null, tab2, Messages.getString("PanelCommand.3")); //$NON-NLS-1$ //$NON-NLS-2$
		add(tabbedpane);
	}
	
	private MPanel createPanelExamples(JTextField function, JTextField interval)
	{
		String options[] = { Messages.getString("PanelCommand.4"), Messages.getString("PanelCommand.5") }; //$NON-NLS-1$ //$NON-NLS-2$
		JTextField fields[] = { function, interval };
		// Each row holds one value per entry of fields, in the same order: the function text
		// first, then the interval.
		String values[][] =
		{
			{ "sin(x)", "[0,1]" }, //$NON-NLS-1$ //$NON-NLS-2$
		    { "x^3+3*x^2-2", "[-3,2]" } //$NON-NLS-1$ //$NON-NLS-2$
		};
		return new PanelLoadExample(
		    Messages.getString("PanelCommand.10"), Messages.getString("PanelCommand.11"), options, fields, values ); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
