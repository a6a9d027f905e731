package uibk.mtk.swing;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JLabel;

import uibk.mtk.math.Interval;
import uibk.mtk.math.functions.ParsedFunction1D;
import uibk.mtk.parser.realparser.Expr;
import uibk.mtk.parser.realparser.Variable;
import uibk.mtk.swing.base.MPanel;
import uibk.mtk.swing.base.MTextField;

//--------------------------------------------------------------//
// CLASS PanelFunction1D
//--------------------------------------------------------------//

/**
 * Input of a real function of one variable and an interval [a,b].
 */
public class PanelFunction1D extends MPanel {

	// VARIABLES

	private char var;
	/**
	 * The two fields are read in getFunction and getInterval, and marked read only on success.
	 */
	private MTextField textfunction = new MTextField(15);
	private MTextField textinterval = new MTextField(15);
	/**
	 * Example: "[ -3 , 2 ]" matches with the groups " -3 " and " 2 ". A comma or bracket inside a
	 * bound does not match.
	 */
	private static final Pattern INTERVAL = Pattern.compile("\\s*\\[([^,\\]]*),([^,\\]]*)\\]\\s*"); //$NON-NLS-1$

	//////////////////////////////////////////////////////////////
	// FUNCTIONS
	//////////////////////////////////////////////////////////////

	/**
	 * @param var the name of the variable of the function
	 */
	public PanelFunction1D(char var) {
		this.var = var;
		setLayout(new GridBagLayout());
		// Caps the height so the panel does not grow vertically in layouts that respect maximum
		// size.
		setMaximumSize(new Dimension(2000, 80));
		// The label shows the variable, for example "f(x) = " for 'x'.
		add(new JLabel("f(" + var + ") = "), //$NON-NLS-1$ //$NON-NLS-2$
			new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 5, 0, 0), 0, 0));
		add(textfunction,
			new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 0, 5), 0, 0));
		add(new JLabel(Messages.getString("PanelFunction1D.0")), //$NON-NLS-1$
			new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 0), 0, 0));
		add(textinterval,
			new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
				new Insets(5, 5, 5, 5), 0, 0));
	}

	public MTextField getFunctionField() {
		return textfunction;
	}

	public MTextField getIntervalField() {
		return textinterval;
	}

	/**
	 * @return the typed function of var
	 * @throws Exception if the text is empty or no function of var
	 */
	public ParsedFunction1D getFunction() throws Exception {
		String text = textfunction.getText().trim();
		// Empty text is rejected before parsing so that its own message is shown.
		if (text.length() == 0)
			throw new Exception(Messages.getString("PanelFunction1D.1")); //$NON-NLS-1$
		// Each call creates a new Variable, and the returned function is bound to it.
		Variable variable = new Variable(String.valueOf(var));
		Expr expr;
		try {
			expr = new Expr(text, new Variable[] { variable });
		} catch (RuntimeException e) {
			throw new Exception(Messages.getString("PanelFunction1D.2") + " " + text + ": " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		// Marked only after a successful parse, so a text that failed still counts as changed.
		textfunction.setRead();
		return new ParsedFunction1D(variable, expr);
	}

	/**
	 * @return the typed interval [a,b]
	 * @throws Exception if the text is not of the form [a,b] with numbers a < b
	 */
	public Interval getInterval() throws Exception {
		Matcher m = INTERVAL.matcher(textinterval.getText());
		try {
			if (m.matches()) {
				double a = Double.parseDouble(m.group(1).trim());
				double b = Double.parseDouble(m.group(2).trim());
				// Rejects equal or reversed ends, and NaN, since every comparison with NaN is
				// false.
				if (a < b) {
					textinterval.setRead();
					return new Interval(a, b);
				}
			}
		} catch (NumberFormatException e) {
			// reported below
		}
		// No match, an unreadable number and a >= b all give this one message.
		throw new Exception(Messages.getString("PanelFunction1D.3")); //$NON-NLS-1$
	}
}
