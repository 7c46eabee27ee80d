/*
 * Builds property tables over a map and over plain beans, and checks the rows, renderers, editors
 * and write-back each model produces. Plane mixes primitive, enum, File and annotated fields so
 * one bean reaches each renderer and editor kind; Crew holds only nullable values. The names
 * helper lists row labels from column 0, and values sit in column 1. The copy model test shows
 * edits staying in the model until commit writes them to a target bean.
 */
package org.dorlevik.gui.propertytable;

import static org.junit.Assert.*;

import java.awt.Color;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFormattedTextField;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

import org.dorlevik.gui.propertytable.bean.BeanPropertyTableModel;
import org.dorlevik.gui.propertytable.bean.BeanPropertyTableModelWithHeader;
import org.dorlevik.gui.propertytable.bean.CopyBeanPropertyTableModel;
import org.dorlevik.gui.propertytable.bean.ExplicitBeanPropertyTableModel;
import org.dorlevik.gui.propertytable.bean.FieldProperty;
import org.junit.Test;

public class PropertyTableTest {
	public enum Engine { PISTON, JET }

	public static class Plane {
		/**
		 * The annotation supplies both the row label and the description that getProperty(1)
		 * returns.
		 */
		@FieldProperty(name = "Seats", description = "Number of seats")
		private int seats = 4;
		private double weight = 1.5;
		private boolean retractable = true;
		/**
		 * renderAs shows this int as a colour, so 0xff0000 paints the cell's background red.
		 */
		@FieldProperty(renderAs = "java.awt.Color")
		private int paint = 0xff0000;
		private Engine engine = Engine.PISTON;
		private File manual = new File("manual.pdf");
		/**
		 * Has a setter but no getter, so it gets no row.
		 */
		private String secret = "no getter";
		@FieldProperty(ignore = true)
		private int ignored;
		@FieldProperty(editable = false)
		private int serial = 7;

		public int getSeats() { return seats; }
		public void setSeats(int seats) { this.seats = seats; }
		public double getWeight() { return weight; }
		public void setWeight(double weight) { this.weight = weight; }
		public boolean isRetractable() { return retractable; }
		public void setRetractable(boolean retractable) { this.retractable = retractable; }
		public int getPaint() { return paint; }
		public void setPaint(int paint) { this.paint = paint; }
		public Engine getEngine() { return engine; }
		public void setEngine(Engine engine) { this.engine = engine; }
		public File getManual() { return manual; }
		public void setManual(File manual) { this.manual = manual; }
		public void setSecret(String secret) { this.secret = secret; }
		public int getIgnored() { return ignored; }
		public int getSerial() { return serial; }
		public void setSerial(int serial) { this.serial = serial; }
	}

	public static class Crew {
		private Integer pilots;
		private File logbook;

		public Integer getPilots() { return pilots; }
		public void setPilots(Integer pilots) { this.pilots = pilots; }
		public File getLogbook() { return logbook; }
		public void setLogbook(File logbook) { this.logbook = logbook; }
	}

	private static Object[] names(TableModel model) {
		Object[] names = new Object[model.getRowCount()];
		for (int i = 0; i < names.length; i++)
			names[i] = model.getValueAt(i, 0);
		return names;
	}

	@Test
	public void mapPanelEditsTheMapAndShowsTheSelectedDescription() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("speed", 10);
		map.put("pilot", "Ann");
		// The label "Flight" becomes a header row ahead of the map keys, which follow
		// LinkedHashMap insertion order; the header row is not editable.
		HashTablePropertyTableModel<String, Object> model = new HashTablePropertyTableModel<String, Object>("Flight", map);
		PropertyTablePanel<Map<String, Object>> panel = new PropertyTablePanel<Map<String, Object>>(model);
		assertArrayEquals(new Object[] { "Flight", "speed", "pilot" }, names(model));
		assertFalse(model.isCellEditable(0, 1));
		assertTrue(model.isCellEditable(1, 1));
		assertEquals("Ann", model.getValueAt(2, 1));
		model.setValueAt(20, 1, 1);
		assertEquals(20, map.get("speed"));
		panel.getTable().setRowSelectionInterval(2, 2);
		// Component 1 of the panel is the description area; a key with no description shows the
		// fallback text.
		assertEquals("No Description for pilot", ((JTextArea) panel.getComponent(1)).getText());
	}

	@Test
	public void beanModelGivesRowsRenderersAndEditorsByType() {
		Plane plane = new Plane();
		BeanPropertyTableModelWithHeader<Plane> model = new BeanPropertyTableModelWithHeader<Plane>(Plane.class, plane);
		PropertyTable<Plane> table = new PropertyTable<Plane>(model);
		// Labels come from the field names with a capital first letter unless the annotation gives
		// one; secret and ignored have no row.
		assertArrayEquals(new Object[] { "Plane properties", "Seats", "Weight", "Retractable", "Paint", "Engine", "Manual", "Serial" },
				names(model));
		assertEquals("Number of seats", ((PropertyTableModel<Plane>) model).getProperty(1).getDescription());
		// Index 0 stays null for the header row, since the loop starts at row 1.
		Class<?>[] renderers = new Class<?>[8], editors = new Class<?>[8];
		for (int i = 1; i < 8; i++) {
			renderers[i] = table.getCellRenderer(i, 1).getClass();
			editors[i] = table.getCellEditor(i, 1).getClass();
		}
		assertEquals(Arrays.asList(PropNumericRenderer.class, PropNumericRenderer.class, PropBooleanRenderer.class, PropColorRenderer.class),
				Arrays.asList(renderers).subList(1, 5));
		assertEquals(Arrays.asList(PropNumericEditor.class, PropNumericEditor.class, PropBooleanEditor.class, PropColorEditor.class,
				PropEnumEditor.class, PropFileEditor.class), Arrays.asList(editors).subList(1, 7));
		assertEquals(new Color(0xff0000), table.prepareRenderer(table.getCellRenderer(4, 1), 4, 1).getBackground());

		// A Long written to the int property lands in the bean as 12.
		model.setValueAt(Long.valueOf(12), 1, 1);
		assertEquals(12, plane.getSeats());
		assertFalse(model.isCellEditable(7, 1));
		assertTrue(model.isCellEditable(1, 1));

		// An entry starting with ":" makes a header row "Power" whose description follows the
		// second colon; "class#field" picks a single property.
		ExplicitBeanPropertyTableModel<Plane> explicit = new ExplicitBeanPropertyTableModel<Plane>(
				new String[] { ":Power:What drives it", Plane.class.getName() + "#engine" });
		explicit.setObject(plane);
		assertArrayEquals(new Object[] { "Power", "Engine" }, names(explicit));
		assertEquals("What drives it", ((PropertyTableModel<Plane>) explicit).getProperty(0).getDescription());
		assertEquals(Engine.PISTON, explicit.getValueAt(1, 1));
	}

	@Test
	public void sharedEditorsKeepTypedTextAndShowNothingForNull() {
		Plane plane = new Plane();
		PropertyTable<Plane> table = new PropertyTable<Plane>(new BeanPropertyTableModel<Plane>(Plane.class, plane));
		// This model has no header row, so row 0 is Seats and row 5 is Manual. Starting the second
		// edit commits the text typed into the first.
		table.editCellAt(0, 1);
		((JFormattedTextField) table.getEditorComponent()).setText("9");
		table.editCellAt(5, 1);
		assertEquals(9, plane.getSeats());
		table.getCellEditor().stopCellEditing();

		Crew crew = new Crew();
		PropertyTable<Crew> crewTable = new PropertyTable<Crew>(new BeanPropertyTableModel<Crew>(Crew.class, crew));
		// Opening and then stopping editors on null Integer and File values must write nothing
		// back, leaving both null rather than 0 or an empty file.
		crewTable.editCellAt(0, 1);
		crewTable.editCellAt(1, 1);
		crewTable.getCellEditor().stopCellEditing();
		assertNull(crew.getPilots());
		assertNull(crew.getLogbook());
	}

	@Test
	public void copyModelHoldsEditsUntilCommit() {
		Plane plane = new Plane();
		CopyBeanPropertyTableModel<Plane> model = new CopyBeanPropertyTableModel<Plane>(Plane.class, plane);
		// Every row is read first so that commit has each value to write; the last block shows
		// what happens to a property that is never read.
		for (int i = 0; i < model.getRowCount(); i++)
			model.getValueAt(i, 1);
		// Without a header, row 0 is Seats and row 4 is Engine. The edits stay in the model, which
		// returns the Long 12 as it was set while the bean keeps 4.
		model.setValueAt(Long.valueOf(12), 0, 1);
		model.setValueAt(Engine.JET, 4, 1);
		assertEquals(4, plane.getSeats());
		assertEquals(12L, model.getValueAt(0, 1));

		Plane other = new Plane();
		other.setWeight(9);
		// The read weight of 1.5 overwrites the target's 9, and the edited values replace seats
		// and engine; the source bean stays unchanged until the plain commit.
		model.commit(other);
		assertEquals(12, other.getSeats());
		assertEquals(Engine.JET, other.getEngine());
		assertEquals(1.5, other.getWeight(), 0);
		assertEquals(4, plane.getSeats());

		model.commit();
		assertEquals(12, plane.getSeats());

		// a property that was never read is left as it is
		CopyBeanPropertyTableModel<Plane> unread = new CopyBeanPropertyTableModel<Plane>(Plane.class, other);
		unread.setValueAt(Long.valueOf(3), 0, 1);
		unread.commit();
		assertEquals(3, other.getSeats());
		assertEquals(Engine.JET, other.getEngine());
	}
}
