package org.dorlevik.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.dorlevik.I18N;

/**
 * Modal dialog showing the progress of a task that runs in a background thread.
 * Override <code>doWork</code> for the background work and <code>finishedOK</code> / <code>finishedError</code>
 * for the handling in the UI thread, then call <code>start</code>.
 */
public class ProgressDialogTask extends JDialog {
	/*
	 * IMPLEMENTATION:
	 * This class has these moving pieces:
	 *    1. <code>doWork</code>   -  work to be performed in the background. Use accessors to update the display
	 *    2. <code>doFinishedOK</code>  - work to perform in the UI thread when background work finished ok
	 *    3. <code>doFinished</code> - work to perform in the UI thread when background work finished with an error
	 *    4. <code>AbortClickEvent</code> is a listener for when the abort button is clicked - basically it just interrupts the thread
	 */
	
	
	// default button text
	private static final String DETAILS_EXPAND_TEXT = I18N.get("ProgressDialogTask.1");
	private static final String DETAILS_CONTRACT_TEXT = I18N.get("ProgressDialogTask.2");
	private static final String OK_BUTTON_TEXT = I18N.get("ProgressDialogTask.3");
	private static final String ABORT_BUTTON_TEXT = I18N.get("ProgressDialogTask.4");

	// default icons
	private static final Icon infoIcon = UIManager.getIcon("OptionPane.informationIcon");
	private static final Icon errorIcon = UIManager.getIcon("OptionPane.errorIcon");
	private static final Icon warningIcon = UIManager.getIcon("OptionPane.warningIcon");

	// the controls in the dialog
	private JLabel iconLabel;
	private JLabel message;
	private JTextArea details;
	private JButton detailButton;
	private JButton interuptButton;
	private JScrollPane detailsScrollPane;
	protected final JProgressBar progressBar;

	// for when work is interrupted
	private volatile boolean interrupted = false;
	
	// thread in which <code>doWork</code> will run
	private Thread thread;
	
	public ProgressDialogTask(Frame owner) {
		// Modal: setVisible(true) blocks the caller until the dialog is hidden. That is why
		// start() launches the worker thread before showing the dialog.
		super(owner, true);

		GridBagLayout layout = new GridBagLayout();
		this.getContentPane().setLayout(layout);

		GridBagConstraints gbc = new GridBagConstraints();

		// icon
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridheight=1;
		gbc.insets=new Insets(22,12,11,17);
		iconLabel = new JLabel(infoIcon);
		this.getContentPane().add(iconLabel,gbc);				
		
		// message
		message = new JLabel();
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridheight = 1;
		gbc.gridwidth = 2;
		gbc.gridx = 1;
		gbc.weightx=1;
		gbc.insets=new Insets(12,0,0,11);
		this.getContentPane().add(message,gbc);				
				
		// progress bar
		progressBar = new JProgressBar();
		// Indeterminate until setProgressBarParameters sets a range.
		progressBar.setIndeterminate(true);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridx=1;
		gbc.gridy=1;
		gbc.gridwidth=3;
		gbc.anchor =GridBagConstraints.EAST;
		gbc.insets=new Insets(0,0,0,11);
		this.getContentPane().add(progressBar,gbc);				

		// ok button
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx=1;
		gbc.gridy=2;
		gbc.gridwidth=1;
		gbc.weightx=1;
		gbc.weighty=0;
		gbc.anchor =GridBagConstraints.EAST;
		gbc.insets=new Insets(12,0,11,5);
		JButton okButton = new JButton(OK_BUTTON_TEXT);
		// Stays disabled until the error path enables it. Until then the dialog closes only
		// through the window close button.
		okButton.setEnabled(false);
		this.getContentPane().add(okButton,gbc);
		
		// interuptButton button
		interuptButton = new JButton(ABORT_BUTTON_TEXT);
		interuptButton.addActionListener(new AbortClickEvent());
		gbc.gridx=2;
		gbc.weightx=0;
		gbc.insets=new Insets(12,0,11,5);
		this.getContentPane().add(interuptButton,gbc);
		interuptButton.setEnabled(true);

		// details button
		detailButton = new JButton(DETAILS_EXPAND_TEXT);
		gbc.gridx=3;
		gbc.weightx=0;
		gbc.insets=new Insets(12,0,11,11);
		this.getContentPane().add(detailButton,gbc);
		
		// details
		details = new JTextArea(13,50);
		detailsScrollPane = new JScrollPane(details);
		detailsScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		details.setEditable(false);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth=4;
		gbc.gridx=0;
		gbc.gridy=3;
		gbc.weighty=1;
		gbc.insets=new Insets(6,11,11,11);
		this.getContentPane().add(detailsScrollPane,gbc);
		
		// keep the dialog as wide as the details panel, even when the details are hidden
		Dimension spPredictedSize = detailsScrollPane.getPreferredSize();
		// The holder shares grid row 3 with the scroll pane and has zero height. It keeps the
		// column at this width even when the scroll pane is hidden. For example, a 550 px
		// preferred width gives a 565 x 0 holder.
		Dimension newPanelSize = new Dimension(spPredictedSize.width+15, 0);
		Container widthHolder = new Container();
		widthHolder.setMinimumSize(newPanelSize);
		widthHolder.setPreferredSize(newPanelSize);
		widthHolder.setMaximumSize(newPanelSize);
		gbc.gridy=3;
		gbc.insets=new Insets(0,11,11,0);
		getContentPane().add(widthHolder,gbc);
		
		// make all buttons the same size - which is the size of the details button
		int buttonLength = detailButton.getPreferredSize().width;
		int buttonHeight = detailButton.getPreferredSize().height;
		Dimension buttonSize = new Dimension(buttonLength, buttonHeight);
		okButton.setPreferredSize(buttonSize);
		interuptButton.setPreferredSize(buttonSize);
		detailButton.setPreferredSize(buttonSize);
		
		// ok button listener 
		okButton.addActionListener(new OkClickEvent());
		
		// detail button listener
		detailButton.addActionListener(new DetailsClickEvent());
		
		// close on X
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		

		// create thread in which <code>doWork</code> will run
		Runnable doFinishedOK = new Runnable() {
			@Override
			public void run() {
				// Hiding the dialog first lets the modal show() in start() return before
				// finishedOK runs.
				ProgressDialogTask.this.setVisible(false);
				finishedOK();
			}
		};

		Runnable doFinished = new Runnable() {
			@Override
			public void run() {
				// On error the dialog stays open. The bar is filled and OK is enabled so the user
				// can read the details and close it.
				progressBar.setIndeterminate(false);
				progressBar.setValue(progressBar.getMaximum());
				okButton.setEnabled(true);
				finishedError();
			}
		};
			
		Runnable doWork = new Runnable() {
			@Override
			public void run() {
				// Stays false if doWork throws, so an exception always takes the error path.
				boolean b =  false;
				try {
					b = doWork();
				} catch (Throwable ex) {
					// Details are null here, so setError shows the stack trace and the message
					// becomes "Error".
					setError("Error", null, ex);
				}
				// Both outcomes are posted to the event thread, so finishedOK and finishedError
				// never run on the worker thread.
				if (!b)
					SwingUtilities.invokeLater(doFinished);				
				else 
					SwingUtilities.invokeLater(doFinishedOK);
			}
		};
		
		// Only queued on the event thread, so the hide and pack happen after the constructor
		// returns.
		setDetailsVisible(false); // also causes pack
		thread = new Thread(doWork);
		thread.setName("ProgressDialogTask");
	}
		
	/**
	 * Pack and show the dialog
	 * @param owner Component to place the dialog relative to, may be null
	 */
	public void show(Component owner) {
		this.pack();
		if (owner!=null)
			this.setLocationRelativeTo(owner);
		this.setVisible(true);
	}
	
	/**
	 * Sets the progress bar's indeterminate mode and min and max values.
	 * Setting indeterminate to true will show the progress bar moving constantly left and right.
	 * When indeterminate is false, the filled-in piece of the progress bar indicates progress.
	 *
	 * @param indeterminate Whether indeterminate mode should be set for the progress bar
	 * @param minimum minimum value
	 * @param maximum maximum value
	 */
	public void setProgressBarParameters(final boolean indeterminate, final int minimum, final int maximum) {
		// Every display setter posts to the event thread, so doWork may call them from the worker
		// thread. The changes apply in call order.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				progressBar.setIndeterminate(indeterminate);
				progressBar.setMinimum(minimum);
				progressBar.setMaximum(maximum);
			}
		});						
	}

	/**
	 * Set the thread details.
	 * @param details Details shown when detail button is clicked 
	 */
	public void setDetails(final String details) {
		// Queued here, before the text, so that a setDetailsVisible(true) called next still wins.
		setDetailsVisible(false); // also causes pack
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Null or empty text hides the details button as well as the panel.
				if (details!=null && !details.equals("")) {
					ProgressDialogTask.this.details.setText(details);
					detailButton.setVisible(true);
				}
				else {
					detailButton.setVisible(false);					
				}
			}
		});						
	}
	
	/**
	 * Append to specified details text. 
	 * This is done with a formatter so the format should conform to  @see java.text.MessageFormat
	 * @param s The details text string.
	 * @param args Optional comma-separated arguments used for the MessageFormat that is used to format the String.
	 */
	public void appendDetails(String s, Object... args) {
		// MessageFormat treats braces and single quotes specially. A call with no extra arguments
		// binds to appendDetails(String) and is not formatted.
		appendDetails( MessageFormat.format(s, args) );
	}
	
	/**
	 * Append to specified details text. 
	 * @param s The details text string.
	 */
	public void appendDetails(final String s) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				details.append(s + "\n");
				// Moving the caret to the end scrolls the area to the last appended line.
				details.setCaretPosition(details.getText().length()); // scroll to end
			}
		});						
	}

	/**
	 * Set visibility of the details panel.
	 * @param b Visibility status
	 */
	public void setDetailsVisible(final boolean b) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (b) {
					// On expand the view starts at the top of the details.
					details.setCaretPosition(0); // scroll to start
					detailsScrollPane.setVisible(true);
					detailButton.setText(DETAILS_CONTRACT_TEXT);
				}
				else {
					detailsScrollPane.setVisible(false);
					detailButton.setText(DETAILS_EXPAND_TEXT);								
				}
				pack();
			}
		});						
	}

	/**
	 * Set main message text. 
	 * @param message Main message text
	 */
	public void setMessage(final String message) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ProgressDialogTask.this.message.setText(message);
			}
		});						
	}

	/**
	 * Set main message text. 
	 * This is done with a formatter so the format should conform to  @see java.text.MessageFormat
	 * @param message Main message format
	 * @param args Arguments for the format
	 */	
	public void setMessage(String message, Object... args) {
		// As with appendDetails, a call without arguments binds to setMessage(String) and skips
		// formatting.
		setMessage( MessageFormat.format(message, args) );
	}

	/**
	 * Set stack trace and message and set icon error.			
	 * @param reason Text in message label upon error
	 * @param details Additional details 
	 * @param t Exception source
	 */
	public void setError(String reason, String details, Throwable t) {
		// set icon to error
		iconLabel.setIcon(errorIcon);

		// Explicit details take precedence. The stack trace is used only when details are null.
		if (details!=null) {
			// show details and message
			setDetails(details);
			setDetailsVisible(true);  //also causes pack
		}
		else if (t!=null) {
			// show stack trace
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			t.printStackTrace(pw);
			setDetails(sw.toString());
			setDetailsVisible(true);  //also causes pack
		}
		setMessage(reason);		
	}

	/**
	 * Append stack trace and message and set icon error.			
	 * @param reason Text in message label upon error
	 * @param details Additional details 
	 * @param t Exception source
	 */
	public void appendError(String reason, String details, Throwable t) {
		// set icon to error
		iconLabel.setIcon(errorIcon);

		if (details!=null) {
			// show details and message
			appendDetails(details);
			setDetailsVisible(true);  //also causes pack
		}
		else if (t!=null) {
			// show stack trace
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			t.printStackTrace(pw);
			appendDetails(sw.toString());
			setDetailsVisible(true);  //also causes pack
		}
		setMessage(reason);		
	}

	/**
	 * Set icon to show warning. 
	 */
	public void setWarningIcon() {
		iconLabel.setIcon(warningIcon);
	}

	/**
	 * Set icon to show error.
	 */
	public void setErrorIcon() {
		iconLabel.setIcon(errorIcon);
	}

	/**
	 * Set icon to show information. Default icon 
	 */
	public void setInformationIcon() {
		iconLabel.setIcon(infoIcon);
	}

	/**
	 * Set status of interrupt button 
	 * @param b Visibility status
	 */
	public void setInterruptPossible(boolean b) {
		// This hides the button rather than disabling it, and it works on the component directly,
		// not through invokeLater.
		interuptButton.setVisible(b);
	}

	/**
	 * Whether abort button was pressed. Call this on a regular basis to see if the work performed in the background has been interrupted
	 * @return true if the abort button was pressed.
	 */
	public boolean isInterrupted(){
		return interrupted;
	}
	
	//
	// LISTENERS
	// 
	
	private final class OkClickEvent implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			ProgressDialogTask.this.setVisible(false);				
		}					
	}
	
	private final class DetailsClickEvent implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Toggles from the current visibility, so repeated clicks alternate expand and
			// collapse.
			setDetailsVisible(!detailsScrollPane.isVisible());
		}			
	}			
	
	private final class AbortClickEvent implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// The flag is set as well as the interrupt. A caught InterruptedException clears the
			// thread's interrupt status, but isInterrupted() still reports the abort through this
			// flag.
			ProgressDialogTask.this.interrupted = true;
			thread.interrupt();
		}			
	}			

	/**
	 * Start work
	 */
	public void start() {		
		if (!thread.isAlive()) {
			// The thread must start before show(), because show() on this modal dialog does not
			// return until the dialog is hidden. The isAlive guard skips a call made while the
			// work is still running.
			thread.start();     // start thread in which <code>doWork</code> is called
			show(getOwner());
		}
	}
	
	/**
	 * Routine for work - runs on thread other than UI thread
	 * @return true if everything went fine - this will determine whether <code>finishedOK</code> or <code>finishedError</code> is called
	 */
	public boolean doWork() {
		// The default reports success, so finishedOK runs.
		return true;
	}
	
	/**
	 * Called in the UI thread when <code>doWork</code> finished OK. 
	 * Override to handle finished work in the UI thread
	 */
	public void finishedOK() {
	}
	
	/**
	 * Called in the UI thread when <code>doWork</code> finished with an error.
	 * Override to handle finished work in the UI thread
	 */
	public void finishedError() {
	}
	
}
