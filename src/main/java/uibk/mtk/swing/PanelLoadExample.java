package uibk.mtk.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import uibk.mtk.swing.base.TitledPanel;

//--------------------------------------------------------------//
// CLASS PanelLoadExample
//--------------------------------------------------------------//

/**
 * A box of examples and a button that writes the chosen example into text fields.
 */
public class PanelLoadExample extends TitledPanel implements ActionListener {

	private JComboBox box;
	private JTextField fields[];
	/**
	 * Each row values[k] needs at least fields.length entries.
	 */
	private String values[][];

	/**
	 * @param options the names of the examples
	 * @param fields the fields to fill
	 * @param values values[k][i] is written into fields[i] for example k
	 */
	public PanelLoadExample(String title, String buttontext, String[] options, JTextField[] fields,
			String[][] values) {
		super(title);
		this.fields = fields;
		this.values = values;
		box = new JComboBox(options);
		JButton button = new JButton(buttontext);
		button.addActionListener(this);
		add(box);
		add(button);
	}

	public void actionPerformed(ActionEvent ev) {
		// k indexes the rows of values in the order of options.
		int k = box.getSelectedIndex();
		// Only the field texts change; nothing is computed until the user asks.
		for (int i = 0; i < fields.length; i++)
			fields[i].setText(values[k][i]);
	}
}
