package uibk.mtk.swing.base;

import java.text.MessageFormat;

import javax.swing.JTextField;

/**
 * A text field for an integer between min and max.
 */
public class IntegerTextField extends JTextField {

	private Integer min, max;
	private String name;

	/**
	 * @param name the name of the value in error messages
	 */
	public IntegerTextField(int value, Integer min, Integer max, String name) {
		// Five columns wide.
		super(String.valueOf(value), 5);
		this.min = min;
		this.max = max;
		this.name = name;
	}

	/**
	 * @return the typed integer
	 * @throws Exception naming the value and its range if the text is not an integer in range
	 */
	public int getValue() throws Exception {
		try {
			int v = Integer.parseInt(getText().trim());
			// Both bounds are inclusive. min and max must not be null.
			if (v >= min.intValue() && v <= max.intValue())
				return v;
		} catch (NumberFormatException e) {
			// reported below
		}
		// Text that is no integer, does not fit in an int, or lies outside the range gives this
		// same message.
		throw new Exception(MessageFormat.format(Messages.getString("IntegerTextField.0"), name, min, max)); //$NON-NLS-1$
	}
}
