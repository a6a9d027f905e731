package uibk.mtk.swing.base;

import javax.swing.JPanel;

/**
 * The base panel of the library's controls.
 */
public class MPanel extends JPanel {
}
