package org.dorlevik.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import org.dorlevik.I18N;
import org.dorlevik.MutableInteger;

/**
 * A panel showing the stdout and stderr of a process, and gives means to
 * manage it: execution, interruption; This panel may be added to any swing
 * container or be displayed into a specific JDialog like this:
 * ProcessExecutorPanel pep = ProcessExecutorPanel.openExecuteDialog(null, "ls");
 * This creates a ProcessExecutorPanel, a JOptionPanel encapsulating it,
 * and displays it as a modal dialog. This is the recommended approach if the
 * command is quick to execute and you do not interact with the process. Do not
 * set a separate thread calling the execute method and attach the panel into a
 * dialog since the execute method does not block during the the process
 * execution: only the waitFor method blocks (and is called by a delegating
 * thread of the panel).
 * 
 */
public class ProcessExecutorPanel extends JPanel {
	/**
	 * Styles are created before any process can write. Output goes into a read-only text pane
	 * inside a scroll pane.
	 */
	public ProcessExecutorPanel() {
		super(new BorderLayout());
		doc = new DefaultStyledDocument();
		area = new JTextPane(doc);
		area.setEditable(false);

		add(new JScrollPane(area), BorderLayout.CENTER);
		setPreferredSize(new Dimension(800, 400));
		initializeStyles(doc);
	}

	/**
	 * Removes all displayed text only; a running process is unaffected.
	 */
	public void clear() {
		try {
			doc.remove(0, doc.getLength());
		} catch (BadLocationException e) {
			// we don't care
		}
	}

	/**
	 * Reports if a process execution is in progress or not.
	 * 
	 * @return true if a process is running.
	 */
	public boolean isRunning() {
		// process is cleared only in ProcessWaiter.finished, so a launched process counts as
		// running until its waiter has finished, even after it has exited.
		return process != null;
	}

	/**
	 * Read only when execute starts a process, so a change applies to the next run.
	 */
	public void setShowStderr(boolean showStderr) {
		this.showStderr = showStderr;
	}

	public void setShowStdout(boolean showStdout) {
		this.showStdout = showStdout;
	}

	public boolean isShowStderr() {
		return showStderr;
	}

	public boolean isShowStdout() {
		return showStdout;
	}

	public void setStdoutColor(Color c) {
		StyleConstants.setForeground(stdoutStyle, c);
	}

	public void setStderrColor(Color c) {
		StyleConstants.setForeground(stderrStyle, c);
	}

	/**
	 * Three named styles, all in the monospaced "DialogInput" family. The info style is also bold
	 * italic and is used for the exit message.
	 */
	private void initializeStyles(StyledDocument doc) {
		Style def = StyleContext.getDefaultStyleContext()
				.getStyle(StyleContext.DEFAULT_STYLE);
		// std out
		stdoutStyle = doc.addStyle(STYLE_STDOUT, def);
		StyleConstants.setForeground(stdoutStyle, Color.BLACK);
		StyleConstants.setFontFamily(stdoutStyle, "DialogInput");
		// std err
		stderrStyle = doc.addStyle(STYLE_STDERR, def);
		StyleConstants.setForeground(stderrStyle, Color.RED);
		StyleConstants.setFontFamily(stderrStyle, "DialogInput");
		// info style
		stdinfoStyle = doc.addStyle(STYLE_INFO, def);
		StyleConstants.setForeground(stdinfoStyle, Color.BLACK);
		StyleConstants.setBold(stdinfoStyle, true);
		StyleConstants.setItalic(stdinfoStyle, true);
		StyleConstants.setFontFamily(stdinfoStyle, "DialogInput");
	}

	/**
	 * Executes a program provided as a string command. Arguments are separated
	 * by spaces here and are not expected to contain quotes or double quotes.
	 * If a more complex command format is needed, consider using the
	 * execute(String[], String[], File) variant. The command will be executed in
	 * parallel with the main thread.
	 * 
	 * @param command
	 *            File to execute with arguments separated by a space.
	 * @return true if the execution could be launched.
	 */
	public boolean execute(String command) {
		return execute(command, null, null);
	}

	/**
	 * Executes a program.
	 * 
	 * @param command
	 *            File to execute with arguments separated by a space.
	 * @param envp
	 *            array of environment element.
	 * @param dir
	 *            the directory where to execute.
	 * @return true if the execution could be launched.
	 * @see #execute(String)
	 */

	public boolean execute(String command, String[] envp, File dir) {
		return execute(makeStringCmd(command), envp, dir);
	}

	/**
	 * Splits on whitespace only and does not honour quotes, so "a 'b c'" yields three tokens. An
	 * empty string throws IllegalArgumentException. A blank string yields an empty array, which
	 * Runtime.exec rejects with IndexOutOfBoundsException.
	 */
	private static String[] makeStringCmd(String command) {
		if (command.length() == 0)
			throw new IllegalArgumentException("Empty command");
		StringTokenizer st = new StringTokenizer(command);
		String[] cmdarray = new String[st.countTokens()];
		for (int i = 0; st.hasMoreTokens(); i++)
			cmdarray[i] = st.nextToken();
		return cmdarray;
	}

	/**
	 * Execute a program by giving an array of command arguments. Process has
	 * been launched when the method returns. This can be used by external
	 * program, but are generally not waiting for it to finish it. You can
	 * register to know when the process is finished by adding a
	 * PropertyChangeListener and listening for the PROPERTY_PROCESS_EXITED
	 * property.
	 * 
	 * @param cmdArray
	 *            array to command with arguments.
	 * @param envp
	 *            string array of the environment.
	 * @param dir
	 *            the directory where to execute.
	 * @return true if the process could be launched.
	 * @see #exitCode()
	 * @see Runtime
	 * @see {@link #PROPERTY_PROCESS_EXITED}
	 */
	public boolean execute(String[] cmdArray, String[] envp, File dir) {
		// Only one process at a time: a call made while one is running returns false and launches
		// nothing.
		if (isRunning())
			return false;
		try {
			// A null envp inherits this JVM's environment, and a null dir uses the current working
			// directory. If exec throws, nothing was started.
			process = Runtime.getRuntime().exec(cmdArray, envp, dir);
		} catch (IOException e) {
			process = null;
			return false;
		}
		// A hidden stream gets a reader with no style, which drains it without showing it.
		new ProcessMonitor(process.getInputStream(), showStdout ? stdoutStyle : null).start();
		new ProcessMonitor(process.getErrorStream(), showStderr ? stderrStyle : null).start();
		// Reset so that exitCode reports -1 while the new process runs, the same value as an
		// interrupted wait.
		lastExit = -1;
		new ProcessWaiter().start();
		return true;
	}

	/**
	 * Data printer for a stream. This creates a buffered reader from the
	 * stream, and try to continuously read from it, appending every line it
	 * reads to the document with the given style.
	 * 
	 * 
	 */
	private class ProcessMonitor extends SwingWorker {
		/**
		 * One reader runs per stream. Each decodes with the platform default charset and appends
		 * line by line; a hidden stream, with a null style, is read and dropped so that the process
		 * never blocks on a full pipe.
		 */
		private InputStream is;
		private Style st;

		/**
		 * Creates a new stream printer
		 * 
		 * @param is
		 *            input stream.
		 * @param st
		 *            style of the printed text.
		 */
		ProcessMonitor(InputStream is, Style st) {
			super();
			this.is = is;
			this.st = st;
		}

		@Override
		public Object construct() {
			// Counts active readers. finished decrements it and notifies, so the waiter's timed
			// wait can end early.
			nWriter.inc();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			try {
				while ((line = br.readLine()) != null) {
					if (st == null)
						continue;
					try {
						// readLine strips the terminator, so the newline is added back. The caret
						// moves to the end to keep the latest output in view.
						doc.insertString(doc.getLength(), line + "\n", st);
						area.setCaretPosition(doc.getLength());
					} catch (BadLocationException e) {
						e.printStackTrace();
					}
				}
				br.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void finished() {
			// dec and notify run under the lock the waiter waits on; notify without holding it
			// would throw IllegalMonitorStateException.
			synchronized (nWriter) {
				nWriter.dec();
				nWriter.notify();
			}
		}
	}

	/**
	 * Number of stream readers still running. It also serves as the lock for the waiter's handoff.
	 */
	public MutableInteger nWriter = new MutableInteger(0);

	/**
	 * Waits for the process on its own thread so execute returns at once, then resets state and
	 * reports the exit.
	 */
	private class ProcessWaiter extends SwingWorker {

		@Override
		public Object construct() {
			try {
				// The int exit code is boxed to an Integer, which finished unboxes. An interrupted
				// wait reports -1.
				return process.waitFor();
			} catch (InterruptedException e) {
				return -1;
			}
		}

		@Override
		public void finished() {
			// Cleared before firing, so listeners already see isRunning() as false and may start
			// another run.
			process = null;
			lastExit = (Integer) get();
			// Old value lastExit - 1 always differs from the new one, e.g. -1 then 0. Equal values
			// would suppress the event.
			firePropertyChange(PROPERTY_PROCESS_EXITED, lastExit - 1, lastExit);
			// give the output printers a short time to finish before
			// printing the exit message.
			synchronized (nWriter) {
				try {
					// A single wait of at most 50 ms. It ends at the first notify even if the
					// other reader is still running, so output can still follow the exit message.
					// If both readers are already done, the full 50 ms elapses.
					nWriter.wait(50);
				} catch (InterruptedException e) {
					// ignore
				}
			}
			try {
				// The exit code is passed as argument {0} of the localized message.
				doc.insertString(doc.getLength(), MessageFormat.format(I18N
						.get("ProcessExecutorPanel.10"), lastExit),
						stdinfoStyle);
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
			ProcessExecutorPanel.this.finished();
		}
	}

	/**
	 * Gets the exit code of the latest terminated process. The exit code is
	 * undefined until one process has been launched. If the process has been
	 * interrupted, the exit code is set to the negative value -1.
	 * 
	 * @return exit code of the latest process or -1 if it has been interrupted.
	 */
	public int exitCode() {
		return lastExit;
	}

	/**
	 * Destroys a process if it is running. No exception will be thrown if the
	 * process is not running.
	 * 
	 */
	public void destroy() {
		// Only requests termination. The waiter still records the exit code, fires the property
		// and prints the exit message.
		if (process != null)
			process.destroy();

	}

	/**
	 * the process being monitored.
	 */
	private Process process;

	private JTextPane area;

	private DefaultStyledDocument doc;

	/**
	 * -1 while a process runs or after an interrupted wait; 0 before any launch.
	 */
	private int lastExit;

	/**
	 * Controls if the component output should be printed on the screen. Default
	 * value should be true.
	 */
	public boolean showStdout = true;

	/**
	 * Controls if the error output from command should be printed on the
	 * screen. Default value should be true.
	 */
	public boolean showStderr = true;

	private static final String STYLE_STDOUT = "stdout";

	private static final String STYLE_STDERR = "stderr";

	private static final String STYLE_INFO = "stdinfo";

	private Style stdoutStyle;

	private Style stderrStyle;

	private Style stdinfoStyle;

	/**
	 * Property to indicate that the exit process variable has been set for this
	 * process. New value of the property is the exit code.
	 * 
	 * @see #execute(String[], String[], File)
	 */
	public static final String PROPERTY_PROCESS_EXITED = "EXITED";

	/**
	 * Empty hook meant to be overridden by subclasses; called on the event thread after the exit
	 * message.
	 * 
	 * @see #execute(String[], String[], File)
	 * @see #PROPERTY_PROCESS_EXITED
	 */
	protected void finished() {
		// template
	}

	/**
	 * Convenience method to execute a process, display its result in a
	 * ProcessExecutorPanel and display this panel within a model but separate
	 * dialog.
	 * 
	 * @param owner
	 *            owner frame, can be null.
	 * @param command
	 *            the command to execute.
	 * @return the panel embedded into the dialog.
	 */
	public static ProcessExecutorPanel openExecuteDialog(JFrame owner,
			String command) {
		return openExecuteDialog(owner, makeStringCmd(command), null, null);
	}

	/**
	 * Convenience method to execute a process, display its result in a
	 * ProcessExecutorPanel and display this panel within a model but separate
	 * dialog.
	 * 
	 * @param owner
	 *            owner frame, can be null.
	 * @param cmdArray
	 *            array of commands.
	 * @param envP
	 *            array of environment string.
	 * @param dir
	 *            the directory where to execute.
	 * @return the panel embedded into the dialog.
	 */
	public static ProcessExecutorPanel openExecuteDialog(JFrame owner,
			String[] cmdArray, String[] envP, File dir) {
		final ProcessExecutorPanel pep = new ProcessExecutorPanel();
		JOptionPane optionPane = new JOptionPane(pep,
				JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		optionPane.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Only Cancel destroys the process. Closing with OK leaves it running.
				if (Integer.valueOf(JOptionPane.CANCEL_OPTION).equals(evt.getNewValue())) {
					// cancel pressed: make sure to destroy the process
					pep.destroy();
				}
			}
		});
		JDialog jd = optionPane.createDialog(owner, I18N
				.get("ProcessExecutorPanel.12"));
		// Launched before setVisible because the modal dialog blocks until it is closed; launching
		// afterwards would start the process only after dismissal.
		pep.execute(cmdArray, envP, dir);
		jd.setVisible(true);
		// Returned after the dialog closes, when the process may still be running.
		return pep;
	}
}
