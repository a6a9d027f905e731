/*
 * Holds the function and interval inputs along with the rule choice, the subdivision count and a
 * compute button, and drives the visualisation from them. The combo box, the count field and the
 * button all send the command compute. The slider and the count field mirror each other and range
 * from 1 to 500. compute applies the chosen rule and re-evaluates the function and a reference
 * integral only when an input field has changed. It then rebuilds the visualisation, fits the view
 * to it and updates the output panel.
 */
package uibk.applets.integration2d;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import uibk.mtk.draw2d.objects.Integration2DVisualisation;
import uibk.mtk.geom.CoordinateRect2D;
import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.Function1D;
import uibk.mtk.math.integration.GaussIntegration;
import uibk.mtk.swing.PanelFunction1D;
import uibk.mtk.swing.base.IntegerTextField;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.TitledPanel;

//--------------------------------------------------------------//
// INTERFACE CLASS PanelIntegrationControl
//--------------------------------------------------------------//

public class PanelIntegrationControl extends JPanel implements ActionListener {

	// VARIABLES
	
	AppletIntegration2D main;
	/**
	 * Captions for the combo box, read once when the class loads, so they use the language the
	 * bundle had at that time.
	 */
	static String options[] =
	{
		Messages.getString("PanelIntegrationControl.0"), //$NON-NLS-1$
		Messages.getString("PanelIntegrationControl.1"), //$NON-NLS-1$
		Messages.getString("PanelIntegrationControl.2"), //$NON-NLS-1$
		Messages.getString("PanelIntegrationControl.3"), //$NON-NLS-1$
		Messages.getString("PanelIntegrationControl.4"), //$NON-NLS-1$
		Messages.getString("PanelIntegrationControl.5"), //$NON-NLS-1$
		Messages.getString("PanelIntegrationControl.6") //$NON-NLS-1$
	};
	
	// GUI ELEMENTS
	
	JSlider slider;
	PanelFunction1D panelfunction;
	IntegerTextField textsize;
	JComboBox comboBoxMethods;
	
	
	//////////////////////////////////////////////////////////////
	// FUNCTIONS
	//////////////////////////////////////////////////////////////
	
	
	public PanelIntegrationControl(AppletIntegration2D main)
	{
		this.main = main;
		initComponents();
	}

	/**
	 * Initialises all components.
	 */
	protected void initComponents()
	{
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		panelfunction = new PanelFunction1D(AppletIntegration2D.VAR);
		add(panelfunction);
		add(createPanelControl());
	}

	MPanel createPanelControl()
	{
		MPanel panel = new TitledPanel(Messages.getString("PanelIntegrationControl.7")); //$NON-NLS-1$
		panel.setLayout(new GridBagLayout());
		panel.setMaximumSize(new Dimension(2000, 200));

		// SLIDER

		slider = new JSlider();
		// Registered before the range and the default value are set, so the calls below already
		// fire it. At that point textsize is still null, which is why the listener checks for it,
		// and the visualisation is still hidden, so no compute runs.
		slider.addChangeListener(
			new ChangeListener()
			{
				public void stateChanged(ChangeEvent evt)
				{
					JSlider slider = (JSlider) evt.getSource();
					int n = slider.getValue();
					if (textsize != null)
						textsize.setText(String.valueOf(n));
					
					// Moving the slider recomputes live only after a first compute has made the
					// visualisation visible.
					if (main.integrationvis.isVisible())
						compute();
				}
			}
		);

		slider.setMinimum(AppletIntegration2D.SUBDIVISION_MIN);
		slider.setMaximum(AppletIntegration2D.SUBDIVISION_MAX);
		slider.setValue(AppletIntegration2D.SUBDIVISION_DEFAULT);

		// COMBOBOX
		
		comboBoxMethods = new JComboBox(options);
		// Selecting another rule recomputes at once through actionPerformed.
		comboBoxMethods.setActionCommand("compute"); //$NON-NLS-1$
		comboBoxMethods.addActionListener(this);

		// TEXT SIZE
		
		textsize = new IntegerTextField(
			AppletIntegration2D.SUBDIVISION_DEFAULT,
			AppletIntegration2D.SUBDIVISION_MIN,
			AppletIntegration2D.SUBDIVISION_MAX,
			Messages.getString("PanelIntegrationControl.9") ); //$NON-NLS-1$
		
		// Action events from the count field itself also trigger compute.
		textsize.setActionCommand("compute"); //$NON-NLS-1$
		textsize.addActionListener(this);
		textsize.setText(String.valueOf(AppletIntegration2D.SUBDIVISION_DEFAULT));

		// BUTTON
		
		JButton buttonintegrate = new JButton(Messages.getString("PanelIntegrationControl.11")); //$NON-NLS-1$
		buttonintegrate.setActionCommand("compute"); //$NON-NLS-1$
		buttonintegrate.addActionListener(this);

		// Grid rows: row 0 holds a label and the rule box, row 1 a label and the count field, row
		// 2 the slider across both columns, and row 3 the centred button across both columns.
		panel.add(new JLabel(Messages.getString("PanelIntegrationControl.13")), //$NON-NLS-1$
			new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 5, 0, 0), 0, 0));
		
		panel.add(comboBoxMethods,
				new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(10, 5, 0, 5), 0, 0));	
		
		panel.add(new JLabel(Messages.getString("PanelIntegrationControl.14")),  //$NON-NLS-1$
			new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 5, 0, 0), 0, 0));
		
		panel.add(textsize,
			new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(10, 5, 5, 0), 0, 0));	

		panel.add(slider,
			new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(10, 5, 5, 5), 0, 0));

		panel.add(buttonintegrate,
			new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(10, 5, 5, 5), 0, 0));
		return panel;
	}

	/**
	 * Maps the selected caption to a rule of the visualisation. If no caption matches, the previous
	 * rule is kept. RULE_UPPER_AND_LOWER is also the one PanelOutput shows with two sums.
	 */
	private void setMethod()
	{
		String item = (String) comboBoxMethods.getSelectedItem();
		if (item.equals(Messages.getString("PanelIntegrationControl.15"))) //$NON-NLS-1$
		{
			main.integrationvis.setMethod(Integration2DVisualisation.RULE_MIDPOINT);
		}
		if (item.equals(Messages.getString("PanelIntegrationControl.16"))) //$NON-NLS-1$
			main.integrationvis.setMethod(Integration2DVisualisation.RULE_TRAPEZOID);
		if (item.equals(Messages.getString("PanelIntegrationControl.17"))) //$NON-NLS-1$
			main.integrationvis.setMethod(Integration2DVisualisation.RULE_LOWERSUM);					
		if (item.equals(Messages.getString("PanelIntegrationControl.18"))) //$NON-NLS-1$
			main.integrationvis.setMethod(Integration2DVisualisation.RULE_UPPERSUM);	
		if (item.equals(Messages.getString("PanelIntegrationControl.19"))) //$NON-NLS-1$
			main.integrationvis.setMethod(Integration2DVisualisation.RULE_UPPER_AND_LOWER);
		if (item.equals(Messages.getString("PanelIntegrationControl.20"))) //$NON-NLS-1$
			main.integrationvis.setMethod(Integration2DVisualisation.RULE_RIGHT_POINT);
		if (item.equals(Messages.getString("PanelIntegrationControl.21"))) //$NON-NLS-1$
			main.integrationvis.setMethod(Integration2DVisualisation.RULE_LEFT_POINT);
	}
	
	///////////////////////////////////////////////////////////////////////
	// ACTION LISTENER
	///////////////////////////////////////////////////////////////////////
	
	public void actionPerformed(ActionEvent ev)
	{
		if (ev.getActionCommand().equals("compute")) //$NON-NLS-1$
		{
			compute();
		}
	}
	
	///////////////////////////////////////////////////////////////////////
	// FUNCTIONS
	///////////////////////////////////////////////////////////////////////

	public void compute()
	{
		// The rule is applied first, so that both the create call and createOutput below see the
		// current choice.
		setMethod();
		// gets the function
		
		if (panelfunction.getIntervalField().hasChanged() ||
			panelfunction.getFunctionField().hasChanged() )
		{
			// The function, interval and exact value are recomputed only when one of the two
			// fields has changed; otherwise the previous ones stay in the visualisation and in the
			// output.
			try
			{
				Function1D f = panelfunction.getFunction();
				Interval interval = panelfunction.getInterval();				
				main.integrationvis.setFunction(f);
				main.integrationvis.setInterval(interval);
				
				GaussIntegration integrator = new GaussIntegration();
				// The reference value comes from Gauss quadrature over [a, b] with the fixed
				// GAUSS_STEPS and GAUSS_SUBDIVISIONS settings. It does not depend on the chosen
				// rule or on n, and PanelOutput measures the rule's error against it.
				double sum = integrator.quadrature(f, interval.a, interval.b,
					AppletIntegration2D.GAUSS_STEPS, AppletIntegration2D.GAUSS_SUBDIVISIONS);
				main.paneloutput.setExactValue(sum);
			}
			catch(Exception e)
			{
				// On a parse or quadrature failure the error is shown and the method stops. The
				// rule may already be set on the visualisation, but the visualisation is neither
				// rebuilt nor made visible.
				main.mathpanel2d.reportError(e);
				return;
			}
		}
		
		try
		{
			int n = textsize.getValue();
			// Keeps the slider in step with a typed count. If the value differs and the
			// visualisation is already visible, the slider listener runs compute once more before
			// this call goes on. In that nested call the slider already holds n, so no further
			// event fires.
			slider.setValue(n);
			main.integrationvis.setNumberSubDivisions(n);
			main.integrationvis.create();
		}
		catch(Exception e)
		{
			main.mathpanel2d.reportError(e);
			return;
		}
		
		main.integrationvis.setVisible(true);
		// The view is fitted to the bounds the visualisation reports after create.
		CoordinateRect2D limits = main.integrationvis.getLimits();
		main.mathpanel2d.getScene2d().setLimits(limits);
		
		main.paneloutput.createOutput(main.integrationvis);
		main.mathpanel2d.report(Messages.getString("PanelIntegrationControl.23")); //$NON-NLS-1$
		main.mathpanel2d.repaint();
	}
}
