/*
 * Sets up the integration applet: one 2D math panel holding the integration visualisation and the
 * axes, a command panel beside it, and a callback that refreshes the numeric output after clicks
 * or drags on the panel. The visualisation starts hidden and is shown only once a computation
 * succeeds. main hands a fresh instance to the shared applet runner with a localized title.
 */
package uibk.applets.integration2d;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import uibk.mtk.draw2d.axes2d.Axes2D;
import uibk.mtk.draw2d.base.MathPanel2D;
import uibk.mtk.draw2d.objects.Integration2DVisualisation;
import uibk.mtk.swing.appletbase.AppletBase;

//--------------------------------------------------------------//
// CLASS AppletIntegration2D
//--------------------------------------------------------------//
public class AppletIntegration2D extends AppletBase {

	// VARIABLES
	
	MathPanel2D mathpanel2d;
	Axes2D axes;
	
	/**
	 * Variable name the function field parses, handed to PanelFunction1D.
	 */
	static final char VAR = 'x';
	PanelOutput paneloutput;
	
	// VISUALISATION
	
	protected transient Integration2DVisualisation integrationvis;
	
	// CONSTANTS
	
	static final int SUBDIVISION_DEFAULT = 10;
	static final int SUBDIVISION_MIN     = 1;
	static final int SUBDIVISION_MAX     = 500;	
	
	static final int GAUSS_STEPS         = 5;
	static final int GAUSS_SUBDIVISIONS  = 30;	

	
	// FUNCTIONS ---------------------------------------------------//

	public AppletIntegration2D()
	{
		super();
		mathpanel2d = new MathPanel2D();
		axes = new Axes2D();
		integrationvis = new Integration2DVisualisation();
	}

	protected void initComponents()
	{
		super.initComponents();
		
		// Hidden until the first successful compute; the slider handler checks this flag, so
		// moving the slider does nothing before then.
		integrationvis.setVisible(false);
		mathpanel2d.add(integrationvis);
		mathpanel2d.add(axes);

		mathpanel2d.setListenForDragAndDrop(true);
		mathpanel2d.setListenForClicks(true);
		mathpanel2d.getScene2d().setRoundingPercent(10);
		mathpanel2d.getScene2d().ensureZeroY(true);		
		setMainPanel(mathpanel2d);

		// SET CONTROL PANEL
		
		setControlPanel(new PanelCommand(this));

		// ADD CALL BACK HANDLES		
		
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent ev)
			{
				paneloutput.createOutput(integrationvis);			
			}
		};
		mathpanel2d.addClickListener(listener);
		mathpanel2d.addDragListener(listener);
	}
	
	/////////////////////////////////////////////////////////////////
	// MAIN FUNCTION
	/////////////////////////////////////////////////////////////////

	public static void main(String args[])
	{
		AppletBase.runmain(new AppletIntegration2D(), Messages.getString("AppletIntegration2D.0")); //$NON-NLS-1$
	}
}
