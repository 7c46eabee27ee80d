/*
 * Exercises small Swing helpers one at a time: an angle spinner model, a text cursor, an enum
 * combo box model, a stream adapter into a text area, a table with per-cell parts, a name file
 * filter and a timed tip window. Most checks run on the calling thread. Only the tip window is
 * shown through invokeAndWait. The test then sleeps and checks its visibility, and finally scans
 * all thread stacks to confirm that nothing from TipWindow keeps running after dispose.
 */
package org.dorlevik.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.io.PrintStream;
import java.lang.annotation.RetentionPolicy;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SwingPartsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void angleSpinnerWrapsWithinAFullTurn() {
		// The test reads this as a start of 350 and a step of 20. Next is 370, wrapped to 10.0;
		// from 10 the previous is -10, wrapped to 350.0; setting -90 is kept as 270.0.
		AngleSpinnerModel model = new AngleSpinnerModel(350, 20);
		JSpinner spinner = new JSpinner(model);
		assertEquals(10.0, spinner.getNextValue());
		spinner.setValue(10);
		assertEquals(350.0, spinner.getPreviousValue());
		spinner.setValue(-90);
		assertEquals(270.0, spinner.getValue());
	}

	@Test
	public void textCursorIsNamedByItsText() {
		assertEquals("12", CursorFactory.makeTextCursor("12").getName());
	}

	@Test
	public void enumComboBoxListsTheConstantsAndSelectsTyped() {
		EnumComboBoxModel<RetentionPolicy> model = new EnumComboBoxModel<RetentionPolicy>(RetentionPolicy.class);
		JComboBox combo = new JComboBox(model);
		// RetentionPolicy declares SOURCE, CLASS and RUNTIME in that order, so index 1 is CLASS
		// and index 2 is RUNTIME.
		assertEquals(3, combo.getItemCount());
		assertEquals(RetentionPolicy.CLASS, combo.getItemAt(1));
		combo.setSelectedIndex(2);
		// The model's getSelectedItem is typed to the enum, so no cast is needed.
		RetentionPolicy selected = model.getSelectedItem();
		assertEquals(RetentionPolicy.RUNTIME, selected);
	}

	@Test
	public void streamAdapterAppendsWholePrefixedLines() throws Exception {
		JTextArea area = new JTextArea();
		PrintStream ps = new PrintStream(new JTextAreaStreamAdapter(area, "ERR: "));
		// Only complete lines reach the area, each with the prefix; the trailing "thr" is held
		// until println supplies "ee" and the newline, giving "ERR: three".
		ps.print("one\ntwo\nthr");
		assertEquals("ERR: one\nERR: two\n", area.getText());
		ps.println("ee");
		assertEquals("ERR: one\nERR: two\nERR: three\n", area.getText());
		// This adapter has no prefix. With a UTF-8 stream, é and ° arrive as multi-byte sequences
		// and must come out as the same characters.
		PrintStream utf8 = new PrintStream(new JTextAreaStreamAdapter(area), true, "UTF-8");
		utf8.println("caf\u00e9 \u00b0");
		assertTrue(area.getText(), area.getText().endsWith("three\ncaf\u00e9 \u00b0\n"));
	}

	@Test
	public void multiCellTypesTableUsesPerCellPartsAndDefaultsElsewhere() {
		// A 30 by 30 model; only the cells named below get their own renderer or editor.
		MultiCellTypesTable table = new MultiCellTypesTable(new DefaultTableModel(30, 30));
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		DefaultCellEditor editor = new DefaultCellEditor(new JTextField());
		table.setCellRenderer(0, 0, renderer);
		table.setCellRenderer(20, 25, renderer);
		table.setCellEditor(1, 1, editor);
		table.setCellEditor(1, 12, editor);
		table.setCellEditor(22, 3, editor);
		assertSame(renderer, table.getCellRenderer(0, 0));
		assertSame(renderer, table.getCellRenderer(20, 25));
		assertSame(editor, table.getCellEditor(1, 12));
		assertSame(editor, table.getCellEditor(22, 3));
		// (20,24) sits next to the customised (20,25) yet gets the Object default, so the lookup
		// is by exact cell and not by row or column.
		assertSame(table.getDefaultRenderer(Object.class), table.getCellRenderer(20, 24));
		assertSame(table.getDefaultEditor(Object.class), table.getCellEditor(2, 1));
	}

	@Test
	public void nameFileFilterPassesTheNamedFileAndDirectories() throws Exception {
		// SETUP.EXE passes against "setup.exe", so case is ignored; a folder passes whatever its
		// name; "setup.exe.bak" fails, so the whole name must match.
		NameFileFilter filter = new NameFileFilter("setup.exe", "Setup");
		assertTrue(filter.accept(new File(tmp.getRoot(), "SETUP.EXE")));
		assertTrue(filter.accept(tmp.newFolder("sub")));
		assertFalse(filter.accept(new File(tmp.getRoot(), "setup.exe.bak")));
	}

	@Test
	public void tipWindowHidesAfterItsDurationOrAtClose() throws Exception {
		// A 300 ms duration: at about 100 ms the tip is still shown, and by about 700 ms it must
		// be hidden, which leaves a margin.
		final TipWindow tip = new TipWindow(300);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				tip.show("Hello", 10, 10);
			}
		});
		assertTrue(tip.isVisible());
		assertEquals("Hello", ((JLabel) tip.getContentPane().getComponent(0)).getText());
		Thread.sleep(100);
		assertTrue(tip.isVisible());
		Thread.sleep(600);
		assertFalse(tip.isVisible());

		final TipWindow longTip = new TipWindow(60000);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				longTip.show("Hello", 10, 10);
			}
		});
		// close must hide the tip long before its 60 s duration runs out.
		longTip.close();
		Thread.sleep(400);
		assertFalse(longTip.isVisible());

		// disposed windows leave no polling thread behind
		tip.dispose();
		longTip.dispose();
		// Up to 20 rounds, 100 ms apart, scan every live thread's stack for a frame whose class
		// name starts with TipWindow's, which also covers nested classes such as TipWindow$1.
		boolean polling = true;
		for (int i = 0; i < 20 && polling; i++) {
			Thread.sleep(100);
			polling = false;
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
				for (StackTraceElement frame : stack)
					polling |= frame.getClassName().startsWith(TipWindow.class.getName());
		}
		assertFalse(polling);
	}
}
