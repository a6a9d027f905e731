/*
 * Starts the integration program through its main method on the Swing event thread, finds its
 * window, applet and control panel, and drives it by setting text fields and pressing buttons as a
 * user would. Results are read back from the output labels. The plot is checked by painting the
 * drawing panel into an image and counting pixels near a given colour. Each test gets a new
 * window, disposed afterwards, and all Swing work runs inside onEdt, which passes a step's
 * exception back to the test thread.
 */
package uibk.applets.integration2d;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import uibk.mtk.draw2d.base.Scene2D;
import uibk.mtk.draw2d.objects.Integration2DVisualisation;

/**
 * Runs the program as main starts it and works it through its own panels.
 */
class AppletIntegration2DTest {

	/**
	 * A block of test code that may throw checked exceptions, which a Runnable could not.
	 */
	interface Step {
		void run() throws Exception;
	}

	JFrame frame;
	AppletIntegration2D applet;
	PanelIntegrationControl control;

	static void onEdt(Step step) throws Exception {
		// A one-element array lets the lambda hand its exception out of the event thread.
		Exception[] failure = { null };
		SwingUtilities.invokeAndWait(() -> {
			try {
				step.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null)
			throw failure[0];
	}

	@BeforeEach
	void start() throws Exception {
		onEdt(() -> {
			AppletIntegration2D.main(new String[0]);
			// Frames of earlier tests were disposed and are no longer visible, so the visible
			// frame is the window main has just opened.
			for (Frame f : Frame.getFrames())
				if (f.isVisible())
					frame = (JFrame) f;
			// runmain adds the applet as the first component of the frame's content pane.
			applet = (AppletIntegration2D) frame.getContentPane().getComponent(0);
			control = find(frame, PanelIntegrationControl.class);
		});
	}

	@AfterEach
	void stop() throws Exception {
		onEdt(() -> frame.dispose());
	}

	/**
	 * Depth-first search that returns the first component of the type, or null if there is none.
	 */
	static <T> T find(Container c, Class<T> type) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				return type.cast(k);
			T t = (k instanceof Container) ? find((Container) k, type) : null;
			if (t != null)
				return t;
		}
		return null;
	}

	JButton button(Container c, String key) {
		for (Component k : c.getComponents()) {
			// Buttons are matched by the text their message key resolves to, so the lookup follows
			// the loaded bundle.
			if (k instanceof JButton && ((JButton) k).getText().equals(Messages.getString(key)))
				return (JButton) k;
			JButton b = (k instanceof Container) ? button((Container) k, key) : null;
			if (b != null)
				return b;
		}
		return null;
	}

	/** Types the input, picks the rule with this caption index and presses compute. */
	void compute(String function, String interval, int rule, String n) {
		control.panelfunction.getFunctionField().setText(function);
		control.panelfunction.getIntervalField().setText(interval);
		control.textsize.setText(n);
		control.comboBoxMethods.setSelectedIndex(rule);
		button(frame, "PanelIntegrationControl.11").doClick();
	}

	static double value(JLabel label) {
		String text = label.getText();
		// Parses the number after the closing font tag of the HTML label text; 7 is the length of
		// "</font>".
		return Double.parseDouble(text.substring(text.indexOf("</font>") + 7));
	}

	BufferedImage render() {
		JComponent panel = applet.mathpanel2d;
		// Paints the drawing panel at its current size into a new image, so its pixels can be
		// checked off screen.
		BufferedImage img = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		panel.paint(img.getGraphics());
		return img;
	}

	/** Counts the pixels whose channels differ from rgb by less than near in all. */
	static int count(BufferedImage img, int rgb, int near) {
		// The channel differences are summed into d and compared once, after red (c == 16), so
		// near bounds the total over blue, green and red; for near 60 a pixel 0x101010 against
		// black gives d = 48 and counts, while white gives 765 and does not.
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				for (int c = 0, d = 0; c < 24; c += 8) {
					// c steps 0, 8 and 16 over blue, green and red; alpha is ignored.
					d += Math.abs((img.getRGB(x, y) >> c & 255) - (rgb >> c & 255));
					if (c == 16 && d < near)
						n++;
				}
		return n;
	}

	/**
	 * Fails if any label, button, tooltip, titled border, combo item or tab title holds a word
	 * between exclamation marks, the form Messages returns for a missing key; null texts such as
	 * unset tooltips pass.
	 */
	static void noMissingTexts(Container c) {
		for (Component k : c.getComponents()) {
			Set<String> texts = new HashSet<>();
			if (k instanceof JLabel)
				texts.add(((JLabel) k).getText());
			if (k instanceof AbstractButton)
				texts.add(((AbstractButton) k).getText());
			if (k instanceof JComponent) {
				texts.add(((JComponent) k).getToolTipText());
				if (((JComponent) k).getBorder() instanceof TitledBorder)
					texts.add(((TitledBorder) ((JComponent) k).getBorder()).getTitle());
			}
			if (k instanceof JComboBox)
				for (int i = 0; i < ((JComboBox) k).getItemCount(); i++)
					texts.add((String) ((JComboBox) k).getItemAt(i));
			if (k instanceof JTabbedPane)
				for (int i = 0; i < ((JTabbedPane) k).getTabCount(); i++)
					texts.add(((JTabbedPane) k).getTitleAt(i));
			for (String t : texts)
				assertFalse(t != null && t.matches(".*!\\S+!.*"), t);
			if (k instanceof Container)
				noMissingTexts((Container) k);
		}
	}

	@Test
	void startsTheWindowWithPlotAndControls() throws Exception {
		onEdt(() -> {
			assertEquals(Messages.getString("AppletIntegration2D.0"), frame.getTitle());
			// The English title is checked as well, so this test expects the English bundle to be
			// in use.
			assertEquals("Numerical Integration", frame.getTitle());
			BorderLayout layout = (BorderLayout) applet.getContentPane().getLayout();
			assertSame(applet.mathpanel2d, layout.getLayoutComponent(BorderLayout.CENTER));
			assertTrue(layout.getLayoutComponent(BorderLayout.EAST) instanceof PanelCommand);
			assertEquals(2, find(frame, JTabbedPane.class).getTabCount());
			assertNotNull(find(frame, PanelOutput.class));
			assertNotNull(find(frame, PanelOptions.class));
			noMissingTexts(frame);
			// the axes are drawn before any compute
			assertTrue(count(render(), 0x000000, 60) > applet.mathpanel2d.getHeight());
		});
	}

	@Test
	void computesDrawsAndShowsTheSum() throws Exception {
		onEdt(() -> {
			// For f(x) = x on [0,1] with n = 10, caption 0 gives 0.1 * (0.1 + 0.2 + ... + 1.0) =
			// 0.55, which is 0.05 above the exact 0.5.
			compute("x", "[0,1]", 0, "10");
			PanelOutput out = applet.paneloutput;
			assertEquals("<html><font color=blue>Sum: </font>0.5500000000", out.labelsum.getText());
			assertEquals(0.05, value(out.labelerror), 1e-10);
			assertEquals(0.5, value(out.labelexact), 1e-10);
			assertTrue(applet.integrationvis.isVisible());
			// the view is the graph with a margin of 10%, y = 0 included
			Scene2D scene = applet.mathpanel2d.getScene2d();
			// The graph's x range [0,1] widened by 10% on each side gives [-0.1, 1.1] with range
			// 1.2; y is the same, so y = 0 lies 1.1 / 1.2 = 11/12 of the height down.
			assertEquals(-0.1, scene.pixelToX(0), 1e-9);
			assertEquals(1.2, scene.getXRange(), 1e-9);
			assertEquals(applet.mathpanel2d.getHeight() * 11 / 12, scene.yToPixel(0), 1);
			// Blue pixels show that the visualisation was painted.
			assertTrue(count(render(), 0x0000ff, 60) > 0);

			// Moving the slider writes 20 into the size field and recomputes: 0.05 * (0.05 + 0.10
			// + ... + 1.0) = 0.525.
			control.slider.setValue(20);
			assertEquals("20", control.textsize.getText());
			assertEquals(0.525, value(out.labelsum), 1e-10);

			// a flat graph is opened around y = 0
			compute("0", "[0,1]", 0, "10");
			// With f = 0 the y limits are [0,0]; setLimits opens them to [-0.5, 0.5], and the
			// margin keeps y = 0 at half the height.
			assertEquals(0, value(out.labelsum));
			assertEquals(applet.mathpanel2d.getHeight() / 2, scene.yToPixel(0), 1);

			// a new visualisation, still at its default rule, is created with its samples
			Integration2DVisualisation fresh = new Integration2DVisualisation();
			// The step passes if create throws nothing; no result of it is checked.
			fresh.setMathPanel2D(applet.mathpanel2d);
			fresh.setFunction(applet.integrationvis.getFunction());
			fresh.create();
		});
	}

	@Test
	void theSevenCaptionsSelectSevenRules() throws Exception {
		// Expected sums for x on [0,1] with n = 10 for captions 0 to 6: 0.55 is 0.1 times the
		// values at 0.1 to 1.0, 0.45 at 0 to 0.9, and 0.5 is the exact integral.
		double[] sums = { 0.55, 0.45, 0.55, 0.45, 0.55, 0.5, 0.5 };
		Set<Integer> methods = new HashSet<>();
		onEdt(() -> {
			for (int i = 0; i < sums.length; i++) {
				compute("x", "[0,1]", i, "10");
				methods.add(applet.integrationvis.getMethod());
				assertEquals(sums[i], value(applet.paneloutput.labelsum), 1e-10, "caption " + i);
				// Caption 2 also fills a second sum label, here with 0.45.
				if (i == 2)
					assertEquals(0.45, value(applet.paneloutput.labelsum2), 1e-10);
			}
		});
		// Seven different method values show that no two captions select the same rule.
		assertEquals(7, methods.size());
	}

	@Test
	void reportsBadInputInRedAndKeepsTheResult() throws Exception {
		onEdt(() -> {
			// A valid result first, so each bad input below can be checked to leave it in place.
			compute("x", "[0,1]", 5, "10");
			// Empty function, unfinished expression, reversed interval, interval without brackets,
			// sizes 0 and 501, and a size that is not a number.
			String[][] bad = { { "", "[0,1]", "10" }, { "sin(", "[0,1]", "10" }, { "x", "[1,0]", "10" },
				{ "x", "0,1", "10" }, { "x", "[0,1]", "0" }, { "x", "[0,1]", "501" }, { "x", "[0,1]", "ten" } };
			for (String[] input : bad) {
				compute(input[0], input[1], 5, input[2]);
				// Each bad input keeps the last sum 0.5 and paints some red, the colour of
				// reportError.
				assertEquals(0.5, value(applet.paneloutput.labelsum), 1e-10);
				BufferedImage img = render();
				assertTrue(count(img, 0xff0000, 60) > 0, input[0] + " " + input[1] + " " + input[2]);
			}
			// 2x on [0,2] integrates to 4, and after this valid input the test expects no red
			// pixels left.
			compute("2*x", "[0,2]", 5, "4");
			assertEquals(4, value(applet.paneloutput.labelsum), 1e-10);
			assertEquals(0, count(render(), 0xff0000, 60));
		});
	}

	@Test
	void loadsAnExample() throws Exception {
		onEdt(() -> {
			PanelCommand command = find(frame, PanelCommand.class);
			JComboBox examples = find(find(command, uibk.mtk.swing.PanelLoadExample.class), JComboBox.class);
			examples.setSelectedIndex(0);
			button(command, "PanelCommand.11").doClick();
			button(command, "PanelIntegrationControl.11").doClick();
			assertEquals(0.4596976941, value(applet.paneloutput.labelexact), 1e-10);
			examples.setSelectedIndex(1);
			button(command, "PanelCommand.11").doClick();
			// Example 1 fills in x^3+3*x^2-2 on [-3,2], whose exact integral is (4 + 8 - 4) -
			// (20.25 - 27 + 6) = 8.75.
			assertEquals("x^3+3*x^2-2", control.panelfunction.getFunctionField().getText());
			assertEquals("[-3,2]", control.panelfunction.getIntervalField().getText());
			button(command, "PanelIntegrationControl.11").doClick();
			assertEquals(8.75, value(applet.paneloutput.labelexact), 1e-10);
		});
	}

	@Test
	void optionsChangeColourAndOrder() throws Exception {
		onEdt(() -> {
			PanelOptions options = find(frame, PanelOptions.class);
			// n = 3 splits [-1,1] at -1/3 and 1/3, so x = 0 lies in the middle part, where x - 0.5
			// is below zero.
			compute("x-0.5", "[-1,1]", 5, "3");
			// on the y axis, inside the middle rectangle, which lies below the x axis
			Scene2D scene = applet.mathpanel2d.getScene2d();
			int x = scene.xToPixel(0), y = scene.yToPixel(-0.25);
			// The colour (174, 215, 255); with near 1, count accepts only exact matches, since d
			// must be 0.
			int negative = 174 << 16 | 215 << 8 | 255;
			BufferedImage img = render();
			assertEquals(0, count(img, negative, 1));
			assertEquals(0, img.getRGB(x, y) & 0xffffff, "axes in front");

			// After checkcolor the colour appears in the image while the axis pixel stays black.
			options.checkcolor.doClick();
			img = render();
			assertTrue(count(img, negative, 1) > 0);
			assertEquals(0, img.getRGB(x, y) & 0xffffff, "axes in front");

			// checkenable also changes the paint order: the visualisation now covers the axis
			// pixel, and a second click puts the axes in front again.
			options.checkenable.doClick();
			assertEquals(negative, render().getRGB(x, y) & 0xffffff, "drawing in front");
			options.checkenable.doClick();
			assertEquals(0, render().getRGB(x, y) & 0xffffff, "axes in front");
		});
	}

	/**
	 * Sends a mouse event straight to the panel at the plane point (x, 0), converted to pixels
	 * through the current scene, with click count 1 and no popup trigger.
	 */
	void mouse(int id, int button, int modifiers, double x) {
		Scene2D scene = applet.mathpanel2d.getScene2d();
		applet.mathpanel2d.dispatchEvent(new MouseEvent(applet.mathpanel2d, id, 0, modifiers,
			scene.xToPixel(x), scene.yToPixel(0), 1, false, button));
	}

	@Test
	void mouseEditsTheSubdivisionPoints() throws Exception {
		onEdt(() -> {
			PanelOptions options = find(frame, PanelOptions.class);
			// Caption 3 gives 0.45 here, the sum of x at the left ends 0 to 0.9.
			compute("x", "[0,1]", 3, "10");
			// A right click before editing is enabled leaves the sum unchanged.
			mouse(MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON3, 0, 0.55);
			assertEquals(0.45, value(applet.paneloutput.labelsum), 1e-10, "intervals hidden");

			// Enabling the check box allows clicks and drags to change the subdivision.
			options.checkenable.doClick();
			// a point at 0.55 adds 0.05 * 0.05 to the left point sum
			mouse(MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON3, 0, 0.55);
			assertEquals(0.4525, value(applet.paneloutput.labelsum), 1e-3);
			// A middle click at the same place brings the sum back to 0.45.
			mouse(MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON2, 0, 0.55);
			assertEquals(0.45, value(applet.paneloutput.labelsum), 1e-10);

			// dragging the point 0.5 to 0.58 gives 0.4 * 0.18 + 0.58 * 0.02 for 0.4 * 0.1 + 0.5 * 0.1
			mouse(MouseEvent.MOUSE_PRESSED, MouseEvent.BUTTON1, InputEvent.BUTTON1_DOWN_MASK, 0.5);
			// MathPanel2D picks the Dragable under the press, moves it on the drag and forgets it
			// on the release.
			mouse(MouseEvent.MOUSE_DRAGGED, MouseEvent.NOBUTTON, InputEvent.BUTTON1_DOWN_MASK, 0.58);
			mouse(MouseEvent.MOUSE_RELEASED, MouseEvent.BUTTON1, 0, 0.58);
			// 0.4 * 0.18 + 0.58 * 0.02 = 0.0836 replaces 0.04 + 0.05 = 0.09, so the sum falls from
			// 0.45 to 0.4436.
			assertEquals(0.4436, value(applet.paneloutput.labelsum), 1e-3);
		});
	}
}
