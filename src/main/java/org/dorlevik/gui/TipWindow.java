package org.dorlevik.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class TipWindow extends JWindow {
	private int duration;
	private JLabel label;
	private JPanel content;
	private final Runnable closerRunner;
	private final Runnable closeInspectRunner;
	/**
	 * The daemon thread that runs closeInspectRunner; started by show, it ends once the window
	 * is disposed.
	 */
	private Thread poller;
	private volatile long closeIn;
	/**
	 * Starts true: nothing is showing before the first show.
	 */
	private volatile boolean closed=true;
		
	public TipWindow(int duration) {
		this.duration = duration;
		content = (JPanel)getContentPane();
		content.setBackground(Color.decode("0xfffb9a"));
	  	label = new JLabel("text", SwingConstants.CENTER);
	  	content.add(label, BorderLayout.CENTER);
		content.setBorder( BorderFactory.createEtchedBorder() );

	  	closerRunner = new Runnable() {
	  		public void run() {
	  			closed=true;
	  			setVisible(false);
				}
			};
			
	  	// polls the close time and hides the window once it has passed; ends when the window
	  	// has been disposed or the thread is interrupted
	  	closeInspectRunner = new Runnable() {
	  		
				@Override
				public void run() {
					while (true) {
						try {
							// Polls every 100 ms, so the window hides up to about 100 ms after
							// closeIn.
							Thread.sleep(100);
							long time = System.currentTimeMillis();
							// closed is read first: show sets closeIn before it clears closed.
							if (!closed && time>=closeIn) {
								// invokeAndWait sets closed before the next poll, so the hide is
								// queued once per show.
								SwingUtilities.invokeAndWait(closerRunner);
							} else if (!isDisplayable()) {
								return;
							}
						} catch (InterruptedException e) {
							return;
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
					}
				}				
			};
			
	}

	/**
	 * Show window with the given text at the given position until the duration has elapsed
	 */
	public void show(String text, int x,int y) {
		// With duration 3000, the window hides about 3 s after this call.
		closeIn = System.currentTimeMillis()+duration;
		closed=false;
		label.setText(text);
		pack();
		Dimension sz = content.getPreferredSize();
		// size the window from the content's preferred size plus a small margin
		setBounds( x, y, sz.width+3, sz.height+3 );
	  	validate();
		setVisible(true);
		if (poller == null || !poller.isAlive()) {
			poller = new Thread(closeInspectRunner);
			poller.setDaemon(true);
			poller.start();
		}
	}
	
	public void close() {
		// This only moves the deadline to now. The window hides at the next poll.
		closeIn = System.currentTimeMillis();
	}	
	
}
