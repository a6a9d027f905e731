/*
 * Offers two check boxes that switch display options of the integration visualisation and repaint
 * the math panel right away. Both start from the visualisation's current settings. Both report
 * through actionPerformed, which tells them apart by their action commands.
 */
package uibk.applets.integration2d;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

import uibk.mtk.swing.base.TitledPanel;

//--------------------------------------------------------------//
// CLASS PanelOptions
//--------------------------------------------------------------//

public class PanelOptions extends TitledPanel implements ActionListener {
	
	// VARIABLES
	
	AppletIntegration2D main;
	JCheckBox checkenable; 
	JCheckBox checkcolor;
	
	
	//////////////////////////////////////////////////////////////
	// FUNCTIONS
	//////////////////////////////////////////////////////////////	
	
	/** Constructor. */
	public PanelOptions(AppletIntegration2D main)
	{
		super(Messages.getString("PanelOptions.0")); //$NON-NLS-1$
		this.main = main;
		initComponents();
	}
	
	///////////////////////////////////////////////////////////
	// ACTION LISTENER
	///////////////////////////////////////////////////////////
	
	public void actionPerformed(ActionEvent ev)
	{
		// When the box is cleared, the visualisation is passed to the panel's background call, and
		// otherwise to foreground; the repaint then shows the new state.
		if (ev.getActionCommand().equals("intervals")) //$NON-NLS-1$
		{
			main.integrationvis.enableIntervals(checkenable.isSelected());
			if (!checkenable.isSelected() )
				main.mathpanel2d.background(main.integrationvis);
			else
				main.mathpanel2d.foreground(main.integrationvis);
			main.mathpanel2d.repaint();
		}

		// Unlike the interval option, this one leaves the panel's object order alone and only
		// repaints.
		if (ev.getActionCommand().equals("colors")) //$NON-NLS-1$
		{
			main.integrationvis.enableSameColor(checkcolor.isSelected());
			main.mathpanel2d.repaint();
		}		
	}

	/** Initialises components. */
	protected void initComponents()
	{
		// SET LAYOUT
		
		setLayout(new GridBagLayout());
		// Caps the height so the options panel does not stretch to fill the tab's vertical box
		// layout.
		setMaximumSize(new Dimension(2000, 80));
		
		// COMPONENTS

		checkenable = new JCheckBox(Messages.getString("PanelOptions.3")); //$NON-NLS-1$
		checkenable.setActionCommand("intervals"); //$NON-NLS-1$
		checkenable.addActionListener(this);
		checkenable.setToolTipText(Messages.getString("PanelOptions.5")); //$NON-NLS-1$
		// A programmatic setSelected fires no action event, so syncing the box with the
		// visualisation here does not run the handler.
		checkenable.setSelected(main.integrationvis.intervalsEnabled());
		
		checkcolor = new JCheckBox(Messages.getString("PanelOptions.6")); //$NON-NLS-1$
		checkcolor.setActionCommand("colors"); //$NON-NLS-1$
		checkcolor.addActionListener(this);
		checkcolor.setToolTipText(Messages.getString("PanelOptions.8")); //$NON-NLS-1$
		checkcolor.setSelected(main.integrationvis.isEnabledSameColor());
		
		// ADD COMPONENTS TO LAYOUT		
		
		add(checkenable,
			new GridBagConstraints(0,0, 1,1,
				0.1, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0,0,5,5), 0,0));
		
		add(checkcolor,
			new GridBagConstraints(0,1, 1,1,
				0.1, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(0,0,5,5), 0,0));		
	}
}
