/*
 * Runs real shell commands through ProcessExecutorPanel and watches them from outside. Exit codes
 * arrive as PROPERTY_PROCESS_EXITED events collected in a queue, output is read from the panel's
 * text pane, and the dialog is found among the open windows. Every wait is a bounded poll, so a
 * hung process fails the test after about ten seconds instead of blocking it. The commands need
 * sh, head, sleep and /dev/zero.
 */
package org.dorlevik.gui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.junit.Test;

public class ProcessExecutorPanelTest {
	/**
	 * Collects the new value of each process-exited event. The queue holds 4 values, and add
	 * throws once it is full.
	 */
	private static BlockingQueue<Object> exits(ProcessExecutorPanel pep) {
		final BlockingQueue<Object> exits = new ArrayBlockingQueue<Object>(4);
		pep.addPropertyChangeListener(ProcessExecutorPanel.PROPERTY_PROCESS_EXITED, new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				exits.add(evt.getNewValue());
			}
		});
		return exits;
	}

	/**
	 * Runs the script through sh -c, so shell redirection such as >&2 works.
	 */
	private static String[] sh(String script) {
		return new String[] { "sh", "-c", script };
	}

	@Test
	public void runsACommandAndShowsItsOutputAndExit() throws Exception {
		final BlockingQueue<String> hook = new ArrayBlockingQueue<String>(1);
		final ProcessExecutorPanel pep = new ProcessExecutorPanel() {
			@Override
			protected void finished() {
				// Records the exit code as seen from inside the finished hook.
				hook.add("finished " + exitCode());
			}
		};
		BlockingQueue<Object> exits = exits(pep);
		assertTrue(pep.execute(sh("echo out; echo err >&2; exit 3"), null, null));
		assertEquals(3, exits.poll(10, TimeUnit.SECONDS));
		assertEquals(3, pep.exitCode());
		assertEquals("finished 3", hook.poll(10, TimeUnit.SECONDS));
		// The output pane is the viewport view of the panel's first child, a scroll pane.
		StyledDocument doc = (StyledDocument) ((JTextPane) ((JScrollPane) pep.getComponent(0)).getViewport().getView()).getDocument();
		String text = "";
		// the stream readers may still be appending after the exit
		for (int i = 0; i < 100 && !(text.contains("err") && text.contains("out") && text.contains("exited")); i++) {
			Thread.sleep(50);
			text = doc.getText(0, doc.getLength());
		}
		assertTrue(text, text.contains("out\n") && text.contains("err\n") && text.contains("Process exited with code 3\n"));
		// Text from stderr is expected in red and text from stdout in black.
		assertEquals(Color.RED, StyleConstants.getForeground(doc.getCharacterElement(text.indexOf("err")).getAttributes()));
		assertEquals(Color.BLACK, StyleConstants.getForeground(doc.getCharacterElement(text.indexOf("out")).getAttributes()));

		// a hidden stream is still drained, so output larger than the pipe does not block the process
		ProcessExecutorPanel quiet = new ProcessExecutorPanel();
		quiet.setShowStdout(false);
		quiet.setShowStderr(false);
		BlockingQueue<Object> quietExits = exits(quiet);
		// Writes 300000 bytes to each stream, and the exit must still arrive even though neither
		// stream is shown.
		assertTrue(quiet.execute(sh("head -c 300000 /dev/zero; head -c 300000 /dev/zero >&2; exit 5"), null, null));
		assertEquals(5, quietExits.poll(10, TimeUnit.SECONDS));
	}

	@Test
	public void oneProcessAtATimeAndDestroyEndsIt() throws Exception {
		ProcessExecutorPanel pep = new ProcessExecutorPanel();
		BlockingQueue<Object> exits = exits(pep);
		assertTrue(pep.execute("sleep 30"));
		assertTrue(pep.isRunning());
		// A second execute while a process is running returns false.
		assertFalse(pep.execute("echo again"));
		pep.destroy();
		assertNotNull(exits.poll(10, TimeUnit.SECONDS));
		assertFalse(pep.isRunning());
		// A program that cannot start also makes execute return false, while an empty command
		// throws IllegalArgumentException.
		assertFalse(pep.execute("no-such-program-here"));
		try {
			pep.execute("");
			fail();
		} catch (IllegalArgumentException e) {
			// expected
		}
	}

	@Test
	public void executeDialogShowsThePanelAndCancelDestroysTheProcess() throws Exception {
		final BlockingQueue<ProcessExecutorPanel> returned = new ArrayBlockingQueue<ProcessExecutorPanel>(1);
		// openExecuteDialog runs on its own thread and hands its result back through returned, so
		// the test can find and cancel the dialog in the meantime.
		new Thread(new Runnable() {
			public void run() {
				returned.add(ProcessExecutorPanel.openExecuteDialog(null, "sleep 30"));
			}
		}).start();
		JDialog dialog = null;
		for (int i = 0; i < 100 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isVisible() && "Execution".equals(((JDialog) w).getTitle()))
					dialog = (JDialog) w;
		}
		assertNotNull(dialog);
		final JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
		assertTrue(pane.getMessage() instanceof ProcessExecutorPanel);
		// The value is set on the event-dispatch thread. The test then expects the returned panel
		// to be the dialog's message and its process to stop.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				pane.setValue(JOptionPane.CANCEL_OPTION);
			}
		});
		ProcessExecutorPanel pep = returned.poll(10, TimeUnit.SECONDS);
		assertSame(pane.getMessage(), pep);
		for (int i = 0; i < 100 && pep.isRunning(); i++)
			Thread.sleep(100);
		assertFalse(pep.isRunning());
	}
}
