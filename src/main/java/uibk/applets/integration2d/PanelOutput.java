/*
 * Shows the result of the current integration as up to four HTML lines with blue captions: the
 * rule's sum, a second sum, an error and the exact value. The exact value is set separately
 * through setExactValue and is kept until the next such call. createOutput reads the rule and the
 * sums from the visualisation each time it runs.
 */
package uibk.applets.integration2d;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JLabel;

import uibk.mtk.draw2d.objects.Integration2DVisualisation;
import uibk.mtk.swing.base.TitledPanel;

//--------------------------------------------------------------//
// CLASS PanelOutput
//--------------------------------------------------------------//

public class PanelOutput extends TitledPanel {
	
    ///////////////////////////////////////////////////////////
    // FUNCTIONS
    ///////////////////////////////////////////////////////////
	
	public PanelOutput()
	{
		super(Messages.getString("PanelOutput.0")); //$NON-NLS-1$
		initComponents();
	}

	/**
	 * Ten decimals with US symbols, so the separator is a period in every language; for example,
	 * 0.45969769413 prints as 0.4596976941.
	 */
	DecimalFormat format = new DecimalFormat("0.0000000000", //$NON-NLS-1$
			new DecimalFormatSymbols(Locale.US));	
	JLabel labelsum = new JLabel(""); //$NON-NLS-1$
	JLabel labelsum2 = new JLabel(""); //$NON-NLS-1$
	JLabel labelexact = new JLabel(""); //$NON-NLS-1$
	JLabel labelerror = new JLabel(""); //$NON-NLS-1$
	private static String FORMATCOLOR = "blue"; //$NON-NLS-1$
	/**
	 * Stays 0 until setExactValue is first called, so output made before any successful compute
	 * shows an error equal to the absolute value of the sum.
	 */
	double exactvalue = 0;
	
	void initComponents()
	{
		setLayout(new GridBagLayout());	
		// The field initializers above run after the super call and before initComponents, so the
		// labels already exist when they are added here. Rows from top to bottom: sum, second sum,
		// error, exact value.
		add(labelsum,
				new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 5, 5), 0, 0));
		add(labelsum2,
				new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 5, 5), 0, 0));
		add(labelerror,
				new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 5, 5), 0, 0));
		add(labelexact,
				new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
					new Insets(5, 5, 5, 5), 0, 0));
	}
	

	public void createOutput(
		Integration2DVisualisation integrationvis)
	{
		double sum = integrationvis.getSum();
		// The upper and lower rule yields two sums, whose difference is shown as error
		if (integrationvis.getMethod() == Integration2DVisualisation.RULE_UPPER_AND_LOWER)
		{
			double sum2 = integrationvis.getSum2();
			labelsum.setText(makeString(Messages.getString("PanelOutput.1"), format.format(sum))); //$NON-NLS-1$
			labelsum2.setText(makeString(Messages.getString("PanelOutput.8"), format.format(sum2))); //$NON-NLS-1$
			// Here the error is the gap between the two sums, not a distance to the exact value;
			// for example, sums 0.40 and 0.50 give 0.1000000000.
			labelerror.setText(makeString(Messages.getString("PanelOutput.9"), format.format(Math.abs(sum2 - sum)))); //$NON-NLS-1$
		}
		else
		{
			// Cleared so that a second sum from an earlier upper-and-lower run does not linger.
			labelsum2.setText(""); //$NON-NLS-1$
			labelsum.setText(makeString(Messages.getString("PanelOutput.11"), format.format(sum))); //$NON-NLS-1$
			labelerror.setText(makeString(Messages.getString("PanelOutput.12"), format.format(Math.abs(exactvalue - sum)))); //$NON-NLS-1$
		}
		labelexact.setText(makeString(Messages.getString("PanelOutput.13"), format.format(exactvalue))); //$NON-NLS-1$
	}

	public void clear()
	{
		labelsum.setText(""); //$NON-NLS-1$
		labelsum2.setText(""); //$NON-NLS-1$
		labelerror.setText(""); //$NON-NLS-1$
		labelexact.setText(""); //$NON-NLS-1$
			
	}
	
	String makeString(String name, String value)
	{
	    // Yields, for example, <html><font color=blue>Name: </font>0.5000000000; the html prefix
	    // makes the JLabel render the colour markup.
	    return "<html><font color=" + FORMATCOLOR + ">" + name +
	        ": " + "</font>" + value;
	}
	
	public void setExactValue(double v)
	{
		exactvalue = v;
	}
}
